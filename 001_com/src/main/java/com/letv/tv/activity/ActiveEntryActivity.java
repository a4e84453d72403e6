/*
 * Runs the entry page for the offers: the user signs in, then starts the device's activation, and
 * the page closes itself once the activation reports success. Sign-in goes either through the
 * system account manager, whose result arrives in run, or through the in-app UserLoginActivity,
 * which is given the handler; either way EntryLoginTask fetches the account. Its ACCOUNT message
 * caches the account in MainActivity.userAccount, shows the invoke button and starts
 * EntryStateTask, whose STATE message greys the offers out when the device check fails. The invoke
 * button sends a broadcast, and InvokeCallBackReceive records the answer for onResume to act on.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.R;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.LetvApp;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.DeviceBindUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The page itself is every listener and the account callback; the tasks and the receiver write its
 * package-private fields directly.
 */
public class ActiveEntryActivity extends BaseActivity implements AccountManagerCallback<Bundle>, View.OnClickListener, View.OnFocusChangeListener {

    ImageButton loginButton;
    ImageButton invokeButton;
    ImageView sevenDayImage;
    ImageView monthImage;
    TextView titleText;
    /**
     * False until LoginUtils reports a login in onActivityCreated, or until an ACCOUNT message
     * arrives.
     */
    private boolean loggedIn;
    private View rootView;
    UserAccountResponse userAccount;
    private InvokeCallBackReceive invokeReceiver;
    /**
     * Written by InvokeCallBackReceive and read in onResume.
     */
    boolean invokeSuccess = false;
    private final Fragment fragment = null;
    /**
     * Cleared by the first EntryResumeTask; handleKey reads it to decide whether to clear the
     * PlayModel flags.
     */
    boolean firstShow = true;
    final Handler handler = new EntryHandler(this);

    /**
     * Kept from onAttach so the tasks and showDisabled reach resources without calling
     * getActivity.
     */
    Context context;

    static void requestState(ActiveEntryActivity activity) {
        TaskRunner.execute(new EntryStateTask(activity));
    }

