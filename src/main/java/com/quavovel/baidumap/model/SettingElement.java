/*
 * Holds the query for one device-list request, fixed at construction because the class offers no
 * setters. Each value is kept as the String passed in, unparsed, so page size and page number are
 * text.
 */
package com.quavovel.baidumap.model;

/**
 * 设备列表的查询条件: 每页条数、当前页、类型、会员id、排序和搜索文字
 */
public class SettingElement {
	private String pageSize;
	private String currentPage;
	private String type;
	private String vipID;
	private String order;
	private String search;

	public SettingElement(String pageSize, String currentPage, String type, String vipID, String order, String search) {
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.type = type;
		this.vipID = vipID;
		this.order = order;
		this.search = search;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public String getVipID() {
		return vipID;
	}

	public String getOrder() {
		return order;
	}

	public String getSearch() {
		return search;
	}
}
