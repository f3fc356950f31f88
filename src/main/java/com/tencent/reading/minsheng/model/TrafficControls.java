/*
 * Serializable model declaring only a fixed serialVersionUID.
 */
package com.tencent.reading.minsheng.model;

import java.io.Serializable;

public class TrafficControls implements Serializable {

	private static final long serialVersionUID = 1L;
}
