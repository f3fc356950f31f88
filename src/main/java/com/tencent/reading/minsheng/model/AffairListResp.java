/*
 * Groups one response of the service screen: a TrafficControls block, a Weather block, the list of
 * AffairFocus entries and the list of Affair services. The accessors store and hand out the very
 * references held, with no copying or null handling. A list from getFocusMap or getService is
 * therefore the one kept here, and it is null if never set.
 */
package com.tencent.reading.minsheng.model;

import java.io.Serializable;
import java.util.List;

public class AffairListResp implements Serializable {

	private static final long serialVersionUID = -8493115680490926517L;

	private TrafficControls trafficControls;
	
	private Weather weather;
	
	private List<AffairFocus> focusMap;
	
	private List<Affair> service;

	public TrafficControls getTrafficControls() {
		return trafficControls;
	}

	public void setTrafficControls(TrafficControls trafficControls) {
		this.trafficControls = trafficControls;
	}

	public Weather getWeather() {
		return weather;
	}

	public void setWeather(Weather weather) {
		this.weather = weather;
	}

	public List<AffairFocus> getFocusMap() {
		return focusMap;
	}

	public void setFocusMap(List<AffairFocus> focusMap) {
		this.focusMap = focusMap;
	}

	public List<Affair> getService() {
		return service;
	}

	public void setService(List<Affair> service) {
		this.service = service;
	}
	
}
