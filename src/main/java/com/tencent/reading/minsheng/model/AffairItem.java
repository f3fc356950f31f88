/*
 * Serializable bean for one service column with an int id, an int fGesture, an isList flag, and
 * name, description, target and logo strings. The string getters return
 * StringUtil.getNonNullNumString of each field, not the field itself, while the ints and the flag
 * come back as stored. Its fields match AffairModel without the title pair, but AffairModel's
 * getters use a different helper, so the same data can read differently through the two classes.
 */
package com.tencent.reading.minsheng.model;

import com.tencent.reading.minsheng.utils.StringUtil;

import java.io.Serializable;

public class AffairItem implements Serializable {
	private static final long serialVersionUID = 3963920649642381085L;
	/**
	 * Stored and returned without interpretation; its accessors use the lowercase-f names
	 * getfGesture and setfGesture.
	 */
	private int fGesture;

    /**
     * 栏目id
     */
    private int id;
    /**
     * 栏目名称
     */
    private String name;
    /**
     * 栏目描述
     */
    private String description;
    /**
     * 栏目区域跳转目标
     */
    private String target;
    /**
     * 是否含list
     */
    private boolean isList;
    /**
     * 栏目标示logo链接
     */
    private String logo;

	public int getfGesture() {
		return fGesture;
	}

	public void setfGesture(int fGesture) {
		this.fGesture = fGesture;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return StringUtil.getNonNullNumString(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return StringUtil.getNonNullNumString(description);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTarget() {
		return StringUtil.getNonNullNumString(target);
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public boolean isList() {
		return isList;
	}

	public void setList(boolean isList) {
		this.isList = isList;
	}

	public String getLogo() {
		return StringUtil.getNonNullNumString(logo);
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
