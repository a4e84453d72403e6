/*
 * A TV screen with two left-side tabs, play history and collections, that swaps a list fragment on
 * the right as tab focus changes. Focusing a tab posts a delayed handler message, and
 * dealShowFragment then hides the old fragment and shows the new one in a single
 * FragmentTransaction. The fragments call back through IHistoryActivityListener to open the bottom
 * delete menu, show a key-blocking loading overlay, allow or block Right, and return focus to the
 * tabs. dispatchKeyEvent routes each key by that shared state, letting the fragment handle the key
 * before normal dispatch. The shown tab type and focused view id are saved across recreation and
 * read back in initData.
 */
package com.letv.tv.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.jump.HistoryJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.R;
import com.letv.tv.history.fragment.PlayHistoryBaseFragment;
import com.letv.tv.history.fragment.collect.PlayCollectFragment;
import com.letv.tv.history.fragment.history.PlayHistoryFragment;

import org.jetbrains.annotations.Nullable;

import static com.letv.tv.history.PlayHistoryConfig.PLAY_TAB_TYPE_COLLECT;
import static com.letv.tv.history.PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY;

/**
 * Registered under a router path, so other modules can open it by path; the starting tab may come
 * from the jump_value extra.
 */
@Route(path = "/history/history")
public class PlayHistoryActivity  extends BaseAppCompatActivity implements View.OnFocusChangeListener ,IHistoryActivityListener{
    private static final String TAG = "PlayHistoryActivity";
    private static final String FOCUS_VIEW_ID = "focus_view_id";
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String HISTORY_FRAGMENT_TAG = "history_fragment";
    private static final String COLLECT_FRAGMENT_TAG = "collect_fragment";
    /**
     * The only message the handler acts on: the debounced fragment switch posted by
     * dealTabViewChangeByFocusChange.
     */
    private static final int MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE = 0x1;

