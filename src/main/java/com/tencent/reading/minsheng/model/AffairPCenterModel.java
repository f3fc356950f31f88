/*
 * Serializable bean for one personal-center entry holding name, target and logo strings plus an
 * int resId. The string getters return StringUtil.getNonNullNumString of the stored field, while
 * resId comes back as set. Per its field note, resId decides how the avatar is handled, but this
 * class only stores it.
 */
package com.tencent.reading.minsheng.model;

import com.tencent.reading.minsheng.utils.StringUtil;

import java.io.Serializable;

public class AffairPCenterModel implements Serializable {
	private static final long serialVersionUID = -9185050942291214513L;
	/**
	 * 我的币程名称
	 */
	private String name;
	
	/**
	 * 我的币程目标地址
	 */
	private  String target;
	
	/**
	 * 我的币程属性及用户名称
	 */
	private String logo;
	
	/**
	 * 该属性，决定头像的处理
	 */
	private int resId;
	
	public String getName() {
		return StringUtil.getNonNullNumString(name);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getTarget() {
		return StringUtil.getNonNullNumString(target);
	}
	
	public void setTarget(String target) {
		this.target = target;
	}
	
	public String getLogo() {
		return StringUtil.getNonNullNumString(logo);
	}
	
	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	} 
	
}
