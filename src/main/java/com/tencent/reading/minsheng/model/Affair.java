/*
 * Serializable holder whose two fields have getters but no setters; serialVersionUID is fixed at
 * 1.
 */
package com.tencent.reading.minsheng.model;

import java.io.Serializable;
import java.util.List;

/**
 * 民生服务分组: a group name and its services.
 */
public class Affair implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private List<AffairItem> items;

	public String getName() {
		return name;
	}

	public List<AffairItem> getItems() {
		return items;
	}
}
