/*
 * Base for search panels that slide under a SlideController: it blocks child focus while out,
 * allows it while in, remembers the last focused child in currentFocusView and sends a delayed
 * page-view report through onPvReport. It also keeps a map from spoken words to views for voice
 * control, using maps supplied through initFullVoiceTool. Each registered view carries its kind
 * (search result, suggestion or category) as a tag. A search-result word may take over a
 * suggestion or category word, whose view is stashed and registered again when the search-result
 * words are removed.
 */
package com.letv.leso.common.search.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.voice.VoiceManagerProxy;

import java.util.Iterator;
import java.util.Map;

public abstract class SlideableSearchPanel extends ScaleRelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener, SlideablePanel {
    /**
     * Kinds stored in each voice view's tag; a SEARCH_RESULT word may replace a word of the other
     * two kinds.
     */
    public static final int VOICE_TITLE_TYPE_SEARCH_RESULT = 0;
    public static final int VOICE_TITLE_TYPE_SUGGESTION = 1;
    public static final int VOICE_TITLE_TYPE_CATEGORY = 2;
    protected SlideController slideController;
    /**
     * Set on focus gain and by a voice command, never reset on focus loss here, so it keeps the
     * last focused view.
     */
    protected View currentFocusView;
    /**
     * Spoken key to view for every command now registered; the two tmp maps hold suggestion and
     * category views pushed aside by a search result with the same key.
     */
    private Map<String, View> mCurTitleVoiceViews;
    private Map<String, View> mTmpCategoryViews;
    private Map<String, View> mTmpSuggestViews;
    private VoiceCallback mVoiceCallBack;
    /**
     * Separate from any subclass handler; used only for the page-view report.
     */
    private final Handler mHandler = new Handler();
    /**
     * Read when the report runs, not when it is posted.
     */
    private boolean isSlideOut = false;

    private final int REPORT_STAY_TIME = 2000;
    /**
     * Posted 2000 ms after each slide-in and not cancelled by slide-out, so a panel that leaves
     * within that time reports with isSlideOut true.
     */
    private final Runnable mReportRunnable = new Runnable() {

        @Override
        public void run() {
            onPvReport(isSlideOut);
        }
    };

    /**
     * Null until initFullVoiceTool; the title-command methods return early while it is null.
     */
    protected VoiceManagerProxy voiceManager;

    public SlideableSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSlideIn() {
        isSlideOut = false;
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mHandler.postDelayed(mReportRunnable, REPORT_STAY_TIME);
    }

    @Override
    public void onSlideOut() {
        isSlideOut = true;
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Clearing focus fires onFocusChange(false) on the focused child, which subclasses use to
        // cancel pending work.
        if (currentFocusView != null) {
            currentFocusView.clearFocus();
        }
    }

    @Override
    public void onSearchBoardExit() {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending report from running after the panel leaves the window.
        mHandler.removeCallbacks(mReportRunnable);
        super.onDetachedFromWindow();
    }

    public void setSlideController(SlideController slideController) {
        this.slideController = slideController;
    }

    @Override
    public boolean canSlideIn() {
        // A panel may not slide in unless a subclass overrides this.
        return false;
    }

    @Override
    public abstract void onClick(View v);

    protected abstract void activateFocusedItem();

    /**
     * Sets currentFocusView to the view that matches the spoken action and hands it to the
     * VoiceCallback; unknown actions are ignored.
     */
    public VoiceManagerProxy.CustomCommandListener commandListener = new VoiceManagerProxy.CustomCommandListener() {
        @Override
        public void onCustomCommand(String action, String params) {
            View view = mCurTitleVoiceViews.get(action);
            if (null != view) {
                currentFocusView = view;
                setVoiceViewClick(view);
            }
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            currentFocusView = v;
        }
    }


    public interface VoiceCallback {
        void setVoiceViewClick(View v);
    }

    /**
     * The maps are kept by reference, so changes made here show up in the caller's maps.
     */
    public void initFullVoiceTool(VoiceManagerProxy voiceManagerProxy, Map<String, View> curTitleVoiceViews,
                                  Map<String, View> tmpViews, Map<String, View> tmpCategory, VoiceCallback voiceCallBack) {
        voiceManager = voiceManagerProxy;
        mCurTitleVoiceViews = curTitleVoiceViews;
        mTmpSuggestViews = tmpViews;
        mTmpCategoryViews = tmpCategory;
        mVoiceCallBack = voiceCallBack;

    }

    /**
     * Unregisters every word; the stash maps are left as they are.
     */
    public synchronized void removeAllTitleCommands() {
        if (voiceManager == null || mCurTitleVoiceViews == null
                || mCurTitleVoiceViews.size() == 0) {
            return;
        }
        for (String key : mCurTitleVoiceViews.keySet()) {
            voiceManager.removeCustomCommand(key);
        }
        mCurTitleVoiceViews.clear();
    }

