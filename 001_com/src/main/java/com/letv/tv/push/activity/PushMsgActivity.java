/*
 * Shows push messages on two pages, all messages and unread, in a ViewPager switched by focusable
 * tabs. It also toggles a menu mode that hides the tabs, darkens the content and offers clear-all
 * and mark-all-read buttons. A tab gaining focus moves the pager, and onPageSelected then sends
 * the old fragment to the background, brings the new one to the front, reselects the tab and
 * updates the right-side note. Clear and mark work runs on a worker thread and posts CLEAR_ALL or
 * MARK_ALL to mHandler, which shows a toast and notifies PushMsgObservable; the registered
 * PushMsgObserver then makes every page reload from local data. The mode flag mIsPressMenu is
 * flipped only by handlePressMenu.
 */
package com.letv.tv.push.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.letv.core.thread.ThreadUtils;
import com.letv.tv.R;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.fragment.MainBaseFragment;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.push.adapter.PushMsgPageAdapter;
import com.letv.tv.push.fragment.PushMsgFragment;
import com.letv.tv.push.utils.PushLogger;
import com.letv.tv.push.utils.PushMsgManager;
import com.letv.tv.push.utils.PushMsgObservable;
import com.letv.tv.view.LetvToast;
import com.letv.tv.view.TabView;

import java.util.Observable;
import java.util.Observer;

public class PushMsgActivity extends LetvBackActvity implements View.OnClickListener {
    public interface OnPressMenuInterface {
        void onPressMenu();
    }

    /**
     * Message codes for mHandler; they are sent only after the matching PushMsgManager call
     * returns true.
     */
    private static final int CLEAR_ALL = 0;
    private static final int MARK_ALL = 1;
    /**
     * Sizes mTabs; index 0 is the all-messages tab and index 1 the unread tab, matching the page
     * order clearAllMsg relies on.
     */
    private static final int PAGE_COUNT = 2;
    /**
     * Page last seen by onPageSelected; it identifies the fragment to push to the background and
     * lets switchTab skip moves to the page already shown.
     */
    private int currentIndex;
    /**
     * Focus callbacks switch pages only while this is true, so focus changes during setup or after
     * onPause do not move the pager.
     */
    private boolean isActivityResumed;
    /**
     * True while menu mode is shown.
     */
    private boolean mIsPressMenu;
    private LinearLayout mContentLly;
    private PushMsgPageAdapter mAdapter;
    private String mPrePageId;
    private RelativeLayout mClearAllRly;
    private RelativeLayout mPushMsgNote;
    private ViewPager mViewPager;
    private ImageView mClearAllBtn, mMarkAllReadBtn;
    private final TabView[] mTabs = new TabView[PAGE_COUNT];

    private final String REPORT_CLEAR_RANK = "2";
    private final String REPORT_MARK_RANK = "1";

    private final PushMsgObserver mPushMsgObserver = new PushMsgObserver();

