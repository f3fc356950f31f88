/*
 * Holds one focus entry of the service listing: an int id plus title, picture, jump target and
 * description strings, filled through setters. Each string getter passes the stored field through
 * StringUtil.getNonNullNumString, so callers get that helper's result rather than the raw field.
 * The id comes back exactly as set.
 */
package com.tencent.reading.minsheng.model;

import com.tencent.reading.minsheng.utils.StringUtil;

import java.io.Serializable;

/**
 * 民生服务关注焦点
 *
 */
public class AffairFocus implements Serializable {
	
	/**
	 * Fixed serialization id; if it changes, data serialized with the old value fails to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 7527867535415010428L;
	
	/**
	 * 焦点id
	 */
	private int id;
	
	/**
	 * 焦点事件名称
	 */
	private String title;
	
	/**
	 * 焦点事件图片
	 */
	private String pic;
	
	/**
	 * 焦点事件跳转目标
	 */
	private String target;
	
	/**
	 * 焦点事件描述信息
	 */
	private String description;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return StringUtil.getNonNullNumString(title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return StringUtil.getNonNullNumString(pic);
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTarget() {
		return StringUtil.getNonNullNumString(target);
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getDescription() {
		return StringUtil.getNonNullNumString(description);
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
