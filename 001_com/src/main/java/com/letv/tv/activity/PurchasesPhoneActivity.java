/*
 * Takes a phone number for a phone-bill payment and places the order in the background. Digits
 * come from the on-screen KeyBoardView or the remote's number keys. A valid number starts
 * ChargeRequestTask on TaskRunner; it fills checkPhoneResponse, newInfo and orderId, then posts to
 * PhoneActivityHandler on the handler's thread. The handler then opens the web payment page when
 * the order carries a post URL, or else moves to PurchasesPhoneNextActivity, which gets the order
 * data in this page's own argument bundle. onAttach must run before a click, since the task builds
 * its ConsumeDAO from hostContext.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.utils.PhoneNumberValidator;
import com.letv.tv.model.CheckPhoneResponse;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.model.PurchasesNewInfo;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.charge.callback.ChargeCallback;
import com.letv.tv.plugin.charge.model.KeyItem;
import com.letv.tv.plugin.charge.widget.KeyBoardView;
import com.letv.tv.web.PurchasesWebActivity;

import java.lang.ref.WeakReference;

import java.util.ArrayList;

public class PurchasesPhoneActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ChargeCallback {
    private View rootView;
    private Button chargeButton;
    EditText phoneInput;
    RelativeLayout keyboardLayout;
    RelativeLayout noticeLayout;
    KeyBoardView keyBoardView;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    Context hostContext;

    private final String inputCodeZero = "0";
    private final String inputCodeOne = "1";
    /**
     * Set from the field on each charge click, then read by ChargeRequestTask and passed on by
     * showNextPage.
     */
    String phoneNumber = "";

    private final String falseFlag = "false";

    String orderId = "";

    /**
     * The background task writes these three fields and orderId before it posts ORDERED, so the
     * handler reads them only after they are set.
     */
    CheckPhoneResponse checkPhoneResponse = null;
    PurchasesNewInfo newInfo = null;
    PriceInfoResponse priceInfo = null;
    final PurchaseResponse purchaseResponse = null;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this page,
     * and both results are delivered there.
     */
    final Handler handler = new PhoneActivityHandler(this);

    /**
     * Reuses the incoming argument bundle rather than a fresh one, so keys such as
     * PACKAGE_TYPE_KEY reach the next page together with the order data added here.
     */
    void showNextPage() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable("CHECK_PHONE_RESPONSE", checkPhoneResponse);
        arguments.putString("PURCHASES_NEW_ORDERID", orderId);
        arguments.putString("PURCHASES_PHONE_NUM", phoneNumber);
        // Without an order response the command and service-code keys are not written, and the
        // next page reads them back as null.
        if (newInfo != null) {
            arguments.putString("PURCHASES_PHONE_COMMAND", newInfo.getCommand());
            arguments.putString("PURCHASES_PHONE_SERVICECODE", newInfo.getServicecode());
        }
        // The purchases page found by its tag is the fragment the navigator switches away from;
        // this page is removed first so it is not left on the stack.
        Fragment fragment = getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
        FragmentNavigator.removeFragments(getActivity(), new String[]{PurchasesPhoneActivity.class.getName()});
        // Unlike showSuccessPage, this passes the attached activity rather than getActivity().
        FragmentNavigator.switchFragment(hostActivity, fragment, new PurchasesPhoneNextActivity(), arguments);
    }

    /**
     * A remote digit goes into both the field and the on-screen keyboard, because onKeyClicked
     * later replaces the field's text with the keyboard's own text.
     */
    private void appendDigit(String digit) {
        phoneInput.append(digit);
        keyBoardView.appendText(digit);
    }

    /**
     * The tags go to the OK listener, which removes those fragments. The dialog is kept in a field
     * so onResume can find it while it is showing. Any exception while building or showing it is
     * printed and dropped.
     */
    private void showErrorDialog(String message, final String... tags) {
        try {
            dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(R.string.purchase_dialog_ok_button, new ErrorOkListener(this, tags));
            dialogBuilder.setNegativeButton(R.string.purchase_dialog_cancel_button, new ErrorCancelListener(this));
            dialog = dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the success page's arguments on the shared bundle, with pageId "1000609", and
     * replaces the purchases page after removing this one. The response key is written only when
     * purchaseResponse is non-null.
     */
    void showSuccessPage() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        if (purchaseResponse != null) {
            arguments.putSerializable("PURCHASE_SUCC_KEY", purchaseResponse);
        }
        arguments.putString("pageId", "1000609");
        Fragment fragment = getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
        FragmentNavigator.removeFragments(getActivity(), new String[]{PurchasesPhoneActivity.class.getName()});
        FragmentNavigator.switchFragment(getActivity(), fragment, new PurchasesSuccessActivity(), arguments);
    }

    /**
     * Hides the notice, shows the keyboard and makes the field unfocusable, so onResume's focus
     * retry stops once the keyboard is open.
     */
    void showKeyboard() {
        keyboardLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        phoneInput.setFocusable(false);
        // The delay gives the keyboard layout time to become visible before it requests focus.
        handler.postDelayed(new KeyboardFocusTask(this), 200L);
    }

    /**
     * Opens the web payment activity only when the order response has a post URL. The single URL
     * goes in a one-element "urls" list with the order id, and the activity is started from this
     * page.
     */
    void openPurchaseWebPage() {
        ArrayList<String> urls = new ArrayList<>();
        if (newInfo != null && newInfo.getPosturl() != null) {
            urls.add(newInfo.getPosturl());
            if (!urls.isEmpty()) {
                ArrayList<String> firstUrl = new ArrayList<>();
                firstUrl.add(urls.get(0));
                logger.info("urls = " + firstUrl.get(0));
                Bundle bundle = new Bundle();
                bundle.putString("PURCHASES_NEW_ORDERID", orderId);
                bundle.putStringArrayList("urls", firstUrl);
                Intent intent = new Intent(getActivity(), PurchasesWebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onKeyClicked(KeyItem key, StringBuilder inputBuilder) {
        // The keyboard passes its whole text on each key, so the field is replaced, not appended
        // to.
        phoneInput.setText(inputBuilder.toString());
    }

    /**
     * Returns true for back, escape and all digit keys, so the base class never sees them. Back or
     * escape opens the leave prompt naming this page. A digit is typed only while the keyboard is
     * visible. For example, KEYCODE_5 with the keyboard shown appends "5", but with the keyboard
     * hidden it goes to super.handleKey.
     */
    @Override
    public final boolean handleKey(final int keyCode, final KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            showErrorDialog(getResources().getString(R.string.purchase_dialog_message),
                    PurchasesPhoneActivity.class.getName());
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && keyboardLayout.getVisibility() == View.VISIBLE) {
            switch (keyCode) {
            // 数字键
                case KeyEvent.KEYCODE_0: {
                    appendDigit(inputCodeZero);
                    break;
                }

                case KeyEvent.KEYCODE_1: {
                    appendDigit(inputCodeOne);
                    break;
                }

                case KeyEvent.KEYCODE_2: {
                    appendDigit("2");
                    break;
                }

                case KeyEvent.KEYCODE_3: {
                    appendDigit("3");
                    break;
                }

                case KeyEvent.KEYCODE_4: {
                    appendDigit("4");
                    break;
                }
                case KeyEvent.KEYCODE_5: {
                    appendDigit("5");
                    break;
                }

                case KeyEvent.KEYCODE_6: {
                    appendDigit("6");
                    break;
                }

                case KeyEvent.KEYCODE_7: {
                    appendDigit("7");
                    break;
                }

                case KeyEvent.KEYCODE_8: {
                    appendDigit("8");
                    break;
                }

                case KeyEvent.KEYCODE_9: {
                    appendDigit("9");
                    break;
                }
                default:
                    break;
            }
        } else {
            result = super.handleKey(keyCode, event);
        }

        return result;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chargeButton.setOnClickListener(this);
        keyBoardView.setListener(this);
        // TYPE_NULL keeps the system input method closed, so text only comes from the custom
        // keyboard or remote digits. A click or OK on the field opens that keyboard.
        phoneInput.setInputType(InputType.TYPE_NULL);
        phoneInput.setOnClickListener(new InputClickListener(this));
        phoneInput.setOnKeyListener(new InputKeyListener(this));
        Bundle data = getArguments();
        if (data != null) {
            // The package's current price comes from here. Without this key the order is placed
            // with price 0.
            priceInfo = (PriceInfoResponse) data.getSerializable("PACKAGE_TYPE_KEY");
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.charge_btn:
                // An empty field shows purchase_phone_null, and a number PhoneNumberValidator
                // rejects shows purchase_phone_error. Only a number that passes both checks starts
                // the order task.
                phoneNumber = phoneInput.getText().toString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    showMessage(getString(R.string.purchase_phone_null));
                    return;
                }
                phoneNumber = phoneInput.getText().toString();
                if (!PhoneNumberValidator.isValid(phoneNumber)) {
                    showMessage(getString(R.string.purchase_phone_error));
                    return;
                }

                TaskRunner.execute(new ChargeRequestTask(this));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_phone_charge_page, container, false);
        chargeButton = (Button) rootView.findViewById(R.id.charge_btn);
        phoneInput = (EditText) rootView.findViewById(R.id.input_charge_code);
        keyboardLayout = (RelativeLayout) rootView.findViewById(R.id.charge_keyboard);
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.charge_notice_rl);
        keyBoardView = (KeyBoardView) rootView.findViewById(R.id.keyboard);
        return rootView;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            // Posting lets the focus change finish before the focus frame is moved.
            v.post(new FocusDelayTask(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field stays focusable until showKeyboard runs, so focus goes back to it after 200 ms
        // only while the keyboard has not been opened.
        if (phoneInput.isFocusable()) {
            handler.postDelayed(new FocusRetryTask(this), 200L);
        }
        watchFocus(rootView);
        // A leave prompt still showing on resume is dismissed and rebuilt from the current
        // activity with the same message and tag.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            showErrorDialog(getResources().getString(R.string.purchase_dialog_message),
                    PurchasesPhoneActivity.class.getName());
        }
    }

    /** The phone order's answer: the operator's web page, the next step, or the failure told. */
    static final class PhoneActivityHandler extends Handler {
        static final int ORDERED = 1;
        static final int FAILED = 2;
        /**
         * A weak reference, so a queued message does not keep a closed page in memory.
         */
        private final WeakReference<PurchasesPhoneActivity> page;

        PhoneActivityHandler(PurchasesPhoneActivity page) {
            this.page = new WeakReference<PurchasesPhoneActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            PurchasesPhoneActivity page = this.page.get();
            // Results that arrive after the page is collected or detached are dropped.
            if (page == null || page.getActivity() == null) {
                return;
            }
            // ORDERED branches on the same post-URL test that openPurchaseWebPage makes. FAILED
            // shows the text carried in msg.obj.
            if (msg.what == ORDERED) {
                if (page.newInfo != null && page.newInfo.getPosturl() != null) {
                    page.openPurchaseWebPage();
                } else {
                    page.showNextPage();
                }
            } else if (msg.what == FAILED) {
                page.showMessage((String) msg.obj);
            }
        }
    }

    /**
     * Checks the number (its operator and monthly price) and asks a phone payment order for the
     * package (ConsumeDAO).
     */
    static final class ChargeRequestTask implements Runnable {
        private final PurchasesPhoneActivity page;

        ChargeRequestTask(PurchasesPhoneActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // hostContext is set in onAttach, so the task depends on the page being attached.
                ConsumeDAO dao = new ConsumeDAO(page.hostContext);
                page.checkPhoneResponse = dao.checkPhoneNum(page.phoneNumber);
                // A missing pay type is sent as 0. The price falls back to 0 when there is no
                // price info or no current price; a current price of 15 is sent as 15.
                Integer payType = page.checkPhoneResponse.getPayType();
                int price = page.priceInfo != null && page.priceInfo.getCurrentPrice() != null
                        ? page.priceInfo.getCurrentPrice() : 0;
                page.newInfo = dao.consumeByPhoneOrLakala(payType != null ? payType : 0, LoginUtils.getUserName(), 0,
                        price, "", page.falseFlag);
                // The order id is stored before ORDERED is sent, so both the web page and the next
                // page receive it.
                page.orderId = page.newInfo.getCorderid();
                page.handler.sendEmptyMessage(PhoneActivityHandler.ORDERED);
            } catch (Exception e) {
                page.logger.error(e.toString());
                String message = e.getMessage() != null ? e.getMessage() : page.getString(R.string.purchase_get_orderid_fail);
                page.handler.obtainMessage(PhoneActivityHandler.FAILED, message).sendToTarget();
            }
        }
    }

    /** OK on the leave prompt: the named pages close. */
    static final class ErrorOkListener implements DialogInterface.OnClickListener {
        private final PurchasesPhoneActivity page;
        private final String[] tags;

        ErrorOkListener(PurchasesPhoneActivity page, String[] tags) {
            this.page = page;
            this.tags = tags;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // On this page the tag is this page's own class name, so OK removes this page.
            FragmentNavigator.removeFragments(page.getActivity(), tags);
        }
    }

    /** Cancel on the leave prompt: the page stays. */
    static final class ErrorCancelListener implements DialogInterface.OnClickListener {
        ErrorCancelListener(PurchasesPhoneActivity page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** The keyboard's first key takes the focus once it shows. */
    static final class KeyboardFocusTask implements Runnable {
        private final PurchasesPhoneActivity page;

        KeyboardFocusTask(PurchasesPhoneActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.keyBoardView.requestFocus();
            // pluginHelper is BaseActivity's static focus helper; when it exists, its frame is
            // moved onto the newly focused keyboard.
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** A click on the number field opens the keyboard. */
    static final class InputClickListener implements View.OnClickListener {
        private final PurchasesPhoneActivity page;

        InputClickListener(PurchasesPhoneActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            page.showKeyboard();
        }
    }

    /** OK on the number field opens the keyboard; other keys go on as usual. */
    static final class InputKeyListener implements View.OnKeyListener {
        private final PurchasesPhoneActivity page;

        InputKeyListener(PurchasesPhoneActivity page) {
            this.page = page;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key release counts, so a single press opens the keyboard once. Returning
            // true keeps that release from going on to other handlers.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                    && event.getAction() == KeyEvent.ACTION_UP) {
                page.showKeyboard();
                return true;
            }
            return false;
        }
    }

    /** The focus frame moves onto the newly focused view. */
    static final class FocusDelayTask implements Runnable {
        FocusDelayTask(PurchasesPhoneActivity page) {
        }

        @Override
        public void run() {
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** The number field takes the focus again after a resume. */
    static final class FocusRetryTask implements Runnable {
        private final PurchasesPhoneActivity page;

        FocusRetryTask(PurchasesPhoneActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.phoneInput.requestFocus();
        }
    }
}
