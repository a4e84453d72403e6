/*
 * Runs the personal-centre menu: a list whose rows open activation, login, purchases, history, the
 * play list, player settings, the speed test and the system version, plus the downloads app and
 * messages on devices for which isOtherDevice is false. onResume starts background tasks on
 * TaskRunner that fill the shared static fields (userAccount, vipInfo, priceInfos) or this page's
 * playLog and collectInfo. Each task that finishes sends 70, 71 or 72 to MyLetvHandler, which on
 * the handler's thread gives the last play and collect items to the adapter and redraws the list.
 * Two broadcast receivers, registered in onCreateView, react to activation results and sign-in
 * broadcasts by reloading account data. onActivityCreated must build listView and adapter before
 * onResume uses them.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DevicesUtils;
import com.letv.history.HistoryAndListFrag;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.adapter.MyLetvListAdapter;
import com.letv.tv.utils.AppSettings;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.message.mymsg.MyMessageManagment;
import com.letv.core.model.CollectInfo;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.model.VipInfoResponse;
import com.letv.tv.velocimetry.SuperTVVelocimetryFragment;

import android.app.Activity;
import android.os.Message;
import com.letv.core.exception.DataException;
import com.letv.core.exception.PlayException;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.PlayCollectResponse;
import com.letv.tv.LetvGlobalData;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.dao.PlayRecordDao;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.dao.UserPlayListDAO;
import com.letv.tv.model.LetvUserResponse;
import java.lang.ref.WeakReference;
import java.io.IOException;
import java.util.List;

/**
 * 个人中心
 */
