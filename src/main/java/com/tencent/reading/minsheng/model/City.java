/*
 * Models either a city or a district within one, using ids, names, a have-district code and an
 * optional child list. An entry with an empty districtId counts as a city. init pushes the
 * parent's cityName into its children, so it must run after both the list and cityName are filled.
 * equals matches on cityId and district.
 */
package com.tencent.reading.minsheng.model;

import com.tencent.reading.minsheng.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 城市model
 *
 */
public class City implements Serializable {
	
	private static final long serialVersionUID = 3440732317495270366L;

	/**
	 * 城市id
	 */
	private String cityId;
	
	/**
	 * 城市名
	 */
	private String cityName;
	
	/**
	 * 区域名
	 */
	private String districtName;
	
	/**
	 * 是否含有区域，1-有， 其他-没有
	 */
	private int isHaveDistrict;
	
	/**
	 * 区域ID
	 */
	private String districtId;
	
	/**
	 * 子城市list
	 */
	private List<City> list;
	
	public City() {
		
	}
	
	public City(String cityId) {
		this.cityId = cityId;
	}
	
	public City(String cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
	}
	
	/**
	 * Copies the cityName field itself, without the getter's fallback, onto each child. A null or
	 * empty list is skipped, and children keep their own ids.
	 */
	public void init() {
		if(list != null && list.size() > 0) {
			for(City city : list) {
				city.setCityName(cityName);
			}
		}
	}
	
	public String getCityId() {
		return StringUtil.getNonNullString(cityId);
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		// Example: districtId null, cityName "" and districtName "X" returns "X" without the
		// helper, so this branch returns null when districtName is also null.
		if(StringUtil.isNullOrEmpty(districtId) && StringUtil.isNullOrEmpty(cityName)) {
			//没有城市名的情况下，以区域名作为城市名
			return districtName;
		}
		return StringUtil.getNonNullString(cityName);
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {
		return StringUtil.getNonNullString(districtName);
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	/**
	 * Only the code 1 counts as having districts; 0, 2 or any other value gives false.
	 */
	public boolean isHaveDistrict() {
		return isHaveDistrict == 1;
	}

	public void setIsHaveDistrict(int isHaveDistrict) {
		this.isHaveDistrict = isHaveDistrict;
	}

	public List<City> getList() {
		return list;
	}

	public void setList(List<City> list) {
		this.list = list;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}
	
	
	public boolean isCity() {
		return StringUtil.isNullOrEmpty(districtId);
	}

	@Override
	public int hashCode() {
		// Every instance yields the same hash, which keeps hash-based collections consistent with
		// equals whatever pairs it matches.
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj != null && obj instanceof City) {
			City city = (City)obj;
			if(this == null || city == null) {
				return false;
			}
			/**
			 * 判断两个city是否相同
			 * cityid为空时，不可能同
			 * 
			 * 依次判断区域是否相同
			 * 两个区域有一个为城市，另一个为区域，肯定不相同
			 * 两个区域都为城市，肯定相同
			 * 两个区域都为区域，且districtid不相同，肯定不相同
			 */
			if(StringUtil.isNullOrEmpty(this.getCityId()) 
					|| StringUtil.isNullOrEmpty(city.getCityId())
					|| !this.getCityId().equals(city.getCityId())) {
				return false;
			}
			// Reached only with equal non-empty city ids. It rejects when exactly one side has a
			// districtId, or both have different ones. For example, null and null match, "5" and
			// "5" match, and null and "5" do not.
			if((StringUtil.isNullOrEmpty(this.getDistrictId())
					|| StringUtil.isNullOrEmpty(city.getDistrictId())
					|| !this.getDistrictId().equals(city.getDistrictId()))
					&& (!StringUtil.isNullOrEmpty(this.getDistrictId())
					|| !StringUtil.isNullOrEmpty(city.getDistrictId()))) {
				return false;
			}
			return true;
		}
		else {
			return false;
		}
	}
	
	
}
