/*
 * Shows how many Le points the chosen package costs and the user's balance, and pays from that
 * balance when the charge button is clicked. onActivityCreated reads LETV_POINT_KEY,
 * isLePointEnough and PACKAGE_TYPE_KEY from the arguments. onClick sets paying and hands
 * ChargeClickTask to TaskRunner, which posts PAID with the response, or FAILED, to ConfirmHandler.
 * PAID replaces this page with the success page on the PurchasesActivity root. FAILED clears
 * paying and shows the failure text, so the button can be pressed again. Back or Escape raises a
 * leave prompt, and a prompt still showing on resume is rebuilt.
 */
package com.letv.tv.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.player.util.FragmentNavigator;

import java.lang.ref.WeakReference;

/**
 * 充值确认
 */
public class PurchasesConfirmActivity extends BaseActivity implements
        View.OnClickListener {

    private View rootView;

    /**
     * Used only for the balance text on this page; the payment call does not read it.
     */
    private Integer lePoint = 0; // 乐点
    private boolean enoughPoints = false; // 乐点金额是否大于购买金额
    /**
     * Set on click and cleared only by FAILED, so clicks while a payment is outstanding start no
     * second task; after PAID the page is removed instead.
     */
    private boolean paying = false; // 支付请求是否正在进行

    private AlertDialog.Builder dialogBuilder;
    /**
     * Kept so onResume can tell whether a leave prompt was showing.
     */
    private AlertDialog dialog;

    PriceInfoResponse selectedPackage = null;
    /**
     * Filled from the PAID message and forwarded to the success page under PURCHASE_SUCC_KEY.
     */
    PurchaseResponse purchaseResponse = null;

    private TextView titlePackageText;
    private TextView headerRightTitle;
    private TextView chargeButton;

    /**
     * Package-visible so the static showPayFailed can rewrite them.
     */
    TextView confirmTitle;
    TextView confirmMoney;
    TextView balanceMoney;

    /**
     * Created with the page, so it is bound to the looper of the constructing thread;
     * ChargeClickTask reports through it instead of touching views.
     */
    final Handler handler = new ConfirmHandler(this);

    // ================================= 生命周期 =================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_purchases_confirm,
                container, false);
        titlePackageText = (TextView) rootView
                .findViewById(R.id.purchase_title_package);
        headerRightTitle = (TextView) rootView
                .findViewById(R.id.my_letv_header_title_right);

        chargeButton = (TextView) rootView.findViewById(R.id.purchase_charge_btn);
        confirmTitle = (TextView) rootView.findViewById(R.id.purchase_confirm_title);
        confirmMoney = (TextView) rootView.findViewById(R.id.purchase_confirm_money);
        balanceMoney = (TextView) rootView.findViewById(R.id.purchase_balance_money);

    	chargeButton.setOnClickListener(this);
        // Focus is asked for as soon as the view exists; onResume asks again after a delay.
        requestFocusDelayed(this.chargeButton);
        return rootView;
    }

    // "返回"键事件处理
    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        System.out.println("keyCode = " + keyCode);
        // Back and Escape return true here instead of reaching the base class; handleKey raises
        // the prompt for them.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
            return true;
        }
        return super.consumeKey(keyCode, event);
    }

    // "返回"键执行处理
    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
            // The prompt's OK removes only this page's name.
            showDialog(getResources().getString(R.string.purchase_dialog_message),PurchasesConfirmActivity.class.getName());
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
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            lePoint = bundle.getInt("LETV_POINT_KEY");
            enoughPoints = bundle.getBoolean("isLePointEnough");
            // Only the title depends on the flag; the pay button works the same either way.
            if (enoughPoints) {
                confirmTitle.setText(getString(R.string.purchase_confirm_pay));
            }
            selectedPackage = (PriceInfoResponse) bundle.getSerializable("PACKAGE_TYPE_KEY");
            titlePackageText.setText("-" + selectedPackage.getPackageName());
        }

        // Example: a current price of 18 shows a cost of 180 points; intValue drops any fraction
        // before the multiply.
        confirmMoney.setText(getString(R.string.purchase_pay_cost) + selectedPackage.getCurrentPrice().intValue()*10 + getString(R.string.charge_le_point));
        balanceMoney.setText(getString(R.string.purchase_balance) + lePoint + getString(R.string.charge_le_point));
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.purchase_charge_btn:
            // A second click while a payment is outstanding does nothing.
            if (paying) {
                break;
            }
            paying = true;
            TaskRunner.execute(new ChargeClickTask(this));
            break;
		default:
			break;
		}
    }

    @Override
    public void onResume() {
        super.onResume();
        // A prompt left open across a pause is dismissed and shown anew with the same message and
        // page name, replacing the dialog field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            showDialog(getResources().getString(R.string.purchase_dialog_message), PurchasesConfirmActivity.class.getName());
        }
        // ConfirmResumeTask runs 200 ms later on the handler's looper and puts focus on the pay
        // button.
        handler.postDelayed(new ConfirmResumeTask(this), 200L);
    }

    // =================================辅助方法区=================================

    // 购买成功：关闭本页并打开成功页
    static void openSuccessPage(PurchasesConfirmActivity activity) {
        // The page's own arguments bundle is reused, so the success page also gets the package and
        // balance keys.
        Bundle bundle = activity.getArguments();
        bundle.putSerializable("PURCHASE_SUCC_KEY", activity.purchaseResponse);
        bundle.putString("pageId", "1000610");
        MainActivity.pendingState = null;
        // The root is looked up before this page is removed, then the success page is switched in
        // on it.
        Fragment rootFragment = activity.getFragmentManager().findFragmentByTag(
                PurchasesActivity.class.getName());
        FragmentNavigator.removeFragments(activity.getActivity(),
                new String[] { PurchasesConfirmActivity.class.getName() });
        FragmentNavigator.switchFragment(activity.getActivity(), rootFragment,
                new PurchasesSuccessActivity(), bundle);
    }

    // 支付失败：提示重新支付并隐藏余额
    static void showPayFailed(PurchasesConfirmActivity activity) {
        // The title becomes the failure text, the cost line becomes the repay text, and the
        // balance line is hidden; these stay until the page is rebuilt.
        activity.confirmTitle.setText(activity.getString(R.string.purchase_pay_fail));
        activity.confirmMoney.setText(activity.getString(R.string.purchase_repay));
        activity.balanceMoney.setVisibility(View.GONE);
    }

    /**
     * The varargs names go to the OK listener, which removes those pages. A failure while building
     * is printed, and the dialog field then keeps its previous value.
     */
    private void showDialog(String showMessage, final String... strings) {
        try {
            this.dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage(showMessage);
            dialogBuilder.setPositiveButton(R.string.purchase_dialog_ok_button, new ConfirmDialogOkListener(this, strings));
            dialogBuilder.setNegativeButton(R.string.purchase_dialog_cancel_button,new ConfirmDialogCancelListener(this));
            dialog = dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** The Le point payment's answer: the success page, or the failure told on this page. */
    static final class ConfirmHandler extends Handler {
        /**
         * PAID carries the PurchaseResponse in obj; FAILED carries nothing.
         */
        static final int PAID = 1;
        static final int FAILED = 2;
        private final WeakReference<PurchasesConfirmActivity> page;

        ConfirmHandler(PurchasesConfirmActivity page) {
            this.page = new WeakReference<PurchasesConfirmActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            PurchasesConfirmActivity page = this.page.get();
            // A collected page, or one detached from its activity, drops the answer.
            if (page == null || page.getActivity() == null) {
                return;
            }
            if (msg.what == PAID) {
                page.purchaseResponse = (PurchaseResponse) msg.obj;
                openSuccessPage(page);
            } else if (msg.what == FAILED) {
                // Cleared before the text changes so the next click can retry.
                page.paying = false;
                showPayFailed(page);
            }
        }
    }

    /** Pays the package with the user's Le points (ConsumeDAO.consumeByLetvPoint). */
    static final class ChargeClickTask implements Runnable {
        private final PurchasesConfirmActivity page;

        ChargeClickTask(PurchasesConfirmActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // Only user, login time, package name and package type come from state; the other
                // arguments are passed as the literals shown.
                PurchaseResponse result = new ConsumeDAO(page.getActivity()).consumeByLetvPoint(
                        com.letv.core.login.utils.LoginUtils.getUserName(),
                        com.letv.core.login.utils.LoginUtils.getLoginTime(), 1,
                        page.selectedPackage.getPackageName(), "", LetvApp.getPricePackageType(page.getActivity()),
                        0, 0L, "");
                // A null answer falls through to FAILED, the same as an exception.
                if (result != null) {
                    // The response rides in the message's obj and is cast back in handleMessage.
                    page.handler.obtainMessage(ConfirmHandler.PAID, result).sendToTarget();
                    return;
                }
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
            page.handler.sendEmptyMessage(ConfirmHandler.FAILED);
        }
    }

    /** OK on the leave prompt: the named pages close. */
    static final class ConfirmDialogOkListener implements DialogInterface.OnClickListener {
        private final PurchasesConfirmActivity page;
        private final String[] names;

        ConfirmDialogOkListener(PurchasesConfirmActivity page, String[] names) {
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
    static final class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {
        ConfirmDialogCancelListener(PurchasesConfirmActivity page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** The pay button takes the focus again after a resume. */
    static final class ConfirmResumeTask implements Runnable {
        private final PurchasesConfirmActivity page;

        ConfirmResumeTask(PurchasesConfirmActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // pluginHelper is reached here without an instance, so it is a static member shared by
            // all pages.
            page.chargeButton.requestFocus();
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }
}
