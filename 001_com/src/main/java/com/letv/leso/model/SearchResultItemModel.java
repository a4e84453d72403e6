/*
 * Carries one page of search results: paging numbers, the keyword and category, a generic item
 * list, a separate list of live entries, the categories found and a report block. Two derived
 * methods decide whether the lives lead this page and how many entries the page shows in total.
 * Both read currentPage, live_list and count exactly as they were set, so those fields must be
 * filled before either is called.
 */
package com.letv.leso.model;

import com.letv.coresdk.http.bean.LetvBaseBean;

import com.letv.leso.common.search.model.DataReport;
import com.letv.leso.common.search.model.SearchCategory;

import java.util.List;

public class SearchResultItemModel<T> extends LetvBaseBean<T> {

	private static final long serialVersionUID = -5712106248077940304L;
	private int count;// 总数
	private int pageCount;// 总页数
	private int currentPage;// 当前页
	private int previousPage;// 上一页
	private int nextPage;// 下一页
	private int pageSize; // 每页大小
	private int categoryId; // 分类标识
	private String keyword; // 搜索关键字
	private List<T> items; // 分页对象列表
	/**
	 * live_count is stored apart from live_list, and the derived count below uses
	 * live_list.size(), not this field.
	 */
	private List<SearchLive> live_list;
	private int live_count;

	public List<T> getItems() {
		return items;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getCount() {
		return count;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getLive_count() {
		return live_count;
	}

	public List<SearchLive> getLive_list() {
		return live_list;
	}

	public int getNextPage() {
		return nextPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPreviousPage() {
		return previousPage;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLive_count(int live_count) {
		this.live_count = live_count;
	}

	public void setLive_list(List<SearchLive> live_list) {
		this.live_list = live_list;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPreviousPage(int previousPage) {
		this.previousPage = previousPage;
	}


	/**
	 * The categories the search found, the category this page was searched in (set by the
	 * search board) and the search's report block.
	 */
	private List<SearchCategory> category_list;
	private SearchCategory searchCategory;
	private DataReport dataReport;

	public List<SearchCategory> getCategory_list() {
		return category_list;
	}

	public void setCategory_list(List<SearchCategory> category_list) {
		this.category_list = category_list;
	}

	public SearchCategory getSearchCategory() {
		return searchCategory;
	}

	public void setSearchCategory(SearchCategory searchCategory) {
		this.searchCategory = searchCategory;
	}

	public DataReport getDataReport() {
		return dataReport;
	}

	public void setDataReport(DataReport dataReport) {
		this.dataReport = dataReport;
	}

	/**
	 * Returns the same list as getLive_list; both names give back the stored reference.
	 */
	public List<SearchLive> getLiveList() {
		return live_list;
	}

	/** The lives lead the first page only. */
	public boolean needIncludeLive() {
		// True only on page 1 or below, which includes an unset currentPage of 0, and only when
		// the live list holds at least one entry. A null list gives false instead of failing.
		return currentPage <= 1 && live_list != null && !live_list.isEmpty();
	}

	/** The results shown: the items, and the lives when they lead the page. */
	public int getRealShowCount() {
		// Adds the live entries to count when they lead the page. With count 20 and three lives,
		// page 1 gives 23 and page 2 gives 20. needIncludeLive guarantees live_list is non-null
		// before size() is called.
		return needIncludeLive() ? count + live_list.size() : count;
	}
}
