/*
 * Runs the offer detail page. It loads the user's offers, sets the trial and month panels from
 * their purchase states, and lets the user take the trial, order the month by phone and then check
 * that order's state. Each request is a Runnable passed to TaskRunner that stores its answer in a
 * field of the page and posts a message code; ActiveDetailHandler reads that field back and
 * updates the views. Focus moves are posted with short delays as FocusDelayTask subclasses. The
 * back key closes this page together with the entry page, and relaunches the player when the
 * arguments carry a flagged PlayModel.
 */
package com.letv.tv.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.R;
import com.letv.tv.utils.PhoneNumberValidator;
import com.letv.tv.model.ActiveListResponse;
import com.letv.tv.model.OrderStatusResponse;
import com.letv.tv.model.PhonsePurchaseResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;

import java.lang.ref.WeakReference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Views are looked up once in onCreateView; the package-private fields are written and read
 * directly by the static helpers and nested tasks below.
 */
public class ActiveDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {
    private ImageView oneTitleImage;
    private RelativeLayout oneLayout;
    private RelativeLayout zeroLayout;
    TextView zeroInvokeText;
    TextView oneInvokeText;
    ImageButton sevenDayButton;
    RelativeLayout oneMonthButton;
    private LinearLayout phoneInputLayout;
    private EditText phoneEdit;
    private ImageButton okButton;
    private RelativeLayout purchaseSuccessLayout;
    ImageButton purchaseSuccessButton;
    private ImageButton repurchaseButton;
    ScrollView scrollView;
    private View rootView;
    /**
     * Filled by LoadActiveTask; it stays null when the request threw, which handleActiveList
     * treats as a failed load.
     */
    List<ActiveListResponse> activeList;
    /**
     * purchaseResponse is set by PhoneOrderTask and invokeResponse by SevenDayTask; each is read
     * only after its message reaches the handler.
     */
    PhonsePurchaseResponse purchaseResponse;
    PhonsePurchaseResponse invokeResponse;
    /**
     * Set by OrderTask before it posts ORDER_STATUS.
     */
    OrderStatusResponse orderStatus;
    private RelativeLayout vipImageLayout;
    /**
     * Becomes true after a taken trial or a paid month; handleKey then clears the PlayModel flags
     * before relaunching the player.
     */
    boolean invokeDone = false;
    /**
     * Picked out of activeList by ids 40 and 41 in handleActiveList; both must be present with a
     * non-null hasBuy, or the page closes.
     */
    ActiveListResponse sevenDayItem = null;
    ActiveListResponse monthItem = null;
    /**
     * Lets onResume skip the focus task on the first resume only.
     */
    private boolean firstResume = true;
    /**
     * Static, so every instance shares the value set by the latest onCreate.
     */
    static int itemHeight;

    /**
     * Built with the default Handler constructor, so it runs on the looper of the thread that
     * creates the page; it holds the page only weakly.
     */
    final Handler handler = new ActiveDetailHandler(this);