    // Greys out both offers and hides the buttons.
    static void showDisabled(ActiveEntryActivity activity) {
        // The focus frame is hidden because both buttons are removed below.
        if (pluginHelper != null) {
            pluginHelper.hideFocus();
        }
        activity.sevenDayImage.setBackgroundResource(R.drawable.active_7day_image_disable);
        activity.monthImage.setBackgroundResource(R.drawable.active_1mounth_image_disable);
        activity.loginButton.setVisibility(View.GONE);
        activity.invokeButton.setVisibility(View.GONE);
        // Line spacing and text size are taken as pixel sizes from dimens.
        activity.titleText.setLineSpacing(activity.context.getResources().getDimension(R.dimen.dimen_13_3dp), 1.0F);
        activity.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.context.getResources().getDimension(R.dimen.dimen_25sp));
        activity.titleText.setText(R.string.active_entry_disable);
    }

    /**
     * Copies four fields into a fresh shared UserAccountResponse, which ActiveDetailActivity
     * clears after a paid month; it is called only with a non-null account.
     */
    static void saveAccount(ActiveEntryActivity activity) {
        (MainActivity.userAccount = new UserAccountResponse()).setLetvPoint(activity.userAccount.getLetvPoint());
        MainActivity.userAccount.setPackageType(activity.userAccount.getPackageType());
        MainActivity.userAccount.setUsername(activity.userAccount.getUsername());
        MainActivity.userAccount.setValidDate(activity.userAccount.getValidDate());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity() != null) {
            // The receiver is unregistered only while the page is still attached.
            getActivity().unregisterReceiver(invokeReceiver);
        }
        logger.debug("onDestroy");
    }

    /**
     * The lock covers only the scheduling; the fetch itself runs in EntryLoginTask.
     */
    private synchronized void syncInBackground() {
        TaskRunner.execute(new EntryLoginTask(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginButton.setOnClickListener(this);
        loginButton.setOnFocusChangeListener(this);
        invokeButton.setOnClickListener(this);
        invokeButton.setOnFocusChangeListener(this);
        invokeReceiver = new InvokeCallBackReceive(this);
        // Registers for the activation result that InvokeCallBackReceive reads.
        IntentFilter intent = new IntentFilter("com.letv.action.activation");
        if(getActivity() != null) {
            getActivity().registerReceiver(invokeReceiver, intent);
        }
        // Without a login, the invoke button stays hidden and the sign-in notice shows until an
        // ACCOUNT message arrives.
        loggedIn = LoginUtils.isLogin(getActivity());
        if (!loggedIn) {
            invokeButton.setVisibility(View.GONE);
            titleText.setText(R.string.active_notice1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.my_letv_active_entry, container, false);
        loginButton = (ImageButton) rootView.findViewById(R.id.active_entry_login);
        invokeButton = (ImageButton) rootView.findViewById(R.id.active_entry_invoke);
        sevenDayImage = (ImageView) rootView.findViewById(R.id.active_entry_image1);
        monthImage = (ImageView) rootView.findViewById(R.id.active_entry_image2);
        titleText = (TextView) rootView.findViewById(R.id.active_entry_title);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.active_entry_login:
                // Non-common builds use the system account flow with this page as the callback;
                // common builds switch to UserLoginActivity and pass it the handler.
                if (!DeviceUtils.needsCommonBuild()) {
                    LoginUtils.addAccount(getActivity(), getActivity(), this);
                } else {
                    Bundle args = new Bundle();
                    args.putInt("LOGIN_FROM_KEY", 5);
                    FragmentNavigator.switchFragment(this.getActivity(), this, new UserLoginActivity(handler),args);
                }
                break;
            case R.id.active_entry_invoke:
                Intent intent = new Intent();
                // Requests activation by broadcast; the answer arrives through the
                // com.letv.action.activation receiver.
                intent.setAction("com.letv.action.set_account");
                intent.putExtra("com.letv.extra.account_opt", 4);
                if(getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        logger.debug("onResume");
        super.onResume();
        // A hidden page does nothing here.
        if (!isHidden()) {
            // A successful activation closes this page with a message; otherwise EntryResumeTask
            // sets the focus after 200 ms.
            if (invokeSuccess) {
                showMessage(getString(R.string.active_invoke_ok));
                FragmentNavigator.removeFragments(getActivity(), new String[] {ActiveEntryActivity.class.getName()});
            } else {
                handler.postDelayed(new EntryResumeTask(this), 200);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void run(AccountManagerFuture<Bundle> accountManagerFuture) {
        logger.debug("AccountManagerFuture<Bundle> result");
        Bundle bundle;
        try {
            // A non-null result counts as a sign-in and starts the account fetch.
            bundle = accountManagerFuture.getResult();
            if (bundle != null) {
                showMessage(getString(R.string.active_login_ok));
                syncInBackground();
            }
        } catch (OperationCanceledException e) {
            // A cancelled flow still fetches the account if LoginUtils now reports a login;
            // authenticator and IO errors are only logged.
            logger.error(e.toString());
            if (LoginUtils.isLogin(getActivity())) {
                syncInBackground();
            }
        } catch (AuthenticatorException e) {
            logger.error(e.toString());
        } catch (IOException e) {
            logger.error(e.toString());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus moves the frame.
        if(hasFocus) {
            if(pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        // Back and escape are handled here only with a PlayModel flagged as from the 350 stream or
        // from look and an attached page; the player is relaunched, with the flags cleared once
        // the first resume has passed, and anything else goes to the base class.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            Bundle args = getArguments();
            if (args != null) {
                PlayModel model = (PlayModel) args.getSerializable("PLAY_MODEL_KEY");
                if (model != null && (model.isFrom350Stream() || model.isFromLook())) {
                    if(getActivity() != null) {
                        FragmentNavigator.removeFragments(this.getActivity(), this.getClass().getName(), ActiveEntryActivity.class.getName());
                        if (!firstShow) {
                            model.setFrom350Stream(false);
                            model.setFromLook(false);
                        }
                        PlayerLauncher.play(this.getActivity(), model);
                        return true;
                    }
                }
            }
        }
        return super.handleKey(keyCode, event);
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        // Back and escape are always reported as consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        return super.consumeKey(keyCode, event);
    }

    /** The activation's answer: a failed one is told, a done one closes the page on its next resume. */
    static final class InvokeCallBackReceive extends BroadcastReceiver {

        final ActiveEntryActivity entryActivity;

        public InvokeCallBackReceive(ActiveEntryActivity activity) {
            this.entryActivity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as a failure; a failure is shown at once, while a success
            // waits for onResume to close the page.
            this.entryActivity.invokeSuccess = intent.getBooleanExtra("activation_result", false);
            try {
                if(!this.entryActivity.invokeSuccess) {
                    this.entryActivity.showMessage(context.getString(R.string.active_invoke_fail));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The page's messages: the signed-in account (the invoke button shows, the device's offer is
     * checked), the offer's state (a device that can't take it sees the offers greyed out), and
     * 200, the in-app login page's sign-in.
     */
    static final class EntryHandler extends Handler {
        static final int ACCOUNT = 1;
        static final int STATE = 2;
        static final int LOGIN_DONE = 200;
        private final WeakReference<ActiveEntryActivity> page;

        EntryHandler(ActiveEntryActivity page) {
            this.page = new WeakReference<ActiveEntryActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            ActiveEntryActivity page = this.page.get();
            if (page == null || page.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case ACCOUNT:
                    // A null account (the fetch threw) still marks the page logged in, shows the
                    // invoke button and checks the device state; only the cache is skipped.
                    page.userAccount = (UserAccountResponse) msg.obj;
                    if (page.userAccount != null) {
                        saveAccount(page);
                    }
                    page.loggedIn = true;
                    page.invokeButton.setVisibility(View.VISIBLE);
                    requestState(page);
                    break;
                case STATE:
                    // msg.obj is the Boolean from EntryStateTask; false greys the offers out, and
                    // true changes nothing.
                    if (!((Boolean) msg.obj)) {
                        showDisabled(page);
                    }
                    break;
                case LOGIN_DONE:
                    // Starts the same account fetch as the account-manager path.
                    page.syncInBackground();
                    break;
                default:
                    break;
            }
        }
    }

    /** After a sign-in: the account, off the main thread. */
    static final class EntryLoginTask implements Runnable {
        private final ActiveEntryActivity page;

        EntryLoginTask(ActiveEntryActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            UserAccountResponse account = null;
            try {
                account = new UserDAO(page.context).getUserAccountInfo(LoginUtils.getUsername(page.context),
                        LoginUtils.getLoginTime(page.context), LetvApp.getPricePackageType(page.context));
            } catch (Exception e) {
                // Errors are logged and a null account is still sent, so the page always gets an
                // ACCOUNT message.
                page.logger.error(e.toString());
            }
            page.handler.obtainMessage(EntryHandler.ACCOUNT, account).sendToTarget();
        }
    }

    /** Whether this TV can still take the device's membership offer (DeviceBindUtils). */
    static final class EntryStateTask implements Runnable {
        private final ActiveEntryActivity page;

        EntryStateTask(ActiveEntryActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // The boolean is boxed into msg.obj for the STATE case.
            page.handler.obtainMessage(EntryHandler.STATE, DeviceBindUtils.isTvDeviceBindDataValide()).sendToTarget();
        }
    }

    /** On the page's return: the focus goes to the invoke button when signed in, else to login. */
    static final class EntryResumeTask implements Runnable {
        private final ActiveEntryActivity page;

        EntryResumeTask(ActiveEntryActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            if (page.getActivity() == null) {
                return;
            }
            // The invoke button takes focus only when logged in and shown; otherwise the login
            // button does.
            if (page.loggedIn && page.invokeButton.getVisibility() == View.VISIBLE) {
                page.invokeButton.requestFocus();
            } else {
                page.loginButton.requestFocus();
            }
            // Only the first run checks the device state, and only when already logged in; a later
            // sign-in checks it through the ACCOUNT message.
            if (page.firstShow) {
                page.firstShow = false;
                if (page.loggedIn) {
                    requestState(page);
                }
            }
        }
    }
}
