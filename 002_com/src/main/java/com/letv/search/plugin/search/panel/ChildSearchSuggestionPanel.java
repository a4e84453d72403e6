/*
 * Shows the search page's suggestion, history and hot-word rows in a six-span grid, moves D-pad
 * focus among them, and reports what was shown and clicked. The presenter built in onFinishInflate
 * takes this panel as its callback. Keyword input reaches it from setSlideController, updateQuery
 * and onKeyConfirm, and lists come back through onSuggestions. onSuggestions fills the adapter and
 * stores the list, the mode and the history flag that the later reports read. Confirming a row
 * runs updateKeyword before reportItemClick, so the click report carries the confirmed keyword,
 * and then asks the slide controller to move right. Two delayed runnables share the handler: one
 * fires after focus rests on a row, the other after a new suggestion list arrives.
 */
package com.letv.search.plugin.search.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.letv.search.plugin.search.adapter.SuggestionAdapter;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.presenter.SuggestPresenter;
import com.letv.search.plugin.ux.presenter.SuggestPresenterImpl;
import com.letv.search.plugin.ux.view.BottomSpaceDecoration;
import com.letv.search.plugin.ux.view.PanoGridLayoutManager;
import com.letv.search.plugin.ux.view.SuggestionRecyclerView;
import com.letv.search.plugin.ux.view.SuggestionsCallback;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.List;

public class ChildSearchSuggestionPanel extends SlideableSearchPanel implements SuggestionsCallback {
    private static final Logger2 logger = new Logger2("SearchSuggestionPanel");
    /**
     * True when the last list came in suggest mode; it picks the content format in
     * buildReportContent and the report type in onPanelVisibility.
     */
    private boolean   suggestMode;
    /**
     * The list as last passed to onSuggestions, not the adapter's copy; the report builders read
     * it, and reportItemClick uses it to find where a section starts.
     */
    private List<Suggestion> suggestions;
    private boolean containsHistory;
    /**
     * Receives keyword input, clicks and clear requests, and was built with this panel as its
     * SuggestionsCallback.
     */
    private SuggestPresenter historyController;
    SuggestionAdapter suggestionAdapter;
    private String query;
    Suggestion  promptSuggestion;
    /**
     * Set by updateQuery; while true, onSuggestions does not schedule promptRunnable.
     */
    private boolean skipPrompt;
    /**
     * Stripped keyword of the last selected row; updateQuery resets it to null, so the next
     * updateKeyword always notifies the slide controller.
     */
    String lastKeyword;
    private TextView             clearHistoryButton;
    private TextView             suggestHintView;
    SuggestionRecyclerView suggestionList;
    private PanoGridLayoutManager layoutManager;
    /**
     * Posted 1000 ms after a row, not the clear button, gains focus, and removed on every focus
     * change, so only the row where focus comes to rest triggers it.
     */
    private Runnable              focusRunnable = new ChildSuggestionRefreshRunnable(this);
    /**
     * Posted 1000 ms after a non-empty suggest-mode list; each new list removes the pending post
     * first, so only the newest list's first item, kept in promptSuggestion, is acted on.
     */
    private Runnable promptRunnable = new ChildSuggestionQueryRunnable(this);

