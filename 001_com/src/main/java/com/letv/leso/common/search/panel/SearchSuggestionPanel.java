/*
 * Shows a focusable list of search suggestions with a clear-history button above it, inside a
 * panel that a SlideController slides in and out. Lists arrive as messages on the handler returned
 * by getDataObserver. Each message sets the list kind and the button's visibility, fills the
 * adapter and registers the rows' names as voice commands. Key presses, scroll-wheel events,
 * clicks and voice commands all act on currentFocusView, which the base class updates as focus
 * moves. A row that keeps focus for one second is reported to listeners as hovered, and pressing
 * select on it reports a click and asks to slide right.
 */
package com.letv.leso.common.search.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.common.report.SearchReporter;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.search.adapter.SuggestionListAdapter;
import com.letv.leso.common.search.model.Suggestion;
import com.letv.leso.common.search.view.SuggestionListView;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.leso.common.utils.BackgroundResUtils;
import com.letv.leso.common.voice.VoicePromptSetter;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionPanel extends SlideableSearchPanel {

    /**
     * Milliseconds a row must keep focus before listeners get onSuggestionHoverd; the pending call
     * is cancelled on focus loss, slide-out and click.
     */
    private static final int PRELOADING_DELAY = 1000;
    private View mClearHistoryBtn;

    /**
     * Listeners are called in the order they were added; nothing in this class removes one, and
     * the same listener can be added twice.
     */
    public interface OnSuggestionEventListener {
        /**
         * 悬停
         */
        void onSuggestionHoverd(Suggestion suggestKeyword);

        /**
         * 点击搜索
         */
        void onSuggestionClicked(Suggestion suggestKeyword);

        /**
         * 清空历史
         */
        void onClearHistory();
    }

    /**
     * Kind of the current list, taken from the message code; only KEYWORD_SUGGESTIONS changes
     * behaviour, by making onSlideIn start on the second row.
     */
    private enum E_SUGGESTION_TYPE {
        CONTAINS_HISTORY,
        ALL_RECOMMENDS,
        KEYWORD_SUGGESTIONS,
        VOICE_SUGGESTIONS
    }

    private final List<OnSuggestionEventListener> mSuggestionEventListeners = new ArrayList<OnSuggestionEventListener>();
    private SuggestionListAdapter mSuggestionListAdapter;
    private SuggestionListView mSuggestionsList;
    /**
     * A single instance serves every row; setSuggestion overwrites which suggestion the next run
     * reports.
     */
    private final PreloadingRunnable mPreloadingRunnable = new PreloadingRunnable();
    /**
     * Stays null until the first message with code 102, 103, 108 or 114; codes 104 and 115 leave
     * it and the clear button's visibility unchanged.
     */
    private E_SUGGESTION_TYPE mSuggestionsType;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the panel; senders put the list in msg.obj, which is cast here without a check.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 102: 历史记录, 103: 联想词, 108: 全部推荐, 114: 语音联想
            if (msg.what == 102) {
                mSuggestionsType = E_SUGGESTION_TYPE.CONTAINS_HISTORY;
                mClearHistoryBtn.setVisibility(View.VISIBLE);
            } else if (msg.what == 103) {
                mSuggestionsType = E_SUGGESTION_TYPE.KEYWORD_SUGGESTIONS;
                mClearHistoryBtn.setVisibility(View.INVISIBLE);
            } else if (msg.what == 108) {
                mSuggestionsType = E_SUGGESTION_TYPE.ALL_RECOMMENDS;
                mClearHistoryBtn.setVisibility(View.INVISIBLE);
            } else if (msg.what == 114) {
                mSuggestionsType = E_SUGGESTION_TYPE.VOICE_SUGGESTIONS;
                mClearHistoryBtn.setVisibility(View.INVISIBLE);
            }

            // 104 empties the list; 114 and 115 pass true so a voice list can pull focus to this
            // panel; any other code changes nothing.
            switch (msg.what) {
                case 102:
                case 103:
                case 108: {
                    dealSetSuggestion((List<Suggestion>) msg.obj, false);
                    break;
                }
                case 104: {
                    setSuggestionData(null);
                    break;
                }
                case 114:
                case 115: {
                    dealSetSuggestion((List<Suggestion>) msg.obj, true);
                    break;
                }
            }
        }
    };

    public SearchSuggestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void dealSetSuggestion(List<Suggestion> suggests, boolean requestFocusWhileFirstVoice) {
        setSuggestionData(suggests);
        // The adapter's item id of row 0 is used as that row's view id, so down from the clear
        // button lands on the first row; NO_ID for an empty list makes onDownKeyPressed do
        // nothing.
        if (mSuggestionListAdapter.getCount() != 0) {
            mClearHistoryBtn.setNextFocusDownId((int) mSuggestionListAdapter.getItemId(0));
        } else {
            mClearHistoryBtn.setNextFocusDownId(View.NO_ID);
        }
        // While another panel has focus the remembered view is dropped, so the next onSlideIn
        // picks a default row from the new list instead of the old one.
        if (!slideController.isCurrentFocusPanel(this)) {
            currentFocusView = null;

            if (requestFocusWhileFirstVoice) {
                slideController.requestToBeFocusPanel(this);
            }
        } else {
            //说明面板已经切换过来
            if (mSuggestionsList.getChildCount() > 0) {
                // Focusing the first row fires onFocusChange, which may start the hover timer for
                // it.
                mSuggestionsList.getChildAt(0).requestFocus();
            }
        }
    }

    /**
     * Null empties the list, as for code 104 and for clearing history; voice commands are rebuilt
     * after every change.
     */
    private void setSuggestionData(List<Suggestion> suggests) {
        mSuggestionListAdapter.setData(suggests);
        mSuggestionListAdapter.notifyDataSetChanged();
        setCurrTitileVoice();
    }

    public Handler getDataObserver() {
        return mHandler;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        BackgroundResUtils.setSuggestSlideDefaultBackground(getContext(), this);
        mClearHistoryBtn = findViewById(R.id.search_clear_history);
        mClearHistoryBtn.setClickable(true);
        // The panel is the click and focus listener of the clear button and of every row, so
        // onClick and onFocusChange see all of them.
        mClearHistoryBtn.setOnClickListener(this);
        mSuggestionsList = (SuggestionListView) findViewById(R.id.search_suggestion_listview);
        mClearHistoryBtn.setOnFocusChangeListener(this);

        mSuggestionListAdapter = new SuggestionListAdapter(getContext());
        mSuggestionListAdapter.setOnFocusChangeListener(this);
        mSuggestionListAdapter.setOnItemClickListener(this);
        mSuggestionListAdapter.setFirstItemUpFocusId(R.id.search_clear_history);
        mSuggestionsList.setAdapter(mSuggestionListAdapter);

        // Neither rows nor the clear button can take focus until the base onSlideIn switches to
        // FOCUS_AFTER_DESCENDANTS.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Navigation and select key events are consumed, handled or not, so focus moves only in the
     * ways coded here and never by the framework's default search. Other keys are dispatched
     * normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!isPanelKey(event.getKeyCode())) {
            return super.dispatchKeyEvent(event);
        }
        // ACTION_UP of these keys is consumed with no action, so each press acts once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_BUTTON_A:
                case KeyEvent.KEYCODE_ENTER:
                    activateFocusedItem();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    slideController.requestToSlideLeft();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    slideController.requestToSlideRight();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    onUpKeyPressed();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    onDownKeyPressed();
                    break;
            }
        }
        return true;
    }

    private boolean isPanelKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Follows the focused view's nextFocusDownId only to a visible view inside this panel; with
     * nothing focused or no target, down does nothing.
     */
    private void onDownKeyPressed() {
        if (currentFocusView != null) {
            int nextFocusDownId = currentFocusView.getNextFocusDownId();
            if (nextFocusDownId != View.NO_ID) {
                View view = findViewById(nextFocusDownId);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.requestFocus();
                }
            }
        }
    }

    /**
     * Up wraps round: from the clear button, or from the first row when the button is hidden,
     * focus goes to the last row; otherwise the nextFocusUpId target is used under the same rules
     * as down.
     */
    private void onUpKeyPressed() {
        if (currentFocusView == mClearHistoryBtn
                && mSuggestionsList.getChildCount() != 0) {
            mSuggestionsList.getChildAt(
                    mSuggestionsList.getChildCount() - 1).requestFocus();
        } else if (currentFocusView != null && currentFocusView.getId() == mSuggestionListAdapter
                .getItemId(0) && mClearHistoryBtn.getVisibility() != View.VISIBLE) {
            mSuggestionsList.getChildAt(mSuggestionsList.getChildCount() - 1).requestFocus();
        } else if (currentFocusView != null) {
            int nextFocusUpId = currentFocusView.getNextFocusUpId();
            if (nextFocusUpId != View.NO_ID) {
                View view = findViewById(nextFocusUpId);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    protected void activateFocusedItem() {
        // With nothing focused, a select press is ignored.
        if (currentFocusView != null) {
            if (currentFocusView.getId() == R.id.search_clear_history) {
                // The list is emptied before listeners run, so they see an empty panel.
                setSuggestionData(null);
                for (OnSuggestionEventListener eventListener : mSuggestionEventListeners) {
                    eventListener.onClearHistory();
                }
                // 统计项：清除历史记录
                SearchReporter.getInstance().reportClearHistoryInSuggest();
            } else {
                // Cancelling the pending preload keeps a hover event from arriving after the
                // click.
                mHandler.removeCallbacks(mPreloadingRunnable);
                for (OnSuggestionEventListener eventListener : mSuggestionEventListeners) {
                    // The focused row's tag is read as its Suggestion.
                    eventListener.onSuggestionClicked((Suggestion) currentFocusView.getTag());
                }
                slideController.requestToSlideRight();
            }

        }
    }

    @Override
    public void onSlideIn() {
        // super runs first so that descendants may take focus before the requestFocus calls below.
        super.onSlideIn();
        BackgroundResUtils.setSuggestSlideInBackground(getContext(), this);
        slideController.requestToShowFocus();
        // A remembered row is focused again; otherwise keyword lists start on the second row,
        // other lists on the first, and an empty list on the clear button.
        if (currentFocusView == null || currentFocusView == mClearHistoryBtn) {
            if (mSuggestionsList.getChildCount() > 1
                    && mSuggestionsType == E_SUGGESTION_TYPE.KEYWORD_SUGGESTIONS) {
                mSuggestionsList.getChildAt(1).requestFocus();
            } else if (mSuggestionsList.getChildCount() > 0) {
                mSuggestionsList.getChildAt(0).requestFocus();
            } else {
                mClearHistoryBtn.requestFocus();
            }
        } else {
            currentFocusView.requestFocus();
        }
    }

    @Override
    public void onSlideOut() {
        super.onSlideOut();
        // A pending hover must not fire for a panel that has slid out.
        mHandler.removeCallbacks(mPreloadingRunnable);
        BackgroundResUtils.setSuggestSlideOutBackground(getContext(), this);
        slideController.requestToHideFocus();
    }

    @Override
    public boolean canSlideIn() {
        // Counts the list's child views, not adapter items, so a list with data but no laid-out
        // rows cannot slide in.
        return mSuggestionsList.getChildCount() != 0;
    }

    public void addSuggestionEventListener(OnSuggestionEventListener eventListener) {
        mSuggestionEventListeners.add(eventListener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every view but the clear button is treated as a row with a suggestion_name_text child,
        // which is selected only while the row has focus.
        if (v != mClearHistoryBtn && hasFocus) {
            v.findViewById(R.id.suggestion_name_text).setSelected(true);
        } else if (v != mClearHistoryBtn && !hasFocus) {
            v.findViewById(R.id.suggestion_name_text).setSelected(false);
        }
        // super must run before the block below: it sets currentFocusView to v, which the check
        // and getTag then read.
        super.onFocusChange(v, hasFocus);
        if (hasFocus && currentFocusView != mClearHistoryBtn) {
            // Row ids act as positions here: with 5 suggestions only ids 0 to 4 start the timer.
            if (v.getId() < mSuggestionListAdapter.getCount()) {
                // No hover timer runs while another panel has focus.
                if (slideController.isCurrentFocusPanel(this)) {
                    Suggestion suggestion = (Suggestion) currentFocusView.getTag();
                    mPreloadingRunnable.setSuggestion(suggestion);
                    mHandler.postDelayed(mPreloadingRunnable, PRELOADING_DELAY);
                }
            }
        } else if (!hasFocus) {
            // Focus loss on any view cancels the pending hover.
            mHandler.removeCallbacks(mPreloadingRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        if (slideController.isCurrentFocusPanel(this)) { // 面板聚焦可以 响应onClick
            // requestFocus triggers onFocusChange first; only if focus really landed on v is it
            // activated, so a click on a view that cannot take focus does nothing.
            v.requestFocus();
            if (currentFocusView == v) {
                activateFocusedItem();
            }
        } else {
            // The first click on an unfocused panel only brings the panel into focus.
            slideController.requestToBeFocusPanel(this);
        }
    }

    /**
     * Reports the suggestion saved by the last setSuggestion to every listener as hovered.
     */
    private class PreloadingRunnable implements Runnable {
        Suggestion suggestion;

        void setSuggestion(Suggestion suggestion) {
            this.suggestion = suggestion;
        }

        @Override
        public void run() {
            for (OnSuggestionEventListener eventListener : mSuggestionEventListeners) {
                eventListener.onSuggestionHoverd(suggestion);
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean handled = false;
        // While another panel has focus, scroll events are left unhandled.
        if (!slideController.isCurrentFocusPanel(this)) {
            return handled;
        }
        // Only pointer-class sources such as a mouse wheel are mapped to up and down moves.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    // A negative vertical scroll moves down; any other value, 0 included, moves
                    // up.
                    if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                        onDownKeyPressed();
                    } else {
                        onUpKeyPressed();
                    }
                    handled = true;
                    break;
            }
        }
        if (!handled) {
            handled = super.onGenericMotionEvent(event);
        }
        return handled;
    }

    private void setCurrTitileVoice() {
        if (voiceManager == null) {
            return;
        }
        // Old suggestion commands go first, which also clears the base class's stashed suggestion
        // words.
        removeTitleCommandsByType(SlideableSearchPanel.VOICE_TITLE_TYPE_SUGGESTION);

        if (mSuggestionsList == null) {
            return;
        }
        // Only rows that exist as child views get a command.
        int count = mSuggestionsList.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = mSuggestionsList.getChildAt(i);
            if (childView != null) {
                String commondStr = null;
                Suggestion suggetion = (Suggestion) childView.getTag();
                if (suggetion != null) {
                    commondStr = suggetion.getName();
                }
                if (!StringUtils.equalsNull(commondStr)) {
                    // Angle brackets are stripped from the spoken key, so a name "<abc>" registers
                    // as "abc".
                    if (commondStr.contains("<")) {
                        commondStr = commondStr.replaceAll("<", "");
                    }
                    if (commondStr.contains(">")) {
                        commondStr = commondStr.replaceAll(">", "");
                    }
                    addTitleCommands(childView, commondStr, VOICE_TITLE_TYPE_SUGGESTION);
                }
            }
        }
        // The child-search mode uses its own voice prompt scene.
        VoicePromptSetter.ScenePrompt scenePrompt = ResourceManager.isLechildSearch() ?
                VoicePromptSetter.ScenePrompt.LECHILD_SUGGESTION_SCENE : VoicePromptSetter.ScenePrompt.SUGGESTION_SCENE;
        VoicePromptSetter.setScenePrompt(voiceManager, mContext, scenePrompt);
        voiceManager.updateScene();
    }

    @Override
    public void onPvReport(boolean isSlideOut) {
        // On slide-out the page id is stored as the previous page; otherwise a page-view report is
        // sent.
        if (isSlideOut) {
            CombineModelUtils.getInstance().setPrePageId("6640003");
        } else {
            PvReportModel pv = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(), "6640003", null, LesoReportTool.getPcode());
            CountReportUtils.getInstance().sendPVReport(pv);
        }
    }

}
