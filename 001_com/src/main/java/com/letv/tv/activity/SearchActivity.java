/*
 * Runs a search page driven by an on-screen keyboard, where the area under the title shows either
 * hot words or a paged list of album results, swapped by the visibility of two containers.
 * Keyboard text arrives through onKeywordChanged, which clears the results and asks for page 1.
 * SearchResultRequestTask fetches ten rows a page on TaskRunner, and SearchHandler passes each
 * page to showResults on the handler's thread. keyword, nextPage and loadedPages tie these steps
 * together: a page is added only if it matches the current keyword and the awaited page number,
 * and selecting the last loaded row asks for the next page. leftFocusId and lastFocusPosition
 * carry the focus between keyboard and list, and Back returns from results to the hot words.
 */
package com.letv.tv.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.model.PageCommonResponse;
import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.SearchResultAdapter;
import com.letv.tv.dao.SearchDAO;
import com.letv.tv.model.SearchAVS;
import com.letv.tv.model.SearchHotKey;
import com.letv.tv.plugin.input.InputPageCallback;
import com.letv.pay.view.widget.keyboard.KeyBoardView;
import com.letv.tv.widget.HotWordLayout;
import com.letv.plugin.edittext.widget.CursorEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchActivity extends BaseActivity implements
        View.OnFocusChangeListener,
        AdapterView.OnItemSelectedListener,
        InputPageCallback {

    /**
     * Bound to the Looper of the thread that builds the page; the request tasks send their answers
     * to it.
     */
    final Handler handler = new SearchHandler(this);
    private final View.OnClickListener clickListener = new SearchHotWordClickListener(this);
    Context appContext;
    /**
     * The two areas are swapped by visibility: hot words visible means no results showing, and the
     * reverse.
     */
    LinearLayout hotWordContainer, resultListContainer;
    TextView resultTitle;
    private View rootView;
    private KeyBoardView keyBoard;
    private TextView pageTitle;
    private HotWordLayout hotWordLayout;
    private RelativeLayout flipperLayout;
    private CursorEditText keyboardInput;
    private RelativeLayout rootLayout;
    ListView resultList;
    /**
     * Row to restore when the list takes the focus again; -1 means none. It is set when the list
     * loses the focus and used once in onItemSelected.
     */
    int lastFocusPosition = -1;
    /**
     * Page number the next request asks for; 1 for a new keyword, 0 once the last page has come.
     */
    int nextPage = 1;
    boolean hasSearched;
    int savedSelection;
    /**
     * The current keyword with spaces removed, or null when the keyboard text is blank.
     */
    String keyword;

    /**
     * Id of the keyboard key that last had the focus, set when the keyboard loses it; left from
     * the list goes back to it.
     */
    private int leftFocusId;
    SearchResultAdapter resultAdapter;
    /**
     * All rows loaded for the current keyword; the adapter is given this list after each page.
     */
    final List<SearchAVS> searchResults = new ArrayList<SearchAVS>();
    List<SearchHotKey> hotKeys;
    /**
     * Number of the last page added; with ten rows a page, loadedPages * 10 - 1 is the index of
     * the last loaded row, e.g. 19 after page 2.
     */
    int loadedPages;

    /**
     * Shows the hot words and requests them when none are held; a failed or null answer leaves
     * hotKeys null, so the next call requests them again.
     */
    private void syncInBackground() {
        if (hotWordContainer.getVisibility() != View.VISIBLE) {
            hotWordContainer.setVisibility(View.VISIBLE);
            resultListContainer.setVisibility(View.INVISIBLE);
        }
        if (hotKeys == null) {
            TaskRunner.execute(new SearchHotKeyRequestTask(this));
        }
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean consumeKey(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                // Results are showing when the hot words are invisible: Back swaps to the hot
                // words, clears the input and is consumed; otherwise the base class handles the
                // key.
                if (hotWordContainer.getVisibility() == View.INVISIBLE) {
                    resultListContainer.setVisibility(View.INVISIBLE);
                    // 热搜关键字显示
                    hotWordContainer.setVisibility(View.VISIBLE);
                    keyboardInput.setText("");
                    keyBoard.clearText();
                    return true;
                } else {
                    return super.consumeKey(keyCode, event);
                }
            default:
                return super.consumeKey(keyCode, event);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // 根布局
        rootView = inflater.inflate(R.layout.search_main, container, false);

        // 标题
        pageTitle = (TextView) rootView.findViewById(R.id.search_page_title);
        flipperLayout = ((RelativeLayout) rootView
                .findViewById(R.id.search_flipper));

        hotWordLayout = (HotWordLayout) rootView
                .findViewById(R.id.hot_search_layout);

        resultList = (ListView) rootView.findViewById(R.id.search_result_list);
        // Up at the list's top points to the list itself, so the focus stays in the results.
        resultList.setNextFocusUpId(resultList.getId());
        resultList.setOnItemSelectedListener(this);
        resultList.setOnFocusChangeListener(this);
        resultList.setOnKeyListener(new SearchKeyListener(this));
        resultAdapter = new SearchResultAdapter(getActivity(), this);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(resultAdapter);

        // 键盘
        keyBoard = (KeyBoardView) rootView.findViewById(R.id.keyboard);
        keyBoard.setKeyBoardController(this);
        keyBoard.requestFocus();

        // 键盘的输入
        keyboardInput = (CursorEditText) rootView
                .findViewById(R.id.keyboard_show_text);

        // 热词的总布局，（即中间的所有内容）
        hotWordContainer = (LinearLayout) rootView
                .findViewById(R.id.search_result_hotword_layout);
        // 搜索结果的总布局（即中间的所有内容）
        resultListContainer = (LinearLayout) rootView
                .findViewById(R.id.search_result_list_layout);

        // 中间标题（热词搜索 或 搜索结果）
        resultTitle = (TextView) rootView.findViewById(R.id.search_result_title);

        // 根布局
        rootLayout = (RelativeLayout) this.rootView
                .findViewById(R.id.search_root_layout);

        watchFocus(rootLayout);

        // The hot words show, and start loading, as soon as the view exists.
        syncInBackground();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultAdapter != null) {
            resultAdapter.destroy();
        }
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        switch (view.getId()) {
            case R.id.search_result_list:
                if (hasFocus) {
                    // On gaining focus, left is pointed at the keyboard key saved in
                    // onKeyboardFocus, and a first entry restores row 0.
                    unwatchFocus(rootLayout);
                    resultList.setNextFocusLeftId(leftFocusId);
                    if (lastFocusPosition == -1) {
                        lastFocusPosition = 0;
                    }
                    break;
                } else {
                    // On losing the focus the selected row is kept, and focus watching resumes
                    // only while the page is visible and staying.
                    lastFocusPosition = resultList.getSelectedItemPosition();
                    if (!isDetached() && !isRemoving() && isVisible()) {
                        watchFocus(rootLayout);
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * 键盘回调
     *
     * @param lastFocusedView 上一个位置
     * @param hasFocus        是否还有焦点
     */
    @Override
    public final void onKeyboardFocus(final View lastFocusedView,
            final boolean hasFocus) {
        if (!hasFocus) {
            // Only losing the focus records the key, which onFocusChange and SearchKeyListener use
            // for left moves from the list.
            leftFocusId = lastFocusedView.getId();
        }
    }

    /**
     * 在键盘改变了，这个回掉方法就会被调用
     *
     * @param keyword 所在输入的字符文本
     */
    @Override
    public final void onKeywordChanged(final StringBuilder keyword) {
        logger.debug("result:" + keyword);
        // Over 20 chars, the builder passed in is cut to 20 chars in place, a toast shows, and
        // this call neither shows the text nor searches.
        if (keyword.length() > 20) {
            keyword.setLength(20);
            ToastUtils.makeText(getActivity(), getString(R.string.search_result_toolong),
                    Toast.LENGTH_LONG).show();
            return;
        }

        this.keyboardInput.setText(keyword);
        // Blank text goes back to the hot words; keyword becomes null, so loadResults asks for
        // nothing.
        if (keyword == null || StringUtils.isBlank(keyword.toString())) {
            this.keyword = null;
            syncInBackground();
        } else {

            // Only plain spaces are removed, e.g. "a b c" searches for "abc".
            this.keyword = keyword.toString().replaceAll(" ", "");
            this.nextPage = 1;
            // removeAll with the list itself as argument empties it.
            this.searchResults.removeAll(searchResults);
            this.hasSearched = true;
            // A new search starts with no row to restore, and its first request is for page 1.
            this.lastFocusPosition = -1;

            loadResults();
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView,
                               final View view, final int position, final long id) {
        // A saved row equal to the one now selected needs no restore, so it is cleared.
        if (this.lastFocusPosition == position) {
            this.lastFocusPosition = -1;
        }
        if (this.lastFocusPosition != -1) {
            final int focus = lastFocusPosition;
            this.lastFocusPosition = -1;
            // The saved row's view is found among the visible children by offsetting from the
            // first visible position; a row out of view gives null and the restore stops.
            final View itemView = resultList.getChildAt(focus
                    - resultList.getFirstVisiblePosition());

            int y;
            // 当itemView为空时，itemView不是一个View实例，getHeight方法会抛异常，故在此前检查
            if (itemView == null) {
                return;
            }
            // Example: list 500 px high, row 100 px, so y = 200; a row from 300 to 400 has its
            // center at 350 > 200 and is placed with its top at 200, in the middle, while a row
            // from 0 to 100 is just selected.
            if ((itemView.getTop() + itemView.getBottom()) / 2 > (y = (resultList
                    .getHeight() - itemView.getHeight()) / 2)) {
                resultList.setSelectionFromTop(focus, y);
            } else {
                resultList.setSelection(focus);
            }

            // Restoring onto the last loaded row also asks for the next page.
            if ((loadedPages * 10) - 1 == focus) {
                loadResults();
            }
        } else {
            // An ordinary selection moves the focus frame over the row's on-screen rectangle while
            // the list has the focus.
            if (resultList.isFocused()) {
                final Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (pluginHelper != null) {
                    pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(),
                            rect.height());
                }
            }
            // Reaching the last loaded row loads the next page, e.g. row 9 after page 1; when
            // nextPage is 0 the task asks for nothing.
            if (loadedPages * 10 - 1 == position) {
                loadResults();
            }
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (resultList.isFocused()) {
            unwatchFocus(getView());
        }
        logger.debug("onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.debug("onStart");
    }

    final void loadResults() {

        // A null or blank keyword starts no request.
        if (!StringUtils.isBlank(keyword)) {
            TaskRunner.execute(new SearchResultRequestTask(this));
        }
    }

    /**
     * 1: the hot words came (obj); 2: a page of results for a keyword came (obj, arg1 the page);
     * 3: a request failed.
     */
    static final class SearchHandler extends Handler {
        static final int HOT_KEYS = 1;
        static final int RESULTS = 2;
        static final int FAILED = 3;
        private final WeakReference<SearchActivity> page;

        SearchHandler(SearchActivity page) {
            this.page = new WeakReference<SearchActivity>(page);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            SearchActivity page = this.page.get();
            // Answers for a page that is gone, detached or without its view are dropped.
            if (page == null || page.getActivity() == null || page.rootView == null) {
                return;
            }
            switch (msg.what) {
                case HOT_KEYS:
                    // The list may be null when the request gave none; showHotKeys then only
                    // clears the area.
                    page.hotKeys = (List<SearchHotKey>) msg.obj;
                    page.showHotKeys();
                    break;
                case RESULTS:
                    page.showResults((SearchResultPage) msg.obj);
                    break;
                case FAILED:
                    // Hot words and results share one failure toast; a failed page leaves nextPage
                    // as it was, so selecting the last row asks for it again.
                    ToastUtils.makeText(page.getActivity(), R.string.search_network_unavailable, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    /** A page of results and the keyword and page number it was asked for. */
    static final class SearchResultPage {
        final String keyword;
        final int page;
        final PageCommonResponse<SearchAVS> response;

        SearchResultPage(String keyword, int page, PageCommonResponse<SearchAVS> response) {
            this.keyword = keyword;
            this.page = page;
            this.response = response;
        }
    }

    /** The hot words, one focusable line each; a click searches the word. */
    final void showHotKeys() {
        // Old words are removed first, so repeated calls do not stack them.
        hotWordLayout.removeAllViews();
        resultTitle.setText(R.string.search_hot_words);
        if (hotKeys == null) {
            return;
        }
        for (SearchHotKey hotKey : hotKeys) {
            if (StringUtils.isBlank(hotKey.getName())) {
                continue;
            }
            TextView word = new TextView(appContext);
            word.setText(hotKey.getName());
            word.setTextSize(22);
            word.setTextColor(0xFFFFFFFF);
            word.setFocusable(true);
            word.setOnClickListener(clickListener);
            hotWordLayout.addView(word);
        }
    }

    /** Adds a page of results for the current keyword; a stale or repeated page is dropped. */
    final void showResults(SearchResultPage result) {
        // Example: page 1 for "ab" arriving after the text became "abc" is dropped, and a second
        // answer for page 2 arriving when nextPage is already 3 is dropped too.
        if (!result.keyword.equals(keyword) || result.page != nextPage) {
            return;
        }
        List<SearchAVS> items = result.response == null ? null : result.response.getItems();
        // A null response or item list still counts as the page, and a null response also ends
        // paging.
        if (items != null) {
            searchResults.addAll(items);
        }
        loadedPages = result.page;
        // The last page leaves nextPage at 0: no more requests for this keyword.
        nextPage = result.response != null && result.page < result.response.getPageCount() ? result.page + 1 : 0;
        resultAdapter.notifyDataSetChanged(searchResults);
        hotWordContainer.setVisibility(View.INVISIBLE);
        resultListContainer.setVisibility(View.VISIBLE);
        // The count is of rows loaded so far, not of all matches.
        resultTitle.setText(searchResults.isEmpty() ? getString(R.string.search_no_result)
                : getString(R.string.search_result_count, searchResults.size()));
    }

    /** A hot word clicked: the keyboard's text becomes the word, and it is searched. */
    static final class SearchHotWordClickListener implements View.OnClickListener {
        private final SearchActivity page;

        SearchHotWordClickListener(SearchActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            String word = ((TextView) v).getText().toString();
            // The keyboard is cleared before taking the word so its text is only the word; the
            // search then follows the same path as typing.
            page.keyBoard.clearText();
            page.keyBoard.setText(word);
            page.onKeywordChanged(new StringBuilder(word));
        }
    }

    /** Left from the results goes back to the keyboard key that had the focus, or to the keyboard. */
    static final class SearchKeyListener implements View.OnKeyListener {
        private final SearchActivity page;

        SearchKeyListener(SearchActivity page) {
            this.page = page;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of left is handled; every other key returns false and goes on to
            // the list.
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // With no saved key, or one the keyboard no longer finds, the focus goes to the
            // keyboard itself.
            View key = page.leftFocusId != View.NO_ID ? page.keyBoard.findViewById(page.leftFocusId) : null;
            return key != null ? key.requestFocus() : page.keyBoard.requestFocus();
        }
    }

    /** Asks SearchDAO for the hot words. */
    static final class SearchHotKeyRequestTask implements Runnable {
        private final SearchActivity page;

        SearchHotKeyRequestTask(SearchActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                List<SearchHotKey> keys = new SearchDAO(page.appContext).getHotWord();
                // The list is sent as returned, null included.
                page.handler.obtainMessage(SearchHandler.HOT_KEYS, keys).sendToTarget();
            } catch (Exception e) {
                page.handler.sendEmptyMessage(SearchHandler.FAILED);
            }
        }
    }

    /** Asks SearchDAO for the next page (ten rows) of albums for the keyword. */
    static final class SearchResultRequestTask implements Runnable {
        private final SearchActivity page;
        private final String keyword;
        private final int pageNumber;

        SearchResultRequestTask(SearchActivity page) {
            this.page = page;
            // Keyword and page are captured when the task is made on the caller's thread, so each
            // answer is labelled with what was asked even if the fields change meanwhile.
            this.keyword = page.keyword;
            this.pageNumber = page.nextPage;
        }

        @Override
        public void run() {
            // nextPage 0 means the last page has come, so nothing is asked.
            if (pageNumber <= 0) {
                return;
            }
            try {
                // Ten rows a page, the size the loadedPages * 10 - 1 checks in onItemSelected rely
                // on.
                PageCommonResponse<SearchAVS> response = new SearchDAO(page.appContext).getSearchResult(pageNumber, 10,
                        keyword, String.valueOf(SearchResultAdapter.DATATYPE_ALBUM), 0, "", "");
                page.handler.obtainMessage(SearchHandler.RESULTS, new SearchResultPage(keyword, pageNumber, response))
                        .sendToTarget();
            } catch (Exception e) {
                page.handler.sendEmptyMessage(SearchHandler.FAILED);
            }
        }
    }
}
