/*
 * Pays the chosen package by phone message. The user types a phone number with the on-screen
 * KeyBoardView or the remote's digit keys, and the charge button checks the number and starts the
 * send. MessageSendTask, run by TaskRunner, asks ConsumeDAO for an order id and a phone payment,
 * then posts SENT or FAILED to MessageHandler. SENT hides the keyboard, shows the sent state and
 * starts MessageStateTask, which asks once for the order's status; an answer opens the success
 * page, otherwise the success button shows a not-paid text. Back or Escape raises a leave prompt,
 * which is rebuilt if still showing on resume.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.utils.PhoneNumberValidator;
import com.letv.tv.model.GetConsumptionOrderIdResponse;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.charge.callback.ChargeCallback;
import com.letv.tv.plugin.charge.model.KeyItem;
import com.letv.tv.plugin.charge.widget.KeyBoardView;
import com.letv.core.task.TaskRunner;

import java.lang.ref.WeakReference;

/**
 * 短信充值
 */
public class PurchasesMessageActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, ChargeCallback {

    private View rootView;
    private KeyBoardView keyBoard;
    private Button chargeButton;
    private EditText chargeCodeInput;
    private TextView describeView;

    /**
     * Package-visible so the static helpers and tasks can switch between the keyboard and the sent
     * state.
     */
    RelativeLayout keyboardLayout;
    RelativeLayout stateLayout;
    TextView successButton;
    TextView repostButton;
    private TextView packageText;
    TextView sendPhoneText;

    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    /**
     * Set in onAttach; the send and status tasks use it for ConsumeDAO and the package type, so
     * they need the page attached first.
     */
    Context context;
    /**
     * Read from the input on each charge click; a resend reuses the last checked number.
     */
    String phoneNumber = "";
    PriceInfoResponse selectedPackage = null;
    String pendingCode = null;
    PurchaseResponse purchaseResponse = null;
    /**
     * Kept between sends so a resend reuses it; MessageStateTask reads its order id.
     */
    GetConsumptionOrderIdResponse orderIdResponse = null;

    /**
     * Empty until a status check finds no payment; MessageToastTask skips empty text, so a success
     * click shows nothing before then.
     */
    String toastMessage = "";
    String repostLabel = "";
    private final Integer pendingAmount = null;

    /**
     * Created with the page, so it is bound to the looper of the constructing thread;
     * MessageSendTask reports through it.
     */
    final Handler handler = new MessageHandler(this);

    // ================================= 生命周期 =================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_msg_charge_page, container, false);
        keyBoard = (KeyBoardView) rootView.findViewById(R.id.keyboard);
        chargeButton = (Button) rootView.findViewById(R.id.charge_btn);
        chargeCodeInput = (EditText) rootView.findViewById(R.id.input_charge_code);
        describeView = (TextView) rootView.findViewById(R.id.charge_describe);

