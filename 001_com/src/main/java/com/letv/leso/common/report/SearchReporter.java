/*
 * Process-wide singleton holding the state of one search session for reporting: the chosen
 * suggestion, DataReport objects carrying experiment data (eid, experiment id, trigger), flags,
 * and the item ids of the shown result page. UI code sets this state through the setters, then
 * calls a report* method, which reads it and forwards to SearchReportUtils with the uid, or "-"
 * when the uid is empty. Suggest-click and result-page-show reports are sent only when both
 * isMoveToResultPanel and isRequestNetwork are true. clearReportTag resets the per-search state.
 * Fields other than the instance are read and written without locking.
 */
package com.letv.leso.common.report;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.report.search.SearchReportUtils;
import com.letv.leso.common.search.model.DataReport;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.search.model.Suggestion;
import com.letv.core.login.utils.LoginUtils;

/**
 * 搜索部分的数据上报，上报数据比较复杂
 */
public class SearchReporter {

	/**
	 * setSuggestion strips these from names and queries. Neither character is special in a regex,
	 * so replaceAll turns "<abc>" into "abc".
	 */
	public static final String SUGGEST_BRACKETS_START = "<";
	public static final String SUGGEST_BRACKETS_END = ">";

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed object
	 * to other threads.
	 */
	private static volatile SearchReporter sInstance;
	/**
	 * Item ids of the visible result page, sent unchanged by reportShowRstPageInSearchResult. They
	 * stay null until saveCurrentPageInfomation runs, and clearReportTag does not reset them.
	 */
	private String[] gids;

	private final String DEFAULT_SYN = "-";

	private Suggestion suggestion = new Suggestion();

	/**
	 * Both flags must be true before reportClickSearchSuggest or reportShowRstPageInSearchResult
	 * sends anything.
	 */
	public boolean isMoveToResultPanel = false;
	public boolean isRequestNetwork = false;
	public boolean isFromHomePage;
	/**
	 * Gates reportClickCategory. Only reportShowRstPageInSearchResult and clearReportTag set it
	 * back to false.
	 */
	private boolean isClickCategory = false;

	private SearchResultModel mResultModel;

	/**
	 * setResultDataReport points this and categoryResultDataReport at one object, while
	 * setCategoryResultDataReport replaces only the category one. After a tab click, this field
	 * therefore still holds the original search's eid.
	 */
	private DataReport resultDataReport = new DataReport();
	private DataReport categoryResultDataReport = new DataReport();
	private DataReport suggestDataReport = new DataReport();
	private DataReport homeDataReport = new DataReport();

	private String globalIdFromHomePage;
	private int firstItemIndex;

	public static SearchReporter getInstance() {
		if (sInstance == null) {
			synchronized (SearchReporter.class) {
				if (sInstance == null) {
					sInstance = new SearchReporter();
				}
			}
		}
		return sInstance;
	}

	private SearchReporter() {
	}

	public SearchResultModel getResultModel() {
		return mResultModel;
	}

	/**
	 * Returns the category report, not resultDataReport, as getResultDataReport does.
	 */
	public DataReport getSearchDataReport() {
		return categoryResultDataReport;
	}

	public Suggestion getSuggestion() {
		return suggestion;
	}

	/**
	 * Null resets to an empty Suggestion. A non-null argument is changed in place, so the caller's
	 * object also loses its brackets.
	 */
	public void setSuggestion(Suggestion suggestion) {
		if (suggestion == null) {
			this.suggestion = new Suggestion();
		} else {
			String name = suggestion.getName();
			if (name != null) {
				name = name.replaceAll(SUGGEST_BRACKETS_START, "")
						.replaceAll(SUGGEST_BRACKETS_END, "");
				suggestion.setName(name);
			}
			String query = suggestion.getQuery();
			if (query != null) {
				query = query.replaceAll(SUGGEST_BRACKETS_START, "")
						.replaceAll(SUGGEST_BRACKETS_END, "");
				suggestion.setQuery(query);
			}
			this.suggestion = suggestion;
		}
	}

    /**
     * Null becomes an empty DataReport, so later getEid calls have an object to read.
     */
    public void setSuggestListReport(DataReport dataReport) {
		if (dataReport == null) {
			this.suggestDataReport = new DataReport();
		} else {
			this.suggestDataReport = dataReport;
		}
	}
    /**
     * firstItemIndex is zero-based; the show report adds 1, so 0 is sent as "1".
     */
    public void saveCurrentPageInfomation(String[] gids, int firstItemIndex){
        Logger.print("SearchReporter","gids = "+gids);
        this.gids=gids;
        this.firstItemIndex=firstItemIndex;
    }