public class MyLetvActivity extends BaseActivity implements
        AccountManagerCallback<Bundle>, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * These are static, so their values outlive this fragment. ActivityAccountTask, VipLoadTask
     * and PriceLoadTask write them off the main thread, and message 70 sets userAccount back to
     * null.
     */
    public static UserAccountResponse userAccount;
    public static VipInfoResponse vipInfo;
    /**
     * onResume starts PriceLoadTask only while this is null, so a load that stores a value is not
     * repeated by later resumes.
     */
    public static List<PriceInfoResponse> priceInfos;

    /**
     * onActivityCreated resets both to true, and every call to loadUserData sets refreshNeeded to
     * true again.
     */
    public static boolean firstLoad = true, refreshNeeded = true;
    /**
     * This is read only in onItemSelected. While it is false, rows away from the marquee position
     * keep whatever ellipsize they already had.
     */
    private static boolean ellipsizeEnd = false;

    public static boolean pendingFlag = false;

    /** While the last play record or the play list is being fetched, the list shows so on its rows. */
    public static boolean isLoadingHistory, isLoadingPlayList;

    /** 本文布局 */
    private View rootView;

    /** 列表 */
    ListView listView;

    /** 列表适配器 */
    MyLetvListAdapter adapter;

    // lastplay object
    UserPlayLog playLog;

    // collect object
    CollectInfo collectInfo;

    /**
     * These are kept so that onCreateView can unregister the pair from an earlier view creation
     * before registering new ones, and so that onDestroy can unregister them.
     */
    private InvokeCallBackReceive invokeReceiver;
    private LoginReceiver loginReceiver;

    /**
     * Guards startSync against starting a second SyncTask. It is set when a sync starts and
     * cleared only in onPause, so at most one sync starts per resume.
     */
    boolean syncing;
    /**
     * The Handler is bound to the looper of the thread that creates this fragment, so messages
     * sent from the background tasks are handled there.
     */
    final Handler handler = new MyLetvHandler(this);

    @Override
    public final View getContentView() {
        // No content view is returned here; the layout is inflated in onCreateView instead.
        return null;
    }

    /** 系统版本 */
    private void syncInBackground() {
        // Shown over this page with showFragment, while the purchase and speed-test pages replace
        // it through switchFragment.
        FragmentNavigator.showFragment(hostActivity, this, new SystemVersionActivity());
    }

    /**
     * load user info
     * 
     * @param login
     *            if user has login
     */
    void loadUserData(boolean login) {
        // The page is marked for refresh before either branch. A blank login time counts as signed
        // out: the collect item is dropped, and message 70 clears playLog and userAccount on the
        // handler's thread.
        refreshNeeded = true;
        if (!login || LoginUtils.getLoginTime(hostActivity).equals("")) {
            this.collectInfo = null;
            handler.sendEmptyMessage(70);
            return;
        }
        // Without a host activity the account task cannot get its context, so message 71 only
        // redraws the list with what is already cached.
        if (hostActivity != null)
            TaskRunner.execute(new ActivityAccountTask(this, hostActivity));
        else
            handler.sendEmptyMessage(70);
    }

    void loadVipInfo(boolean login) {
        // The task checks the login flag itself, so a signed-out call still runs it, which sets
        // vipInfo to null and redraws the list.
        TaskRunner.execute(new VipLoadTask(this, login));
    }

    /** 购买记录 */
    private void openPurchases() {
        // This page's own arguments are reused when present, so the purchase page receives them
        // together with source 5 under PURCHASE_FROM_KEY. The 5 is written into that same Bundle
        // and stays in this page's arguments afterwards.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("PURCHASE_FROM_KEY", 5);
        FragmentNavigator.switchFragment(hostActivity, this, new PurchasesActivity(), bundle);
    }

    /** 网速测试 */
    private void openVelocimetry() {
        // The stop-play action is broadcast before the speed test opens. The callback redraws the
        // list and gives it the focus again when the test closes.
        Intent intent = new Intent("com.letv.tv.myletv.stopplay.action");
        hostActivity.sendBroadcast(intent);
        VelocimetryCallback mCallback = new VelocimetryCallback(this);
        FragmentNavigator.switchFragment(hostActivity, this, new SuperTVVelocimetryFragment(
                mCallback), new Bundle());
    }

    /** 播放器设置 */
    private void openPlayerSetting() {
        FragmentNavigator
                .showFragment(hostActivity, this, new PlayerSettingActivity());
    }

    /** 播放清单 */
    private void openPlayList() {
        FragmentNavigator.showFragment(hostActivity, this, new PlayListActivity());
    }

    /** 浏览历史 */
    private void openHistory() {
        FragmentNavigator.showFragment(hostActivity, this, new HistoryAndListFrag());
    }

    /**
     * 发送设置帐号广播
     */
    private void sendSetAccountBroadcast() {
        logger.info("ITEM_INVOKE sendBroadcast");
        Intent intent = new Intent();
        intent.setAction("com.letv.action.set_account");
        intent.putExtra("com.letv.extra.account_opt", 4);
        hostActivity.sendBroadcast(intent);
    }

    /** 已登录时只启动一次同步任务 */
    final void startSync() {
        // A sync starts only with a non-blank login time and when no sync has started since the
        // last onPause.
        if (!LoginUtils.getLoginTime(hostActivity).equals("") && !syncing) {
            syncing = true;
            TaskRunner.execute(new SyncTask(this));
        }
    }

    /** load last play */
    final void loadLastPlay() {
        TaskRunner.execute(new LastPlayLoadTask(this));
    }

    final synchronized void refreshAccount() {
        // AccountRefreshTask reads the login state off the main thread, then posts loadUserData
        // and loadVipInfo back through the handler.
        TaskRunner.execute(new AccountRefreshTask(this));
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        boolean dispatch = true;
        // Back or Escape leaves the personal centre when nothing is playing and this is the only
        // back-stack entry. In that case this page is removed, MainActivity is switched in, and
        // the key counts as handled. Every other key, and Back with deeper entries, goes to the
        // base handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
                && hostActivity != null
                && !LetvApp.isCurrentPlay(hostActivity)
                && hostActivity.getFragmentManager().getBackStackEntryCount() == 1) {

            FragmentNavigator.removeFragments(hostActivity,
                    new String[] { getClass().getName() });
            FragmentNavigator.switchFragment(hostActivity, null, new MainActivity(), null);
        } else {
            dispatch = super.handleKey(keyCode, event);
        }

        return dispatch;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView comes from onCreateView, which runs before this. The adapter is given the login
        // state when it is created.
        listView = (ListView) rootView.findViewById(R.id.my_letv_list);
        adapter = new MyLetvListAdapter(hostActivity, listView, LoginUtils.isLogin(hostActivity));
        firstLoad = true;
        refreshNeeded = true;
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(this);
        listView.setOnItemClickListener(this);

        /**
         * 从购买成功页返回时，移除购买成功页
         */
        Bundle bundle = getArguments();
        // When the page returns from a successful purchase with PURCHASE_SUCC_BACK_KEY equal to 0,
        // the purchase-success fragment is removed.
        if (bundle != null
                && bundle
                        .containsKey("PURCHASE_SUCC_BACK_KEY")
                && bundle.getInt("PURCHASE_SUCC_BACK_KEY") == 0) {
            FragmentNavigator.removeFragments(hostActivity,new String[]{PurchasesSuccessActivity.class.getName()});
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.my_letv_main_page, container,
                false);
        // 注册broadcast
        if (invokeReceiver != null) {
            hostActivity.unregisterReceiver(invokeReceiver);
            hostActivity.unregisterReceiver(loginReceiver);
        }
        invokeReceiver = new InvokeCallBackReceive(this);
        IntentFilter filter = new IntentFilter("com.letv.action.activation");
        hostActivity.registerReceiver(invokeReceiver, filter);
        loginReceiver = new LoginReceiver(this);
        IntentFilter f = new IntentFilter();
        f.addAction("com.letv.tv.LoginBrodcastReceive");
        f.addAction("com.letv.tv.LoginWelcomeReceive");
        hostActivity.registerReceiver(loginReceiver, f);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is only printed here.
        try {
            hostActivity.unregisterReceiver(invokeReceiver);
            hostActivity.unregisterReceiver(loginReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // When the adapter hides the activation row, every list position sits one lower than in
        // the full row order, where 0 is activation. Adding 1 maps it back: with the row hidden, a
        // click on position 0 becomes 1 and opens login.
        if (!adapter.shouldShowInvoke()) {
            position += 1;
        }
        // On these devices the list has no downloads or messages rows, so 5 to 7 are player
        // settings, speed test and system version. The method returns before reaching the full
        // switch.
        if (DevicesUtils.isOtherDevice()) {
            switch (position) {
            case 0:
                sendSetAccountBroadcast();
                break;
            case 1:
                openLogin();
                break;
            case 2:
                openPurchases();
                break;
            case 3:
                openHistory();
                break;
            case 4:
                openPlayList();
                break;
            case 5:
                openPlayerSetting();
                break;
            case 6:
                openVelocimetry();
                break;
            case 7:
                syncInBackground();
                break;
            }// end switch
            return;
        }
        // The full row order adds the downloads app at 5 and messages at 8. That moves player
        // settings, speed test and system version to 6, 7 and 9.
        switch (position) {
        case 0:
            sendSetAccountBroadcast();
            break;
        case 1:
            openLogin();
            break;
        case 2:// 会员购买
            openPurchases();
            break;
        case 3:
            openHistory();
            break;
        case 4:
            openPlayList();
            break;
        case 5:
            // This launches the separate downloads app. Any exception from getting or starting the
            // launch intent is caught and logged, and in that case the opened flag is not set.
            PackageManager pm = hostActivity.getPackageManager();
            try {
                Intent recordedIntent = new Intent();
                recordedIntent = pm.getLaunchIntentForPackage("com.letv.downloads");
                startActivity(recordedIntent);
                if (hostActivity != null)
                    AppSettings.setDownloadsOpened(hostActivity, true);
            } catch (Exception e) {
                logger.error(e.toString());
            }
            break;
        case 6:
            openPlayerSetting();
            break;
        case 7:
            openVelocimetry();
            break;
        case 8:
            FragmentNavigator.showFragment(hostActivity,
                    this, new MyMessageManagment());
            break;
        case 9:
            syncInBackground();
            break;
        }// end switch

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        logger.info("onItemSelected position = " + position);
        // The selected row's on-screen rectangle positions the plugin's focus frame.
        Rect src = new Rect();
        view.getGlobalVisibleRect(src);
        if (pluginHelper != null) {
            pluginHelper.showFocus();
            pluginHelper.moveFocusBySelf(src.left, src.top, src.width(), src.height());
        }

        // This is tested on the raw position, before the activation-row shift below.
        if (position == 2) {
            adapter.setPlayHistoySelected(true);
        } else {
            adapter.setPlayHistoySelected(false);
        }
        // After the shift, 4 is the play-list row in the full order, and its content text scrolls
        // as a marquee. Other rows switch to end ellipsis only while ellipsizeEnd is true.
        if (!adapter.shouldShowInvoke()) {
            position += 1;
        }
        TextView tv = (TextView) view.findViewById(R.id.my_letv_list_content);
        if (position == 4) {
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            if (ellipsizeEnd) {
                tv.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this lets the next onResume start one new sync.
        syncing = false;
    }

    @Override
    public void onResume() {
        logger.debug("onResume");
        super.onResume();
        // Loading happens only while the page is visible. When signed in, the last play, the user
        // info and the sync start. The membership and account loads run in both states, so a
        // signed-out user gets cleared rows.
        if (!isHidden() && !isHidden()) {
            boolean login = LoginUtils.isLogin(hostActivity);
            logger.debug("login : " + login);
            if (login) {
                loadLastPlay();
                loadUserInfo();
                startSync();
            }
            loadVipInfo(login);
            loadUserData(login);

            if (priceInfos == null) {
                TaskRunner.execute(new PriceLoadTask(this));
            }

            adapter.notifyData();
            listView.requestFocus();
            // Focus is requested again from a task posted to the handler, so it is also applied
            // after the messages already queued on that thread.
            handler.post(new FocusRequestTask(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void run(AccountManagerFuture<Bundle> arg0) {
        logger.debug("AccountManagerFuture<Bundle> result");
        try {
            Bundle result = arg0.getResult();
            if (result != null) {
                showMessage(getString(R.string.active_login_ok));
                refreshAccount();
            }
        } catch (OperationCanceledException e) {
            logger.error(e.toString());
            refreshAccount();
        } catch (AuthenticatorException e) {
            logger.error(e.toString());
        } catch (IOException e) {
            logger.error(e.toString());
        }
    }

    final void loadUserInfo() {
        TaskRunner.execute(new UserInfoLoadTask(this));
    }

    /** 登录 */
    final void openLogin() {
        // When signed in, both device kinds show the account page. When signed out, the usual
        // device goes through LoginUtils.login with this page as the account callback. Devices for
        // which isOtherDevice is true switch to the in-app login page with LOGIN_FROM_KEY set to
        // 0.
        if (!DevicesUtils.isOtherDevice()) {
            if (LoginUtils.isLogin(hostActivity)) {
                FragmentNavigator.showFragment(hostActivity, this, new MyLoginAccountActivity());
            } else {
                LoginUtils.login(hostActivity, hostActivity, this);
            }
        } else {
            if (LoginUtils.isLogin(hostActivity)) {
                FragmentNavigator.showFragment(hostActivity, this, new MyLoginAccountActivity());
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("LOGIN_FROM_KEY", 0);

                FragmentNavigator.switchFragment(hostActivity, this,
                        new UserLoginActivity(), bundle);
            }
        }
    }

    /**
     * Handles the activation broadcast registered in onCreateView. A true activation_result
     * refreshes the account and shows success; a missing extra counts as failure.
     */
    static final class InvokeCallBackReceive extends BroadcastReceiver {

        /**
         * the fragment
         */
        final MyLetvActivity activity;

        /**
         * create receiver by fragment
         * 
         * @param activity
         *            the fragment
         */
        InvokeCallBackReceive(final MyLetvActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("activation_result", false)) {
                activity.refreshAccount();
                activity.showMessage(activity
                        .getString(R.string.active_invoke_ok));
            } else {
                activity.showMessage(activity
                        .getString(R.string.active_invoke_fail));
            }

        }
    }

    static final class LoginReceiver extends BroadcastReceiver {

        /**
         * the fragment
         */
        final MyLetvActivity activity;

        /**
         * create receiver by fragment
         * 
         * @param activity
         *            the fragment
         */
        LoginReceiver(final MyLetvActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both registered actions reload account data only when the sign-in check passes, so
            // one of these broadcasts while signed out changes nothing here.
            if (action.equals("com.letv.tv.LoginBrodcastReceive")
                    || action.equals("com.letv.tv.LoginWelcomeReceive")) {
                Log.d("collect", "onreceive getLastPlayListFromServer");
                if (LoginUtils.isLogin(context)) {
                    activity.loadUserData(true);
                }
            }
        }

    }

    /**
     * 70: signed out, the last play and collect rows are cleared; 71: the account, membership or
     * prices came; 72: the last play record or collect came. Each redraws the list.
     */
    static final class MyLetvHandler extends Handler {
        /**
         * Held weakly so that a message still queued after the page is gone does not keep the page
         * alive; handleMessage then drops the message.
         */
        private final WeakReference<MyLetvActivity> page;

        MyLetvHandler(MyLetvActivity page) {
            this.page = new WeakReference<MyLetvActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            MyLetvActivity page = this.page.get();
            // Messages are also ignored before onActivityCreated has built the adapter and after
            // the page has left its activity.
            if (page == null || page.getActivity() == null || page.adapter == null) {
                return;
            }
            // Only 70 clears data. 71 and 72 just pass the current playLog and collectInfo to the
            // adapter and redraw.
            if (msg.what == 70) {
                page.playLog = null;
                userAccount = null;
            }
            page.adapter.setLastPlayHistory(page.playLog);
            page.adapter.setLastCollectInfo(page.collectInfo);
            page.adapter.notifyData();
        }
    }

    /** The account's package and end date (UserDAO). */
    static final class ActivityAccountTask implements Runnable {
        private final MyLetvActivity page;
        private final Activity activity;

        ActivityAccountTask(MyLetvActivity page, Activity activity) {
            this.page = page;
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs off the main thread and writes the shared static userAccount directly, then
            // message 71 makes the handler redraw.
            userAccount = new UserDAO(activity).getUserAccountInfo(LoginUtils.getUsername(activity), LoginUtils.getLoginTime(activity),
                    LetvApp.getPricePackageType(activity));
            page.handler.sendEmptyMessage(71);
        }
    }

    /** The membership (UserDAO); signed out there is none. */
    static final class VipLoadTask implements Runnable {
        private final MyLetvActivity page;
        private final boolean login;

        VipLoadTask(MyLetvActivity page, boolean login) {
            this.page = page;
            this.login = login;
        }

        @Override
        public void run() {
            Activity activity = page.hostActivity;
            // Without login or a host activity, vipInfo is set to null instead of keeping a
            // previous user's membership.
            vipInfo = login && activity != null
                    ? new UserDAO(activity).getVipInfo(LoginUtils.getUsername(activity), LoginUtils.getLoginTime(activity)) : null;
            page.handler.sendEmptyMessage(71);
        }
    }

    /** The packages on sale (ConsumeDAO), asked for once. */
    static final class PriceLoadTask implements Runnable {
        private final MyLetvActivity page;

        PriceLoadTask(MyLetvActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            Activity activity = page.hostActivity;
            // Without a host activity nothing is loaded and no message is sent. priceInfos then
            // stays null, so the next onResume tries again.
            if (activity != null) {
                priceInfos = new ConsumeDAO(activity).getPricePackage(LetvApp.getPricePackageType(activity));
                page.handler.sendEmptyMessage(71);
            }
        }
    }

    /** The user's own record (UserDAO): its nickname becomes the name shown. */
    static final class UserInfoLoadTask implements Runnable {
        private final MyLetvActivity page;

        UserInfoLoadTask(MyLetvActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            Activity activity = page.hostActivity;
            if (activity == null) {
                return;
            }
            try {
                LetvUserResponse user = new UserDAO(activity).getUserInfo(LoginUtils.getUsername(activity), LoginUtils.getLoginTime(activity));
                // The shown name changes only for a non-empty nickname; otherwise no message is
                // sent and the list is not redrawn. A DataException is logged and likewise skips
                // the redraw.
                if (user != null && user.getBean() != null && !TextUtils.isEmpty(user.getBean().getNickname())) {
                    LetvGlobalData.setLoginNameForShow(activity, user.getBean().getNickname());
                    page.handler.sendEmptyMessage(71);
                }
            } catch (DataException e) {
                page.logger.error(e.toString());
            }
        }
    }

    /** After a sign-in: the account rows are asked for again with the new state. */
    static final class AccountRefreshTask implements Runnable {
        private final MyLetvActivity page;

        AccountRefreshTask(MyLetvActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // The login state is read on this background thread, while both loads are started from
            // a Runnable posted to the handler's thread.
            final boolean login = page.hostActivity != null && LoginUtils.isLogin(page.hostActivity);
            page.handler.post(new Runnable() {
                @Override
                public void run() {
                    page.loadUserData(login);
                    page.loadVipInfo(login);
                }
            });
        }
    }

    /** The newest play record (PlayRecordDao), the history row's text. */
    static final class LastPlayLoadTask implements Runnable {
        private final MyLetvActivity page;

        LastPlayLoadTask(MyLetvActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            Activity activity = page.hostActivity;
            if (activity == null) {
                return;
            }
            // The static flag is cleared in finally, so a failed fetch does not leave the row
            // showing loading. The first item of the returned page becomes playLog, and an empty
            // or missing list sets it to null. A PlayException keeps the previous playLog, and
            // message 72 is sent in every case that gets this far.
            isLoadingHistory = true;
            try {
                PageCommonResponse<UserPlayLog> records = new PlayRecordDao(activity).getPlayRecords(1, 1, LoginUtils.getUsername(activity),
                        LoginUtils.getLoginTime(activity), 0, LetvApp.getPricePackageType(activity));
                List<UserPlayLog> items = records == null ? null : records.getItems();
                page.playLog = items == null || items.isEmpty() ? null : items.get(0);
            } catch (PlayException e) {
                page.logger.error(e.toString());
            } finally {
                isLoadingHistory = false;
            }
            page.handler.sendEmptyMessage(72);
        }
    }

    /** The play list (UserPlayListDAO): its newest item is the collect row's text. */
    static final class SyncTask implements Runnable {
        private final MyLetvActivity page;

        SyncTask(MyLetvActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            Activity activity = page.hostActivity;
            if (activity == null) {
                return;
            }
            isLoadingPlayList = true;
            try {
                // collectInfo is cleared only after the fetch succeeds. It then becomes the first
                // item of the first group that has any, so groups with null or empty item lists
                // are skipped. On DataException the previous collectInfo stays. syncing is not
                // reset here, so no second sync starts before onPause.
                List<PlayCollectResponse> groups = new UserPlayListDAO(activity).getTagAndCollectList(LoginUtils.getUsername(activity), activity);
                page.collectInfo = null;
                if (groups != null) {
                    for (PlayCollectResponse group : groups) {
                        if (group.getItems() != null && !group.getItems().isEmpty()) {
                            page.collectInfo = group.getItems().get(0);
                            break;
                        }
                    }
                }
            } catch (DataException e) {
                page.logger.error(e.toString());
            } finally {
                isLoadingPlayList = false;
            }
            page.handler.sendEmptyMessage(72);
        }
    }

    /** Puts the focus on the list once the pending layout is done. */
    static final class FocusRequestTask implements Runnable {
        private final MyLetvActivity page;

        FocusRequestTask(MyLetvActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            if (page.listView != null) {
                page.listView.requestFocus();
            }
        }
    }

    /** The speed test closed: its row shows the new result and the list has the focus again. */
    static final class VelocimetryCallback implements com.letv.tv.velocimetry.callback.VelocimetryCallback {
        private final MyLetvActivity page;

        VelocimetryCallback(MyLetvActivity page) {
            this.page = page;
        }

        @Override
        public void onClose() {
            // No refresh happens when the adapter was never built.
            if (page.adapter != null) {
                page.adapter.notifyData();
                page.listView.requestFocus();
            }
        }
    }
}
