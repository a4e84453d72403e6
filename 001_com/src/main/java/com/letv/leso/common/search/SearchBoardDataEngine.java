/*
 * Turns the search board's input events (typed keywords, voice input, clicks or hovers on
 * suggestions, category picks and paging) into asynchronous suggestion and search requests, and
 * delivers each result as a Message to every Handler in the static observer list. One instance
 * from getInstance holds the shared state: the input keyword, the searching keyword and category,
 * the paging eid, the retry count and the last result. The SuggestRequest and SearchRequest
 * callbacks check this state to drop replies that no longer match. Search messages carry a request
 * id in arg1, taken from a counter that goes up on every search. initData starts the recommend and
 * guess-you-like loads once, and recoveryData resets the state and drops all observers.
 */
package com.letv.leso.common.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.listener.DataCallback;
import com.letv.leso.common.listener.OnFinishSearchListener;
import com.letv.leso.common.provider.GuessYouLikeDataProvider;
import com.letv.leso.common.provider.RecommendDataProvider;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.common.report.SearchReporter;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.common.search.http.SearchParameter;
import com.letv.leso.common.search.http.SearchRequest;
import com.letv.leso.common.search.http.SuggestParameter;
import com.letv.leso.common.search.http.SuggestRequest;
import com.letv.leso.common.search.model.DataReport;
import com.letv.leso.common.search.model.ExpandPlugResponse;
import com.letv.leso.model.Recommend;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.common.search.model.SearchCategory;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.search.model.Suggestion;
import com.letv.leso.common.search.panel.SearchInputPanel;
import com.letv.leso.common.search.panel.SearchResultPanel;
import com.letv.leso.common.search.panel.SearchSuggestionPanel;
import com.letv.leso.common.search.panel.VoiceInputPanel;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.leso.common.utils.ParameterUtils;
import com.letv.leso.common.utils.StrokeReplaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchBoardDataEngine implements SearchInputPanel.OnKeywordChangeListener,
        SearchResultPanel.OnResultModifyListener, SearchSuggestionPanel.OnSuggestionEventListener,
        VoiceInputPanel.OnVoiceInputResultListener {

    /**
     * Values 100 to 108 and then 110 to 115 used as Message.what; MESSAGE_MAP[what -
     * MSG_SEARCH_INITIAL_OK] gives each constant's name, e.g. 110 maps to index 10,
     * "MSG_PRELOAD_SEARCHING_OK".
     */
    public static final int MSG_SEARCH_INITIAL_OK = 100;

    public static final int MSG_SEARCH_INITIAL_ERROR = MSG_SEARCH_INITIAL_OK + 1;

    public static final int MSG_SUGGESTIONS_CONTAINING_HISTORY = MSG_SEARCH_INITIAL_ERROR + 1;

    public static final int MSG_SUGGESTIONS_KEYWORD_SUGGESTIONS = MSG_SUGGESTIONS_CONTAINING_HISTORY + 1;

    public static final int MSG_KEYWORD_CLEARED = MSG_SUGGESTIONS_KEYWORD_SUGGESTIONS + 1;

    public static final int MSG_NEW_SEARCH_PERFORMING = MSG_KEYWORD_CLEARED + 1;

    public static final int MSG_SEARCH_MORE_OK = MSG_NEW_SEARCH_PERFORMING + 1;

    public static final int MSG_SEARCH_MORE_ERROR = MSG_SEARCH_MORE_OK + 1;

    public static final int MSG_SUGGESTIONS_RECOMMENDS = MSG_SEARCH_MORE_ERROR + 1;

    /**
     * Steps by 2, so 109 is skipped here; index 9 of MESSAGE_MAP holds a name with no constant in
     * this class, which keeps the later names aligned with their values.
     */
    public static final int MSG_PRELOAD_SEARCHING_OK = MSG_SUGGESTIONS_RECOMMENDS + 2;

    public static final int MSG_PRELOAD_SEARCHING_ERROR = MSG_PRELOAD_SEARCHING_OK + 1;

    public static final int MSG_PRELOAD_SEARCHING_PERFROMING = MSG_PRELOAD_SEARCHING_ERROR + 1;

    public static final int MSG_GUESS_YOU_LIKE_LOADED = MSG_PRELOAD_SEARCHING_PERFROMING + 1;

    public static final int MSG_SUGGESTIONS_VOICE_SUGGESTIONS = MSG_GUESS_YOU_LIKE_LOADED + 1;

    public static final int MSG_SUGGESTIONS_IMMEDIATELY_SEARCH = MSG_SUGGESTIONS_VOICE_SUGGESTIONS + 1;

    /**
     * Wraps the raw keyword in the direct-search entry, e.g. "abc" shows as "<abc>";
     * requestSuggestionResult removes both marks again before searching.
     */
    public static final String SUGGEST_BRACKETS_START = "<";

    public static final String SUGGEST_BRACKETS_END = ">";

    /**
     * Number of items asked for per search page, for first pages and for more-result pages alike.
     */
    private static final int DEFAULT_PAGE_SIZE = 25;

    /**
     * Counter shared by all searches; each performSearch pre-increments it and puts the new value
     * into arg1, so observers can tell which request a reply belongs to.
     */
    private static int request_id = 0;

    /**
     * Page number that marks a fresh search: it clears mSearchEid and is the only page whose reply
     * triggers the query report and the finish listener.
     */
    private static int DEFAULT_DATA_PAGE = 1;

    /**
     * One failed first-page search is retried; the second consecutive failure reports the error
     * and resets the count.
     */
    private static final int MAX_SEARCH_RETRY_COUNT = 2;

    /**
     * Upper bound on the suggestion lists built here, the direct-search entry included.
     */
    private static final int MAX_SUGGESTION_LIST_SIZE = 10;

    public static final String[] MESSAGE_MAP = {"MSG_SEARCH_INITIAL_OK",
            "MSG_SEARCH_INITIAL_ERROR", "MSG_SUGGESTIONS_CONTAINING_HISTORY",
            "MSG_SUGGESTIONS_KEYWORD_SUGGESTIONS", "MSG_KEYWORD_CLEARED",
            "MSG_NEW_SEARCH_PERFORMING", "MSG_SEARCH_MORE_OK",
            "MSG_SEARCH_MORE_ERROR", "MSG_SUGGESTIONS_RECOMMENDS",
            "MSG_SEARCH_CATEGORIES_LOADED", "MSG_PRELOAD_SEARCHING_OK",
            "MSG_PRELOAD_SEARCHING_ERROR", "MSG_PRELOAD_SEARCHING_PERFROMING",
            "MSG_GUESS_YOU_LIKE_LOADED", "MSG_SUGGESTIONS_VOICE_SUGGESTIONS",
            "MSG_SUGGESTIONS_IMMEDIATELY_SEARCH"};

    /**
     * This list is static and shared by all instances. It is copy-on-write, so registering or
     * removing an observer while a message is being sent does not affect the running iteration.
     */
    private final static List<Handler> mDataObservers = new CopyOnWriteArrayList<Handler>();

    /**
     * Lazily created by getInstance; the static keyword getters read it directly.
     */
    private static SearchBoardDataEngine _sInstance;

    /**
     * Recommend list from RecommendDataProvider; null until the first callback, and reset by
     * recoveryData.
     */
    private List<Recommend> mServerRecommends;

    /**
     * Cached non-empty guess-you-like list, re-sent to observers each time a board is created.
     */
    private List<RecommendAlbum> mGuessYouLikes;

    /**
     * Eid from the first page's data report, sent with later pages of the same search; a page-1
     * search clears it before building its request.
     */
    private String mSearchEid;

    /**
     * Guards initData so the provider loads run once until recoveryData clears it.
     */
    private boolean hasInit;

    /**
     * Consecutive failures of first-page or preload searches for the current keyword; reset on any
     * successful page 1.
     */
    private int mRetryCount = 0;

    /**
     * False only after the retries are used up; requestSuggestionResult will not reuse the shown
     * result while it is false.
     */
    private boolean mLastSearchSuccess = true;

    /**
     * What the user has typed or spoken; suggestion replies for any other keyword are dropped.
     */
    private String mCurrentInputKeyword = "";

    /**
     * Null means the all-categories search; performSearch then labels the result with a built
     * "all" category.
     */
    private SearchCategory mCurrentSearchingCategory;

    /**
     * Keyword the shown results belong to; set to "" on keyword edits or history clearing so the
     * next suggestion pick always runs a new search.
     */
    private String mCurrentSearchingKeyword;

    /**
     * Result of the latest successful search of any page, replayed to the listener when a
     * category-click report is pending.
     */
    private SearchResultItemModel<SearchResultModel> lastSearchResult;

    /**
     * Runs only for page-1 replies that contain items, and fills the SearchReporter with that
     * reply's data report.
     */
    OnFinishSearchListener mSearchListener = new OnFinishSearchListener() {

        @Override
        public void onFinishSearch(
                SearchResultItemModel<SearchResultModel> dataReport) {
            Logger.print("SearchBoardDataEngine", "TestCase OnFinishSearchListener callback success.");
            // A pending category click sends the category report; otherwise the reply is reported
            // as the result of a search suggestion.
            if (SearchReporter.getInstance().isClickCategory()) {
                DataReport categoryReport = dataReport.getDataReport();
                SearchReporter.getInstance().setCategoryResultDataReport(categoryReport);
                SearchReporter.getInstance().reportClickCategory();
            } else {
                SearchReporter.getInstance().setIsRequestNetwork(true);
                DataReport resultReport = dataReport.getDataReport();
                SearchReporter.getInstance().setResultDataReport(resultReport);
                SearchReporter.getInstance().reportClickSearchSuggest();
            }
        }
    };

    /**
     * Application context, so the singleton holds no activity; used for requests and the "all"
     * category label.
     */
    private final Context mContext;

    private SearchBoardDataEngine() {
        mContext = ContextProvider.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public synchronized static SearchBoardDataEngine getInstance() {
        if (_sInstance == null) {
            _sInstance = new SearchBoardDataEngine();
        }
        return _sInstance;
    }

    /**
     * Used when the board opens with a keyword: sends a one-entry list right away, then the fuller
     * suggestion list and a preload search for the same keyword.
     */
    private void onImmediatelySearch(String keyword) {
        Logger.print("SearchBoardDataEngine", "perform onImmediatelySearch()");
        List<Suggestion> suggestions = new ArrayList<Suggestion>();
        Suggestion item = new Suggestion();
        // Direct-search entry; searchSuggestions later puts the same entry first in the server
        // list, which is sent under the same message id.
        item.setName(SUGGEST_BRACKETS_START + keyword + SUGGEST_BRACKETS_END);
        item.setCategory(LesoConstants.DERECTLY_SEARCH_CATEGORY_MARK);
        suggestions.add(0, item);
        informDataObservers(MSG_SUGGESTIONS_IMMEDIATELY_SEARCH, suggestions);
        // Must be set before the suggestion reply arrives, because that reply is dropped unless
        // this value still equals the keyword.
        mCurrentInputKeyword = keyword;
        searchSuggestions(keyword, MSG_SUGGESTIONS_IMMEDIATELY_SEARCH);
        mCurrentSearchingKeyword = keyword;
        mCurrentSearchingCategory = null;
        performSearch(DEFAULT_DATA_PAGE, DEFAULT_PAGE_SIZE, MSG_PRELOAD_SEARCHING_OK, getSearchListener());
    }

    /**
     * getInstance must have been called first; otherwise _sInstance is null here.
     */
    public static String getCurrentInputKeyword() {
        return _sInstance.mCurrentInputKeyword;
    }

    public static String getCurrentSearchingKeyword() {
        return _sInstance.mCurrentSearchingKeyword;
    }

    /**
     * Hands the work to ThreadUtils.startRunInSingleThread; observers still get messages through
     * Handler.sendMessage on their own loopers.
     */
    public void onSearchBoardCreated(final String initialKeyword) {

        ThreadUtils.startRunInSingleThread(new Runnable() {

            @Override
            public void run() {
                // With no keyword, the board shows history and recommends instead of searching.
                if (StringUtils.isStringEmpty(initialKeyword)) {
                    loadDefaultSuggestions();
                } else {
                    onImmediatelySearch(initialKeyword);
                }

                // If initData's load has already filled the cache, the data is sent again here; if
                // the load is still pending, loadGuessYouLikes sends it when it returns.
                if (mGuessYouLikes != null) {
                    informDataObservers(MSG_GUESS_YOU_LIKE_LOADED, mGuessYouLikes);
                }

            }
        });

    }

    /**
     * Saves the keyword of the shown results, not the typed text, so a hovered or clicked
     * suggestion is what gets recorded.
     */
    public void onRecordSearchHistory() {
        SearchHistoryManager.getInstance().saveSearchHistory(
                mCurrentSearchingKeyword);
    }

    /**
     * Keeps the observers, caches and mCurrentInputKeyword; only the searching keyword and the
     * failure flag are cleared.
     */
    public void onSearchBoardDestroyed() {
        mCurrentSearchingKeyword = null;
        mLastSearchSuccess = true;
    }

    /**
     * Needs recoveryData before it will load again, since hasInit stays true otherwise.
     */
    public void initData() {
        if (!hasInit) {
            hasInit = true;
            RecommendDataProvider.getInstance().initData();
            GuessYouLikeDataProvider.getInstance().initData();
            loadGuessYouLikes();
        }
    }

    /**
     * Also empties the static observer list, so every Handler must register again;
     * lastSearchResult and mRetryCount are left as they are.
     */
    public void recoveryData() {
        hasInit = false;
        request_id = 0;
        mCurrentInputKeyword = "";
        mServerRecommends = null;
        mGuessYouLikes = null;
        mSearchEid = null;
        mCurrentSearchingCategory = null;
        mDataObservers.clear();
        mCurrentSearchingKeyword = null;
        mLastSearchSuccess = true;
    }

    /**
     * The provider reply is cached in mServerRecommends before the list is built, and
     * onClearHistory reuses it later.
     */
    private void loadDefaultSuggestions() {
        RecommendDataProvider.getInstance().requestData(
                new DataCallback<List<Recommend>>() {
                    @Override
                    public void callback(List<Recommend> serverResult) {
                        Logger.print("SearchBoardDataEngine",
                                "loadDefaultSuggestions callback");
                        mServerRecommends = serverResult;
                        Logger.print("SearchBoardDataEngine",
                                "mServerRecommends = " + mServerRecommends);
                        combineDefaultSuggestionList();
                    }
                });
    }

    /**
     * History entries (type -1) come first, then recommend titles (type -2), capped at 10 in
     * total.
     */
    private void combineDefaultSuggestionList() {
        List<Suggestion> suggestions = loadSearchHistory();
        // Recommends are added only when history has fewer than 10 entries and the recommends have
        // loaded.
        if (suggestions.size() < 10 && mServerRecommends != null) {
            int messageId = MSG_SUGGESTIONS_CONTAINING_HISTORY;
            // With no history at all, the same list is labelled as pure recommends.
            if (suggestions.size() <= 0) {
                messageId = MSG_SUGGESTIONS_RECOMMENDS;
            }
            String historyStr = SearchHistoryManager.getInstance()
                    .getSearchHistoryString();

            Logger.print("SearchBoardDataEngine", "historyStr = " + historyStr);
            Logger.print("SearchBoardDataEngine", historyStr);

            // Example: 3 history entries and 15 recommends, one of whose titles appears in the
            // history string: 7 recommends are added, the match is skipped, and the loop stops at
            // 10.
            for (int i = 0; i < mServerRecommends.size(); i++) {
                Recommend rec = mServerRecommends.get(i);
                // Substring test on the joined history string, so a title that occurs inside any
                // history entry is skipped as well; the position stored is the index in the server
                // list.
                if (!historyStr.contains(rec.getTitle())) {
                    Suggestion dRec = new Suggestion();
                    dRec.setName(rec.getTitle());
                    dRec.setSuggestionType(-2);
                    dRec.setPosition(i);
                    suggestions.add(dRec);
                }
                if (suggestions.size() >= MAX_SUGGESTION_LIST_SIZE) {
                    break;
                }
            }
            if (suggestions.size() > 0) {
                informDataObservers(messageId, suggestions);
            }
        } else if (suggestions.size() > 0) {
            informDataObservers(MSG_SUGGESTIONS_CONTAINING_HISTORY, suggestions);
        }
    }

    /**
     * Searches the current keyword and category; callers must set those fields before calling.
     */
    private void performSearch(int dataPage, int pageSize, int msgTag,
                               OnFinishSearchListener listener) {
        performSearch(mCurrentSearchingKeyword, mCurrentSearchingCategory,
                dataPage, pageSize, msgTag, listener);
    }

    /**
     * Synchronized so the eid reset and the request-id increment happen as one step; the callback
     * may call it again to retry.
     */
    private synchronized void performSearch(final String keyword,
                                            final SearchCategory category, final int page,
                                            final int pageSize, final int msgType,
                                            final OnFinishSearchListener listener) {
        // A fresh search must not send the eid of a previous search.
        if (page == DEFAULT_DATA_PAGE) {
            mSearchEid = null;
        }
        Logger.print("SearchBoardDataEngine", "perform performSearch()");
        // Category type CID sets categoryId and type DT replaces the default dt; any other type or
        // null keeps the defaults.
        String dateType = ParameterUtils.getDt();
        String categoryId = null;
        if (category != null) {
            if (category.getType() == SearchCategory.SEARCH_TYPE_CID) {
                categoryId = category.getCategoryId();
            } else if (category.getType() == SearchCategory.SEARCH_TYPE_DT) {
                dateType = category.getDt();
            }
        }
        // Captured in the callback so every reply and error for this call carries the same id.
        final int reqId = ++request_id;

        // Only first-page searches announce their start; more-result pages send nothing until the
        // reply.
        if (msgType == MSG_SEARCH_INITIAL_OK) {
            mLastSearchSuccess = true;
            notifyDataObservers(MSG_NEW_SEARCH_PERFORMING, null, reqId);
        } else if (msgType == MSG_PRELOAD_SEARCHING_OK) {
            mLastSearchSuccess = true;
            notifyDataObservers(MSG_PRELOAD_SEARCHING_PERFROMING, null, reqId);
        }

        // Runs asynchronously; the callback reads the shared fields as they are when it runs, not
        // as they were at request time.
        new SearchRequest(mContext, new TaskCallBack() {

            @Override
            public void callback(int resultCode, String msg, String errorCode,
                                 Object result) {

                // Success needs code 0 and a SearchResultItemModel; anything else takes the error
                // branch below.
                if (resultCode == 0 && result != null
                        && result instanceof SearchResultItemModel) {
                    SearchResultItemModel<SearchResultModel> searchResultItemModel = (SearchResultItemModel<SearchResultModel>) result;
                    lastSearchResult = searchResultItemModel;
                    // A page-1 reply clears the failure state even when it is a reply to a retry.
                    if (searchResultItemModel.getCurrentPage() == 1) {
                        mLastSearchSuccess = true;
                        mRetryCount = 0;
                    }
                    // Stamps the keyword current when the reply arrives, which may differ from the
                    // keyword this request sent.
                    if ((msgType == MSG_SEARCH_INITIAL_OK || msgType == MSG_PRELOAD_SEARCHING_OK)) {
                        searchResultItemModel
                                .setKeyword(mCurrentSearchingKeyword);
                    }
                    // With no category chosen, the result is labelled with a built "all" category
                    // so observers always get one.
                    if (category == null) {
                        SearchCategory allSearchCategory = new SearchCategory();
                        allSearchCategory.setName(mContext
                                .getString(R.string.category_all));
                        allSearchCategory.setType(SearchCategory.SEARCH_TYPE_ALL);
                        searchResultItemModel
                                .setSearchCategory(allSearchCategory);
                    } else {
                        searchResultItemModel.setSearchCategory(category);
                    }

                    // Sent before the reports below, for every page and message type.
                    informDataObservers(msgType, result, reqId);

                    // Only first pages with items store the eid and trigger the reports.
                    if (page == 1
                            && searchResultItemModel.getItems() != null) {
                        setSearchEid(searchResultItemModel);
                        ArrayList<SearchResultModel> preloadModels = new ArrayList<SearchResultModel>();
                        // At most 12 non-null items go into the query report; null slots are
                        // skipped without taking the place of other items.
                        for (int index = 0; index < 12 && index < searchResultItemModel.getItems().size(); index++) {
                            SearchResultModel model = searchResultItemModel.getItems().get(index);
                            if (model != null) {
                                preloadModels.add(model);
                            }
                        }
                        // Joins the searching and input keywords with "_", e.g. "abc_ab" when the
                        // search ran for "abc" while "ab" was typed.
                        LesoCommonJumpUtils.sendQueryReport(CombineModelUtils.getInstance().getQueryReportModel(
                                -1,
                                1,
                                mCurrentSearchingKeyword + "_" + mCurrentInputKeyword,
                                null, preloadModels, 0, null,
                                LesoReportTool.getPcode()));

                        // Null for voice input, redo and paging, so those searches send no finish
                        // report.
                        if (listener != null)
                            listener.onFinishSearch(searchResultItemModel);
                    }
                } else {
                    Logger.print("SearchBoardDataEngine",
                            "search error!!! msg = " + msg + ", category = "
                                    + category
                                    + ", mCurrentSearchingCategory = "
                                    + mCurrentSearchingCategory
                                    + ", mCurrentSearchingKeyword = "
                                    + mCurrentSearchingKeyword);
                    // Failures for a keyword that is no longer current are ignored: no retry and
                    // no error message.
                    if (keyword.equals(mCurrentSearchingKeyword)) {
                        if (msgType == MSG_SEARCH_INITIAL_OK
                                || msgType == MSG_PRELOAD_SEARCHING_OK) {
                            // Example: the first failure makes the count 1 and retries; the second
                            // makes it 2, sets the failure flag, sends the matching error message
                            // and resets the count to 0.
                            mRetryCount++;
                            if (mRetryCount >= MAX_SEARCH_RETRY_COUNT) {
                                mLastSearchSuccess = false;
                                mRetryCount = 0;
                                if (msgType == MSG_SEARCH_INITIAL_OK) {
                                    informDataObservers(
                                            MSG_SEARCH_INITIAL_ERROR, null,
                                            reqId);
                                } else if (msgType == MSG_PRELOAD_SEARCHING_OK) {
                                    informDataObservers(
                                            MSG_PRELOAD_SEARCHING_ERROR, null,
                                            reqId);
                                }

                            } else {
                                Logger.print("SearchBoardDataEngine",
                                        "search error, research");
                                // Same arguments again, but with a new request id; for first pages
                                // the start message is sent again.
                                performSearch(keyword, category, page, pageSize,
                                        msgType, listener);
                            }
                        } else if (msgType == MSG_SEARCH_MORE_OK) {
                            // More-result pages are not retried; the error goes out with the
                            // failed request's id.
                            informDataObservers(MSG_SEARCH_MORE_ERROR, null,
                                    reqId);
                        }
                    }
                }
            }
        }).execute(
                new SearchParameter(
                        StrokeReplaceUtil.replaceStrokeSymbols(keyword),
                        dateType, page, pageSize, categoryId, mSearchEid)
                        .combineParams());
    }

    /**
     * Null checks keep the old eid when the reply has no data report.
     */
    private void setSearchEid(SearchResultItemModel<SearchResultModel> searchResultItemModel) {
        if (searchResultItemModel != null && searchResultItemModel.getDataReport() != null) {
            mSearchEid = searchResultItemModel.getDataReport().getEid();
        }
    }

    /**
     * Searches the current keyword in the chosen category as a first page.
     */
    @Override
    public void onCategorySelected(SearchCategory category) {
        Logger.print("SearchBoardDataEngine", "perform onCategorySelected()");
        mCurrentSearchingCategory = category;

        // Makes mSearchListener send a category report for this search instead of a suggestion
        // report.
        SearchReporter.getInstance().setIsClickCategory(true);
        Logger.print("SearchBoardDataEngine", "mCurrentSearchingKeyword = " + mCurrentSearchingKeyword + ", mCurrentSearchingCategory = " + mCurrentSearchingCategory);
        performSearch(DEFAULT_DATA_PAGE, DEFAULT_PAGE_SIZE,
                MSG_SEARCH_INITIAL_OK, getSearchListener());
    }

    private OnFinishSearchListener getSearchListener() {
        return mSearchListener;
    }

    /**
     * Asks for the given page of the current search and returns its request id.
     */
    @Override
    public int onGetMoreResultData(int page) {
        Logger.print("SearchBoardDataEngine",
                "perform onGetMoreResultData(), pageIndex = " + page);
        performSearch(page, DEFAULT_PAGE_SIZE, MSG_SEARCH_MORE_OK, null);
        // The counter was just incremented by performSearch, so this is the id that the
        // MSG_SEARCH_MORE_OK or MSG_SEARCH_MORE_ERROR reply carries, e.g. 8 when it was 7.
        return request_id;
    }

    /**
     * Repeats the current keyword and category from page 1 with no finish listener, so no report
     * is sent.
     */
    @Override
    public void onRedoSearch() {
        Logger.print("SearchBoardDataEngine", "perform onRedoSearch()");
        performSearch(DEFAULT_DATA_PAGE, DEFAULT_PAGE_SIZE,
                MSG_SEARCH_INITIAL_OK, null);
    }

    /**
     * Typing only fetches suggestions; no search runs until a suggestion is clicked or hovered.
     */
    @Override
    public void onKeywordChanged(String newKeyword) {
        mCurrentInputKeyword = newKeyword;
        // Non-empty input: the one-entry list goes out at once, and the server suggestions replace
        // it when the reply arrives.
        if (!StringUtils.isStringEmpty(newKeyword)) {
            List<Suggestion> suggestions = new ArrayList<Suggestion>();

            Suggestion item = new Suggestion();
            item.setName(SUGGEST_BRACKETS_START + newKeyword
                    + SUGGEST_BRACKETS_END);
            item.setCategory(LesoConstants.DERECTLY_SEARCH_CATEGORY_MARK);
            suggestions.add(0, item);

            notifyDataObservers(MSG_SUGGESTIONS_KEYWORD_SUGGESTIONS,
                    suggestions);

            searchSuggestions(newKeyword, MSG_SUGGESTIONS_KEYWORD_SUGGESTIONS);
        } else {
            // Empty input: observers first clear their view, then the history and recommend list
            // is loaded.
            notifyDataObservers(MSG_KEYWORD_CLEARED, null);
            loadDefaultSuggestions();
        }
        // Clearing these makes the next requestSuggestionResult run a new search even for the
        // keyword already shown.
        mCurrentSearchingCategory = null;
        mCurrentSearchingKeyword = "";
    }

    /**
     * On the main thread each Handler handles the message before this returns; on any other thread
     * it falls back to queuing.
     */
    private void notifyDataObservers(int msgId, Object data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            informDataObservers(msgId, data);
        } else {
            for (Handler handler : mDataObservers) {
                Message msg = handler.obtainMessage();
                msg.what = msgId;
                msg.obj = data;
                // dispatchMessage runs the handler directly, so the message is handled before the
                // calls that follow in the caller.
                handler.dispatchMessage(msg);
            }
        }
    }

    /**
     * Same as the two-argument form, with the request id put into arg1.
     */
    private void notifyDataObservers(int msgId, Object data, int reqId) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            informDataObservers(msgId, data, reqId);
        } else {
            for (Handler handler : mDataObservers) {
                Message msg = handler.obtainMessage();
                msg.what = msgId;
                msg.obj = data;
                msg.arg1 = reqId;
                handler.dispatchMessage(msg);
            }
        }
    }

    /**
     * Queues the message on each Handler, so it is handled later on that Handler's looper, in the
     * order sent.
     */
    private void informDataObservers(int msgId, Object data) {
        for (Handler handler : mDataObservers) {
            Message msg = handler.obtainMessage();
            msg.what = msgId;
            msg.obj = data;
            // Safe to call from request callbacks and worker threads, since nothing runs inline
            // here.
            handler.sendMessage(msg);
        }
    }

    private void informDataObservers(int msgId, Object data, int reqId) {
        for (Handler handler : mDataObservers) {
            Message msg = handler.obtainMessage();
            msg.what = msgId;
            msg.obj = data;
            msg.arg1 = reqId;
            handler.sendMessage(msg);
        }
    }

    /**
     * Shows recommends alone, since the history is being cleared, and resets the search state.
     */
    @Override
    public void onClearHistory() {
        if (mServerRecommends != null) {
            List<Suggestion> suggestions = new ArrayList<Suggestion>();
            // No history filter and no position here; the first 10 recommend titles are used as
            // they are.
            for (int i = 0; i < mServerRecommends.size(); i++) {
                Recommend rec = mServerRecommends.get(i);
                Suggestion item = new Suggestion();
                item.setName(rec.getTitle());
                item.setSuggestionType(-2);
                suggestions.add(item);
                if (suggestions.size() >= MAX_SUGGESTION_LIST_SIZE) {
                    break;
                }
            }
            if (suggestions.size() > 0) {
                informDataObservers(MSG_SUGGESTIONS_RECOMMENDS, suggestions);
            }
        }
        // Reset even if the recommends have not loaded, in which case no list is sent.
        mCurrentSearchingCategory = null;
        mCurrentSearchingKeyword = "";
        SearchHistoryManager.getInstance().clearSearchHistory();
    }

    /**
     * The suggestion must be non-null here, since getName is called before requestSuggestionResult
     * checks it.
     */
    @Override
    public void onSuggestionClicked(Suggestion suggestion) {
        String suggestSearchKeyword = suggestion.getName();
        Logger.print("SearchBoardDataEngine",
                "perform onSuggestionClicked(), suggestion = "
                        + suggestSearchKeyword);
        requestSuggestionResult(suggestion);
    }

    /**
     * The list is static, so a Handler registered once gets messages from every instance until
     * removed or until recoveryData.
     */
    public static void registerDataObserver(Handler handler) {
        mDataObservers.add(handler);
    }

    public static void unregisterDataObserver(Handler handler) {
        mDataObservers.remove(handler);
    }

    /**
     * The msgId decides which message the finished list is sent under, so the reply replaces the
     * placeholder sent with that id.
     */
    public void searchSuggestions(final String keyword, final int msgId) {
        new SuggestRequest(mContext, new TaskCallBack() {
            @Override
            public void callback(int resultCode, String msg, String errorCode,
                                 Object result) {
                // Replies for a keyword other than the current input are dropped without notice.
                if (resultCode == 0 && result != null
                        && result instanceof ExpandPlugResponse
                        && mCurrentInputKeyword.equals(keyword)) {
                    ExpandPlugResponse epr = (ExpandPlugResponse) result;
                    ArrayList<Suggestion> suggestions = (ArrayList<Suggestion>) epr
                            .getData();
                    if (suggestions == null) {
                        suggestions = new ArrayList<Suggestion>();
                    }
                    // Renumbers the server list: types 1..n, positions 0..n-1, the query set to
                    // this keyword and any category removed.
                    for (int i = 0; i < suggestions.size(); i++) {
                        Suggestion suggestion = suggestions.get(i);
                        suggestion.setSuggestionType(i + 1);
                        suggestion.setQuery(keyword);
                        suggestion.setPosition(i);
                        suggestion.setCategory(null);
                    }
                    // Direct-search entry of type 0, placed first; it is the only entry here with
                    // a category.
                    Suggestion item = new Suggestion();
                    item.setName(SUGGEST_BRACKETS_START + keyword
                            + SUGGEST_BRACKETS_END);
                    item.setCategory(LesoConstants.DERECTLY_SEARCH_CATEGORY_MARK);
                    item.setSuggestionType(0);
                    suggestions.add(0, item);

                    // Example: 12 server suggestions plus the direct entry make 13, trimmed to 10:
                    // the direct entry and the first 9 suggestions; null data leaves only the
                    // direct entry.
                    while (suggestions.size() > MAX_SUGGESTION_LIST_SIZE) {
                        suggestions.remove(suggestions.size() - 1);
                    }

                    informDataObservers(msgId, suggestions);

                    // Report data is stored only after a list has been sent.
                    if (epr.getPlus() != null) {
                        SearchReporter.getInstance().setSuggestListReport(epr.getPlus().getDataReport());
                    }
                }
            }
        }).execute(new SuggestParameter(
                StrokeReplaceUtil.replaceStrokeSymbols(keyword))
                .combineParams());
    }

    /**
     * One type -1 entry per saved history string, in the manager's order, with no cap here.
     */
    private List<Suggestion> loadSearchHistory() {
        List<Suggestion> suggestions = new ArrayList<Suggestion>();
        List<String> histories = SearchHistoryManager.getInstance()
                .getSearchHistoryList();
        for (int i = 0; i < histories.size(); i++) {
            Suggestion suggestion = new Suggestion();
            suggestion.setName(histories.get(i));
            suggestion.setSuggestionType(-1);
            suggestions.add(suggestion);
        }
        return suggestions;
    }

    /**
     * Hovering runs the same path as clicking, so moving focus across suggestions starts searches.
     */
    @Override
    public void onSuggestionHoverd(Suggestion suggestion) {
        String suggestSearchKeyword = suggestion.getName();
        Logger.print("SearchBoardDataEngine",
                "TestCase perform onSuggestionHoverd(), suggestion = "
                        + suggestSearchKeyword);
        requestSuggestionResult(suggestion);
    }

    /**
     * Turns a suggestion into a keyword and either reuses the shown result or starts a preload
     * search.
     */
    private void requestSuggestionResult(Suggestion suggestion) {
        SearchReporter.getInstance().setSuggestion(suggestion);
        SearchReporter.getInstance().setIsRequestNetwork(false);
        if (suggestion != null) {
            String newKeywordWithBracket = "";
            // The direct entry stands for the typed text, so the input keyword is used instead of
            // its bracketed name.
            if (suggestion.getCategory() != null && suggestion.getCategory().equals(LesoConstants.DERECTLY_SEARCH_CATEGORY_MARK)) {
                newKeywordWithBracket = mCurrentInputKeyword;
            } else {
                newKeywordWithBracket = suggestion.getName();
            }
            if (!StringUtils.isStringEmpty(newKeywordWithBracket)) {
                // replaceAll takes a regex, but "<" and ">" have no special meaning there, so
                // "<abc>" becomes "abc".
                String requestKeyword = newKeywordWithBracket.replaceAll(
                        SUGGEST_BRACKETS_START, "").replaceAll(
                        SUGGEST_BRACKETS_END, "");
                // No request when the keyword is already shown for all categories and the last
                // search did not fail.
                if (requestKeyword.equals(mCurrentSearchingKeyword)
                        && SearchCategory
                        .isAllCategory(mCurrentSearchingCategory)
                        && mLastSearchSuccess) {
                    // Marks the reused result as network data; the last result is passed to the
                    // listener only when a category click is pending.
                    SearchReporter.getInstance().setIsRequestNetwork(true);
                    if (SearchReporter.getInstance().isClickCategory()) {
                        getSearchListener().onFinishSearch(lastSearchResult);
                    }
                } else {
                    // Sets the keyword and resets the category before performSearch, which reads
                    // both fields.
                    mCurrentSearchingKeyword = requestKeyword;
                    mCurrentSearchingCategory = null;
                    performSearch(DEFAULT_DATA_PAGE, DEFAULT_PAGE_SIZE,
                            MSG_PRELOAD_SEARCHING_OK, getSearchListener());
                    Logger.print("SearchBoardDataEngine", "onSuggestionHoverd keyword = " + requestKeyword);
                    sendActionReport(suggestion);
                }
            }
        }
    }

    /**
     * Empty or null replies are only logged, so an earlier non-empty cache is kept.
     */
    private void loadGuessYouLikes() {
        GuessYouLikeDataProvider.getInstance().requestData(
                new DataCallback<List<RecommendAlbum>>() {
                    @Override
                    public void callback(List<RecommendAlbum> serverResult) {
                        Logger.print("SearchBoardDataEngine",
                                "loadGuessYouLikes callback");
                        if (serverResult != null && serverResult.size() > 0) {
                            mGuessYouLikes = serverResult;
                            informDataObservers(MSG_GUESS_YOU_LIKE_LOADED,
                                    mGuessYouLikes);
                        } else {
                            Logger.print("SearchBoardDataEngine", "loadGuessYouLikes callback recommendAlbums is null");
                        }
                    }
                });
    }

    /**
     * Like onImmediatelySearch, except that no finish listener is passed, so the result sends no
     * report.
     */
    @Override
    public void onVoiceInputResult(String keyword) {
        Logger.print("SearchBoardDataEngine", "perform onVoiceInputResult()");
        if (!StringUtils.equalsNull(keyword)) {
            List<Suggestion> suggestions = new ArrayList<Suggestion>();
            Suggestion item = new Suggestion();
            item.setName(SUGGEST_BRACKETS_START + keyword
                    + SUGGEST_BRACKETS_END);
            item.setCategory(LesoConstants.DERECTLY_SEARCH_CATEGORY_MARK);
            suggestions.add(0, item);
            informDataObservers(MSG_SUGGESTIONS_VOICE_SUGGESTIONS, suggestions);
            mCurrentInputKeyword = keyword;
            searchSuggestions(keyword, MSG_SUGGESTIONS_VOICE_SUGGESTIONS);
            mCurrentSearchingKeyword = keyword;
            mCurrentSearchingCategory = null;

            // Runs as a preload search for the current keyword with no category.
            performSearch(DEFAULT_DATA_PAGE, DEFAULT_PAGE_SIZE,
                    MSG_PRELOAD_SEARCHING_OK, null);
            Logger.print("SearchBoardDataEngine", "voice input = " + keyword);
        }
    }

    /**
     * Builds one action report for a suggestion that led to a new search.
     */
    private void sendActionReport(Suggestion suggestion) {
        String category = "";
        if (StringUtils.equalsNull(suggestion.getCategory())) {
            category = "-";
        } else {
            category = suggestion.getCategory();
        }

        // Example: type 3, name "abc" and no category give "3&title=abc&category=-".
        ActionReportModel model = CombineModelUtils.getInstance().getActionReportModel(
                "0", suggestion.getSuggestionType() + "&title="
                        + suggestion.getName() + "&category=" + category,
                "pos", null, null, null,
                null, "6640003", null,
                LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendActionReport(model);

    }

}
