/*
 * Runs a two-step sign-in driven by an on-screen keyboard. A ViewFlipper shows the account page
 * and then the password page, and the KeyBoardView gets this page as its controller so
 * setInputText can fill the fields. The password page's Next button runs LoginTask through
 * TaskRunner. On success, LoginTask posts startAccountQuery back to the handler, which shows the
 * loading notice and runs LoginAccountQueryTask to store accountResponse and send message 200.
 * LoginHandler then closes the notice, tells the membership end when it has not passed, and
 * removes the page. The tasks and the handler share account, password, hostActivity3 and
 * accountResponse, and hostActivity3 is set in onActivityCreated before any Next click can start a
 * task.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.plugin.input.InputPageCallback;
import com.letv.pay.view.widget.keyboard.KeyBoardView;

import java.text.ParseException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoginAcitvity extends BaseActivity implements View.OnClickListener, InputPageCallback {

    /**
     * Filled from the page arguments in onActivityCreated; it stays 0, null or false when there
     * are none.
     */
    private long userId;
    long vrsVideoInfoId;
    String accessCode;
    boolean isSeries;

    private ViewFlipper flipper;

    private View rootView;
    private KeyBoardView keyBoard;
    private TextView headerTitle;

    private EditText accountInput;
    private EditText passwordInput;

    /**
     * Captured in onActivityCreated and handed by the tasks to LoginUtils and UserDAO; it is null
     * until then.
     */
    Activity hostActivity3;

    /**
     * Set by the two Next clicks and read by LoginTask; account is also written back into the
     * field and the keyboard when the user steps back.
     */
    String account;
    String password;

    private Button nextAccountButton;
    private Button nextPasswordButton;
    private Button prevButton;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the page. Tasks
     * post here to get back onto that thread, and message 200 ends the sign-in.
     */
    Handler handler = new LoginHandler(this);

    /**
     * Written by queryAccount and read by LoginHandler for the membership end; a failed query
     * leaves its earlier value in place.
     */
    UserAccountResponse accountResponse;

    /**
     * The loading notice shown here is closed by LoginHandler on message 200, which
     * LoginAccountQueryTask sends after its query, whether or not the query worked.
     */
    static void startAccountQuery(LoginAcitvity activity) {
        activity.getActivity();
        activity.showLoading();
        TaskRunner.execute(new LoginAccountQueryTask(activity));
    }

    static boolean isDateExpired(String date) {
        return isDateBeforeToday(date);
    }

    static void startAccountRefresh(LoginAcitvity activity) {
        TaskRunner.execute(new LoginAccountRefreshTask(activity));
    }

    // An empty or unparsable date counts as already passed.
    private static boolean isDateBeforeToday(String enddate) {
        // The parsed date is midnight at the start of that day, so an end date of today already
        // counts as passed once the day has begun. A null string would throw here, which is why
        // LoginHandler checks for null first.
        if (!enddate.equals("")) {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls
                // over into a later date instead of throwing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date basetime = sdf.parse(enddate);
                Calendar now = Calendar.getInstance();
                Calendar endtime = Calendar.getInstance();
                now.setTimeInMillis(ResourceReleaser.getCurrentTime());
                endtime.setTime(basetime);
                return endtime.before(now);
            }
            catch (ParseException e) {
            }
        }
        return true;
    }

    static void notifyLoginFinished(LoginAcitvity activity) {
        activity.getActivity();
        activity.handler.sendEmptyMessage(200);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity3 = getActivity();
        // keyBoard already exists because onCreateView ran before this; from here on, the
        // keyboard's text reaches the fields through setInputText.
        keyBoard.setKeyBoardController(this);
        // The account page passes on its own arguments, which may be absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("ID");
            vrsVideoInfoId = bundle.getLong("vrsVideoinfoId");
            accessCode = bundle.getString("code");
            isSeries = bundle.getBoolean("is_series");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_letv_login_next1:
                account = accountInput.getText().toString();
                // Only a non-empty account moves on. The password page then starts blank in both
                // the field and the keyboard's buffer, so text typed for the account does not
                // carry over.
                if (!StringUtils.isEmpty(account)) {
                    flipper.showNext();
                    requestFocusDelayed(nextPasswordButton);
                    keyBoard.clearText();
                    passwordInput.setText("");
                    headerTitle.setText("登录 > 输入帐号密码");
                }
                else {
                    showMessage("帐号不能为空");
                }
                break;
            case R.id.my_letv_login_next2:
                password = passwordInput.getText().toString();
                if (!StringUtils.isEmpty(password)) {
                    // On success LoginTask posts startAccountQuery back to the handler; on an
                    // exception it hands the error to reportError, and no account query follows.
                    TaskRunner.execute(new LoginTask(this));
                }
                else {
                    showMessage("密码不能为空");
                }
                break;
            case R.id.my_letv_login_pre2:
                // Going back puts the stored account into both the field and the keyboard's
                // buffer, so further keys keep editing the same text.
                flipper.showPrevious();
                accountInput.setText(account);
                keyBoard.clearText();
                keyBoard.setText(account);
                headerTitle.setText("登录 > 输入登录帐号");
                requestFocusDelayed(nextAccountButton);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onViewFocusChanged(View v, boolean gainFocus) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_login_page, container, false);
        headerTitle = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        headerTitle.setText("登录 > 输入登录帐号");
        // 获取界面元素
        nextAccountButton = (Button) rootView.findViewById(R.id.my_letv_login_next1);
        nextPasswordButton = (Button) rootView.findViewById(R.id.my_letv_login_next2);
        nextAccountButton.setOnClickListener(this);
        nextPasswordButton.setOnClickListener(this);
        accountInput = (EditText) rootView.findViewById(R.id.input_account);
        passwordInput = (EditText) rootView.findViewById(R.id.input_psd);

        prevButton = (Button) rootView.findViewById(R.id.my_letv_login_pre2);
        prevButton.setOnClickListener(this);
        flipper = (ViewFlipper) rootView.findViewById(R.id.my_letv_login_flipper);

        keyBoard = (KeyBoardView) rootView.findViewById(R.id.keyboard);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        watchFocus(rootView);
        // isShown also checks ancestors, and ViewFlipper hides the pages it is not displaying, so
        // this picks the Next button of the current page.
        if (nextAccountButton.isShown()) {
            nextAccountButton.requestFocus();
        }
        else {
            nextPasswordButton.requestFocus();
        }

    }

    @Override
    public final void setInputText(StringBuilder inputText) {
        // The two checks are independent, so the text goes to each field whose own visibility is
        // VISIBLE.
        if (accountInput.getVisibility() == View.VISIBLE) {
            accountInput.setText(inputText);
        }
        if (passwordInput.getVisibility() == View.VISIBLE) {
            passwordInput.setText(inputText);
        }

    }

    /**
     * Message 200: the sign-in is done. The loading notice closes, the membership's end (or its
     * lapse) is told, and the page leaves the stack.
     */
    static final class LoginHandler extends Handler {
        private final WeakReference<LoginAcitvity> page;

        LoginHandler(LoginAcitvity page) {
            this.page = new WeakReference<LoginAcitvity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            // The page is held weakly so a queued message does not keep it reachable; if it has
            // gone or is detached, the message is dropped.
            LoginAcitvity page = this.page.get();
            if (msg.what != 200 || page == null || page.getActivity() == null) {
                return;
            }
            page.hideLoading();
            UserAccountResponse account = page.accountResponse;
            // The end date is shown only when present and not yet passed; a null response, for
            // example after a failed query, gives the plain message.
            if (account != null && account.getValidDate() != null && !isDateExpired(account.getValidDate())) {
                page.showMessage("登录成功，会员有效期至" + account.getValidDate());
            } else {
                page.showMessage("登录成功");
            }
            FragmentNavigator.removeFragments(page.getActivity(), LoginAcitvity.class.getName());
        }
    }

    /** Signs in with the account and password typed in, then asks for the account. */
    static final class LoginTask implements Runnable {
        private final LoginAcitvity page;

        LoginTask(LoginAcitvity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                LoginUtils.startLogin(page.account, page.password, page.hostActivity3);
                // Posting runs startAccountQuery, which shows the loading view, on the handler's
                // thread rather than on the thread running this task.
                page.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startAccountQuery(page);
                    }
                });
            } catch (Exception e) {
                reportError(page.hostActivity3, page.handler, e);
            }
        }
    }

    /** The signed-in account (its membership and its end); the sign-in is done either way. */
    static final class LoginAccountQueryTask implements Runnable {
        private final LoginAcitvity page;

        LoginAccountQueryTask(LoginAcitvity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // queryAccount catches its exceptions, so a failed query still ends in message 200 and
            // the sign-in finishes.
            queryAccount(page);
            notifyLoginFinished(page);
        }
    }

    /** Asks for the account again, without the loading notice. */
    static final class LoginAccountRefreshTask implements Runnable {
        private final LoginAcitvity page;

        LoginAccountRefreshTask(LoginAcitvity page) {
            this.page = page;
        }

        @Override
        public void run() {
            queryAccount(page);
        }
    }

    static void queryAccount(LoginAcitvity page) {
        try {
            // Uses the username and login time that LoginUtils holds for the host activity, plus
            // the app's price-package type. A failure is only logged and accountResponse is left
            // as it was.
            page.accountResponse = new UserDAO(page.hostActivity3).getUserAccountInfo(
                    LoginUtils.getUsername(page.hostActivity3), LoginUtils.getLoginTime(page.hostActivity3),
                    LetvApp.getPricePackageType(page.hostActivity3));
        } catch (Exception e) {
            page.logger.debug("account info fail: " + e);
        }
    }
}