	public void setIsMoveToResultPanel(boolean isMoveToResultPanel) {
		this.isMoveToResultPanel = isMoveToResultPanel;
	}

	public void setIsRequestNetwork(boolean isRequestNetwork) {
		this.isRequestNetwork = isRequestNetwork;
	}

	/**
	 * Null replaces both reports with separate empty instances rather than one shared instance.
	 */
	public void setResultDataReport(DataReport dataReport) {
		if (dataReport == null) {
			this.categoryResultDataReport = new DataReport();
			this.resultDataReport = new DataReport();
		} else {
			this.categoryResultDataReport = dataReport;
			this.resultDataReport = dataReport;
		}
	}

	public DataReport getResultDataReport() {
		return categoryResultDataReport;
	}

	// 进入搜索结果者上传该接口
	public void setItemGlobalId(String id) {
		this.globalIdFromHomePage = id;
	}

	// 是否搜索结果页在首页来第一次创建。
	public void setIsFromHomePage(boolean flag) {
		this.isFromHomePage = flag;
	}


	public boolean isFromHomePage() {
		return this.isFromHomePage;
	}

	public void setHomeDataReport(DataReport dataReport) {
		if (dataReport == null) {
			this.homeDataReport = new DataReport();
		} else {
			this.homeDataReport = dataReport;
		}
	}

	public DataReport getHomeDataReport() {
		return this.homeDataReport;
	}

	public void setCategoryResultDataReport(DataReport dataReport) {
		if (dataReport == null) {
			this.categoryResultDataReport = new DataReport();
		} else {
			this.categoryResultDataReport = dataReport;
		}
	}

	public DataReport getItemPageDataReport() {
		// Uses the home report when the result page was opened from the home page, otherwise the
		// category result report.
		return isFromHomePage ? getHomeDataReport() : getResultDataReport();
	}

	public String getItemGlobalId() {
		// From the home page this yields globalIdFromHomePage, which is null if never set.
		// Otherwise it yields the global id of the last clicked result, or "" when no model is
		// held.
		return isFromHomePage ? globalIdFromHomePage : mResultModel != null ? mResultModel.getGlobalId() : "";
	}

	public void setIsClickCategory(boolean flag) {
		isClickCategory = flag;
	}

	public boolean isClickCategory() {
		return isClickCategory;
	}


	/**
	 * Resets the per-search flags and reports. homeDataReport, globalIdFromHomePage,
	 * isFromHomePage, gids and firstItemIndex survive.
	 */
	public void clearReportTag() {
		Logger.print("SearchReporter", "clear report tag.");
		isMoveToResultPanel = false;
		isRequestNetwork = false;
		isClickCategory = false;
		mResultModel = new SearchResultModel();
		resultDataReport = new DataReport();
		categoryResultDataReport = new DataReport();
		suggestDataReport = new DataReport();
	}

	/**
	 * 进入搜索界面
	 */
	public void reportEnterSearchPage() {
		SearchReportUtils.reportEnterSearchPage(getLastContent(LoginUtils
				.getUid()));
	}

	/**
	 * 点击suggest的内容上报
	 */
	public void reportClickSearchSuggest() {
		if (!isMoveToResultPanel || !isRequestNetwork) {
			return;
		}
        String name = suggestion.getName();
        int type = suggestion.getSuggestionType();
        String cont = getLastContent(LoginUtils.getUid());
        // The suggestion type selects the report: 0 is the typed text, -1 a history entry, -2 a
        // kind reported with its position, and any other value a suggest-list item.
        switch (type) {
            case -2: {
                // Positions are zero-based in the model, so position 0 is sent as "1".
                int position = suggestion.getPosition() + 1;// 点击序号由1开始
                SearchReportUtils.reportClickSuggestInSuggest(cont, name,
                		resultDataReport.getEid(), resultDataReport.getExperimentId(),
                		resultDataReport.isTrigger(), "" + position);
                break;
            }
            // A direct search sends two reports: a click carrying the suggest-list experiment
            // data, and a search carrying the result data plus the suggest eid to link the two.
            case 0:
                // 直接搜索（即用户输入的关键字）
                // Suggest上报用户点击（包括点击了列表页Suggest的直接搜索）
                SearchReportUtils.reportDirectlyClickInSuggest(cont, name,
                		suggestDataReport.getEid(), suggestDataReport.getExperimentId(), suggestDataReport.isTrigger());
                // Suggest上报用户搜索
                SearchReportUtils.reportDirectlySearchInSuggest(cont, name,
                		resultDataReport.getEid(), resultDataReport.getExperimentId(),
                		resultDataReport.isTrigger(), suggestDataReport.getEid());
                break;
            case -1:
                // 历史记录
                SearchReportUtils.reportClickHistoryInSuggest(cont, name,
                		resultDataReport.getEid(), resultDataReport.getExperimentId(), resultDataReport.isTrigger());
                break;
            default:
                // Both reports send the suggestion's query and name. The search report also passes
                // the suggest eid, as in case 0.
                int position = suggestion.getPosition() + 1;// 点击序号由1开始
                // Suggest上报用户点击
                SearchReportUtils.reportSuggestClickInSuggest(cont, suggestion.getQuery(),
                        name, suggestDataReport.getEid(), suggestDataReport.getExperimentId(),
                        "" + position, suggestDataReport.isTrigger(), suggestion.getGlobalId());
                // Suggest上报用户搜索
                SearchReportUtils.reportSuggestSearchInSuggest(cont, suggestion.getQuery(),
                        name, resultDataReport.getEid(), resultDataReport.getExperimentId(),
                        "" + position, resultDataReport.isTrigger(), suggestDataReport.getEid());
                break;
        }
	}

