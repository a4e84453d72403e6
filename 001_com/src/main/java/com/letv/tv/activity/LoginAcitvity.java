package com.letv.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import com.letv.tv.R;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.plugin.input.InputPageCallback;
import com.letv.pay.view.widget.keyboard.KeyBoardView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Login page with two steps in a ViewFlipper: the first child takes the account and the second
 * takes the password. One on-screen keyboard feeds whichever input is visible.
 */
public class LoginAcitvity extends BaseActivity implements View.OnClickListener, InputPageCallback {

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

    Activity hostActivity3;

    String account;
    String password;

    private Button nextAccountButton;
    private Button nextPasswordButton;
    private Button prevButton;

    Handler handler = new LoginHandler(this);

    UserAccountResponse accountResponse;

    /**
     * Shows the loading dialog before the query task starts, so the dialog is up for the whole
     * time the task runs.
     */
    static void startAccountQuery(LoginAcitvity activity) {
        activity.getActivity();
        activity.showLoadingDialog();
        TaskRunner.execute(new LoginAccountQueryTask(activity));
    }

    /**
     * Same as isDateBeforeToday: an empty or unparsable date returns true.
     */
    static boolean isDateExpired(String date) {
        return isDateBeforeToday(date);
    }

    static void startAccountRefresh(LoginAcitvity activity) {
        TaskRunner.execute(new LoginAccountRefreshTask(activity));
    }

    // An empty or unparsable date counts as already passed.
    private static boolean isDateBeforeToday(String enddate) {
        // Throws NullPointerException on a null date; only the empty string is handled.
        if (!enddate.equals("")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date basetime = sdf.parse(enddate);
                Calendar now = Calendar.getInstance();
                Calendar endtime = Calendar.getInstance();
                // Today's time comes from ResourceReleaser.getCurrentTime(), not the device clock.
                // The parsed end date is midnight at its start, so a date equal to today already
                // counts as passed once that midnight is behind the current time.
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
        // Message 200 marks the end of login for LoginHandler; its meaning must match that
        // handler.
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
        // keyBoard is set in onCreateView, which runs before onActivityCreated. If this runs
        // earlier, it fails with a null keyBoard.
        keyBoard.setInputCallback(this);
        // getArguments() is not null-checked, so this fragment must always be pushed with
        // arguments.
        Bundle bundle = getArguments();
        userId = bundle.getLong("ID");
        vrsVideoInfoId = bundle.getLong("vrsVideoinfoId");
        accessCode = bundle.getString("code");
        isSeries = bundle.getBoolean("is_series");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_letv_login_next1:
                // The account is stored here so that the back button can restore it after the
                // flipper returns to the first step.
                account = accountInput.getText().toString();
                if (!StringUtils.isEmpty(account)) {
                    flipper.showNext();
                    requestFocusDelayed(nextPasswordButton);
                    // The keyboard is cleared and the password field is emptied, so typing starts
                    // fresh every time the password step opens.
                    keyBoard.clear();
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
                    // Login runs off the UI thread and reads the account and password fields that
                    // were stored on this instance.
                    TaskRunner.execute(new LoginTask(this));
                }
                else {
                    showMessage("密码不能为空");
                }
                break;
            case R.id.my_letv_login_pre2:
                flipper.showPrevious();
                accountInput.setText(account);
                keyBoard.clear();
                // The keyboard is reloaded with the account text, so further key presses edit it
                // instead of starting from an empty buffer.
                keyBoard.setCurrentText(account);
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
        // Focus is sent to the button of whichever flipper step is showing.
        if (nextAccountButton.isShown()) {
            nextAccountButton.requestFocus();
        }
        else {
            nextPasswordButton.requestFocus();
        }

    }

    @Override
    public final void setInputText(StringBuilder inputText) {
        // Both inputs are checked. If both are VISIBLE, both get the same text, so the flipper's
        // hiding of the inactive step keeps the password out of the account field.
        if (accountInput.getVisibility() == View.VISIBLE) {
            accountInput.setText(inputText);
        }
        if (passwordInput.getVisibility() == View.VISIBLE) {
            passwordInput.setText(inputText);
        }

    }
}
