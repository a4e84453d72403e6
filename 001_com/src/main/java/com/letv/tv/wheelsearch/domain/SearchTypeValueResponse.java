package com.letv.tv.wheelsearch.domain;

/**
 * One search category of the wheel search's and channel search's type menus: its id and name, as
 * the "data" array of the search-type answer gives them.
 */
public class SearchTypeValueResponse {
	/**
	 * Both fields stay null until they are set, and toString prints null for them.
	 */
	private String categoryId;
	private String categoryName;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@Override
	public String toString() {
		return "SearchTypeValueResponse [categoryId=" + categoryId + ", categoryName=" + categoryName + "]";
	}
}
