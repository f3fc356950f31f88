/*
 * Serializable model with nothing but serialVersionUID set to 1.
 */
package com.tencent.reading.minsheng.model;

import java.io.Serializable;

public class Weather implements Serializable {

	private static final long serialVersionUID = 1L;
}