    /**
     * Applies a list from the presenter: the header, clear button and voice command follow
     * containsHistory, then the adapter gets a copy, a show report goes out, focus is scheduled
     * and the prompt timer restarts. list must be non-null here, because the ArrayList copy
     * constructor throws on null.
     */
    @Override
    public final void onSuggestions(List<Suggestion> list, boolean containsHistory, boolean isSuggest) {
        logger.info("showSuggest suggest:" + list + "\ncontainsHistory:" + containsHistory + "\nisSuggest:" + isSuggest);
        logger.info("containsHistory = " + containsHistory + ",isSuggest = " + isSuggest);
        if (containsHistory) {
            clearHistoryButton.setVisibility(View.VISIBLE);
            // The clear button is offered as a voice command only while it is visible; the else
            // branch removes the command again.
            if (this.voiceController != null) {
                this.voiceController.addViewCommands(clearHistoryButton, clearHistoryButton.getText().toString());
                this.voiceController.updateScene();
            }
            suggestionList.setPadding(suggestionList.getPaddingLeft(), (int) getResources()
                            .getDimension(R.dimen.dp_10), suggestionList.getPaddingRight(),
                    suggestionList.getPaddingBottom());
            suggestHintView.setText(R.string.search_history);
        } else {
            if (this.voiceController != null) {
                this.voiceController.removeViewCommands(clearHistoryButton, clearHistoryButton.getText().toString());
                this.voiceController.updateScene();
            }
            clearHistoryButton.setVisibility(View.GONE);
            if (isSuggest) {
                suggestHintView.setText(R.string.search_suggest_word_title);
            } else {
                suggestHintView.setText(PanoResourceProvider.getRecommendHotWordTitle());
                // Only the history and hot-word cases set the top padding; suggest mode leaves it
                // as the previous call set it.
                suggestionList.setPadding(suggestionList.getPaddingLeft(), (int) getResources().getDimension(R.dimen.dp_30), suggestionList.getPaddingRight(),
                        suggestionList.getPaddingBottom());
            }
        }
        // The adapter is given the clear button only while that button is visible, and null
        // otherwise.
        if (containsHistory) {
            logger.info("--------setFirstItemUpView--containsHistory");
            suggestionAdapter.setSelectedView(clearHistoryButton);
        } else {
            logger.info("--------setFirstItemUpView--null");
            suggestionAdapter.setSelectedView((View) null);
        }
        // The adapter keeps its own copy, so it does not share the list object stored in
        // suggestions below.
        suggestionAdapter.setSuggestions(new ArrayList(list));
        suggestionAdapter.notifyDataSetChanged();
        // Only the item at index 1 is reported, so a list shorter than two sends nothing; with
        // three items, the second item's eid, trigger flag and experiment id are sent.
        if (list != null && list.size() >= 2) {
            Suggestion suggestion = list.get(1);
            if (suggestion != null) {
                SuggestShowModel bean = new SuggestShowModel();
                bean.setEid(suggestion.getEid());
                bean.setIs_trigger(suggestion.getIsTrigger());
                bean.setExperiment_id(suggestion.getExperimentId());
                SearchReporter.getInstance().report(bean.combineParams());
            }
        }
        // If the slide controller does not grant this panel, the remembered focus is dropped; if
        // it does and rows are laid out, focus is set 200 ms later.
        if (!slideController.requestPanel(this)) {
            focusedView = null;
        } else if (suggestionList.getChildCount() > 0) {
            handler.postDelayed(new ChildSuggestionFocusRunnable(this), 200L);
        }
        this.suggestMode = isSuggest;
        this.suggestions = list;
        this.containsHistory = containsHistory;
        // Prompt search needs suggest mode, the feature switch, no skip flag from updateQuery and
        // at least one item.
        if (isSuggest && FeatureManager.isSupportPromptSearch() && !skipPrompt && list != null) {
            if (list.size() > 0) {
                promptSuggestion = list.get(0);
                handler.removeCallbacks(promptRunnable);
                handler.postDelayed(promptRunnable, 1000);
            }
        }
    }

    public ChildSearchSuggestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns a row's position tag into report text: for suggestion data it is the tag as is, for
     * other rows it is tag + 1 - i, where i marks the start of the row's section. Tag 4 with i = 3
     * gives "2"; a null view or a missing or non-Integer tag gives an empty string.
     */
    static String getPositionText(View view, boolean isSuggestionData, int i) {
        Integer tagPosition;
        String posText = "";
        if (view != null) {
            Object positionTag = view.getTag(R.id.tag_suggest_position);
            if (positionTag instanceof Integer) {
                if (isSuggestionData) {
                    posText += (Integer) positionTag;
                } else {
                    tagPosition = (Integer) positionTag + 1 - i;
                    posText += tagPosition;
                }
            }
        }
        return posText;
    }