    /**
     * Built on the thread that creates the activity, so worker runnables can post here and have
     * the toast and observer notification run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case CLEAR_ALL:
                LetvToast.makeText(PushMsgActivity.this, R.string.push_delete_success, Toast.LENGTH_SHORT).show();
                PushMsgObservable.getInstance().update();
                break;
            case MARK_ALL:
                LetvToast.makeText(PushMsgActivity.this, R.string.push_mark_success, Toast.LENGTH_SHORT).show();
                PushMsgObservable.getInstance().update();
                break;
            default:
                break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        // Runs after initView because it needs mAdapter; currentIndex is 0 by then.
        reportPVData(currentIndex);
    }

    private void initView() {
        setContentView(R.layout.activity_push_msg);
        mTabs[0] = (TabView) findViewById(R.id.tab_all_msg);
        mTabs[1] = (TabView) findViewById(R.id.tab_unread);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mAdapter = new PushMsgPageAdapter(getFragmentManager(), mPrePageId);
        mViewPager.setAdapter(mAdapter);
        mClearAllBtn = (ImageView) findViewById(R.id.push_clear_all_btn);
        mMarkAllReadBtn = (ImageView) findViewById(R.id.push_mark_all_btn);
        mClearAllBtn.setOnClickListener(this);
        mMarkAllReadBtn.setOnClickListener(this);
        mContentLly = (LinearLayout) findViewById(R.id.push_content_lly);
        mClearAllRly = (RelativeLayout) findViewById(R.id.push_clear_all_rly);
        mPushMsgNote = (RelativeLayout) findViewById(R.id.pushmsg_note);

        // Gaining focus on a tab switches to its page, so D-pad movement across the tabs changes
        // pages without a click.
        for (int i = mTabs.length - 1; i >= 0; i--) {
            final int tabIndex = i;
            mTabs[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && isActivityResumed) {
                        switchTab(tabIndex);
                    }
                }
            });
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PushLogger.d("PushMsgActivity onPageSelected:" + position);
                // The old fragment is sent to the background before currentIndex changes; when the
                // same page is selected again, it is only brought to the front.
                if (position != currentIndex) {
                    Fragment fragment = mAdapter.getItem(currentIndex);
                    if (fragment != null) {
                        ((MainBaseFragment) fragment).onBringToBackground();
                    }
                    currentIndex = position;
                }
                Fragment fragment = mAdapter.getItem(position);
                if (fragment != null) {
                    ((MainBaseFragment) fragment).onBringToFront();
                }
                selectTab(position);
                handleRightPushMsgNote();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager itself never takes focus, so D-pad focus lands on the tabs or the page
        // content.
        mViewPager.setFocusable(false);
        mViewPager.setFocusableInTouchMode(false);
        currentIndex = 0;
        selectTab(currentIndex);
        handleRightPushMsgNote();
        // Registered here and removed in onDestroy.
        PushMsgObservable.getInstance().addObserver(mPushMsgObserver);
    }

    private void initData() {
        mPrePageId = getIntent().getStringExtra("report_pre_page_id_key");
    }

    private void switchTab(int index) {
        if (currentIndex != index && mViewPager != null) {
            // Jumps without smooth scrolling; onPageSelected does the fragment, tab and note
            // updates.
            mViewPager.setCurrentItem(index, false);
        }
    }

    private void selectTab(int selectIndex) {
        for (int i = mTabs.length - 1; i >= 0; i--) {
            mTabs[i].setSelected(i == selectIndex);
        }
    }

    /**
     * Focuses and selects the tab of the current page; the bounds check skips focusing when the
     * pager index falls outside mTabs.
     */
    public void focusTab() {
        int currentTabIndex = mViewPager.getCurrentItem();
        if (currentTabIndex >= 0 && currentTabIndex < mTabs.length) {
            mTabs[currentTabIndex].requestFocus();
        }
        for (int i = mTabs.length - 1; i >= 0; i--) {
            mTabs[i].setSelected(i == currentTabIndex);
        }
    }