    @SuppressLint("HandlerLeak")
    private final Handler mHistoryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                // Messages that arrive after isAbandoned() reports true are dropped, so no
                // fragment transaction runs then.
                if (isAbandoned()) return;
                switch (msg.what) {
                    case MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE:
                        dealShowFragment();
                        break;
                }
            }
        }
    };

    /**
     * Delay in ms before a tab focus change swaps the fragment; each new focus change inside this
     * window restarts it, so scrolling quickly past a tab never shows it.
     */
    private static final int MIN_INTERVAL_FOR_TAB_SWITCH = 200;
    private TextView mPlayListTipView;//第一阶段View
    private TextView mCollectTipView;//第二阶段View
    private TextView historyTabLeft;
    private TextView historyTabRight;
    private View mLlPlayListTipView;//第一阶段轻焦点容器
    private View mLlCollectTipView;//第二阶段轻焦点容器
    /**
     * Set when Right moves focus from a tab into the list, and cleared when a tab gains focus;
     * while true, the tab that loses focus stays selected as the marker of the shown list.
     */
    private boolean tabFocusGone = false;
    /**
     * Type actually committed by the last successful transaction; -1 until the first one.
     */
    private int curFragmentTabType = -1;//当前的fragment类型
    /**
     * Requested type; dealShowFragment runs a transaction only when this differs from
     * curFragmentTabType.
     */
    private int preShowFragmentTabType =  -1;//当前将要显示的Fragment类型
    private PlayHistoryBaseFragment curShowFragment;
    /**
     * Captured in onPause, saved only when not -1, and restored from saved state in initData.
     */
    private int curFocusViewId = -1;
    private boolean menuOpened;
    private PlayHistoryBaseFragment historyFragment;//纪录Fragment
    private PlayHistoryBaseFragment collectFragment;//收藏Fragment
    private View progress_for_delete;
    private View bottom_menu;
    /**
     * True while the loading overlay is visible; dispatchKeyEvent then consumes every key except
     * Back.
     */
    private boolean isInterceptor = false;
    /**
     * False until a fragment calls setCanGoRight(true); while false, Right is consumed before any
     * other key routing.
     */
    private boolean isCanGoRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);
        setRootLayout(findViewById(R.id.root_layout));
        initView();
        initData(savedInstanceState);
        // Called directly rather than through the handler, so the first list appears without the
        // 200 ms delay; curFragmentTabType is still -1 here, so a type of 1 or 2 always leads to a
        // transaction.
        dealShowFragment();
    }

    /**
     * 初始化View
     */
    private void initView() {
        bottom_menu = findViewById(R.id.bottom_menu);
        progress_for_delete = findViewById(R.id.progress_for_delete);
        mPlayListTipView = (TextView)findViewById(R.id.history_tab_play_list);
        mLlPlayListTipView = findViewById(R.id.ll_history_tab_play_list);
        mPlayListTipView.setOnFocusChangeListener(this);

        mCollectTipView = (TextView)findViewById(R.id.history_tab_collect);
        mLlCollectTipView = findViewById(R.id.ll_history_tab_collect);
        mCollectTipView.setOnFocusChangeListener(this);

        historyTabLeft = (TextView) findViewById(R.id.history_tab_left);
        historyTabRight = (TextView) findViewById(R.id.history_tab_right);
    }

    /**
     * 初始化页面数据
     */
    private void initData(Bundle savedInstanceState) {
        HistoryJumpParams params;
        int historyType = -1;
        // Priority order: the saved state first, then the tab type from the jump_value extra,
        // otherwise the history tab.
        preShowFragmentTabType = PLAY_TAB_TYPE_HISTORY;
        if (savedInstanceState != null) {
            preShowFragmentTabType = savedInstanceState.getInt(FRAGMENT_TYPE, PLAY_TAB_TYPE_HISTORY);//获取前一个Fragment类型
            curFocusViewId = savedInstanceState.getInt(FOCUS_VIEW_ID, -1);//获取前一个索要聚焦的id
            logI("initData by savedInstanceState  tabType :" + preShowFragmentTabType + "  focusViewId :" + curFocusViewId);
        } else if (getIntent() != null) {
            if ((params = buildParamByJumpValue(getIntent())) != null) {
                historyType = params.getTabType();
            }
            // A missing or unparsable extra leaves historyType at -1, and anything below 1 falls
            // back to 1 (history); for example, tabType 2 opens collections.
            preShowFragmentTabType = (historyType >= 1) ? historyType : 1;
            logI("onCreate  get tabType by intent  type :" + preShowFragmentTabType);
        }
    }

    /**
     * Parses the jump_value string extra as JSON into HistoryJumpParams; returns null when there
     * are no extras or the string is empty.
     */
    private HistoryJumpParams buildParamByJumpValue(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return null;
        final String value = bundle.getString("jump_value");
        if (!TextUtils.isEmpty(value)) {
            return LeJsonUtil.getBean(value, HistoryJumpParams.class);
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset first so the value is -1 when nothing holds focus, then filled with the focused
        // view's id for onSaveInstanceState to store.
        curFocusViewId = -1;
        View view;
        if ((view = getCurrentFocus()) != null)
            curFocusViewId = view.getId();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onFocusChange(View view, boolean hasFocus) {
        logI("焦点子View: 状态" + hasFocus);
        if (hasFocus) {
            tabFocusGone = false;
        }
        if (view == null) {
            return;
        }
        switch (view.getId()){
            case R.id.history_tab_play_list:
                if(hasFocus){
                    dealTabViewChangeByFocusChange(PLAY_TAB_TYPE_HISTORY);
                    // setBackground exists only from API 16, so older devices get a solid color
                    // instead of the drawable.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        mLlPlayListTipView.setBackground(ResUtils.getDrawable(R.drawable.history_bg_focused));
                    } else {
                        mLlPlayListTipView.setBackgroundColor(ResUtils.getColor(R.color.color_0b1722));
                    }
                    mPlayListTipView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        mLlPlayListTipView.setBackground(null);
                    } else {
                        mLlPlayListTipView.setBackgroundColor(ResUtils.getColor(R.color.color_00000000));
                    }
                    mPlayListTipView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
               // When Right has moved focus into the list, tabFocusGone is true as this tab loses
               // focus, so the tab stays selected; when a tab gains focus the flag was just
               // cleared.
               mLlPlayListTipView.setSelected(tabFocusGone);
                mPlayListTipView.setSelected(tabFocusGone);
                break;
            case R.id.history_tab_collect:
                if(hasFocus){
                    dealTabViewChangeByFocusChange(PLAY_TAB_TYPE_COLLECT);
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        mLlCollectTipView.setBackground(ResUtils.getDrawable(R.drawable.history_bg_focused));
                    } else {
                        mLlCollectTipView.setBackgroundColor(ResUtils.getColor(R.color.color_0b1722));
                    }
                    mCollectTipView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        mLlCollectTipView.setBackground(null);
                    } else {
                        mLlCollectTipView.setBackgroundColor(ResUtils.getColor(R.color.color_00000000));
                    }
                    mCollectTipView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                mLlCollectTipView.setSelected(tabFocusGone);
                mCollectTipView.setSelected(tabFocusGone);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean keyDown = true;
        // Checked before everything else, so while the fragment blocks it, Right is consumed in
        // both key directions, even with the menu or the loading overlay up.
        if (!isCanGoRight) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return keyDown;
            }
        }
        // While loading, only Back reaches normal dispatch; every other key is swallowed and
        // reported as handled.
        if (this.isInterceptor) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                keyDown = super.dispatchKeyEvent(event);
            }
            return keyDown;
        } else if (this.menuOpened && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.closeBottomMenu();
            return keyDown;
        } else if (this.menuOpened && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.tabSelected(this.historyTabRight, this.historyTabLeft);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.tabSelected(this.historyTabLeft, this.historyTabRight);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (this.historyTabLeft.isSelected()) {
                    this.curShowFragment.deleteOne();
                } else if (this.historyTabRight.isSelected()) {
                    this.curShowFragment.deleteAll();
                }
            }
            return keyDown;
        } else if ((!this.mPlayListTipView.isFocused() && !this.mCollectTipView.isFocused()) || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            // Right on a focused tab sets tabFocusGone before the fragment moves focus to its last
            // item, so the tab's focus-loss callback keeps it selected; the fragment's return
            // value becomes the result.
            if ((this.mPlayListTipView.isFocused() || this.mCollectTipView.isFocused()) && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.tabFocusGone = true;
                return this.curShowFragment.lastFocusItem();
            } else {
                // Otherwise the fragment handles the key first, and only keys it does not consume
                // go to normal dispatch.
                if (this.curShowFragment != null) {
                    if (this.curShowFragment.handleKeyEvent(event)) {
                        return keyDown;
                    }
                }
                return super.dispatchKeyEvent(event);
            }
        } else {
            this.finish();
            return keyDown;
        }
    }

    /**
     * The first label becomes selected, with black bold text, and the second deselected, with
     * white normal text; only the two bottom-menu labels are passed here.
     */
    private void tabSelected(TextView textView1, TextView textView2) {
        textView1.setSelected(true);
        textView2.setSelected(false);
        textView1.setTextColor(Color.BLACK);
        textView2.setTextColor(Color.WHITE);
        textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Animates bottom_menu's height from one value to the other over 200 ms by rewriting its
     * layout params on each frame. For example, on a 1080-pixel screen, opening runs from 0 to
     * 360.
     */
    private void showBottomMenu(int from, int to) {
        final RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) this.bottom_menu.getLayoutParams();
        ValueAnimator va = new ValueAnimator();
        va.setIntValues(from, to);
        va.setDuration(200L);
        va.addUpdateListener(animation -> {
            ll.height = (Integer) animation.getAnimatedValue();
            bottom_menu.setLayoutParams(ll);
        });//设置监听器

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //默认选中第一个
                tabSelected(historyTabLeft, historyTabRight);
            }
        });
        va.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logI("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is forwarded to the fragment currently shown, if any.
        if (curShowFragment != null) {
            curShowFragment.onActResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        logI("onSaveInstanceState  save curFocusViewId :" + curFocusViewId);
        if (curFocusViewId != -1) {
            savedInstanceState.putInt(FOCUS_VIEW_ID, curFocusViewId);
        }

        logI("onSaveInstanceState  save curFragmentTabType :" + curFragmentTabType);
        // Always stores the committed type, even -1; initData reads it back into
        // preShowFragmentTabType.
        savedInstanceState.putInt(FRAGMENT_TYPE, curFragmentTabType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logI("onDestroy");
    }

    @Override
    public void setPromptViewVisibility(int visibility) {
        logI("setPromptViewVisibility  visibility :" + visibility);
    }

    @Override
    public void doTabViewGetFocus() {
        logI("doTabViewGetFocus");
        updateTabViewFocusByType();
    }

    @Override
    public void showAbsFocusView() {
        logI("showAbsFocusView");
    }

    @Override
    public void showLoadingView() {
        this.progress_for_delete.setVisibility(View.VISIBLE);
        // Keys stay blocked by dispatchKeyEvent until hideLoadingView clears this flag.
        this.isInterceptor = true;
    }

    @Override
    public void hideLoadingView() {
        this.progress_for_delete.setVisibility(View.GONE);
        this.isInterceptor = false;
    }

    @Override
    public void setCanGoRight(boolean canGoRight) {
        this.isCanGoRight = canGoRight;
    }

    @Override
    public void onMenuOpened(String historyTabLeft, String historyTabRight, int type, int num) {
        // Ignored while the menu is already open, so repeated calls don't reset the labels,
        // restart the animation or repeat the reports.
        if (!this.menuOpened) {
            this.menuOpened = true;
            this.historyTabLeft.setText(historyTabLeft);
            this.historyTabRight.setText(historyTabRight);
            // The menu grows to one third of the screen height; closeBottomMenu shrinks it back
            // from the same value.
            this.showBottomMenu(0, ScreenUtils.getInstance().getScreenHeight() / 3);
            // Each of types 1000, 3000 and 5000 sends its own two exposure reports; any other type
            // sends none.
            switch (type) {
                case 1000:
                    this.reportExpose("301011_1");
                    this.reportExpose("301011_2");
                    break;
                case 3000:
                    this.reportExpose("301011_3");
                    this.reportExpose("301011_4");
                    break;
                case 5000:
                    this.reportExpose("301011_5");
                    this.reportExpose("301011_6");
                    break;
            }
        }
    }

    /**
     * Sends a page-view report whose model carries only the given cur_url.
     */
    private void reportExpose(String cur) {
        Logger.d(TAG, "cur_url:" + cur);
        PvDataModel pvDataModel = PvDataModel.getBuilder().cur_url(cur).build();
        ReportTools.reportPv(pvDataModel);
    }

    @Override
    public void closeBottomMenu() {
        // Cleared first, so keys return to normal routing right away while the menu shrinks, and
        // the fragment is told that the menu closed.
        this.menuOpened = false;
        this.showBottomMenu(ScreenUtils.getInstance().getScreenHeight() / 3, 0);
        this.curShowFragment.onMenuWindowClose();
    }

    @Override
    public boolean isFocusedFirstStageTab() {
        // True when either tab view, rather than the list, holds focus.
        return this.mPlayListTipView.isFocused() || this.mCollectTipView.isFocused();
    }

    //轻焦点变化，显示对应的Fragment
    private void dealTabViewChangeByFocusChange(int tabType) {
        logI("dealTabViewChangeByFocusChange  tabType :" + tabType + "  curFragmentTabType :" + curFragmentTabType + "  preShowFragmentTabType :" + preShowFragmentTabType);
        // Stored now and read when the message fires, so the last tab focused in the window wins.
        // For example, history focused at 0 ms and collect at 100 ms give a single message at 300
        // ms that shows collect.
        preShowFragmentTabType = tabType;
        if (mHistoryHandler.hasMessages(MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE)) {
            mHistoryHandler.removeMessages(MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE);
        }
        mHistoryHandler.sendEmptyMessageDelayed(MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE, MIN_INTERVAL_FOR_TAB_SWITCH);
    }

    /**
     * 根据焦点改变当前要显示的Fragment
     */
    private void dealShowFragment() {
        setPromptViewVisibility(View.INVISIBLE);
        // Equal types mean no change; this also absorbs the repeat switch that
        // updateTabViewFocusByType's requestFocus triggers.
        if (curFragmentTabType == preShowFragmentTabType) {
            logI("dealShowFragment  fragment type not change  curFragmentTabType :" + curFragmentTabType);
        } else {
            logI("dealShowFragment  curFragmentTabType :" + curFragmentTabType + "  preShowTabType :" + preShowFragmentTabType);
            PlayHistoryBaseFragment hideFragment;
            if (curFragmentTabType == PLAY_TAB_TYPE_HISTORY) {
                hideFragment = historyFragment;
            } else if (curFragmentTabType == PLAY_TAB_TYPE_COLLECT) {
                hideFragment = collectFragment;
            } else {
                hideFragment = null;
            }
            PlayHistoryBaseFragment showFragment;
            if (preShowFragmentTabType == PLAY_TAB_TYPE_HISTORY) {
                if (historyFragment == null) {
                    // Looks up an existing fragment by tag before creating one, so a fragment the
                    // FragmentManager already holds, for instance after recreation, is reused
                    // instead of being added twice; the setters then run on whichever instance is
                    // used.
                    historyFragment = (PlayHistoryBaseFragment) getFragmentManager().findFragmentByTag(HISTORY_FRAGMENT_TAG);
                    if (historyFragment == null) historyFragment = new PlayHistoryFragment();
                    historyFragment.setFragmentType(PLAY_TAB_TYPE_HISTORY);
                    historyFragment.setActivityCallback(this);
                    historyFragment.setFragmentPageReportId("1000410");
                    // Left from the list leads back to this fragment's own tab.
                    historyFragment.setNextFocusViewId(View.FOCUS_LEFT, R.id.history_tab_play_list);
                }
                showFragment = historyFragment;
            } else if(preShowFragmentTabType == PLAY_TAB_TYPE_COLLECT){
                if (collectFragment == null) {
                    collectFragment = (PlayHistoryBaseFragment) getFragmentManager().findFragmentByTag(COLLECT_FRAGMENT_TAG);
                    if (collectFragment == null) collectFragment = new PlayCollectFragment();
                    collectFragment.setFragmentType(PLAY_TAB_TYPE_COLLECT);
                    collectFragment.setActivityCallback(this);
                    collectFragment.setFragmentPageReportId("1000411");
                    collectFragment.setNextFocusViewId(View.FOCUS_LEFT, R.id.history_tab_collect);
                }
                showFragment = collectFragment;
            }else {
                showFragment = null;
            }
            if (showFragment == null) {
                logI("dealShowFragment  failed  build fragment by type error  preShowFragmentTabType :" + preShowFragmentTabType);
            } else {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Each fragment is added once under its tag; later switches only hide and show it.
                if (!showFragment.isAdded()) {
                    ft.add(R.id.history_container, showFragment,
                            showFragment == historyFragment ? HISTORY_FRAGMENT_TAG : COLLECT_FRAGMENT_TAG);
                }
                if (hideFragment != null) {
                    ft.hide(hideFragment);
                }
                ft.show(showFragment);
                // The tracking fields change only after commit returns; if commit throws, the
                // exception is dropped, the old values stay, and the next focus change tries
                // again.
                try {
                    ft.commit();
                    curShowFragment = showFragment;
                    curFragmentTabType = preShowFragmentTabType;
                    updateTabViewFocusByType();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Expects curShowFragment to be set, which dealShowFragment does just before calling it. The
     * tab for preShowFragmentTabType gets focus if it lacks it and is marked selected, the other
     * tab is cleared, and the tab view is passed to the fragment through
     * setParameterViewNextFocusRightId.
     */
    private void updateTabViewFocusByType() {
        logI("updateTabViewFocusByType  preShowFragmentTabType :" + preShowFragmentTabType);
        if (preShowFragmentTabType == PLAY_TAB_TYPE_HISTORY) {
            if (!mPlayListTipView.hasFocus()) {
                // requestFocus fires onFocusChange, which posts another switch for the same type;
                // when that message runs the types are equal and nothing changes.
                mPlayListTipView.requestFocus();
            }
            mCollectTipView.setSelected(false);
            mPlayListTipView.setSelected(true);
            curShowFragment.setParameterViewNextFocusRightId(mPlayListTipView);
        } else if (preShowFragmentTabType == PLAY_TAB_TYPE_COLLECT) {
            if (!mCollectTipView.hasFocus()) {
                mCollectTipView.requestFocus();
            }
            mPlayListTipView.setSelected(false);
            mCollectTipView.setSelected(true);
            curShowFragment.setParameterViewNextFocusRightId(mCollectTipView);
        } else {
            logI("updateTabViewFocusByType  failed  invalid type  preShowFragmentTabType :" + preShowFragmentTabType);
        }
    }

    private void logI(String msg) {
        Logger.d("NewHistory-" + TAG, msg);
    }

    @Override
    @Nullable
    public String getPageId() {
        // Fixed page id returned to the base activity.
        return "301011";
    }

    @Override
    @Nullable
    public String getRefPageSpmId() {
        return "476726.301011";
    }

    /**
     * Builds cur_url as cur + "_" + spm2, so cur "abc" with spm2 3 gives "abc_3", and sends an
     * action report with code "0" and an empty target URL.
     */
    public void reportHttpAction(String cur, int spm2, String pid) {
        String cur_url = cur + "_" + String.valueOf(spm2);
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().acode("0").cur_url(cur_url).pid(pid).targetUrl("").build();
        Logger.i("ReportTool", "reportHttpAction:cur=" + cur + ",spm2=" + spm2);
        ReportTools.reportAction(actionDataModel);
    }
}
