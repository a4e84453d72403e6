/*
 * Runs a three-panel search board in which the input, suggestion and result panels sit side by
 * side in one horizontal scroll view, and focus moves between them by animated scrolling. Key and
 * generic motion events go to whichever panel is current, unless a stroke-input tips overlay or a
 * voice input panel takes them first. Each move goes through onSlide: it sets the sliding flag,
 * tells the old panel it is leaving and scrolls to the new one. A runnable posted
 * SLIDE_ANIMATION_DURATION later clears the flag and tells the new panel it has arrived. The
 * shared SearchBoardDataEngine singleton receives keyword, suggestion and result events and feeds
 * the panels through data observers, which are registered when the views are built and removed in
 * onDestroy.
 */
package com.letv.leso.common.search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.util.KeySequenceDetector;
import com.letv.core.util.TriggerListener;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.LesoBaseActivity;
import com.letv.leso.common.R;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.SearchReporter;
import com.letv.leso.common.search.panel.SearchInputPanel;
import com.letv.leso.common.search.panel.SearchResultPanel;
import com.letv.leso.common.search.panel.SearchSuggestionPanel;
import com.letv.leso.common.search.panel.SlideablePanel;
import com.letv.leso.common.search.panel.SlideableSearchPanel;
import com.letv.leso.common.search.panel.VoiceInputPanel;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.ParamManager;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.leso.common.tools.VoiceInputEngine;
import com.letv.leso.common.utils.InputUtils;
import com.letv.leso.common.view.LesoHorizontalScrollView;
import com.letv.search.core.view.LetvToast;
import com.letv.leso.common.voice.VoiceManagerProxy;
import com.letv.leso.common.voice.VoicePromptSetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import letv.voice.SceneType;

/**
 * Acts as the slide controller for all three panels, as the focus controller for the voice input
 * panel and as the listener for drags and flings on the scroll view.
 */