    public synchronized boolean removeTitleCommandsByType(int type) {
        boolean hasRemove = false;
        if (voiceManager == null || mCurTitleVoiceViews == null
                || mCurTitleVoiceViews.size() == 0) {
            return hasRemove;
        }

        // 移除该类型已注册的指令
        Iterator<Map.Entry<String, View>> iterator = mCurTitleVoiceViews.entrySet()
                .iterator();
        // Removal goes through the iterator so the map can shrink during the loop; entries with a
        // null view are skipped and stay.
        while (iterator.hasNext()) {
            Map.Entry<String, View> entry = iterator.next();
            View tmpView = entry.getValue();
            if (tmpView == null) {
                continue;
            }

            // Every registered view must carry its type tag, which addTitleCommands sets.
            int tmpType = (Integer) tmpView.getTag(R.id.search_voice_title_command_type);
            if (tmpType == type) {
                voiceManager.removeCustomCommand(entry.getKey());
                iterator.remove();
                hasRemove = true;
            }
        }

        // 如果移除的是搜索结果的指令，则重新注册所有暂存的关键词
        if (type == VOICE_TITLE_TYPE_SEARCH_RESULT) {
            // Stashed words go back into the live map and are registered again; the stash maps are
            // not emptied here.
            if (mTmpSuggestViews != null && mTmpSuggestViews.size() > 0) {
                for (String key : mTmpSuggestViews.keySet()) {
                    mCurTitleVoiceViews.put(key, mTmpSuggestViews.get(key));
                    voiceManager.addCustomCommands(commandListener, key);
                }
            }
            if (mTmpCategoryViews != null && mTmpCategoryViews.size() > 0) {
                for (String key : mTmpCategoryViews.keySet()) {
                    mCurTitleVoiceViews.put(key, mTmpCategoryViews.get(key));
                    voiceManager.addCustomCommands(commandListener, key);
                }
            }
        } else if (type == VOICE_TITLE_TYPE_CATEGORY) {
            // New category or suggestion words replace the stash, so words of that kind pushed
            // aside earlier are forgotten.
            if (mTmpCategoryViews != null) {
                mTmpCategoryViews.clear();
            }
        } else if (type == VOICE_TITLE_TYPE_SUGGESTION) {
            if (mTmpSuggestViews != null) {
                mTmpSuggestViews.clear();
            }
        }

        // True only if at least one live command of this type was removed.
        return hasRemove;
    }

    /**
     * Registers key for view, unless key is null or empty or the tool is not set up. Example:
     * "abc" held by a suggestion row is then added as a search result, so the row goes to
     * mTmpSuggestViews and "abc" points to the result view; adding "abc" as a suggestion again
     * while it is stashed only swaps the stashed view.
     */
    public synchronized void addTitleCommands(View view, String key, int type) {
        if (voiceManager == null || mCurTitleVoiceViews == null || view == null ||
                StringUtils.equalsNull(key)) {
            return;
        }

        boolean needAddToCustomCommand = true;
        // 已注册的关键词只在搜索结果覆盖其他类型时重新注册
        if (mCurTitleVoiceViews.containsKey(key)) {
            // An existing key keeps its current view unless one of the cases below applies.
            needAddToCustomCommand = false;
            View tmpView = mCurTitleVoiceViews.get(key);
            if (tmpView != null) {
                int tmpType = (Integer) tmpView.getTag(R.id.search_voice_title_command_type);
                if (type == VOICE_TITLE_TYPE_SEARCH_RESULT
                        && tmpType != type && tmpType != VOICE_TITLE_TYPE_SEARCH_RESULT) {
                    // 暂存被覆盖的联想词或分类词
                    needAddToCustomCommand = true;
                    if (tmpType == VOICE_TITLE_TYPE_SUGGESTION) {
                        if (mTmpSuggestViews != null) {
                            mTmpSuggestViews.put(key, tmpView);
                        }
                    } else if (tmpType == VOICE_TITLE_TYPE_CATEGORY) {
                        if (mTmpCategoryViews != null) {
                            mTmpCategoryViews.put(key, tmpView);
                        }
                    }
                } else if (type == VOICE_TITLE_TYPE_SUGGESTION) {
                    if (mTmpSuggestViews != null && mTmpSuggestViews.containsKey(key)) {
                        view.setTag(R.id.search_voice_title_command_type, type);
                        mTmpSuggestViews.put(key, view);
                    }
                } else if (type == VOICE_TITLE_TYPE_CATEGORY) {
                    if (mTmpCategoryViews != null && mTmpCategoryViews.containsKey(key)) {
                        view.setTag(R.id.search_voice_title_command_type, type);
                        mTmpCategoryViews.put(key, view);
                    }
                }

            }
        }

        // The tag is set before registering because removeTitleCommandsByType reads it.
        if (needAddToCustomCommand) {
            view.setTag(R.id.search_voice_title_command_type, type);
            mCurTitleVoiceViews.put(key, view);
            voiceManager.addCustomCommands(commandListener, key);
        }
    }

    protected void setVoiceViewClick(View view) {
        if (mVoiceCallBack != null) {
            mVoiceCallBack.setVoiceViewClick(view);
        }
    }

    @Override
    public abstract void onPvReport(boolean isSlideOut);
}
