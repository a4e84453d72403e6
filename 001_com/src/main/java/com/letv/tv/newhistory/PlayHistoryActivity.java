/*
 * Hosts the play-history and favorites pages as two fragments under a pair of tab views, switching
 * when a tab gains focus. A focus gain records the wanted type in preShowFragmentTabType; after a
 * 200 ms debounce through mHistoryHandler, dealShowFragment hides the current fragment, shows or
 * creates the wanted one and copies the type into curFragmentTabType. Key events go first to a
 * beginner overlay if present, else to the shown fragment. The shown tab and the focused view id
 * survive pause and recreation, and the login observer and a local pay-callback receiver are tied
 * to create and destroy.
 */
package com.letv.tv.newhistory;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.tv.common.jump.HistoryJumpParams;
import com.letv.tv.common.receiver.PayCallbackResultReceiver;
import com.letv.tv.common.view.NavigationBarView;
import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.tv.newhistory.fragment.PlayHistoryBaseFragment;
import com.letv.tv.newhistory.fragment.collect.PlayCollectFragment;
import com.letv.tv.newhistory.fragment.history.PlayHistoryFragment;
import com.letv.tv.newhistory.view.PlayHistoryBeginner;

import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.Nullable;

@Route(path = "/history/history")
public class PlayHistoryActivity extends BaseAppCompatActivity implements View.OnFocusChangeListener, IHistoryActivityListener, Observer {

    private static final String FOCUS_VIEW_ID = "focus_view_id";
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String HISTORY_FRAGMENT_TAG = "history_fragment";
    private static final String COLLECT_FRAGMENT_TAG = "collect_fragment";
    private static final int MIN_INTERVAL_FOR_TAB_SWITCH = 200;
    private static final int MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE = 1;
    //当前显示的fragment的类型，默认为不展示任何Fragment
    private int curFragmentTabType = -1;
    /**
     * Tab type requested to be shown next; dealShowFragment acts only when it differs from
     * curFragmentTabType.
     */
    private int preShowFragmentTabType = -1;
    /**
     * Id of the view focused at the last onPause, or read from saved state; -1 means none.
     */
    private int curFocusViewId = -1;
    private View mPromptView;
    private NavigationBarView mNavigationBarView;
    private View mPlayListTipView;
    private View mCollectTipView;
    /**
     * Overlay that gets keys first in dispatchKeyEvent while it exists.
     */
    private PlayHistoryBeginner viewNewBeginner;
    /**
     * Fragments are built lazily and kept, so switching tabs hides and shows them rather than
     * rebuilding them.
     */
    private PlayHistoryBaseFragment curShowFragment, historyFragment, collectFragment;
    private PayCallbackResultReceiver mPayCallbackResultReceiver;

    @Override
    @Nullable
    public String getPageId() {
        // Fixed page id, also passed to the navigation bar in initTopNav.
        return "301011";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before initData and dealShowFragment, which touch the
        // prompt view and request tab focus.
        super.onCreate(savedInstanceState);
        logI("onCreate");
        setContentView(R.layout.activity_history);
        initView();
        initData(savedInstanceState);
        dealShowFragment();
        createReceiverCallback();
    }

    private void initView() {
        mNavigationBarView = (NavigationBarView) findViewById(R.id.nbv_bar);
        initTopNav();
        mPlayListTipView = findViewById(R.id.history_tab_play_list);
        mPlayListTipView.setOnFocusChangeListener(this);
        mCollectTipView = findViewById(R.id.history_tab_collect);
        mCollectTipView.setOnFocusChangeListener(this);
        mPromptView = findViewById(R.id.history_right_prompt);
        // Registers for login changes, which reach update(); onDestroy removes the registration.
        LeLoginUtils.addLoginObserver(this);
    }

    private void initTopNav() {
        mNavigationBarView.setPageSpmId(getPageId(), getRefPageSpmId());
        mNavigationBarView.setNavigationBarClickListener(() -> LesoPluginStartUtils.startLesoPlugin(PlayHistoryActivity.this, null));
    }