    /**
     * Reads the string as epoch milliseconds and formats it in the default time zone; null or
     * empty gives an empty string, and non-numeric text throws NumberFormatException.
     */
    private static String formatDate(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(Long.parseLong(data)));
    }

    // Applies the purchase state of both offers to the layout.
    static void handleActiveList(ActiveDetailActivity activity) {
        // Ids other than 40 and 41 are ignored; if the list repeats an id, the last entry with it
        // wins.
        if (activity.activeList != null && !activity.activeList.isEmpty()) {
            for (ActiveListResponse response : activity.activeList) {
                int id = response.getId();
                if (id == 40) {
                    activity.sevenDayItem = response;
                    continue;
                }
                if (id == 41) {
                    activity.monthItem = response;
                }
            }
        }
        // Goes to the failure branch when the load threw (activeList null), the list is empty,
        // either offer is missing, or either hasBuy is null.
        if (activity.sevenDayItem != null && activity.monthItem != null && activity.sevenDayItem.getHasBuy() != null && activity.monthItem.getHasBuy() != null) {
            int sevenDayState = activity.sevenDayItem.getHasBuy();
            int monthState = activity.monthItem.getHasBuy();
            switch (sevenDayState) {
                // For trial state 0 the month panel is disabled, the trial button takes focus
                // after 200 ms, and the method returns without reading the month state at all.
                case 0:
                    activity.updateOneState(false);
                    activity.handler.postDelayed(new SevenDayFocusTask(activity), 200L);
                    return;
                case 2:
                    activity.showInvoked();
                    break;
                // State 4 greys the trial out like showInvoked but with the cannot-invoke text; 2
                // and any other value go through showInvoked.
                case 4:
                    activity.sevenDayButton.setBackgroundResource(R.drawable.active_7day_image_disable);
                    activity.sevenDayButton.setFocusable(false);
                    activity.zeroInvokeText.setVisibility(View.VISIBLE);
                    activity.zeroInvokeText.setText(activity.getString(R.string.active_cannot_invoke));
                    break;
                default:
                    activity.showInvoked();
                    break;
            }
            // Month states 0 and 3 enable the month button and focus it after 200 ms, 1 shows the
            // purchase-success panel, and 2, 4 and every other value show the month as bought.
            switch (monthState) {
                case 0:
                    activity.updateOneState(true);
                    activity.handler.postDelayed(new MonthFocusTask(activity), 200L);
                    break;
                case 1:
                    activity.showPurchaseSuccess();
                    break;
                case 2:
                    activity.showHasBought();
                    break;
                case 3:
                    activity.updateOneState(true);
                    activity.handler.postDelayed(new MonthRetryFocusTask(activity), 200L);
                    break;
                case 4:
                    activity.showHasBought();
                    break;
                default:
                    activity.showHasBought();
                    break;
            }
        } else {
            // The failure message is shown, and both this page and the entry page are removed from
            // the navigator.
            activity.showMessage(activity.getString(R.string.active_request_fail));
            FragmentNavigator.removeFragments(activity.getActivity(), ActiveDetailActivity.class.getName(), ActiveEntryActivity.class.getName());
        }
    }

    // Passes the error text to the handler as message 110.
    static void sendError(ActiveDetailActivity activity, Exception e) {
        // e.getMessage() may be null; the handler then shows the generic request-failure text
        // instead.
        Message message = activity.handler.obtainMessage();
        message.what = 110;
        message.obj = e.getMessage();
        activity.handler.sendMessage(message);
    }

    /**
     * Always returns true; the caller ignores the value.
     */
    static boolean markInvokeDone(ActiveDetailActivity activity) {
        activity.invokeDone = true;
        return true;
    }

    static void enableOneMonth(ActiveDetailActivity activity) {
        activity.updateOneState(true);
    }

    /**
     * A null orderStatus does nothing, and so does any status other than 1, 2 or 3.
     */
    static void handleOrderStatus(ActiveDetailActivity activity) {
        if (activity.orderStatus != null) {
            switch (activity.orderStatus.getStatus()) {
                // Status 1 only shows a message and leaves the layout as it is.
                case 1:
                    activity.showMessage(activity.getString(R.string.active_purchase_by_phone));
                    break;
                // Status 2 disables and marks the month; when a cancel time is present, both
                // invoke texts are set and the month text ends in the formatted date.
                case 2:
                    activity.showMessage(activity.getString(R.string.active_purchase_success));
                    activity.updateOneState(false);
                    activity.oneInvokeText.setVisibility(View.VISIBLE);
                    if (activity.orderStatus != null && activity.orderStatus.getCancelTime() != null) {
                        activity.zeroInvokeText.setVisibility(View.VISIBLE);
                        activity.zeroInvokeText.setText(activity.getString(R.string.active_has_invoke));
                        activity.oneInvokeText.setText(activity.getString(R.string.active_purchase_active_title)
                                + formatDate(activity.orderStatus.getCancelTime()));
                    }
                    activity.invokeDone = true;
                    // Drops the account cached by ActiveEntryActivity.saveAccount.
                    MainActivity.userAccount = null;
                    // After 200 ms the page scrolls back to the top and the focus frame moves.
                    activity.handler.postDelayed(new PurchaseDoneTask(activity), 200L);
                    break;
                // Status 3 reports the failure and reopens the phone input for another attempt.
                case 3:
                    activity.showMessage(activity.getString(R.string.active_purchase_fail));
                    activity.showPhoneInput();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The offers are loaded once, when the page's activity is created; the answer comes back
        // as message LIST.
        TaskRunner.execute(new LoadActiveTask(
        this));
    }

    /**
     * Both branches hide the phone input and the success panel; true shows the title and makes the
     * month button focusable, false greys it out and takes focus off it.
     */
    private void updateOneState(boolean monveEnable) {
        if (monveEnable) {
            oneTitleImage.setVisibility(View.VISIBLE);
            oneMonthButton.setBackgroundResource(R.drawable.active_one_bg);
            phoneInputLayout.setVisibility(View.GONE);
            purchaseSuccessLayout.setVisibility(View.GONE);
            oneMonthButton.setFocusable(true);
        } else {
            oneTitleImage.setVisibility(View.GONE);
            oneMonthButton.setBackgroundResource(R.drawable.active_1mounth_image_disable);
            phoneInputLayout.setVisibility(View.GONE);
            purchaseSuccessLayout.setVisibility(View.GONE);
            oneMonthButton.setFocusable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.my_letv_active_detail, container, false);
        zeroLayout = (RelativeLayout) rootView.findViewById(R.id.active_rl_zero);
        oneLayout = (RelativeLayout) rootView.findViewById(R.id.active_rl_one);
        zeroInvokeText = (TextView) rootView.findViewById(R.id.active_zero_invoke_tv);
        // Both invoke texts start hidden and are shown only by the state handlers.
        zeroInvokeText.setVisibility(View.GONE);
        oneInvokeText = (TextView) rootView.findViewById(R.id.active_one_invoke_tv);
        oneInvokeText.setVisibility(View.GONE);
        sevenDayButton = (ImageButton) rootView.findViewById(R.id.active_zero_image);
        oneMonthButton = (RelativeLayout) rootView.findViewById(R.id.active_one_image);
        oneTitleImage = (ImageView) rootView.findViewById(R.id.active_one_title);
        phoneInputLayout = (LinearLayout) rootView.findViewById(R.id.active_one_input_phone);
        purchaseSuccessLayout = (RelativeLayout) rootView.findViewById(R.id.active_one_purchase_success);
        phoneEdit = (EditText) rootView.findViewById(R.id.active_one_phone_edit);
        // Restricts the soft keyboard to phone input.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        okButton = (ImageButton) rootView.findViewById(R.id.active_one_ok_btn);
        purchaseSuccessButton = (ImageButton) rootView.findViewById(R.id.active_one_purchase_success_btn);
        repurchaseButton = (ImageButton) rootView.findViewById(R.id.active_one_repurchase_btn);
        scrollView = (ScrollView) rootView.findViewById(R.id.active_scrollview);
        vipImageLayout = (RelativeLayout) rootView.findViewById(R.id.active_vip_img_layout);
        // The page itself is the only click and focus listener; onClick and onFocusChange dispatch
        // on the view id.
        sevenDayButton.setOnClickListener(this);
        oneMonthButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        purchaseSuccessButton.setOnClickListener(this);
        repurchaseButton.setOnClickListener(this);
        sevenDayButton.setOnFocusChangeListener(this);
        oneMonthButton.setOnFocusChangeListener(this);
        okButton.setOnFocusChangeListener(this);
        purchaseSuccessButton.setOnFocusChangeListener(this);
        repurchaseButton.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnEditorActionListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The trial is requested at once, with no confirmation step.
            case R.id.active_zero_image:
                TaskRunner.execute(new SevenDayTask(this));
                break;
            case R.id.active_one_image:
                // The month button only opens the phone input; the order itself is sent from the
                // ok button.
                showPhoneInput();
            break;
            case R.id.active_one_purchase_success_btn:
            case R.id.active_one_repurchase_btn:
                // Prefers the order id from this session's phone order and falls back to the one
                // in the loaded month offer; with neither, the click does nothing.
                if (purchaseResponse != null && !TextUtils.isEmpty(purchaseResponse.getOrderId())) {
                    submitOrder(purchaseResponse.getOrderId());
                } else if (monthItem != null && !TextUtils.isEmpty(monthItem.getOrderId())) {
                    submitOrder(monthItem.getOrderId());
                }
                break;
            case R.id.active_one_ok_btn:
                String phone = phoneEdit.getText().toString();
                // Empty text, or text that PhoneNumberValidator rejects, only shows the prompt and
                // sends no request.
                if (TextUtils.isEmpty(phone) || !PhoneNumberValidator.isValid(phone)) {
                    showMessage(getString(R.string.active_input_phone));
                } else {
                    TaskRunner.execute(new PhoneOrderTask(this, phone));
                }
                break;
        }
    }

    private void submitOrder(String orderId) {
        TaskRunner.execute(new OrderTask(this, orderId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getActivity().getResources();
        // Pixel size of dimen_52dp for this device's density.
        ActiveDetailActivity.itemHeight = res.getDimensionPixelSize(R.dimen.dimen_52dp);
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume");
        // The first resume only clears the flag, since handleActiveList posts its own focus tasks;
        // later resumes re-request focus on the currently focused view after 100 ms.
        if (!firstResume) {
            handler.postDelayed(new ResumeFocusTask(this), 100);
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.active_zero_image:
            case R.id.active_one_image:
                // Gaining focus on an offer button re-requests it 200 ms later through
                // FocusDelayTask, which also moves the focus frame.
                if (hasFocus) {
                    delayFocus(view);
                }
                break;
            // The phone field hides the focus frame; every other listened view shows it again.
            case R.id.active_one_phone_edit:
                if(pluginHelper != null) {
                    pluginHelper.hideFocus();
                    pluginHelper.moveFocus();
                }
                break;
            default:
                if(pluginHelper != null) {
                    pluginHelper.showFocus();
                    pluginHelper.moveFocus();
                }
                break;
        }
    }

    /**
     * Also hides the VIP image and, after 200 ms, tries to focus the trial button; if that button
     * was made unfocusable, the task only moves the frame.
     */
    final void showHasBought() {
        updateOneState(false);
        oneInvokeText.setVisibility(View.VISIBLE);
        oneInvokeText.setText(this.getString(R.string.active_has_buy));
        vipImageLayout.setVisibility(View.GONE);
        handler.postDelayed(new ShowHasBoughtTask(this), 200);
    }

    final void showInvoked() {
        sevenDayButton.setBackgroundResource(R.drawable.active_7day_image_disable);
        sevenDayButton.setFocusable(false);
        zeroInvokeText.setVisibility(View.VISIBLE);
        // invokeResponse is set only by SevenDayTask, so after a plain list load the generic
        // already-invoked text shows; after taking the trial, the cancel time is appended as a
        // date.
        if (invokeResponse != null && invokeResponse.getCancelTime() != null) {
            final String time = this.getString(R.string.active_invoke_active_title) + formatDate(invokeResponse.getCancelTime());
            zeroInvokeText.setText(time);
        } else {
            zeroInvokeText.setText(this.getString(R.string.active_has_invoke));
        }
    }

    final void showPhoneInput() {
        oneTitleImage.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.VISIBLE);
        // Focus goes to the input row, and the month button stops being focusable, so focus cannot
        // return to it while the input is open.
        phoneInputLayout.requestFocus();
        vipImageLayout.setVisibility(View.VISIBLE);
        // Scrolls down by the dimen_340dp size from the current position.
        scrollView.smoothScrollBy(0, (int) getResources().getDimension(R.dimen.dimen_340dp));
        purchaseSuccessLayout.setVisibility(View.GONE);
        oneMonthButton.setFocusable(false);
    }

    /**
     * Runs FocusDelayTask for the view 200 ms later on the handler's thread.
     */
    final void delayFocus(View view) {
        handler.postDelayed(new FocusDelayTask(this, view), 200);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        logger.info("onEditorActionactionId = " + actionId);
        // Returning false leaves the editor action to the default handling.
        return false;
    }

    final void showPurchaseSuccess() {
        oneTitleImage.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.GONE);
        purchaseSuccessLayout.setVisibility(View.VISIBLE);
        // After 200 ms the confirm button in the success panel takes focus.
        handler.postDelayed(new ShowPurchaseSuccessTask(this), 200);
        oneMonthButton.setFocusable(false);
    }

    @Override
    public void onPause() {
        // getActivity is null once detached; any exception from the focus lookup or the keyboard
        // call is printed and ignored.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    logger.info("hideSoftInputFromWindow");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
        logger.info("onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        // Back and escape always close this page and the entry page; other keys go to the base
        // class.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            Bundle args = getArguments();
            if (args != null) {
                PlayModel model = (PlayModel) args.getSerializable("PLAY_MODEL_KEY");
                // With a PlayModel flagged as from the 350 stream or from look, the player is
                // relaunched with it; after a taken trial or paid month, those flags are cleared
                // first.
                if (model != null && (model.isFrom350Stream() || model.isFromLook())) {
                    if(getActivity() != null) {
                        FragmentNavigator.removeFragments(this.getActivity(), this.getClass().getName(), ActiveEntryActivity.class.getName());
                        if (invokeDone) {
                            model.setFrom350Stream(false);
                            model.setFromLook(false);
                        }
                        PlayerLauncher.play(this.getActivity(), model);
                        return true;
                    }
                }
            }
            // Reached when there are no arguments, no flagged model, or no attached activity.
            FragmentNavigator.removeFragments(this.getActivity(), this.getClass().getName(), ActiveEntryActivity.class.getName());
            return true;
        }
        return super.handleKey(keyCode,  event);
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        return super.consumeKey(keyCode, event);
    }

    /** The answers on the main thread: the offers, the trial, a phone order, its state, or an error (110). */
    static final class ActiveDetailHandler extends Handler {
        /**
         * Message codes posted by the tasks below; ERROR is the one sendError uses.
         */
        static final int LIST = 101;
        static final int INVOKED = 102;
        static final int ORDERED = 103;
        static final int ORDER_STATUS = 104;
        static final int ERROR = 110;
        /**
         * Weak, so a queued message does not keep a destroyed page alive.
         */
        private final WeakReference<ActiveDetailActivity> page;

        ActiveDetailHandler(ActiveDetailActivity page) {
            this.page = new WeakReference<ActiveDetailActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            ActiveDetailActivity page = this.page.get();
            // Messages that arrive after the page is gone or detached are dropped.
            if (page == null || page.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case LIST:
                    handleActiveList(page);
                    break;
                case INVOKED:
                    // A taken trial marks the page done, greys the trial out with its cancel date,
                    // and enables the month button.
                    markInvokeDone(page);
                    page.showInvoked();
                    enableOneMonth(page);
                    break;
                case ORDERED:
                    page.showPurchaseSuccess();
                    break;
                case ORDER_STATUS:
                    handleOrderStatus(page);
                    break;
                case ERROR:
                    // msg.obj is the exception message, or null when it had none.
                    page.showMessage(msg.obj != null ? (String) msg.obj : page.getString(R.string.active_request_fail));
                    break;
                default:
                    break;
            }
        }
    }

    /** The user's offers (ConsumeDAO.getActiveList) for this device. */
    static final class LoadActiveTask implements Runnable {
        private final ActiveDetailActivity page;

        LoadActiveTask(ActiveDetailActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // Any failure is only logged; LIST is still sent, and handleActiveList then closes
                // the page with the failure message.
                page.activeList = new ConsumeDAO(page.getActivity()).getActiveList(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), DevicesUtils.getDeviceId());
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
            page.handler.sendEmptyMessage(ActiveDetailHandler.LIST);
        }
    }

    /** Takes the seven-day trial (offer 40) for the account's own number. */
    static final class SevenDayTask implements Runnable {
        private final ActiveDetailActivity page;

        SevenDayTask(ActiveDetailActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // Sent with an empty phone and an empty last argument; an error becomes message
                // 110, and INVOKED is not sent.
                page.invokeResponse = new ConsumeDAO(page.getActivity()).consumeActiveByPhone(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), DevicesUtils.getDeviceId(), "", 40, "");
                page.handler.sendEmptyMessage(ActiveDetailHandler.INVOKED);
            } catch (Exception e) {
                sendError(page, e);
            }
        }
    }

    /** Orders the month (offer 41) paid by the given phone. */
    static final class PhoneOrderTask implements Runnable {
        private final ActiveDetailActivity page;
        private final String phone;

        PhoneOrderTask(ActiveDetailActivity page, String phone) {
            this.page = page;
            this.phone = phone;
        }

        @Override
        public void run() {
            try {
                // The phone has already passed PhoneNumberValidator in onClick.
                page.purchaseResponse = new ConsumeDAO(page.getActivity()).consumeActiveByPhone(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), DevicesUtils.getDeviceId(), phone, 41, "");
                page.handler.sendEmptyMessage(ActiveDetailHandler.ORDERED);
            } catch (Exception e) {
                sendError(page, e);
            }
        }
    }

    /** Asks the phone order's state (ConsumeDAO.getActiveOrderStatus); only a paid one (2) is taken. */
    static final class OrderTask implements Runnable {
        private final ActiveDetailActivity page;
        private final String orderId;

        OrderTask(ActiveDetailActivity page, String orderId) {
            this.page = page;
            this.orderId = orderId;
        }

        @Override
        public void run() {
            try {
                // The order id comes from onClick: the phone order's id first, else the month
                // offer's.
                page.orderStatus = new ConsumeDAO(page.getActivity()).getActiveOrderStatus(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), orderId, DevicesUtils.getDeviceId());
                page.handler.sendEmptyMessage(ActiveDetailHandler.ORDER_STATUS);
            } catch (Exception e) {
                sendError(page, e);
            }
        }
    }

    /** Gives a view the focus and moves the focus frame onto it. */
    static class FocusDelayTask implements Runnable {
        final ActiveDetailActivity page;
        private final View view;

        FocusDelayTask(ActiveDetailActivity page, View view) {
            this.page = page;
            this.view = view;
        }

        @Override
        public void run() {
            // A null view, or one made unfocusable since the post, is skipped; the frame is moved
            // either way.
            if (view != null && view.isFocusable()) {
                view.requestFocus();
            }
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** The trial button takes the focus. */
    static final class SevenDayFocusTask extends FocusDelayTask {
        SevenDayFocusTask(ActiveDetailActivity page) {
            super(page, page.sevenDayButton);
        }
    }

    /** The month button takes the focus. */
    static final class MonthFocusTask extends FocusDelayTask {
        MonthFocusTask(ActiveDetailActivity page) {
            super(page, page.oneMonthButton);
        }
    }

    /** The month button takes the focus again after a failed order. */
    static final class MonthRetryFocusTask extends FocusDelayTask {
        MonthRetryFocusTask(ActiveDetailActivity page) {
            // Same target as MonthFocusTask; used for month state 3.
            super(page, page.oneMonthButton);
        }
    }

    /** After a paid order the page scrolls back to the top. */
    static final class PurchaseDoneTask implements Runnable {
        private final ActiveDetailActivity page;

        PurchaseDoneTask(ActiveDetailActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Scrolls back to the top, undoing the scroll from showPhoneInput.
            page.scrollView.smoothScrollTo(0, 0);
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** After a resume the focus frame is placed again. */
    static final class ResumeFocusTask extends FocusDelayTask {
        ResumeFocusTask(ActiveDetailActivity page) {
            // Captures the focused view in onResume, when the task is built; with no activity or
            // no focus, the task only moves the frame.
            super(page, page.getActivity() != null ? page.getActivity().getCurrentFocus() : null);
        }
    }

    /** The bought month is shown: the frame moves on. */
    static final class ShowHasBoughtTask extends FocusDelayTask {
        ShowHasBoughtTask(ActiveDetailActivity page) {
            // Targets the trial button, which may already be unfocusable.
            super(page, page.sevenDayButton);
        }
    }

    /** The phone order is made: its confirm button takes the focus. */
    static final class ShowPurchaseSuccessTask extends FocusDelayTask {
        ShowPurchaseSuccessTask(ActiveDetailActivity page) {
            // Clicking this button queries the order state again through OrderTask.
            super(page, page.purchaseSuccessButton);
        }
    }
}
