/*
 * Serializable bean for a service column that may carry a title bar. It holds an id, a title and a
 * hasTitle flag alongside the column's name, description, target, logo, isList flag and fGesture.
 * Unlike AffairItem and AffairFocus, its string getters go through StringUtil.getNonNullString
 * instead of getNonNullNumString. Moving data between these classes can therefore change what a
 * getter yields for the same stored value.
 */
package com.tencent.reading.minsheng.model;

import com.tencent.reading.minsheng.utils.StringUtil;

import java.io.Serializable;

public class AffairModel implements Serializable {

	private static final long serialVersionUID = -7780054916403684571L;
	
	private int fGesture;
	/**
	 * 标题栏id
	 */
	private int id;
	/**
	 * 标题栏标题
	 */
	private String title;
	
	/**
	 * 是否含有标题栏
	 */
	private boolean hasTitle;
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
	public String getTitle() {
		return StringUtil.getNonNullString(title);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * hasTitle is only a stored flag; getTitle does not consult it, so a title can be read whether
	 * or not the flag is set.
	 */
	public boolean isHasTitle() {
		return hasTitle;
	}
	public void setHasTitle(boolean hasTitle) {
		this.hasTitle = hasTitle;
	}
	public String getName() {
		return StringUtil.getNonNullString(name);
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return StringUtil.getNonNullString(description);
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTarget() {
		return StringUtil.getNonNullString(target);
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
		return StringUtil.getNonNullString(logo);
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	
}
