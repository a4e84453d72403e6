/*
 * Shows search suggestions, or history and hot words, in a recycler list inside a slideable panel,
 * and turns key, click and focus events into keyword selection and analytics reports. Text enters
 * through setQueryText and goes to a SuggestPresenter2 built with this panel as its callback,
 * which answers through onSuggestions. That call fills the adapter, sets the header and hint, asks
 * the SlideController for the panel, and schedules focus and an optional delayed auto-complete.
 * Confirming an item strips markup from its keyword, passes a clone to the controller and reports
 * the click, using the list, history flag and mode that onSuggestions stored. onFinishInflate must
 * run before setSlideController or any query method, because it creates the presenter and adapter.
 */
package com.letv.search.plugin.search.panel;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchHAndTClickModel;
import com.letv.search.core.bigdata.model.SearchHAndTShowModel;
import com.letv.search.core.bigdata.model.SearchSugItemClickModel;
import com.letv.search.core.bigdata.model.SearchSuggestShowModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.DimensionUtils;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.ClearHistoryBtnModel;
import com.letv.search.plugin.report.searchpage.SearchStraightClickModel;
import com.letv.search.plugin.report.searchpage.SuggestShowModel;
import com.letv.search.plugin.report.searchpage.SuggestTextClickModel;
import com.letv.search.plugin.search.adapter.SuggestionAdapter2;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.presenter.SuggestPresenter2;
import com.letv.search.plugin.ux.view.BottomSpaceDecoration;
import com.letv.search.plugin.ux.view.SuggestionRecyclerView;
import com.letv.search.plugin.ux.view.SuggestionsCallback;
import com.letv.search.plugin.ux.view.VerticalLinearLayoutManager;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionPanel extends SlideableSearchPanel implements SuggestionsCallback {
    private final static Logger2 LOG = new Logger2("SearchSuggestionPanel");

    /**
     * Last text passed to setQueryText; it is sent as the query field of the click and show
     * reports.
     */
    private String query;

    /** 当前选中的关键词 */
    String lastKeyword;

    /**
     * Also serves as the adapter's header view while history is shown, and as the focus target
     * when the list is empty.
     */
    private TextView clearHistoryButton;
    private TextView hintView;
    /**
     * Package-private so SuggestionFocusRunnable can focus its first child.
     */
    SuggestionRecyclerView suggestionList;
    /**
     * Created in onFinishInflate with this panel as its callback, so it is null before then.
     */
    private SuggestPresenter2 navigationHelper;

    private SuggestionAdapter2 suggestionAdapter;

    /**
     * Set from setQueryText's second argument; when true, onSuggestions skips the delayed
     * auto-complete.
     */
    private boolean fromVoice;
    
    /**
     * suggest 跟 热词&历史搜索是互斥的
     */
    private boolean isSuggest;
    
    /** 是否包含历史搜索 */
    private boolean containsHistory;
    
    /**
     * The very list object passed to the latest onSuggestions call, not a copy; it is used for
     * report content and hot-word positions.
     */
    private List<Suggestion>  suggestions;
    
    /**
     * 接收焦点后滚动显示item标题的回调
     */
    private Runnable marqueeRunnable = new SearchSuggestionRefreshRunnable(this);
    
    /**
     * 接收焦点后自动补全的回调
     */
    private Runnable promptRunnable = new SearchSuggestionQueryRunnable(this);

    /**
     * 自动补全提示
     */
    Suggestion promptSuggestion;

    public SearchSuggestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the report position string from the view's R.id.tag_suggest_position tag. Suggest
     * items use the tag as is, and other items use tag + 1 - num, so a tag of 6 with num 5 gives
     * "2". Returns "" when the view is null or the tag is not an Integer.
     */
    static String getSuggestPosition(View view,boolean isSuggest, int num) {
        String index = "";
        if (view == null) {
            return index;
        }

        Object object = view.getTag(R.id.tag_suggest_position);
        if (object instanceof Integer) {
            if(isSuggest){
                index+= ((Integer) object).intValue();
            }else{
                index += ((Integer) object).intValue() + 1 - num;
            }
        }
        return index;
    }
    
    @Override
    public void onClick(View v) {
        // A click counts only when the controller grants this panel. The click focuses the view,
        // and it confirms only if that view is then the focusedView. If the panel is not granted,
        // it is released again.
        boolean focused = slideController.requestPanel(this);
        if (focused) {
            v.requestFocus();
            if (focusedView == v) {
                onKeyConfirm();
            }
        } else {
            slideController.releasePanel(this);
        }
    }
    
    /**
     * Acts on focusedView. The clear-history button clears history, sends a null keyword and
     * reports the click. Any other view first selects its suggestion, so lastKeyword is current
     * when reportItemClick reads it, then asks the controller to move right.
     */
    @Override
    protected final void onKeyConfirm() {
        if (focusedView != null) {
            if (focusedView.getId() == R.id.search_clear_history) {
                navigationHelper.clear();
                navigationHelper.onKeywordInput(null);
                
                SearchReporter.getInstance().report(new ClearHistoryBtnModel().combineParams());
                BigDataReporter.getInstance().reportSearchSugClearHistroyClick(IDCreator.createPanoSessionId());
            } else {
                onSuggestionSelected();

                reportItemClick();
                slideController.canMoveRight();
            }
        }
    }

    /**
     * True when the list has at least one attached child view.
     */
    @Override
    public final boolean hasChildren() {
        return suggestionList.getChildCount() != 0;
    }
    
    /**
     * Handles only ACTION_DOWN for the confirm, right and left keys, and consumes them. Other keys
     * and all up events go to the superclass. The right key reports the focused item as clicked
     * without selecting it, so the report uses whatever lastKeyword already holds.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BUTTON_A:
                    onKeyConfirm();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    reportItemClick();
                    slideController.canMoveRight();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    slideController.hasPanel();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 选中suggestion搜索词之后，把该搜索词设置为关键词，并且通知SlideController
     */
    final void onSuggestionSelected() {
        // Only views tagged with a Suggestion count. Selecting the same stripped keyword twice in
        // a row does nothing until setQueryText resets lastKeyword to null.
        if (focusedView != null && focusedView.getTag() != null &&
                focusedView.getTag() instanceof Suggestion) {
            Suggestion suggestion = (Suggestion) focusedView.getTag();
            String newKeyword = SearchHighlighter.stripAngleBrackets(suggestion.getKeyword());
            if (!newKeyword.equals(lastKeyword)) {
                lastKeyword = newKeyword;
                // A clone, not the tagged object, goes to the controller. The position uses num 0,
                // so a non-suggest item with tag 3 reports "4".
                Suggestion copy = (Suggestion) suggestion.clone();
                slideController.onSuggestionSelected(copy, getSuggestPosition(focusedView,copy.isSuggestData(), 0));
                slideController.onKeywordChanged(lastKeyword);
            }
        }
    }

    @Override
    public final void onPanelHide() {
        // Superclass handling runs first, then the controller is told the panel is hidden.
        super.onPanelHide();
        slideController.onPanelHidden();
    }
    
    @Override
    public final void onPanelShow() {
        super.onPanelShow();
        // Restores the last focused item unless it was the clear-history button. Otherwise it
        // picks a default list item, or the button when the list has no children.
        if (focusedView != null && focusedView != clearHistoryButton){
        	focusedView.requestFocus();
        } else if (suggestionList.getChildCount() > 0) {
            if (FeatureManager.isSupportPromptSearch()) {
                suggestionList.getChildAt(0).requestFocus();
            } else {
                // Without prompt search, a first item whose text type is 0 is skipped when a
                // second child exists, so focus lands on index 1.
                Object object = suggestionList.getChildAt(0).getTag();
                if (object instanceof Suggestion &&
                        ((Suggestion) object).getTextType() == 0 &&
                        suggestionList.getChildCount() > 1) {
                    suggestionList.getChildAt(1).requestFocus();
                } else {
                    // 把第一个条目聚焦
                    suggestionList.getChildAt(0).requestFocus();
                }
            }
        } else {
            clearHistoryButton.requestFocus();
        }
    }
    
    @Override
    public final void setSlideController(SlideController slideController) {
        // Requires onFinishInflate to have run first, because it sends a null keyword to
        // navigationHelper, which is created there.
        super.setSlideController(slideController);
        LOG.info("setSlideController.......");
        navigationHelper.onKeywordInput(null);
    }

    public final void onSubmitQuery(String query) {
        setQueryText(query, false);
        // An empty query cancels any pending auto-complete, so a prompt scheduled for older text
        // does not fire.
        if(StringUtils2.isEmpty(query)) {
            handler.removeCallbacks(promptRunnable);
        }
    }

    public final void setQueryText(String text, boolean isAppend) {
        // Clearing lastKeyword lets the next selection go through even if it matches the previous
        // keyword.
        lastKeyword = null;
       fromVoice = isAppend;
        navigationHelper.onKeywordInput(text);
        query = text;
    }

    /**
     * 设置填充数据的suggestion List数据
     * @param isSuggest  是否为suggest还是热词(true代表suggest，false代表热词)
     */
    @Override
    public final void onSuggestions(List<Suggestion> suggestions,boolean containsHistory,boolean isSuggest) {
        LOG.info("showSuggest suggest:" + suggestions+"\ncontainsHistory:"+containsHistory+"\nisSuggest:"+isSuggest);
        LOG.info("containsHistory = "+containsHistory+",isSuggest = "+isSuggest);
        // With history, the clear button is shown, registered for voice commands under its label,
        // and the list is titled as history. Without history, the button is unregistered and
        // hidden, and the title depends on isSuggest.
        if (containsHistory) {
            clearHistoryButton.setVisibility(View.VISIBLE);
            if (voiceController!=null) {
                voiceController.addViewCommands(clearHistoryButton, clearHistoryButton.getText().toString());
                voiceController.updateScene();
            }

            hintView.setText(R.string.search_history);
        } else {
            if (voiceController!=null) {
                voiceController.removeViewCommands(clearHistoryButton, clearHistoryButton.getText().toString());
                voiceController.updateScene();
            }
            clearHistoryButton.setVisibility(View.GONE);
            if(isSuggest){
                hintView.setText(R.string.search_suggest_word_title);
            }else{
                hintView.setText(R.string.recommend_hot_word_title);
            }
        }

        // The clear button sits in the list as its header only while history is shown.
        if (containsHistory) {
            suggestionAdapter.setHeaderView(clearHistoryButton);
        } else {
            suggestionAdapter.setHeaderView(null);
        }
        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        suggestionAdapter.setSuggestions(new ArrayList<Suggestion>(suggestions));
        suggestionAdapter.notifyDataSetChanged();

        // 上报下标为1的suggestion的曝光
        if (suggestions != null && suggestions.size() >= 2) {
            Suggestion s = suggestions.get(1);
            if (s != null) {
                // The exposure model carries only the item's eid, trigger flag and experiment id.
                // Lists with fewer than two items, or with a null at index 1, send nothing here.
                SuggestShowModel model = new SuggestShowModel();
                model.setEid(s.getEid());
                model.setIs_trigger(s.getIsTrigger());
                model.setExperiment_id(s.getExperimentId());
                SearchReporter.getInstance().report(model.combineParams());
            }
        }
        // If the controller refuses the panel, the remembered focus is dropped so onPanelShow
        // later picks a default. Otherwise focus moves to the first item after 200 ms, provided
        // the list already has children.
        boolean requested = slideController.requestPanel(this);
        if (!requested) {
            focusedView = null;
        } else if (suggestionList.getChildCount() > 0){
            handler.postDelayed(new SuggestionFocusRunnable(this), 200);
        }
        // This stored state is read later by buildReportContent, getSuggestModule and
        // reportItemClick.
        this.isSuggest = isSuggest;
        this.suggestions = suggestions;
        this.containsHistory = containsHistory;
        // Auto-complete runs only in suggest mode, with prompt search enabled, not from voice, and
        // with a non-empty list. Any pending prompt is removed first, so only the latest list's
        // prompt fires, 1000 ms later.
        if(isSuggest && FeatureManager.isSupportPromptSearch()&& !fromVoice
                && (suggestions!= null && suggestions.size() > 0)){
            // 取第一条作为补全提示，延迟触发自动补全
            Suggestion suggestion = suggestions.get(0);
            promptSuggestion = suggestion;
            handler.removeCallbacks(promptRunnable);
            handler.postDelayed(promptRunnable, 1000);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views, listeners and the adapter are wired here; the other methods assume these fields
        // are non-null afterwards.
        clearHistoryButton = (TextView) findViewById(R.id.search_clear_history);
        clearHistoryButton.setClickable(true);
        clearHistoryButton.setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.search_suggestion_hint);

        suggestionList = (SuggestionRecyclerView) findViewById(R.id.search_suggestion_listview);
        VerticalLinearLayoutManager verticalLinearLayoutManager = new VerticalLinearLayoutManager(getContext(),40);
        suggestionList.setLayoutManager(verticalLinearLayoutManager);

        suggestionList.addItemDecoration(new BottomSpaceDecoration((int)DimensionUtils.getDimensionByResId(getContext(),R.dimen.dp_2)));

        // This panel is the focus, click and item-focus listener for both the button and the list
        // items, so onFocusChange and onClick handle both.
        clearHistoryButton.setOnFocusChangeListener(this);
        suggestionAdapter = new SuggestionAdapter2(getContext());
        suggestionAdapter.setOnItemFocusChangeListener(this);
        suggestionAdapter.setOnItemClickListener(this);
        // The button starts as the header; onSuggestions later sets or removes it.
        suggestionAdapter.setHeaderView(clearHistoryButton);
        suggestionList.setAdapter(suggestionAdapter);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        navigationHelper = new SuggestPresenter2(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any pending marquee is cancelled on every focus change, so only the most recently
        // focused item starts scrolling, 1000 ms later.
        handler.removeCallbacks(marqueeRunnable);
        
        v.setSelected(hasFocus);
        if (hasFocus) {
            if (v == clearHistoryButton) {
                // The button uses the focus-in variant called with false, while list items use the
                // default one.
                LargeFocusUtil.playAnimationFocusIn(v, false);
            } else {
                LargeFocusUtil.playAnimationFocusIn(v);
            }
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
        // For list items, the title is rebuilt from the string in tag
        // R.id.tag_suggest_mark_string, or "" if that tag is absent. A focused item scrolls as a
        // marquee with focused markup and colour. An unfocused item is cut off with an ellipsis
        // and uses the mark prefix and the main colour.
        if (v != clearHistoryButton) {
            TextView textView = (TextView) v.findViewById(R.id.suggestion_name_text);
            Object object = v.getTag(R.id.tag_suggest_mark_string);
            String text = "";
            if (object instanceof String) {
                text = (String) object;
            }
            // 根据焦点状态切换标题的样式
            if (hasFocus) {
                handler.postDelayed(marqueeRunnable, 1000);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setText(Html.fromHtml(SearchHighlighter.markFocused(text)));
                textView.setTextColor(getResources().getColor(PanoResourceProvider.getFocusedTitleColor()));
            } else {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(Html.fromHtml(SearchHighlighter.applyMarkPrefix(text)));
                textView.setTextColor(getResources().getColor(PanoResourceProvider.getMainTitleColor()));
            }
        }
        super.onFocusChange(v, hasFocus);
    }
    
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Motion events return false unless the controller grants this panel.
        boolean focused = slideController.requestPanel(this);
        if (!focused) {
            return false;
        } else {
            // Only the scroll action from pointer-class sources is consumed; other actions and
            // sources go to the superclass.
            if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_SCROLL: {
                        // 触控板滑动时，不滑动列表
                        return true;
                    }
                }
            }
            return super.onGenericMotionEvent(event);
        }
    }

    /**
     * 拼接上报用的建议词内容
     */
    private String buildReportContent() {
        // In suggest mode, every non-null keyword, with angle brackets stripped, is joined with
        // '-', so "a" and "b" give "a-b". A null or empty list gives "".
        String content = "";
        if (isSuggest) {
            if (suggestions != null && suggestions.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (Suggestion suggestion : suggestions) {
                    if (suggestion != null) {
                        sb.append(SearchHighlighter.stripAngleBrackets(suggestion.getKeyword())).append("-");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                content = sb.toString();
            }
        } else {
            // Other modes keep only text types 1 and 2. An item whose getType() is 1 first turns
            // the trailing '-' into ';'. So history items a and b, then hot words c (getType 1)
            // and d, give "a-b;c-d".
            if (suggestions != null && suggestions.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (Suggestion suggestion : suggestions) {
                    if (suggestion != null) {
                        if (suggestion.getTextType() == 1) {
                            sb.append(SearchHighlighter.stripAngleBrackets(suggestion.getKeyword())).append("-");
                        }

                        if(1 ==suggestion.getType() && sb.length() >0){
                            sb.deleteCharAt(sb.length() - 1);
                            sb.append(";");
                        }

                        if (suggestion.getTextType() == 2) {
                            sb.append(SearchHighlighter.stripAngleBrackets(suggestion.getKeyword())).append("-");
                        }
                    }
                }
                // Drops the final '-' left by the last append.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                content = sb.toString();
            }
        }
        LOG.info("content: " + content);
        return content;
    }

    private String getSuggestModule() {
        // The module code is "1;2" when history is present and "2" otherwise.
        String module = "";
        if (containsHistory) {
            module = "1;2";
        } else {
            module = "2";
        }
        return module;
    }

    @Override
    public final void onPanelVisibility(boolean visibility) {
        // Reports are sent only when the argument is false. Suggest mode sends a suggestion-show
        // event with content and query. Other modes send a history and hot-word event whose module
        // stays "" for an empty list.
        if (!visibility) {
            // 面板被隐藏
            if (isSuggest) {
                SearchSuggestShowModel model = new SearchSuggestShowModel();
                model.content = buildReportContent();
                model.query = query;
                model.panoSessionId = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportSearchSugShow(model);
            } else {
                SearchHAndTShowModel model = new SearchHAndTShowModel();
                model.module = "";
                if (suggestions != null && suggestions.size() > 0) {
                    model.module = getSuggestModule();
                }
                LOG.info("module: " + model.module);
                model.content = buildReportContent();
                model.panoSessionId = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportHistoryAndTopWordsShow(model);
            }
        }
    }

    /**
     * Copies the query and the suggestion's eid, experiment id and trigger flag into the given
     * model, then sends it.
     */
    private void reportSuggestModel(Suggestion suggestion, BaseSearchModel model) {
        model.setQuery(query);
        model.setEid(suggestion.getEid());
        model.setExperiment_id(suggestion.getExperimentId());
        model.setIs_trigger(suggestion.getIsTrigger());
        SearchReporter.getInstance().report(model.combineParams());
    }

    private void reportItemClick() {
        // Only a focused, non-button view tagged with a Suggestion is reported. Content comes from
        // lastKeyword, which onKeyConfirm refreshes before calling this method.
        if (focusedView != null && focusedView.getId() != R.id.search_clear_history
                && focusedView.getTag() != null
                && focusedView.getTag() instanceof Suggestion) {
            Suggestion suggestion = (Suggestion) focusedView.getTag();
            if (suggestion != null) {
                // suggest 或 suggest 补全词
                if (suggestion.getTextType() == 0
                        || suggestion.getTextType() == 3) {
                    SearchSugItemClickModel model = new SearchSugItemClickModel();
                    model.category = suggestion.getCategory();
                    model.dt = suggestion.getDataType();
                    model.content = lastKeyword;
                    model.query = query;
                    if (suggestion.getDataType() != null) {
                        try {
                            // A non-numeric data type leaves leMobileAppId unset by this code and
                            // only prints the stack trace.
                            int dataType = Integer.parseInt(suggestion.getDataType());
                            model.leMobileAppId = ReportUtils.convertLeMobileAppId(dataType);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    model.posSug = getSuggestPosition(focusedView, suggestion.isSuggestData(), 0);
                    model.panoSessionId = IDCreator.createPanoSessionId();
                    BigDataReporter.getInstance().reportSearchSugItemClick(model);
                } else if (suggestion.getTextType() == 1
                        || suggestion.getTextType() == 2) {
                    // 历史搜索 或 热词
                    SearchHAndTClickModel model = new SearchHAndTClickModel();
                    model.content = lastKeyword;
                    String position = "";
                    if (suggestion != null) {
                        int tmp = 0;
                        // For a hot word (text type 2), num is one past the index of the first
                        // item whose getType() is 1. If that item is at index 4 and the tag is 6,
                        // the position is 6 + 1 - 5 = "2". num stays 0 when no such item exists,
                        // and it is ignored when isSuggestData() is true.
                        if (2 == suggestion.getTextType()) {
                            for (int i = 0; i < suggestions.size(); i++) {
                                if (suggestions.get(i) != null && suggestions.get(i).getType() == 1){
                                    tmp = i + 1;
                                    break;
                                }
                            }
                        }
                        position = getSuggestPosition(focusedView, suggestion.isSuggestData(), tmp);
                    }
                    model.pos = position;
                    // Module "1" marks history and "2" marks hot words.
                    model.module = 1 == suggestion.getTextType() ? "1" : "2";
                    model.panoSessionId = IDCreator.createPanoSessionId();
                    BigDataReporter.getInstance().reportHistoryAndTopwordsItemClick(model);
                }

                // 直达项 文本
                if (suggestion.getTextType() == 0) {
                    // Text types 0 and 3 also send a second report after the big-data one. Type 0
                    // sends a straight click, and type 3 sends a text click with its global id,
                    // position and keyword.
                    reportSuggestModel(suggestion, new SearchStraightClickModel());
                } else if (suggestion.getTextType() == 3) {
                    reportSuggestModel(suggestion, new SuggestTextClickModel(suggestion.getGlobal_id(), getSuggestPosition(focusedView, suggestion.isSuggestData(), 0), lastKeyword));
                }
            }
        }
    }

    /**
     * Wraps a bare keyword in a new Suggestion and hands it to the presenter as if it had been
     * clicked.
     */
    public final void addKeywordSuggestion(String suggestion) {
        Suggestion data = new Suggestion();
        data.setKeyword(suggestion);
        navigationHelper.onSuggestionClick(data);
    }
}
