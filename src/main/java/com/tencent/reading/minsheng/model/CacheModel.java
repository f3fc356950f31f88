package com.tencent.reading.minsheng.model;

import java.io.Serializable;

/**
 * Cached data with its write time and version; the cache JSON uses the field names as keys.
 */
public class CacheModel<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private T data;

	/**
	 * Milliseconds at write; callers compare it with System.currentTimeMillis().
	 */
	private long updateTime;

	private long version;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setVersion(long version) {
		this.version = version;
	}
}
