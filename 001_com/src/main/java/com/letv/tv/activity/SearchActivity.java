package com.letv.tv.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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

import com.letv.core.task.TaskRunner;
import com.letv.core.ui.ToastUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.SearchResultAdapter;
import com.letv.tv.model.SearchAVS;
import com.letv.tv.model.SearchHotKey;
import com.letv.tv.plugin.input.InputPageCallback;
import com.letv.pay.view.widget.keyboard.KeyBoardView;
import com.letv.tv.widget.HotWordLayout;
import com.letv.plugin.edittext.widget.CursorEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page: an on-screen keyboard on the left, and a middle area that switches between hot
 * words and paged results.
 */
@Deprecated
public class SearchActivity extends BaseActivity implements
        View.OnFocusChangeListener,
        AdapterView.OnItemSelectedListener,
        InputPageCallback {

    final Handler handler = new SearchHandler(this);
    private final View.OnClickListener clickListener = new SearchHotWordClickListener(this);
    Context appContext;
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
     * -1 means no pending restore. Otherwise it holds the list row to reselect when focus comes
     * back.
     */
    int lastFocusPosition = -1;
    /**
     * Set back to 1 on each new keyword. The request task is expected to advance it.
     */
    int nextPage = 1;
    boolean hasSearched;
    int savedSelection;
    String keyword;

    private int leftFocusId;
    SearchResultAdapter resultAdapter;
    final List<SearchAVS> searchResults = new ArrayList<SearchAVS>();
    List<SearchHotKey> hotKeys;
    /**
     * Pages are taken as 10 rows, so selecting row loadedPages*10-1 (for example row 19 with 2
     * pages) fetches the next page.
     */
    int loadedPages;

    /**
     * Shows the hot-word area again and fetches the hot keys only once; after that the cached
     * hotKeys list is reused.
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
                // While results are showing, Back returns to the hot words and clears the input.
                // Only a second Back leaves the page.
                if (hotWordContainer.getVisibility() == View.INVISIBLE) {
                    resultListContainer.setVisibility(View.INVISIBLE);
                    // 热搜关键字显示
                    hotWordContainer.setVisibility(View.VISIBLE);
                    keyboardInput.setText("");
                    keyBoard.reset();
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
        // Setting next-focus-up to itself keeps focus inside the list when Up is pressed on the
        // first row.
        resultList.setNextFocusUpId(resultList.getId());
        resultList.setOnItemSelectedListener(this);
        resultList.setOnFocusChangeListener(this);
        resultList.setOnKeyListener(new SearchKeyListener(this));
        resultAdapter = new SearchResultAdapter(getActivity(), this);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(resultAdapter);

        // 键盘
        keyBoard = (KeyBoardView) rootView.findViewById(R.id.keyboard);
        keyBoard.setCallback(this);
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

        syncInBackground();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultAdapter != null) {
            resultAdapter.release();
        }
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        switch (view.getId()) {
            case R.id.search_result_list:
                if (hasFocus) {
                    // While the list has focus the root's focus watching is turned off. It is
                    // turned back on when focus leaves, but only if the fragment is still shown.
                    unwatchFocus(rootLayout);
                    // Left from the list goes back to the keyboard key that last had focus, as
                    // recorded by onKeyboardFocus.
                    resultList.setNextFocusLeftId(leftFocusId);
                    if (lastFocusPosition == -1) {
                        lastFocusPosition = 0;
                    }
                    break;
                } else {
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
        logger.d("result:" + keyword);
        // Input over 20 characters is cut to 20 in the caller's builder. No search runs on that
        // keystroke.
        if (keyword.length() > 20) {
            keyword.setLength(20);
            ToastUtils.makeCustomText(getActivity(), getString(R.string.search_result_toolong),
                    Toast.LENGTH_LONG).show();
            return;
        }

        this.keyboardInput.setText(keyword);
        // An empty or blank keyword brings the hot words back instead of searching.
        if (keyword == null || StringUtils.b(keyword.toString())) {
            syncInBackground();
        } else {

            // Spaces are removed before searching, so "a b" is searched as "ab".
            this.keyword = keyword.toString().replaceAll(" ", "");
            this.nextPage = 1;
            this.searchResults.removeAll(searchResults);
            this.hasSearched = true;
            this.lastFocusPosition = -1;

            loadResults();
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView,
                               final View view, final int position, final long id) {
        // Reselecting the saved row needs no restore, so the marker is cleared.
        if (this.lastFocusPosition == position) {
            this.lastFocusPosition = -1;
        }
        if (this.lastFocusPosition != -1) {
            final int focus = lastFocusPosition;
            this.lastFocusPosition = -1;
            final View itemView = resultList.getChildAt(focus
                    - resultList.getFirstVisiblePosition());

            int y;
            // 当itemView为空时，itemView不是一个View实例，getHeight方法会抛异常，故在此前检查
            if (itemView == null) {
                return;
            }
            // If the row's centre is below the list's midpoint, the row is pinned at the vertical
            // centre. For example, a 600 px list with 100 px rows gives y = 250.
            if ((itemView.getTop() + itemView.getBottom()) / 2 > (y = (resultList
                    .getHeight() - itemView.getHeight()) / 2)) {
                resultList.setSelectionFromTop(focus, y);
            } else {
                resultList.setSelection(focus);
            }

            // The saved position is checked, not position, because the restore moves the selection
            // to the saved row.
            if ((loadedPages * 10) - 1 == focus) {
                loadResults();
            }
        } else {
            if (resultList.isFocused()) {
                final Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (pluginHelper != null) {
                    pluginHelper.setFocusRect(rect.left, rect.top, rect.width(),
                            rect.height());
                }
            }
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
        logger.log("onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.d("onStart");
    }

    final void loadResults() {

        // With no keyword (before any search) nothing is requested.
        if (!StringUtils.b(keyword)) {
            TaskRunner.execute(new SearchResultRequestTask(this));
        }
    }

}