public class SearchBoardActivity extends LesoBaseActivity implements SlideablePanel.SlideController,
        VoiceInputPanel.FocusController, LesoHorizontalScrollView.OnTouchEventListener {
    private static final String TAG = "SearchBoardActivity";

    /**
     * Intent extra with a keyword to search as soon as the board first gains window focus; after
     * it is read it is overwritten with an empty string, so later focus changes see nothing to
     * search.
     */
    public static final String IMMEDIATELY_SEARCH_KEYWORD = "immediately_search_keyword";

    /**
     * Milliseconds for each scroll animation, and also the delay before mDelayedSlideInRunnable
     * ends a slide, so one value keeps both in step.
     */
    public static final int SLIDE_ANIMATION_DURATION = 500;

    private LesoHorizontalScrollView mScrollView;

    private SearchInputPanel mInputPanel;
    private SearchResultPanel mResultPanel;
    private SearchSuggestionPanel mSuggestionPanel;
    /**
     * Receives key and generic motion events; it starts as the input panel and changes only inside
     * onSlide.
     */
    private SlideablePanel mCurrentPanel;
    /**
     * Non-null only while the stroke-input tips overlay is attached; every check for "tips
     * showing" tests this field for null.
     */
    private View mStrokeInputTipsView;
    private VoiceInputPanel mVoiceInputPanel;
    private VoiceManagerProxy mVoiceTool;

    /**
     * True from onSlide until the delayed runnable runs; meanwhile keys and touches are swallowed,
     * focus views stay hidden and key-driven slide requests are refused.
     */
    private boolean mSliding = false;
    private final int mInputPanelLeftDist = 0;
    /**
     * Scroll X offsets that line up each panel's left edge with the viewport; input is fixed at 0.
     * Example: an input panel 600 px wide and a suggestion panel 800 px wide give 600 and 1400.
     */
    private int mSuggestionPanelLeftDist = 0;
    private int mResultPanelLeftDist = 0;
    private boolean mFirstLaunch = true;
    /**
     * A back key UP closes or slides the board only after this activity has received a back key
     * DOWN.
     */
    private boolean mHasKeyDownAction;
    /**
     * Shared with the result and suggestion panels as a registry of voice-command views; it is a
     * concurrent map because both panels write to it.
     */
    private final Map<String, View> mCurTitleVoiceViews = new ConcurrentHashMap<String, View>();

    private KeySequenceDetector mIpLoopingKeyTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "SearchBoardActivity onCreate");
        // Without full voice support mVoiceTool stays null, and every later use checks both the
        // support flag and null.
        if (VoiceManagerProxy.isFullVoiceSupported()) {
            mVoiceTool = new VoiceManagerProxy(this);
            mVoiceTool.setVoiceInputResultListener(SearchBoardDataEngine.getInstance());
        }
        initView();
        if (FeatureManager.isSupportVoiceInput()) { // 使用自己绘制的语音界面
            voiceInputEnabled = false;
        }
        SearchReporter.getInstance().reportEnterSearchPage();
        initIpLoopingKeyTask();
    }

    private void initView() {
        // The theme has to be set before setContentView so the inflated layout uses the lechild
        // styles.
        if (ResourceManager.isLechildSearch()) {
            setTheme(R.style.leso_theme_lechild);
        }

        setContentView(R.layout.activity_search_board);

        mScrollView = (LesoHorizontalScrollView) findViewById(R.id.searchboard_scroll_view);
        if (ResourceManager.isLechildSearch()) {
            mScrollView.setBackgroundResource(R.drawable.lechild_search_board_bg);
        } else if (ResourceManager.isTvLivePluginSearch()
                || ResourceManager.isTvLiveAppSearch()) {
            mScrollView.setBackgroundColor(getResources().getColor(R.color.leso_common_bg_tvlive));
        } else {
            mScrollView.setBackgroundResource(R.drawable.leso_search_bg);
        }
        mScrollView.setOnTouchEventListener(this);

        mInputPanel = (SearchInputPanel) findViewById(R.id.searchboard_left_container);
        mInputPanel.setActivity(this);
        mInputPanel.setSlideController(this);
        // Keyword edits go to the data engine; suggestion events go to the engine and to the input
        // panel; result changes go to the engine.
        mInputPanel.setOnKeywordChangeListener(SearchBoardDataEngine.getInstance());

        mSuggestionPanel = (SearchSuggestionPanel) findViewById(R.id.searchboard_middle_container);
        mSuggestionPanel.setSlideController(this);
        mSuggestionPanel.addSuggestionEventListener(SearchBoardDataEngine.getInstance());
        mSuggestionPanel.addSuggestionEventListener(mInputPanel);

        mResultPanel = (SearchResultPanel) findViewById(R.id.searchboard_right_container);
        mResultPanel.setSlideController(this);
        mResultPanel.setOnResultModifyListener(SearchBoardDataEngine.getInstance());
        if (VoiceManagerProxy.isFullVoiceSupported() && null != mVoiceTool) {
            // The same three maps are handed to both panels so they share one set of voice views,
            // and mVoiceCallBack sends their voice clicks back to setVoiceClick.
            final Map<String, View> curTitleOtherVoiceViews = new ConcurrentHashMap<String, View>();
            final Map<String, View> curTotalVoiceViews = new ConcurrentHashMap<String, View>();
            mResultPanel.initFullVoiceTool(mVoiceTool, mCurTitleVoiceViews,
                    curTitleOtherVoiceViews, curTotalVoiceViews, mVoiceCallBack);
            mSuggestionPanel.initFullVoiceTool(mVoiceTool, mCurTitleVoiceViews,
                    curTitleOtherVoiceViews, curTotalVoiceViews, mVoiceCallBack);
        }
        mCurrentPanel = mInputPanel;
        // The engine pushes data into the suggestion and result panels through these observers;
        // onDestroy unregisters the same objects.
        SearchBoardDataEngine.registerDataObserver(mSuggestionPanel.getDataObserver());
        SearchBoardDataEngine.registerDataObserver(mResultPanel.getDataObserver());

        // The plain voice panel is built only when voice input is supported without full voice;
        // otherwise mVoiceInputPanel stays null, which key and touch dispatch test for.
        if (!VoiceManagerProxy.isFullVoiceSupported() && FeatureManager.isSupportVoiceInput()) {
            View voiceInputPanelView = getLayoutInflater().inflate(
                    R.layout.searchboard_voice_input_panel, null);
            mVoiceInputPanel = (VoiceInputPanel) voiceInputPanelView
                    .findViewById(R.id.searchboard_voice_input_container);
            mVoiceInputPanel.setFocusController(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mVoiceInputPanel);
            mVoiceInputPanel.setVoiceInputResultListener(SearchBoardDataEngine.getInstance());
        }
    }

    /**
     * 切IP指定特定序列的按键
     */
    private void initIpLoopingKeyTask() {
        // Five presses of digit 9 in a row; dispatchKeyEvent feeds the detector only digit key UP
        // events.
        final int[] keyQueue = new int[]{
                KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9,
                KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9};
        mIpLoopingKeyTask = new KeySequenceDetector("leso IpLoopConfig key task",
                keyQueue, new TriggerListener() {
            @Override
            public void onTriggered() {
                // Each trigger flips the preference "lesoipLoopOpen" (default true) and shows a
                // long toast for the new state, so the first trigger on a fresh install sets it to
                // false.
                boolean ipLoopOpen = SharedPreferencesManager.getBoolean(
                        "lesoipLoopOpen", true);
                Context context = SearchBoardActivity.this;
                if (ipLoopOpen) {
                    LetvToast.makeText(context, R.string.leso_close_ip_loop_note,
                            Toast.LENGTH_LONG).show();
                    SharedPreferencesManager.putBoolean("lesoipLoopOpen",
                            false);
                } else {
                    LetvToast.makeText(context, R.string.leso_open_ip_loop_note,
                            Toast.LENGTH_LONG).show();
                    SharedPreferencesManager.putBoolean("lesoipLoopOpen",
                            true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.print(TAG, "SearchBoardActivity onResume");
        // The search scene is entered on every resume and exited in onPause; in the plain voice
        // mode the engine is resumed and pointed at mVoiceInputPanel, and onPause undoes both.
        if (VoiceManagerProxy.isFullVoiceSupported() && null != mVoiceTool) {
            VoicePromptSetter.ScenePrompt scenePrompt = ResourceManager.isLechildSearch() ? VoicePromptSetter.ScenePrompt.LECHILD_BASE_SCENE
                    : VoicePromptSetter.ScenePrompt.BASE_SCENE;
            VoicePromptSetter.setScenePrompt(mVoiceTool, ContextProvider.getApplicationContext(),
                    scenePrompt);

            mVoiceTool.addSceneType(SceneType.TYPE_SEARCH);
            mVoiceTool.enterScene();
        } else if (FeatureManager.isSupportVoiceInput() && !VoiceManagerProxy.isFullVoiceSupported()) {
            VoiceInputEngine.onResume();
            VoiceInputEngine.setVoiceInputListener(mVoiceInputPanel);
        }
        // Reports a page view for whichever panel is current on each resume.
        sendPv();
        SearchReporter.getInstance().setIsFromHomePage(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.print(TAG, "SearchBoardActivity onPause");
        if (FeatureManager.isSupportVoiceInput() && !VoiceManagerProxy.isFullVoiceSupported()) {
            VoiceInputEngine.onPause();
            VoiceInputEngine.setVoiceInputListener(null);
        }

        if (VoiceManagerProxy.isFullVoiceSupported() && null != mVoiceTool) {
            mVoiceTool.exitScene();
        }

        // The system input method is closed every time the board leaves the foreground.
        InputUtils.closeSystemInput(this);
    }

    private void sendPv() {
        if (mCurrentPanel != null) {
            mCurrentPanel.onPvReport(false);
        }
    }

    @Override
    protected void onDestroy() {
        // These calls must mirror the registrations made in initView, using the same observer
        // objects.
        SearchBoardDataEngine.unregisterDataObserver(mSuggestionPanel.getDataObserver());
        SearchBoardDataEngine.unregisterDataObserver(mResultPanel.getDataObserver());
        SearchBoardDataEngine.getInstance().onSearchBoardDestroyed();
        if (VoiceManagerProxy.isFullVoiceSupported() && null != mVoiceTool) {
            mVoiceTool.destroyVoiceManager();
        }
        Logger.print(TAG, "SearchBoardActivity onDestroy");
        // 清除report业务中的一些静态TAG
        SearchReporter.getInstance().clearReportTag();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyword is read only when focus is gained; on focus loss it stays null.
        String immediatelySearchKeyword = null;
        if (hasFocus) {
            immediatelySearchKeyword = getIntent().getStringExtra(IMMEDIATELY_SEARCH_KEYWORD);
            getIntent().putExtra(IMMEDIATELY_SEARCH_KEYWORD, "");
            if (VoiceManagerProxy.isFullVoiceSupported() && null != mVoiceTool
                    && mCurrentPanel == mInputPanel) {
                // The voice view is added again on every focus gain while the input panel is
                // current.
                mInputPanel.addVoiceView();
            }
            // The tips overlay appears only on the first focus gain, when stroke input is
            // supported, outside HK, when it has not been dismissed before and no immediate
            // keyword was passed. Dismissing it saves "ignore_stroke_input_tips", so it never
            // appears again.
            if (mFirstLaunch && null == mStrokeInputTipsView
                    && FeatureManager.isSupportStrokeInput() && !ParamManager.isCountryHK()
                    && !SharedPreferencesManager.getBoolean(
                    "ignore_stroke_input_tips", false)
                    && StringUtils.equalsNull(immediatelySearchKeyword)) {
                mStrokeInputTipsView = getLayoutInflater().inflate(R.layout.stroke_input_tips,
                        null);
                ((ViewGroup) findViewById(android.R.id.content)).addView(mStrokeInputTipsView);
                ((ViewGroup) findViewById(android.R.id.content))
                        .bringChildToFront(mStrokeInputTipsView);
            }
        }

        // The engine is told the board exists only once, after the window has focus, with the
        // keyword, which may be null or empty.
        if (hasFocus && mFirstLaunch) {
            Logger.print(TAG, "immediatelySearchKeyword = " + immediatelySearchKeyword);
            SearchBoardDataEngine.getInstance().onSearchBoardCreated(immediatelySearchKeyword);
            mFirstLaunch = false;
        }
        // Runs on every focus change, but initSlideDist fills only offsets that are still zero.
        initSlideDist();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts as true, so while tips show, a slide runs or the voice panel is visible, every
        // key is consumed without reaching a panel.
        boolean handled = true;
        if (null != mStrokeInputTipsView) {
            // 提示框显示时屏蔽按键操作，按确定或返回键关闭提示框
            if (event.getAction() == KeyEvent.ACTION_UP
                    && (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)) {
                // Only a confirm or back key UP closes the tips; every other key is swallowed.
                hideStrokeInputTips();
            }
        } else if (!mSliding && (mVoiceInputPanel == null || mVoiceInputPanel.getVisibility() != View.VISIBLE)) {
            // i/p 遥控适配
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() >= KeyEvent.KEYCODE_0
                    && event.getKeyCode() <= KeyEvent.KEYCODE_9 && null != mIpLoopingKeyTask) {
                mIpLoopingKeyTask.onKeyEvent(event.getKeyCode(), event);
            }

            // 对遥控器上的back键做了特殊处理
            if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B
                    || event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
                // A back DOWN is recorded and still passed to the current panel; the matching UP
                // calls onBackPressed and returns before any panel sees it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mHasKeyDownAction = true;
                }
                if (mHasKeyDownAction && event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed();
                    return handled;
                }
            }
            // The cast holds because every panel stored in mCurrentPanel is a view found in the
            // layout.
            handled = ((View) mCurrentPanel).dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        // Generic motion events go straight to the current panel, even while tips show or a slide
        // runs.
        return ((View) mCurrentPanel).onGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // 提示框显示时，点中忽略按钮直接关闭提示框
        if (null != mStrokeInputTipsView && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getHitRect gives bounds relative to the parent. The offset moves the rectangle to
            // the screen position from getLocationOnScreen, for example from left 40, top 20 to
            // 340, 520, before it is tested against the touch point.
            Rect ignoreBtnRect = new Rect();
            mStrokeInputTipsView.findViewById(R.id.stroke_input_tips_ignore_btn).getHitRect(
                    ignoreBtnRect);
            int[] ignoreBtnLocation = new int[2];
            mStrokeInputTipsView.findViewById(R.id.stroke_input_tips_ignore_btn)
                    .getLocationOnScreen(ignoreBtnLocation);
            ignoreBtnRect.offset(ignoreBtnLocation[0] - ignoreBtnRect.left, ignoreBtnLocation[1]
                    - ignoreBtnRect.top);
            // In this branch the touch is never passed on to the views, and the method returns
            // false whether or not the button was hit.
            if (ignoreBtnRect.contains((int) ev.getX(), (int) ev.getY())) {
                hideStrokeInputTips();
            }
        } else {
            // Touches are consumed without dispatch while sliding or while the voice panel is
            // visible.
            handled = isSliding()
                    || (mVoiceInputPanel != null && mVoiceInputPanel.getVisibility() == View.VISIBLE)
                    ? true : super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Generic motion is blocked from every view while the tips overlay shows.
        return null != mStrokeInputTipsView ? true : super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public void onBackPressed() {
        CombineModelUtils.getInstance().setPrePageId(
                "6640002");
        // Back works in layers: first it closes the tips, then it returns to the input panel, and
        // only from the input panel does it leave the board and tell each panel.
        if (null != mStrokeInputTipsView) {
            hideStrokeInputTips();
        } else if (mCurrentPanel != mInputPanel) {
            onSlide(mInputPanel);
        } else {
            super.onBackPressed();
            mInputPanel.onSearchBoardExit();
            mSuggestionPanel.onSearchBoardExit();
            mResultPanel.onSearchBoardExit();
        }
    }

    /**
     * Removing the overlay, clearing the field and saving the ignore flag together keep the tips
     * condition in onWindowFocusChanged from passing again.
     */
    private void hideStrokeInputTips() {
        ((ViewGroup) findViewById(android.R.id.content)).removeView(mStrokeInputTipsView);
        mStrokeInputTipsView = null;
        SharedPreferencesManager.putBoolean(
                "ignore_stroke_input_tips", true);
    }

    @Override
    public boolean requestToSlideLeft() {
        boolean slideLeft = false;
        if (!mSliding) {
            // From suggestion it moves left only if the input panel can slide in; from result it
            // moves to suggestion if possible, otherwise straight to input.
            if (mCurrentPanel == mSuggestionPanel && mInputPanel.canSlideIn()) {
                slideLeft = true;
                onSlide(mInputPanel);
            } else if (mCurrentPanel == mResultPanel) {
                if (mSuggestionPanel.canSlideIn()) {
                    onSlide(mSuggestionPanel);
                } else {
                    onSlide(mInputPanel);
                }
            }
        }
        return slideLeft;
    }

    private void onSlide(SlideablePanel targetPanel) {
        // Order matters: onSlideOut must reach the old panel before mCurrentPanel is replaced, and
        // the flag must be set before the scroll starts so input is blocked for the whole
        // animation.
        mSliding = true;
        mCurrentPanel.onSlideOut();
        mCurrentPanel = targetPanel;
        if (targetPanel == mInputPanel) {
            slideToInputPanel();
        } else if (targetPanel == mSuggestionPanel) {
            slideToSuggestionPanel();
        } else {
            slideToResultPanel();
        }

        // After the animation time, mDelayedSlideInRunnable clears the flag and calls onSlideIn on
        // the new current panel.
        mHandler.postDelayed(mDelayedSlideInRunnable, SLIDE_ANIMATION_DURATION);
    }

    @Override
    public boolean requestToSlideRight() {
        boolean slideRight = false;
        if (!mSliding) {
            // From input, suggestion is preferred and result is the fallback, skipping the middle
            // panel; from suggestion only result is tried; from result nothing moves and false is
            // returned.
            if (mCurrentPanel == mInputPanel) {
                if (mSuggestionPanel.canSlideIn()) {
                    slideRight = true;
                    onSlide(mSuggestionPanel);
                } else if (mResultPanel.canSlideIn()) {
                    slideRight = true;
                    onSlide(mResultPanel);
                }
            } else if (mCurrentPanel == mSuggestionPanel && mResultPanel.canSlideIn()) {
                slideRight = true;
                onSlide(mResultPanel);
            }
        }
        return slideRight;
    }

    /**
     * These scroll helpers leave mCurrentPanel and mSliding alone; onSlide and
     * autoScrollToTargetPanel own those.
     */
    public void slideToInputPanel() {
        mScrollView.slideTo(mInputPanelLeftDist, SLIDE_ANIMATION_DURATION);
        SearchReporter.getInstance().setIsMoveToResultPanel(false);
    }

    public void slideToSuggestionPanel() {
        mScrollView.slideTo(mSuggestionPanelLeftDist, SLIDE_ANIMATION_DURATION);
        SearchReporter.getInstance().setIsMoveToResultPanel(false);
    }

    public void slideToResultPanel() {
        mScrollView.slideTo(mResultPanelLeftDist, SLIDE_ANIMATION_DURATION);
        // Each arrival at the result panel, including a re-snap onto it when it is already
        // current, records search history and sends these reports.
        SearchReporter.getInstance().setIsMoveToResultPanel(true);
        // 移动到搜索结果页上报一次历史搜索
        SearchBoardDataEngine.getInstance().onRecordSearchHistory();
        SearchReporter.getInstance().reportClickSearchSuggest();
        SearchReporter.getInstance().reportShowRstPageInSearchResult();
    }

    @Override
    public boolean isCurrentFocusPanel(SlideablePanel panel) {
        return panel == mCurrentPanel;
    }

    @Override
    public void requestToHideFocus() {
        hideFocusView();
    }

    @Override
    public void requestToShowFocus() {
        if (!mSliding) {
            showFocusView();
        }
    }

    @Override
    public void requestToBeFocusPanel(SlideablePanel panel) {
        // Does nothing if the panel is already current; unlike the key-driven requests, it does
        // not check mSliding.
        if (panel != mCurrentPanel) {
            onSlide(panel);
        }
    }

    @Override
    public void showFocus() {
        // When the voice panel takes or gives up focus, it also dismisses any showing tips.
        if (null != mStrokeInputTipsView) {
            hideStrokeInputTips();
        }
        if (!mSliding) {
            showFocusView();
        }
    }

    @Override
    public void hideFocus() {
        if (null != mStrokeInputTipsView) {
            hideStrokeInputTips();
        }
        hideFocusView();
    }

    @Override
    public boolean isSliding() {
        return mSliding;
    }

    @Override
    public void onFling(int toward) {
        // A direction of 0 means the gesture had no clear direction, so the view snaps to the
        // nearest panel.
        if (toward == 0) {
            slideToNearestPanel();
            return;
        }
        slideToOrientedPanel(toward);
    }

    @Override
    public void onDragReleased(int toward) {
        if (toward == 0) {
            slideToNearestPanel();
        } else {
            slideToOrientedPanel(toward);
        }
    }

    // toward: 16 移向左侧面板，1 移向右侧面板
    private void slideToOrientedPanel(int toward) {
        // The target is picked from the current scroll position, not mCurrentPanel, with the
        // suggestion offset splitting the strip. Example: at scroll 700 with the suggestion panel
        // at 600, a move of 16 picks suggestion if it can slide in, else input. At exactly 600 the
        // ">=" branches are tested first.
        int currentScrollX = mScrollView.getScrollX();
        SlideableSearchPanel targetPanel = null;
        if (currentScrollX >= mSuggestionPanelLeftDist && toward == 16) {
            if (mSuggestionPanel.canSlideIn()) {
                targetPanel = mSuggestionPanel;
            } else if (mInputPanel.canSlideIn()) {
                targetPanel = mInputPanel;
            }
        } else if (currentScrollX >= mSuggestionPanelLeftDist && toward == 1) {
            if (mResultPanel.canSlideIn()) {
                targetPanel = mResultPanel;
            } else if (mSuggestionPanel.canSlideIn()) {
                targetPanel = mSuggestionPanel;
            } else if (mInputPanel.canSlideIn()) {
                targetPanel = mInputPanel;
            }
        } else if (currentScrollX <= mSuggestionPanelLeftDist && toward == 16) {
            if (mInputPanel.canSlideIn()) {
                targetPanel = mInputPanel;
            }
        } else if (currentScrollX <= mSuggestionPanelLeftDist && toward == 1) {
            if (mSuggestionPanel.canSlideIn()) {
                targetPanel = mSuggestionPanel;
            } else if (mInputPanel.canSlideIn()) {
                targetPanel = mInputPanel;
            }
        }

        // If no candidate can slide in, targetPanel is null and the view stays where the gesture
        // left it.
        autoScrollToTargetPanel(targetPanel);
    }

    /**
     * 根据目标定位推动到相应页
     */
    private void autoScrollToTargetPanel(SlideablePanel targetPanel) {
        if (targetPanel != null) {
            // When the target is already current it only scrolls back to its offset, without
            // onSlide, so the flag stays false and neither onSlideOut nor onSlideIn is called.
            if (mCurrentPanel == targetPanel) {
                if (mCurrentPanel == mInputPanel) {
                    slideToInputPanel();
                } else if (mCurrentPanel == mSuggestionPanel) {
                    slideToSuggestionPanel();
                } else if (mCurrentPanel == mResultPanel) {
                    slideToResultPanel();
                }
            } else {
                onSlide(targetPanel);
            }
        }
    }

    private void initSlideDist() {
        // Zero means "not measured yet": getWidth returns 0 before layout, so the offsets are
        // retried on later focus changes until the widths are non-zero, and then they stay fixed.
        if (mSuggestionPanelLeftDist == 0) {
            mSuggestionPanelLeftDist = mInputPanel.getWidth();
        }
        if (mResultPanelLeftDist == 0) {
            mResultPanelLeftDist = mSuggestionPanelLeftDist + mSuggestionPanel.getWidth();
        }
    }

    private void slideToNearestPanel() {
        int currentScrollX = mScrollView.getScrollX();
        // Distances from the scroll position to each panel offset; ties favour result, then
        // suggestion. Example: scroll 1000 with offsets 0, 600 and 1400 gives 1000, 400 and 400,
        // so result wins if it can slide in, else suggestion, else input.
        int leftDist = Math.abs(currentScrollX - mInputPanelLeftDist);
        int middleDist = Math.abs(currentScrollX - mSuggestionPanelLeftDist);
        int rightDist = Math.abs(currentScrollX - mResultPanelLeftDist);
        int shortestDist = Math.min(Math.min(leftDist, middleDist), rightDist);
        SlideableSearchPanel targetPanel = null;
        if (shortestDist == rightDist && mResultPanel.canSlideIn()) {
            targetPanel = mResultPanel;
        } else if ((shortestDist == rightDist || shortestDist == middleDist)
                && mSuggestionPanel.canSlideIn()) {
            targetPanel = mSuggestionPanel;
        } else if (mInputPanel.canSlideIn()) {
            targetPanel = mInputPanel;
        }
        autoScrollToTargetPanel(targetPanel);
    }

    /**
     * 根据语音命令类型定位到对应面板并执行点击
     */
    public void setVoiceClick(final View view) {

        if (null != view) {
            view.requestFocus();
            // The tag holds an Integer command type: 0 and 2 target the result panel and 1 the
            // suggestion panel. With any other value or no tag, the view is only focused.
            final Object obj = view.getTag(R.id.search_voice_title_command_type);
            if (null != obj) {
                int type = (Integer) obj;
                switch (type) {
                    case 0:
                    case 2:
                        if (!isCurrentFocusPanel(mResultPanel)) {
                            // The 1000 ms wait is longer than the 500 ms slide, so the click comes
                            // after the panel has slid in.
                            requestToBeFocusPanel(mResultPanel);
                            // 定位以后，延迟1s执行点击事件
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.performClick();
                                }
                            }, 1000);
                        } else {
                            view.performClick();
                        }
                        break;
                    case 1:
                        if (!isCurrentFocusPanel(mSuggestionPanel)) {
                            // For type 1 the board only moves to the suggestion panel; no click is
                            // made.
                            requestToBeFocusPanel(mSuggestionPanel);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void exitVoiceManager() {
        super.exitVoiceManager();
        // Also tears down the full voice manager, which onDestroy does too.
        if (VoiceManagerProxy.isFullVoiceSupported() && null != mVoiceTool) {
            mVoiceTool.destroyVoiceManager();
        }
    }

    /**
     * Created while the activity is constructed, so the slide and voice-click runnables run on the
     * thread that created it.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mDelayedSlideInRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the slide begun in onSlide; mCurrentPanel is already the target panel by this
            // time.
            mSliding = false;
            mCurrentPanel.onSlideIn();
        }
    };

    /**
     * Handed to both panels in initView; every voice-view click the panels report is routed
     * through setVoiceClick.
     */
    private SlideableSearchPanel.VoiceCallback mVoiceCallBack = new SlideableSearchPanel.VoiceCallback() {
        @Override
        public void setVoiceViewClick(View view) {
            SearchBoardActivity.this.setVoiceClick(view);
        }
    };

}