    /**
     * Fills a model's shared fields from the current query and the suggestion's experiment data,
     * then sends the model through SearchReporter.
     */
    private void reportSuggestion(Suggestion suggestion, BaseSearchModel model) {
        model.setQuery(query);
        model.setEid(suggestion.getEid());
        model.setExperiment_id(suggestion.getExperimentId());
        model.setIs_trigger(suggestion.getIsTrigger());
        SearchReporter.getInstance().report(model.combineParams());
    }

    /**
     * Sends the click reports for the focused row; the clear button and views without a Suggestion
     * tag send nothing. Text types 0 and 3 give a suggestion-item click and types 1 and 2 a
     * history and top-word click; types 0 and 3 then also send a second report, and any other type
     * sends nothing. The content field is lastKeyword as updateKeyword last set it.
     */
    private void reportItemClick() {
        if (focusedView != null && focusedView.getId() != R.id.search_clear_history && focusedView.getTag() != null && focusedView.getTag() instanceof Suggestion) {
            Suggestion suggestion = (Suggestion) focusedView.getTag();
            if (suggestion != null) {
                String pos;
                switch (suggestion.getTextType()) {
                    case 0:
                    case 3:
                        SearchSugItemClickModel model = new SearchSugItemClickModel();
                        model.category = suggestion.getCategory();
                        model.dt = suggestion.getDataType();
                        model.content = lastKeyword;
                        model.query = query;
                        // A numeric data type is mapped to an app id; a non-numeric one prints the
                        // stack trace and leaves leMobileAppId unassigned.
                        if (suggestion.getDataType() != null) {
                            try {
                                model.leMobileAppId = ReportUtils.convertLeMobileAppId(Integer.parseInt(suggestion.getDataType()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        model.posSug = getPositionText(focusedView, suggestion.isSuggestData(), 0);
                        model.panoSessionId = IDCreator.createPanoSessionId();
                        BigDataReporter.getInstance().reportSearchSugItemClick(model);
                        break;
                    case 1:
                    case 2:
                        SearchHAndTClickModel data = new SearchHAndTClickModel();
                        data.content = lastKeyword;
                        if (suggestion == null) {
                            pos = "";
                        } else {
                            // For text type 2, i is one past the index of the first suggestion
                            // whose type is 1, so positions count from that point; for text type
                            // 1, i stays 0. If that suggestion sits at index 2, i = 3.
                            int i = 0;
                            if (2 == suggestion.getTextType()) {
                                for (int j = 0; j < suggestions.size(); j++) {
                                    if (suggestions.get(j) != null && 1 == suggestions.get(j).getType()) {
                                        i = j + 1;
                                        break;
                                    }
                                }
                            }
                            pos = getPositionText(focusedView, suggestion.isSuggestData(), i);
                        }
                        data.pos = pos;
                        data.module = (1 == suggestion.getTextType()) ? "1" : "2";
                        data.panoSessionId = IDCreator.createPanoSessionId();
                        BigDataReporter.getInstance().reportHistoryAndTopwordsItemClick(data);
                        break;
                }
                // The second report: type 0 sends a straight-click model, and type 3 sends a
                // text-click model carrying the global id and position text.
                if (suggestion.getTextType() == 0) {
                    SearchStraightClickModel bean = new SearchStraightClickModel();
                    reportSuggestion(suggestion, bean);
                } else if (suggestion.getTextType() == 3) {
                    SuggestTextClickModel searchSuggestTextClickModel = new SuggestTextClickModel(suggestion.getGlobal_id(), getPositionText(focusedView, suggestion.isSuggestData(), 0), lastKeyword);
                    reportSuggestion(suggestion, searchSuggestTextClickModel);
                }
            }
        }
    }

    /**
     * Makes the focused row's keyword current. It strips angle brackets, and only when the result
     * differs from lastKeyword does it store the keyword and tell the slide controller: first the
     * selection, as a clone with its position text, then the keyword. Selecting the same row twice
     * notifies only once.
     */
    final void updateKeyword() {
        if (focusedView != null && focusedView.getTag() != null && focusedView.getTag() instanceof Suggestion) {
            Suggestion suggestion = (Suggestion) focusedView.getTag();
            String keyword = SearchHighlighter.stripAngleBrackets(suggestion.getKeyword());
            if (!keyword.equals(lastKeyword)) {
                lastKeyword = keyword;
                Suggestion result = (Suggestion) suggestion.clone();
                slideController.onSuggestionSelected(result, getPositionText(focusedView, result.isSuggestData(), 0));
                slideController.onKeywordChanged(lastKeyword);
            }
        }
    }

    /**
     * Builds the joined keyword string for the show reports; a null or empty list gives an empty
     * string. In suggest mode the non-null keywords are joined with "-", so ["a","b"] becomes
     * "a-b".
     */
    private String buildReportContent() {
        String content = "";
        if (suggestMode) {
            if (suggestions != null && suggestions.size() > 0) {
                StringBuilder contentBuilder = new StringBuilder();
                for (Suggestion suggestKeyword : suggestions) {
                    if (suggestKeyword != null) {
                        contentBuilder.append(SearchHighlighter.stripAngleBrackets(suggestKeyword.getKeyword()));
                        contentBuilder.append("-");
                    }
                }
                if (contentBuilder.length() > 0) {
                    contentBuilder.deleteCharAt(contentBuilder.length() - 1);
                }
                content = contentBuilder.toString();
            }
        } else if (suggestions != null && suggestions.size() > 0) {
            // Otherwise, text type 1 keywords come first, joined by "-". At an item of type 1 the
            // trailing "-" becomes ";", and text type 2 keywords follow. For h1 and h2 (text type
            // 1), then x (type 1, text type 2) and y (text type 2), the text goes "h1-h2-", then
            // "h1-h2;", then "h1-h2;x-y" after the final trim.
            StringBuilder contentBuilder = new StringBuilder();
            for (Suggestion hotKeyword : suggestions) {
                if (hotKeyword != null) {
                    if (hotKeyword.getTextType() == 1) {
                        contentBuilder.append(SearchHighlighter.stripAngleBrackets(hotKeyword.getKeyword()));
                        contentBuilder.append("-");
                    }
                    if (1 == hotKeyword.getType()) {
                        if (contentBuilder.length() > 0) {
                            contentBuilder.deleteCharAt(contentBuilder.length() - 1);
                            contentBuilder.append(";");
                        }
                    }
                    if (hotKeyword.getTextType() == 2) {
                        contentBuilder.append(SearchHighlighter.stripAngleBrackets(hotKeyword.getKeyword()));
                        contentBuilder.append("-");
                    }
                }
            }
            if (contentBuilder.length() > 0) {
                contentBuilder.deleteCharAt(contentBuilder.length() - 1);
            }
            content = contentBuilder.toString();
        }
        logger.info("content: " + content);
        return content;
    }

    /**
     * Restores focus on show. It uses the remembered view unless that view is the clear button;
     * otherwise a row; otherwise, when the list has no children, the clear button.
     */
    @Override
    public final void onPanelShow() {
        super.onPanelShow();
        if (this.focusedView != null && this.focusedView != this.clearHistoryButton) {
            this.focusedView.requestFocus();
        } else if (this.suggestionList.getChildCount() > 0) {
            if (FeatureManager.isSupportPromptSearch()) {
                suggestionList.getChildAt(0).requestFocus();
            } else {
                // Without prompt search, a first row of text type 0 is skipped in favour of the
                // second row, when a second row exists.
                Object tag = suggestionList.getChildAt(0).getTag();
                if (tag instanceof Suggestion
                        && ((Suggestion) tag).getTextType() == 0
                        && suggestionList.getChildCount() > 1) {
                    suggestionList.getChildAt(1).requestFocus();
                } else {
                    this.suggestionList.getChildAt(0).requestFocus();
                }
            }
        } else {
            this.clearHistoryButton.requestFocus();
        }
    }

    /**
     * Loads the initial list with a null keyword only after the controller is set, because
     * onSuggestions calls slideController.
     */
    @Override
    public final void setSlideController(SlideController slideController) {
        super.setSlideController(slideController);
        logger.info("setSlideController.......");
        this.historyController.onKeywordInput(null);
    }

    /**
     * An empty query also cancels a pending promptRunnable; skipPrompt is always false on this
     * path.
     */
    public final void onQueryChanged(String query) {
        updateQuery(query, false);
        if (StringUtils2.isEmpty(query)) {
            handler.removeCallbacks(this.promptRunnable);
        }
    }

    /**
     * Sends a keyword to the presenter. An empty keyword scrolls the list to the top and drops the
     * remembered focus, so onPanelShow falls back to the first rows.
     */
    public final void updateQuery(String keyword, boolean skipPrompt) {
        this.lastKeyword = null;
        this.skipPrompt = skipPrompt;
        if (TextUtils.isEmpty(keyword)) {
            logger.info("------scrollToPosition--");
            this.suggestionList.scrollToPosition(0);
            this.focusedView = null;
        }
        this.historyController.onKeywordInput(keyword);
        this.query = keyword;
    }

    /**
     * Sends the show report only when the panel turns invisible, using the list and mode from the
     * last onSuggestions call.
     */
    @Override
    public final void onPanelVisibility(boolean visible) {
        if (!visible) {
            if (this.suggestMode) {
                SearchSuggestShowModel model = new SearchSuggestShowModel();
                model.content = buildReportContent();
                model.query = query;
                model.panoSessionId = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportSearchSugShow(model);
            } else {
                SearchHAndTShowModel searchHAndTShowModel = new SearchHAndTShowModel();
                String module = "";
                // Module is "1;2" with history and "2" without; a null or empty list gives an
                // empty module.
                if (suggestions != null && suggestions.size() > 0) {
                    StringBuilder moduleBuilder = new StringBuilder();
                    if (containsHistory) {
                        moduleBuilder.append("1");
                        moduleBuilder.append(";");
                        moduleBuilder.append("2");
                    } else {
                        moduleBuilder.append("2");
                    }
                    module = moduleBuilder.toString();
                }
                logger.info("module: " + module);
                searchHAndTShowModel.module = module;
                searchHAndTShowModel.content = buildReportContent();
                searchHAndTShowModel.panoSessionId = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportHistoryAndTopWordsShow(searchHAndTShowModel);
            }
        }
    }

    /**
     * Records a query by passing it to the presenter as a clicked suggestion that has only its
     * keyword set.
     */
    public final void addHistoryKeyword(String query) {
        Suggestion suggestion = new Suggestion();
        suggestion.setKeyword(query);
        this.historyController.onSuggestionClick(suggestion);
    }

    /**
     * Nothing happens without a focused view. On the clear button, the history is cleared,
     * reloaded with a null keyword and reported, and the method returns. On a row, updateKeyword
     * runs before reportItemClick so the report's content is this row's keyword, and then the
     * controller is asked to move right.
     */
    @Override
    protected final void onKeyConfirm() {
        if (this.focusedView != null) {
            if (this.focusedView.getId() == R.id.search_clear_history) {
                this.historyController.clear();
                this.historyController.onKeywordInput(null);
                SearchReporter.getInstance().report(new ClearHistoryBtnModel().combineParams());
                BigDataReporter.getInstance().reportSearchSugClearHistroyClick(IDCreator.createPanoSessionId());
                return;
            }
            updateKeyword();
            reportItemClick();
            this.slideController.canMoveRight();
        }
    }

    /**
     * Counts the list's laid-out child views, not the adapter's items.
     */
    @Override
    public final boolean hasChildren() {
        return this.suggestionList.getChildCount() != 0;
    }

    /**
     * Only key-down events are handled here; key-up events and unlisted keys go to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean left = false;
            boolean right = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left leaves the panel through slideController.hasPanel() from the clear
                    // button or from a row tagged as a left edge; otherwise the method returns
                    // false and the default dispatch does not run.
                    if (this.focusedView != null) {
                        if (this.focusedView.getId() == R.id.search_clear_history) {
                            left = true;
                        } else if (this.focusedView.getTag(R.id.tag_suggest_left_edge) instanceof Boolean) {
                            left = (Boolean) this.focusedView.getTag(R.id.tag_suggest_left_edge);
                        }
                    }
                    if (left) {
                        this.slideController.hasPanel();
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down are consumed when no focusable view lies in that direction
                    // inside this panel, so focus cannot leave it vertically.
                    View view = this.findFocus();
                    if (view != null) {
                        if ((FocusFinder.getInstance().findNextFocus(this, view, View.FOCUS_UP) == null)) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    View focused = this.findFocus();
                    if (focused != null) {
                        boolean noViewBelow = (FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN) == null);
                        if (noViewBelow) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the clear button or a right-edge row moves right and reports a
                    // click; unlike onKeyConfirm, this path does not call updateKeyword first.
                    if (this.focusedView != null) {
                        if (this.focusedView.getId() == R.id.search_clear_history) {
                            right = true;
                        } else if (this.focusedView.getTag(R.id.tag_suggest_right_edge) instanceof Boolean) {
                            right = (Boolean) this.focusedView.getTag(R.id.tag_suggest_right_edge);
                        }
                    }
                    if (right) {
                        this.slideController.canMoveRight();
                        reportItemClick();
                        return true;
                    }
                    return false;
                // Center, Enter and gamepad A all confirm and are consumed.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BUTTON_A:
                    onKeyConfirm();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onPanelHide() {
        super.onPanelHide();
        this.slideController.onPanelHidden();
    }

    /**
     * A click first claims the panel and focuses the view; the confirm runs only if that view is
     * the panel's focusedView once requestFocus returns. If the panel cannot be claimed, it is
     * released.
     */
    @Override
    public void onClick(View view) {
        if (this.slideController.requestPanel(this)) {
            view.requestFocus();
            if (this.focusedView == view) {
                onKeyConfirm();
            }
        } else {
            this.slideController.releasePanel(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.clearHistoryButton = (TextView) this.findViewById(R.id.search_clear_history);
        this.clearHistoryButton.setClickable(true);
        this.clearHistoryButton.setOnClickListener(this);
        this.suggestHintView = (TextView) this.findViewById(R.id.search_suggestion_hint);
        this.suggestionList = (SuggestionRecyclerView) this.findViewById(R.id.search_suggestion_listview);
        // Child focus is blocked at the panel level, so rows get focus only through explicit
        // requestFocus calls. Six spans, as the span sizes and the adapter's edge tags count: a
        // word row across the panel, three cards to a row.
        this.layoutManager = new PanoGridLayoutManager(getContext(), 6);
        this.layoutManager.setSpanSizeLookup(new ChildSuggestionSpanSizeLookup(this));
        this.suggestionList.setLayoutManager(this.layoutManager);
        this.suggestionList.addItemDecoration(new BottomSpaceDecoration((int) DimensionUtils.getDimensionByResId(getContext(), R.dimen.dp_2)));
        this.clearHistoryButton.setOnFocusChangeListener(this);
        suggestionAdapter = new SuggestionAdapter(getContext());
        suggestionAdapter.setFocusListener(this);
        suggestionAdapter.setClickListener(this);
        suggestionAdapter.setSelectedView(clearHistoryButton);
        suggestionList.setAdapter(suggestionAdapter);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The presenter is created last, once the views and adapter that onSuggestions uses exist.
        historyController = new SuggestPresenterImpl(this);
    }

    /**
     * Every focus change removes focusRunnable. Selected state follows focus, and the clear
     * button's focus-in animation gets a false flag.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.handler.removeCallbacks(this.focusRunnable);
        view.setSelected(hasFocus);
        if (hasFocus) {
            if (view == this.clearHistoryButton) {
                LargeFocusUtil.playAnimationFocusIn(view, false);
            } else {
                LargeFocusUtil.playAnimationFocusIn(view);
            }
        } else {
            LargeFocusUtil.playAnimationFocusOut(view);
        }
        // Reposts focusRunnable only when a row, not the clear button, gains focus.
        if (!(view == this.clearHistoryButton || !hasFocus)) {
            this.handler.postDelayed(this.focusRunnable, 1000);
        }
        super.onFocusChange(view, hasFocus);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Motion events are not handled when the controller does not grant the panel.
        if (this.slideController.requestPanel(this)) {
            // Pointer scroll events are consumed here so they do not reach the list.
            if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_SCROLL:
                        return true;
                }
            }
            return super.onGenericMotionEvent(event);
        }
        return false;
    }
}