	/**
	 * 点击 清空历史文字的Button
	 */
	public void reportClearHistoryInSuggest() {
		SearchReportUtils.reportClearHistoryInSuggest(getLastContent(LoginUtils.getUid()));
	}

	/**
	 * 点击搜索结果条目时候的上报
	 */
	public void reportClickSearchResultItem(SearchResultModel model) {
		if (model == null) {
			return;
		}
		// Kept so that getItemGlobalId can return this result's global id later.
		mResultModel = model;
		String query = suggestion.getName();
		String cont = getLastContent(LoginUtils.getUid());
		// 直播类型的结果额外上报分类信息
		if (model.getDataType() == -2) {
            SearchLive searchLive = model.getSearchLive();
            String cateid = "";
            String channelid = "";
            if (searchLive != null) {
                cateid = searchLive.getLevelCategoryId();
                channelid = searchLive.getLevelSubcategoryId();
            }
            // 用户点击
            SearchReportUtils.reportItemClickInSearchResult(cont, query, model.getGlobalId(),
                    String.valueOf(model.getPosition() + 1), categoryResultDataReport.getEid(),
                    categoryResultDataReport.getExperimentId(), categoryResultDataReport.isTrigger(),
                    cateid, channelid);
        } else {
            // 用户点击
            SearchReportUtils.reportItemClickInSearchResult(cont, query, model.getGlobalId(),
                    String.valueOf(model.getPosition() + 1), categoryResultDataReport.getEid(),
                    categoryResultDataReport.getExperimentId(), categoryResultDataReport.isTrigger(),
                    null, null);
        }
	}

	// 用户点击搜索结果分类标签
	public void reportClickCategory() {
		if (!isClickCategory) {
			return;
		}

		String cont = getLastContent(LoginUtils.getUid());
		// Falls back to the suggestion name when the query is empty according to
		// StringUtils.equalsNull.
		String query = StringUtils.equalsNull(suggestion.getQuery()) ? suggestion.getName() : suggestion.getQuery();
		if (categoryResultDataReport != null) {
			// The final argument is resultDataReport's eid, the search that preceded the tab
			// switch, sent alongside the category report's own eid.
			SearchReportUtils.reportTabClickInSearchResult(cont, query
                    , categoryResultDataReport.getEid()
                    , categoryResultDataReport.getExperimentId()
                    , categoryResultDataReport.isTrigger()
                    ,resultDataReport.getEid());
		}
	}

	// 上报展示的ItemID
	public void reportShowRstPageInSearchResult() {
		if (!isMoveToResultPanel || !isRequestNetwork) {
            return;
        }
		String cont = getLastContent(LoginUtils.getUid());
		String query = StringUtils.equalsNull(suggestion.getQuery()) ? suggestion.getName() : suggestion.getQuery();
		String eid = categoryResultDataReport.getEid();
		String experimentId = categoryResultDataReport.getExperimentId();
		String trigger = categoryResultDataReport.isTrigger();

		// gids may be null here if no page information was saved.
		SearchReportUtils.reportShowRstPageInSearchResult(cont, query,gids,String.valueOf(firstItemIndex + 1),eid,experimentId,trigger);
		// Clearing the flag here means reportClickCategory will not send again until a new
		// category click sets it.
		if (isClickCategory) {
			isClickCategory = false;
		}
	}

	/**
	 * Maps an empty uid to DEFAULT_SYN, so each report carries "-" rather than an empty value.
	 */
	private String getLastContent(String uid) {
		if (StringUtils.equalsNull(uid)) {
			return DEFAULT_SYN;
		}
		return uid;
	}
}