        keyboardLayout = (RelativeLayout) rootView.findViewById(R.id.my_charge_keyboard_layout);
        stateLayout = (RelativeLayout) rootView.findViewById(R.id.my_charge_state_layout);
        successButton = (TextView) rootView.findViewById(R.id.my_charge_success);
        repostButton = (TextView) rootView.findViewById(R.id.my_charge_repost);
        packageText = (TextView) rootView.findViewById(R.id.purchase_title_package);
        sendPhoneText = (TextView) rootView.findViewById(R.id.my_charge_send_phone);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.watchFocus(rootView);
        // A prompt left open across a pause is dismissed and shown anew, replacing the dialog
        // field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            showDialog(getResources().getString(R.string.purchase_dialog_message), PurchasesMessageActivity.class.getName());
        }
        // Focus is restored only in the sent state; with the keyboard showing nothing is posted.
        if (stateLayout.getVisibility() == View.VISIBLE) {
            handler.postDelayed(new MessageResumeTask(this), 200L);
        }
    }

    // 按键处理
    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
            showDialog(getResources().getString(R.string.purchase_dialog_message), PurchasesMessageActivity.class.getName());
            return true;
        // Remote digits are appended to both the input and the keyboard view, because onKeyClicked
        // replaces the input with the value the keyboard passes.
        case KeyEvent.KEYCODE_0:
            appendInput("0");
            return true;
        case KeyEvent.KEYCODE_1:
            appendInput("1");
            return true;
        case KeyEvent.KEYCODE_2:
            appendInput("2");
            return true;
        case KeyEvent.KEYCODE_3:
            appendInput("3");
            return true;
        case KeyEvent.KEYCODE_4:
            appendInput("4");
            return true;
        case KeyEvent.KEYCODE_5:
            appendInput("5");
            return true;
        case KeyEvent.KEYCODE_6:
            appendInput("6");
            return true;
        case KeyEvent.KEYCODE_7:
            appendInput("7");
            return true;
        case KeyEvent.KEYCODE_8:
            appendInput("8");
            return true;
        case KeyEvent.KEYCODE_9:
            appendInput("9");
            return true;
        }

        return super.handleKey(keyCode, event);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keyboard reports each key through onKeyClicked.
        keyBoard.setListener(this);
        chargeButton.setOnClickListener(this);
        successButton.setOnClickListener(this);
        repostButton.setOnClickListener(this);
        repostLabel = getString(R.string.charge_repost);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            selectedPackage = (PriceInfoResponse) bundle
                    .getSerializable("PACKAGE_TYPE_KEY");
            // The title suffix is set only when a package with a name arrived.
            if (selectedPackage != null
                    && selectedPackage.getPackageName() != null) {
                packageText.setText("-" + selectedPackage.getPackageName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.charge_btn: // 获取验证码
            // The number is checked in two steps, empty first and then PhoneNumberValidator;
            // either failure shows its message and sends nothing.
            phoneNumber = chargeCodeInput.getText().toString();
            if (StringUtils.isEmpty(phoneNumber)) {
                showMessage(getString(R.string.purchase_phone_null));
                return;
            } else {
                phoneNumber = chargeCodeInput.getText().toString();
                if (!PhoneNumberValidator.isValid(phoneNumber)) {
                    showMessage(getString(R.string.purchase_phone_error));
                    return;
                }
                // A first send asks for a new order id.
                sendCode(false);
            }
            break;
        case R.id.my_charge_success:
            // Shows the not-paid text once a status check has set it.
            postMessage(toastMessage);
            break;
        case R.id.my_charge_repost:
            // A resend keeps the current order when one exists.
            sendCode(true);
            break;
        default:
            break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.post(new MessageFocusTask(this));
        }
    }

    @Override
    public final void onKeyClicked(KeyItem key, StringBuilder value) {
        // The input always shows the keyboard's full value, not just the last key.
        this.chargeCodeInput.setText(value.toString());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    // =================================辅助方法区=================================

    // 隐藏键盘，显示短信已发送状态
    static void showSendState(PurchasesMessageActivity activity) {
        // The keyboard is hidden and the sent state shows the phone number the message went to.
        activity.keyboardLayout.setVisibility(View.GONE);
        activity.stateLayout.setVisibility(View.VISIBLE);
        activity.sendPhoneText.setText(activity.getString(R.string.charge_msg_send) + activity.phoneNumber);
        // Focus moves to the success button 200 ms later, on the handler's looper.
        activity.handler.postDelayed(new MessageStateFocusTask(activity), 200L);
    }

    static void startStateTask(PurchasesMessageActivity activity) {
        // The argument 0 is not read by doInBackground.
        new MessageStateTask(activity).execute(0);
    }

    // 购买成功：关闭本页并打开成功页
    static void openSuccessPage(PurchasesMessageActivity activity) {
        // The arguments bundle is reused when present, so the success page also gets
        // PACKAGE_TYPE_KEY; a new bundle is made only when the page has none.
        Bundle bundle = activity.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Without a response the success page gets no PURCHASE_SUCC_KEY.
        if (activity.purchaseResponse != null) {
            bundle.putSerializable("PURCHASE_SUCC_KEY", activity.purchaseResponse);
        }
        // The root is looked up before this page is removed, then the success page is switched in
        // on it.
        Fragment rootFragment = activity.getFragmentManager().findFragmentByTag(
                PurchasesActivity.class.getName());
        FragmentNavigator.removeFragments(activity.getActivity(),
                new String[] { PurchasesMessageActivity.class.getName() });
        FragmentNavigator.switchFragment(activity.getActivity(), rootFragment,
                new PurchasesSuccessActivity(), bundle);
    }

    void postMessage(final String message) {
        // Handed to AsyncRunner inside MessageToastTask, which drops the text when it is empty or
        // the page has left its activity.
        AsyncRunner.post(new MessageToastTask(this, message));
    }

    /**
     * The names go to the OK listener, which removes those pages; the shown dialog is kept so
     * onResume can rebuild it.
     */
    private void showDialog(String showMessage, final String... strings) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(showMessage);
        dialogBuilder
                .setPositiveButton(R.string.purchase_dialog_ok_button,
                        new MessageDialogOkListener(this, strings));
        dialogBuilder.setNegativeButton(
                R.string.purchase_dialog_cancel_button,
                new MessageDialogCancelListener(this));
        dialog = dialogBuilder.show();
    }

    /**
     * 发送码
     * @param rePost 是否重发
     */
    private void sendCode(boolean rePost) {
        // The order request and the phone payment both run inside MessageSendTask.
        TaskRunner.execute(new MessageSendTask(this, rePost));
    }

    private void appendInput(String code) {
        // Keeps the keyboard view's text in step with remote digit presses.
        chargeCodeInput.append(code);
        keyBoard.appendText(code);
    }


    /** The send's answer: the sent state, or the failure told. */
    static final class MessageHandler extends Handler {
        static final int SENT = 1;
        static final int FAILED = 2;
        private final WeakReference<PurchasesMessageActivity> page;

        MessageHandler(PurchasesMessageActivity page) {
            this.page = new WeakReference<PurchasesMessageActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected page, or one detached from its activity, drops the answer.
            PurchasesMessageActivity page = this.page.get();
            if (page == null || page.getActivity() == null) {
                return;
            }
            if (msg.what == SENT) {
                // The sent state is shown before the status check starts.
                showSendState(page);
                startStateTask(page);
            } else if (msg.what == FAILED) {
                // FAILED covers a failure of either the order request or the phone payment.
                page.showMessage(page.getString(R.string.purchase_get_orderid_fail));
            }
        }
    }

    /**
     * Asks an order for the package and has the pay message sent to the phone (ConsumeDAO); a
     * resend keeps the order it has.
     */
    static final class MessageSendTask implements Runnable {
        private final PurchasesMessageActivity page;
        private final boolean rePost;

        MessageSendTask(PurchasesMessageActivity page, boolean rePost) {
            this.page = page;
            this.rePost = rePost;
        }

        @Override
        public void run() {
            String user = LoginUtils.getUserName();
            String time = LoginUtils.getLoginTime();
            int type = LetvApp.getPricePackageType(page.context);
            // Without a package an empty name is sent.
            String name = page.selectedPackage != null ? page.selectedPackage.getPackageName() : "";
            try {
                ConsumeDAO dao = new ConsumeDAO(page.context);
                // A first send always asks for a new order; a resend asks only when none is
                // stored. Example: send, then repost twice, gives one order id and three phone
                // payment calls.
                if (!rePost || page.orderIdResponse == null) {
                    page.orderIdResponse = dao.getConsumptionOrderId(user, time, 2, 0L, 1, name, "", String.valueOf(type));
                }
                dao.consumeByPhone(user, time, 1, name, page.orderIdResponse.getOrderId(), type, 2, 0L, page.phoneNumber);
                page.handler.sendEmptyMessage(MessageHandler.SENT);
            } catch (Exception e) {
                // Any exception from either call is logged and posts FAILED.
                page.logger.error(e.toString());
                page.handler.sendEmptyMessage(MessageHandler.FAILED);
            }
        }
    }

    /**
     * After the message is sent: asks whether the order is paid (ConsumeDAO). A paid order opens
     * the success page; otherwise the success button tells that it is not paid yet.
     */
    static final class MessageStateTask extends AsyncTask<Integer, Void, PurchaseResponse> {
        private final PurchasesMessageActivity page;

        MessageStateTask(PurchasesMessageActivity page) {
            this.page = page;
        }

        @Override
        protected PurchaseResponse doInBackground(Integer... params) {
            try {
                // Runs once per sent message; nothing here repeats the check.
                return new ConsumeDAO(page.context).getPurchaseOrderStatus(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), page.orderIdResponse.getOrderId());
            } catch (Exception e) {
                page.logger.error(e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(PurchaseResponse result) {
            // onPostExecute runs on the main thread; a page detached from its activity ignores the
            // result.
            if (page.getActivity() == null) {
                return;
            }
            if (result != null) {
                page.purchaseResponse = result;
                openSuccessPage(page);
            } else {
                // The not-paid text waits in toastMessage until the success button is clicked.
                page.toastMessage = page.getString(R.string.charge_not_paid);
            }
        }
    }

    /** Shows a message on the main thread. */
    static final class MessageToastTask implements Runnable {
        private final PurchasesMessageActivity page;
        private final String message;

        MessageToastTask(PurchasesMessageActivity page, String message) {
            this.page = page;
            this.message = message;
        }

        @Override
        public void run() {
            // Empty text and a page detached from its activity both show nothing.
            if (page.getActivity() != null && !StringUtils.isEmpty(message)) {
                page.showMessage(message);
            }
        }
    }

    /** The success button takes the focus after a resume. */
    static final class MessageResumeTask implements Runnable {
        private final PurchasesMessageActivity page;

        MessageResumeTask(PurchasesMessageActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Only focus is set here, with no pluginHelper call.
            page.successButton.requestFocus();
        }
    }

    /** The success button takes the focus once the sent state shows. */
    static final class MessageStateFocusTask implements Runnable {
        private final PurchasesMessageActivity page;

        MessageStateFocusTask(PurchasesMessageActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.successButton.requestFocus();
            // pluginHelper is reached here without an instance, so it is a static member of the
            // base page.
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** The focus frame moves onto the newly focused view. */
    static final class MessageFocusTask implements Runnable {
        MessageFocusTask(PurchasesMessageActivity page) {
        }

        @Override
        public void run() {
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** OK on the leave prompt: the named pages close. */
    static final class MessageDialogOkListener implements DialogInterface.OnClickListener {
        private final PurchasesMessageActivity page;
        private final String[] names;

        MessageDialogOkListener(PurchasesMessageActivity page, String[] names) {
            this.page = page;
            this.names = names;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Removes every page named when the prompt was built.
            FragmentNavigator.removeFragments(page.getActivity(), names);
        }
    }

    /** Cancel on the leave prompt: the page stays. */
    static final class MessageDialogCancelListener implements DialogInterface.OnClickListener {
        MessageDialogCancelListener(PurchasesMessageActivity page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