    /**
     * The note is hidden and focus returns to the tab when the current page has no data, since the
     * page then has nothing to focus; otherwise the note is shown.
     */
    public void handleRightPushMsgNote() {
        Fragment nfragment = mAdapter.getItem(mViewPager.getCurrentItem());
        if (nfragment != null) {
            if (((PushMsgFragment) nfragment).isNoData()) {
                mPushMsgNote.setVisibility(View.INVISIBLE);
                focusTab();
            } else {
                mPushMsgNote.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleClearAllMsg() {
        // 菜单模式下当前页已无数据时退出菜单模式
        if (mIsPressMenu) {
            Fragment nfragment = mAdapter.getItem(mViewPager.getCurrentItem());
            if (nfragment != null) {
                if (((PushMsgFragment) nfragment).isNoData()) {
                    handlePressMenu();
                }
            }
        }
    }

    /**
     * Acts only when index is the current page. With data, the note shows unless menu mode hides
     * it; without data, the note is hidden and menu mode is left.
     */
    public void notifyDataChanged(int index, boolean isData) {
        synchronized (PushMsgActivity.this) {
            if (index == mViewPager.getCurrentItem()) {
                if (isData) {
                    if (mIsPressMenu) {
                        mPushMsgNote.setVisibility(View.INVISIBLE);
                    } else {
                        mPushMsgNote.setVisibility(View.VISIBLE);
                    }
                } else {
                    mPushMsgNote.setVisibility(View.INVISIBLE);
                    if (mIsPressMenu) {
                        handlePressMenu();
                    }
                }
            }
        }
    }

    /**
     * The header toggles menu mode only when the page has data. The clear and mark buttons start
     * background work and leave menu mode at once, without waiting for the result. Every click is
     * reported; for example, the clear button reports rank "2".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.page_header:
            if (!((PushMsgFragment) mAdapter.getItem(mViewPager.getCurrentItem())).isNoData()) {
                handlePressMenu();
            }
            break;
        case R.id.push_clear_all_btn:
            clearAllMsg();
            handlePressMenu();
            break;
        case R.id.push_mark_all_btn:
            markAllMsgRead();
            handlePressMenu();
            break;
        default:
            break;
        }
        reportActionClick(view.getId());
    }

    private void clearAllMsg() {
        // The current page is read when the runnable runs on the worker thread: page 0 clears all
        // messages and page 1 clears only unread ones.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                if (mViewPager.getCurrentItem() == 0) {
                    if (PushMsgManager.clearAllMsg()) {
                        mHandler.sendEmptyMessage(CLEAR_ALL);
                    }
                } else if (mViewPager.getCurrentItem() == 1) {
                    if (PushMsgManager.clearAllUnreadMsg()) {
                        mHandler.sendEmptyMessage(CLEAR_ALL);
                    }
                }
            }
        });
    }

    private void markAllMsgRead() {
        // Marks every message read whichever page is shown.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                if (PushMsgManager.markAllRead()) {
                    PushLogger.d("mark read success");
                    mHandler.sendEmptyMessage(MARK_ALL);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Menu is consumed on key-up, even when the page is empty and nothing toggles; key-down
        // and all other keys go to super.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                handled = true;
                Fragment fragment = mAdapter.getItem(mViewPager.getCurrentItem());
                if (fragment != null) {
                    if (!((PushMsgFragment) fragment).isNoData()) {
                        handlePressMenu();
                    }
                }
                break;
            default:
                break;
            }
        }
        if (!handled) {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back leaves menu mode first and only closes the activity when not in menu mode.
        if (mIsPressMenu) {
            handlePressMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tells the current fragment before flipping the flag. Entering menu mode shows the clear bar,
     * hides the note and tabs, focuses mark-all and reports an edit PV. Leaving restores the tabs,
     * refocuses the current tab unless the fragment's grid holds focus, hides the bar and
     * recomputes the note.
     */
    private void handlePressMenu() {
        PushLogger.d("PushMsgActivity handlePressMenu");
        ((PushMsgFragment) mAdapter.getItem(mViewPager.getCurrentItem())).onPressMenu();
        mIsPressMenu = !mIsPressMenu;
        if (mIsPressMenu) {
            mClearAllRly.setVisibility(View.VISIBLE);
            mPushMsgNote.setVisibility(View.INVISIBLE);
            mMarkAllReadBtn.requestFocus();
            mContentLly.setBackgroundColor(getResources().getColor(R.color.color_cc000000));
            for (int i = mTabs.length - 1; i >= 0; i--) {
                mTabs[i].setVisibility(View.INVISIBLE);
            }
            reportEditPV();
        } else {
            int currentTabIndex = mViewPager.getCurrentItem();
            mContentLly.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            for (int i = mTabs.length - 1; i >= 0; i--) {
                mTabs[i].setVisibility(View.VISIBLE);
            }
            if (currentTabIndex >= 0 && currentTabIndex < mTabs.length) {
                selectTab(currentTabIndex);
                if (!((PushMsgFragment) mAdapter.getItem(currentTabIndex)).pageGridViewHasFocus()) {
                    mTabs[currentTabIndex].requestFocus();
                }
            }
            mClearAllRly.setVisibility(View.GONE);
            handleRightPushMsgNote();
        }
    }

    /**
     * 上报按钮点击数据
     */
    private void reportActionClick(int resId) {
        // Stays empty for views other than the two buttons, such as the page header.
        String rank = "";
        switch (resId) {
        case R.id.push_clear_all_btn:
            rank = REPORT_CLEAR_RANK;
            break;
        case R.id.push_mark_all_btn:
            rank = REPORT_MARK_RANK;
            break;
        default:
            break;
        }
        ReportTools.reportAction(ActionDataModel.getBuilder().rank(rank).ar("0").acode("0").cur_url("1000935").build());
    }

    /**
     * 上报PV数据
     */
    private void reportPVData(int currentIndex) {
        Fragment fragment = mAdapter.getItem(currentIndex);
        if (fragment != null) {
            ((MainBaseFragment) fragment).startReportTvAlarm();
        }
    }

    /**
     * 上报编辑状态PV数据
     */
    private void reportEditPV() {
        ReportTools.reportPv(PvDataModel.getBuilder().tid("m").ct(2).ref(mPrePageId)
                .cur_url("1000935").build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityResumed = false;
        PushMsgObservable.getInstance().deleteObserver(mPushMsgObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityResumed = false;
    }

    private final class PushMsgObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Reloads each page fragment, so both the all and unread lists reflect a clear or
            // mark.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Fragment fragment = mAdapter.getItem(i);
                if (fragment != null) {
                    ((PushMsgFragment) fragment).getDataFromLocal();
                }
            }
        }
    }
}