    private void initData(Bundle savedInstanceState) {
        preShowFragmentTabType = PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY;
        if (savedInstanceState != null) {
            // Saved state wins over the intent: the tab type and focus id are restored, with
            // history as the default tab.
            preShowFragmentTabType = savedInstanceState.getInt(FRAGMENT_TYPE, PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY);
            curFocusViewId = savedInstanceState.getInt(FOCUS_VIEW_ID, -1);
            logI("initData by savedInstanceState  tabType :" + preShowFragmentTabType + "  focusViewId :" + curFocusViewId);
        } else if (getIntent() != null) {
            HistoryJumpParams jumpParams = buildParamByJumpValue(getIntent());
            int tabType = jumpParams != null ? jumpParams.getTabType() : -1;
            // Any tab type of 1 or more is kept; missing params or a smaller value fall back to
            // history.
            preShowFragmentTabType = tabType >= PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY ? tabType : PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY;
            logI("onCreate  get tabType by intent  type :" + preShowFragmentTabType);
        }
    }

    /**
     * Parses the "jump_value" JSON string extra into HistoryJumpParams; returns null when there
     * are no extras or the string is empty.
     */
    private HistoryJumpParams buildParamByJumpValue(Intent intent) {
        HistoryJumpParams historyJumpParams = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String jumpValue = bundle.getString("jump_value");
            if (!TextUtils.isEmpty(jumpValue)) {
                historyJumpParams = LeJsonUtil.getBean(jumpValue, HistoryJumpParams.class);
            }
        }
        return historyJumpParams;
    }

    @Override
    protected void onStart() {
        logI("onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        logI("onResume");
        super.onResume();
        logI("onResume  curFocusViewId :" + curFocusViewId);
        // Restores the focus recorded by onPause or saved state, skipping a view that already has
        // it.
        if (curFocusViewId != -1) {
            View view = findViewById(curFocusViewId);
            logI("onResume  focusView :" + view);
            if (view != null && !view.hasFocus()) {
                logI("onResume  requestFocus");
                view.requestFocus();
            }
        }
    }

    @Override
    protected void onPause() {
        logI("onPause");
        super.onPause();
        // Reset first, so a pause with nothing focused records -1 rather than a stale id.
        curFocusViewId = -1;
        View focusView = getCurrentFocus();
        if (focusView != null) {
            curFocusViewId = focusView.getId();
        }
    }

    @Override
    protected void onStop() {
        logI("onStop");
        super.onStop();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gains switch tabs; focus losses are ignored.
        if (v != null && hasFocus) {
            switch (v.getId()) {
                case R.id.history_tab_collect: //收藏tab项获取焦点
                    dealTabViewChangeByFocusChange(PlayHistoryConfig.PLAY_TAB_TYPE_COLLECT);
                    break;
                case R.id.history_tab_play_list:    //播放tab项获取焦点
                    dealTabViewChangeByFocusChange(PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean consumed;
        // The overlay, or else the shown fragment, handles each key first; the framework sees the
        // key only if they decline it.
        if (viewNewBeginner != null && viewNewBeginner.exist()) {
            consumed = viewNewBeginner.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
        } else {
            consumed = (curShowFragment != null && curShowFragment.handleKeyEvent(keyEvent)) || super.dispatchKeyEvent(keyEvent);
        }
        return consumed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logI("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment sees every result before the activity's own handling.
        if (curShowFragment != null) {
            curShowFragment.onActResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // Only request 10102 with result 1 triggers an account info refresh here.
            case 10102:
                switch (resultCode) {
                    case 1:
                        LeLoginUtils.updateAccountInfo();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logI("onSaveInstanceState  save curFocusViewId :" + curFocusViewId);
        // The focus id is written only when set, so initData's -1 default covers its absence; the
        // tab type is written even while still -1.
        if (curFocusViewId != -1) {
            outState.putInt(FOCUS_VIEW_ID, curFocusViewId);
        }
        logI("onSaveInstanceState  save curFragmentTabType :" + curFragmentTabType);
        outState.putInt(FRAGMENT_TYPE, curFragmentTabType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logI("onDestroy");
        // Undoes the login observer and pay receiver registrations made during onCreate.
        LeLoginUtils.deleteLoginObserver(this);
        destoryReceiver();
    }

    @Override
    public void setPromptViewVisibility(int visibility) {
        logI("setPromptViewVisibility  visibility :" + visibility);
        // setVisibility is skipped when the view already has the requested state.
        if (mPromptView.getVisibility() != visibility) {
            mPromptView.setVisibility(visibility);
        }
    }

    @Override
    public void doTabViewGetFocus() {
        logI("doTabViewGetFocus");
        // Fragments call this to hand focus back to the tab matching preShowFragmentTabType.
        updateTabViewFocusByType();
    }

    @Override
    public AbsFocusView getAbsFocusView() {
        // No focus view is supplied, so callers receive null; the show and hide methods below only
        // log.
        return null;
    }

    @Override
    public void showAbsFocusView() {
        logI("showAbsFocusView");
    }

    @Override
    public void hideAbsFocusView() {
        logI("hideAbsFocusView");
    }

    private void checkFirstVisit() {
        // An empty stored value marks a first visit: the version name plus "_1" is stored, so the
        // full-window overlay is added only while the key is empty.
        if (TextUtils.isEmpty(SharedPreferencesManager.getString(PlayHistoryConfig.KEY_PLAY_HISTORY_FIRST_VIEW, ""))) {
            SharedPreferencesManager.putString(PlayHistoryConfig.KEY_PLAY_HISTORY_FIRST_VIEW, AppConfigUtils.getAppVersionName() + "_1");
            viewNewBeginner = new PlayHistoryBeginner(this);
            ((FrameLayout) getWindow().getDecorView()).addView(viewNewBeginner,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 根据tab焦点切换更新展示当类型
     *
     * @param tabType
     */
    private void dealTabViewChangeByFocusChange(int tabType) {
        logI("dealTabViewChangeByFocusChange  tabType :" + tabType + "  curFragmentTabType :" + curFragmentTabType + "  preShowFragmentTabType :" + preShowFragmentTabType);
        // Example: the collect tab gains focus at 0 ms and the history tab at 100 ms; the first
        // message is removed, and only history is shown, at 300 ms.
        preShowFragmentTabType = tabType;
        if (mHistoryHandler.hasMessages(MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE)) {
            mHistoryHandler.removeMessages(MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE);
        }
        mHistoryHandler.sendEmptyMessageDelayed(MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE, MIN_INTERVAL_FOR_TAB_SWITCH);
    }

    private void dealShowFragment() {
        PlayHistoryBaseFragment fragment = null;
        // The prompt view is hidden on every call, including calls where no switch happens, such
        // as a login update.
        setPromptViewVisibility(View.INVISIBLE);
        // Equal types mean the wanted fragment is already shown.
        if (curFragmentTabType == preShowFragmentTabType) {
            logI("dealShowFragment  fragment type not change  curFragmentTabType :" + curFragmentTabType);
        } else {
            logI("dealShowFragment  curFragmentTabType :" + curFragmentTabType + "  preShowTabType :" + preShowFragmentTabType);
            PlayHistoryBaseFragment hideFragment = null;
            if (curFragmentTabType == PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY) {
                hideFragment = historyFragment;
            } else if (curFragmentTabType == PlayHistoryConfig.PLAY_TAB_TYPE_COLLECT) {
                hideFragment = collectFragment;
            }
            if (preShowFragmentTabType == PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY) {
                if (historyFragment == null) {
                    // After recreation the fragment manager may already hold a fragment under this
                    // tag; reusing it avoids adding a second copy.
                    historyFragment = (PlayHistoryBaseFragment) getFragmentManager().findFragmentByTag(HISTORY_FRAGMENT_TAG);
                    if (historyFragment == null) {
                        historyFragment = new PlayHistoryFragment();
                    }
                    // Type, callback, report id and upward focus target are set only when the
                    // field is first filled.
                    historyFragment.setFragmentType(PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY);
                    historyFragment.setActivityCallback(this);
                    historyFragment.setFragmentPageReportId("1000410");
                    historyFragment.setNextFocusViewId(View.FOCUS_UP, R.id.history_tab_play_list);
                }
                fragment = historyFragment;
            } else if (preShowFragmentTabType == PlayHistoryConfig.PLAY_TAB_TYPE_COLLECT) {
                if (collectFragment == null) {
                    collectFragment = (PlayHistoryBaseFragment) getFragmentManager().findFragmentByTag(COLLECT_FRAGMENT_TAG);
                    if (collectFragment == null) {
                        collectFragment = new PlayCollectFragment();
                    }
                    collectFragment.setFragmentType(PlayHistoryConfig.PLAY_TAB_TYPE_COLLECT);
                    collectFragment.setActivityCallback(this);
                    collectFragment.setFragmentPageReportId("1000411");
                    collectFragment.setNextFocusViewId(View.FOCUS_UP, R.id.history_tab_collect);
                }
                fragment = collectFragment;
            }
            // A type other than history or collect builds no fragment and returns with the state
            // unchanged.
            if (fragment == null) {
                logI("dealShowFragment  failed  build fragment by type error  preShowFragmentTabType :" + preShowFragmentTabType);
                return;
            }
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The tag added here is what lets findFragmentByTag find the fragment after
            // recreation; an already added fragment is only shown.
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.history_container, fragment,
                        fragment == historyFragment ? HISTORY_FRAGMENT_TAG : COLLECT_FRAGMENT_TAG);
            }
            if (hideFragment != null) {
                fragmentTransaction.hide(hideFragment);
            }
            fragmentTransaction.show(fragment);
            // State changes only after a commit that did not throw; commit throws once the state
            // has been saved, and the old tab then stays current.
            try {
                fragmentTransaction.commit();
                curShowFragment = fragment;
                curFragmentTabType = preShowFragmentTabType;
                updateTabViewFocusByType();
            } catch (Exception e) {
                //IllegalStateException
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHistoryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Delayed messages can arrive after the activity is abandoned; they are dropped.
            if (msg == null || isAbandoned()) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_FRAGMENT_BY_TAB_FOCUS_CHANGE:
                    dealShowFragment();
                    break;
            }
        }
    };

    private void updateTabViewFocusByType() {
        logI("updateTabViewFocusByType  preShowFragmentTabType :" + preShowFragmentTabType);
        if (preShowFragmentTabType == PlayHistoryConfig.PLAY_TAB_TYPE_HISTORY) {
            // Focus is requested only when missing, because a request fires onFocusChange, which
            // queues another switch of the same type that then does nothing.
            if (!mPlayListTipView.hasFocus()) {
                mPlayListTipView.requestFocus();
            }
            // Moving down from the navigation bar leads to the selected tab.
            mNavigationBarView.setNextFocusDownViewId(R.id.history_tab_play_list);
            mCollectTipView.setSelected(false);
            mPlayListTipView.setSelected(true);
        } else if (preShowFragmentTabType == PlayHistoryConfig.PLAY_TAB_TYPE_COLLECT) {
            if (!mCollectTipView.hasFocus()) {
                mCollectTipView.requestFocus();
            }
            mNavigationBarView.setNextFocusDownViewId(R.id.history_tab_collect);
            mPlayListTipView.setSelected(false);
            mCollectTipView.setSelected(true);
        } else {
            logI("updateTabViewFocusByType  failed  invalid type  preShowFragmentTabType :" + preShowFragmentTabType);
        }
    }

    private void logI(String msg) {
        Logger.i("NewHistory-PlayHistoryActivity", msg);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Any login change reruns dealShowFragment; with the tab unchanged, this only hides the
        // prompt view.
        if (observable instanceof LeLoginUtils) {
            dealShowFragment();
        }
    }

    /**
     * Listens only for the local "com.letv.tv.pay.callback" action; destoryReceiver unregisters
     * it.
     */
    private void createReceiverCallback() {
        IntentFilter intentFilter = new IntentFilter();
        //绑定支付回调Action
        intentFilter.addAction("com.letv.tv.pay.callback");
        mPayCallbackResultReceiver = new PayCallbackResultReceiver(1);
        LocalBroadcastManager.getInstance(this).registerReceiver(mPayCallbackResultReceiver, intentFilter);
    }

    private void destoryReceiver() {
        // The null check and the reset make a second call do nothing.
        if (mPayCallbackResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPayCallbackResultReceiver);
            mPayCallbackResultReceiver = null;
        }
    }

}
