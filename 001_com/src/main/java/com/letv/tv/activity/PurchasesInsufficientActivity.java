/*
 * Tells the user that the Le point balance does not cover the chosen package and offers two ways
 * on: back to the package choice, or on to the charge page. onActivityCreated fills the cost and
 * balance text from the arguments bundle. onResume asks for focus on the charge button and, 200 ms
 * later, shows the layout holding the text. Both buttons first remove this page by its class name;
 * the charge button then switches ChargeAcitvity in on the PurchasesActivity root with the same
 * arguments. Back or Escape raises a leave prompt whose OK removes this page.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * 会员购买--金额不足
 */
public class PurchasesInsufficientActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener {

    private View rootView;

    /**
     * Made visible by InsufficientResumeTask once the page has resumed.
     */
    private View insufficientLayout;
    private TextView balanceLePoint;
    private TextView payLePoint;
    private TextView headerRightTitle;
    private TextView chargeButton;
    private TextView chooseButton;

    /**
     * Read in onActivityCreated only to show the point cost.
     */
    private PriceInfoResponse selectedPackage = null; // 选择的套餐

    // ================================= 生命周期 =================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_purchases_insufficient, container, false);
        headerRightTitle = (TextView) rootView.findViewById(R.id.my_letv_header_title_right);
        balanceLePoint = (TextView) rootView.findViewById(R.id.purchase_balance_le_point);
        payLePoint = (TextView) rootView.findViewById(R.id.purchase_pay_le_point);
        insufficientLayout = rootView.findViewById(R.id.purchase_insuf_layout);
        chargeButton = (TextView) rootView.findViewById(R.id.purchase_charge_btn);
        chooseButton = (TextView) rootView.findViewById(R.id.purchase_choose_btn);

        chargeButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        return rootView;
    }

    // "返回"键事件处理
    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        // Only BACK returns true here; handleKey handles both BACK and Escape.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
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
            // Taken once, so the OK listener removes pages from the same activity the dialog was
            // built on.
            Activity parentActivity = getActivity();

            String showMessage = getResources().getString(
                    R.string.purchase_dialog_message);

            final String[] strings = new String[] { PurchasesInsufficientActivity.class.getName() };
            AlertDialog.Builder dialogBuilder;
            try {
                dialogBuilder = new AlertDialog.Builder(parentActivity);
                dialogBuilder.setMessage(showMessage);
                dialogBuilder
                        .setPositiveButton(
                                R.string.purchase_dialog_ok_button,
                                new InsufficientDialogOkListener(this,
                                        parentActivity, strings));
                dialogBuilder
                        .setNegativeButton(
                                R.string.purchase_dialog_cancel_button,
                                new InsufficientDialogCancelListener(this));
                // The shown dialog is not kept, so unlike the confirm and message pages the prompt
                // is not rebuilt on resume.
                dialogBuilder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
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
            selectedPackage = (PriceInfoResponse) bundle
                    .getSerializable("PACKAGE_TYPE_KEY");
            // Without a package or price the cost line keeps its layout text.
            if (selectedPackage != null
                    && selectedPackage.getCurrentPrice() != null) {
                // Example: a current price of 12 shows 120 points to pay.
                payLePoint.setText(getString(R.string.purchase_should_pay_lepoint)
                    + selectedPackage.getCurrentPrice().intValue() * 10
                    + getString(R.string.charge_le_point));
            }
            // getInt gives 0 when LETV_POINT_KEY is absent, so the balance then reads 0.
            balanceLePoint.setText(getString(R.string.purchase_account_balance)
                + bundle.getInt("LETV_POINT_KEY")
                + getString(R.string.charge_le_point));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both calls target the charge button; the posted task also reveals the layout 200 ms
        // later.
        requestFocusDelayed(chargeButton);
        chargeButton.postDelayed(new InsufficientResumeTask(this), 200L);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus posts the task; losing focus does nothing.
        if (hasFocus) {
            v.post(new InsufficientFocusTask(this));
        }

    }

    @Override
    public void onClick(View v) {
        // A page detached from its activity ignores clicks, since the navigator calls need the
        // activity.
        if (getActivity() == null) {
            return;
        }
        Fragment rootFragment = null;
        switch (v.getId()) {
        case R.id.purchase_choose_btn:
            // 选择重购返回套餐，先删除自己
            FragmentNavigator.removeFragments(getActivity(),
                    new String[] { PurchasesInsufficientActivity.class
                            .getName() });
            break;
        case R.id.purchase_charge_btn:
            // 去充值：先删除自己，再在PurchasesActivity上打开充值页
            rootFragment = getFragmentManager().findFragmentByTag(
                    PurchasesActivity.class.getName());

            FragmentNavigator.removeFragments(getActivity(),
                    new String[] { PurchasesInsufficientActivity.class
                            .getName() });

            // The forwarded bundle still holds PACKAGE_TYPE_KEY and LETV_POINT_KEY.
            FragmentNavigator.switchFragment(getActivity(), rootFragment,
                    new ChargeAcitvity(), this.getArguments());
            break;
        default:
            break;
        }
    }


    /** OK on the leave prompt: the named pages close. */
    static final class InsufficientDialogOkListener implements DialogInterface.OnClickListener {
        private final Activity activity;
        private final String[] names;

        InsufficientDialogOkListener(PurchasesInsufficientActivity page, Activity activity, String[] names) {
            this.activity = activity;
            this.names = names;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            FragmentNavigator.removeFragments(activity, names);
        }
    }

    /** Cancel on the leave prompt: the page stays. */
    static final class InsufficientDialogCancelListener implements DialogInterface.OnClickListener {
        InsufficientDialogCancelListener(PurchasesInsufficientActivity page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** The charge button takes the focus once the page is laid out. */
    static final class InsufficientResumeTask implements Runnable {
        private final PurchasesInsufficientActivity page;

        InsufficientResumeTask(PurchasesInsufficientActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Focus is set before the layout is shown, within the same run.
            page.chargeButton.requestFocus();
            page.insufficientLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The focus frame moves onto the newly focused button. */
    static final class InsufficientFocusTask implements Runnable {
        InsufficientFocusTask(PurchasesInsufficientActivity page) {
        }

        @Override
        public void run() {
            // pluginHelper is reached here without an instance, so it is a static member of the
            // base page.
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }
}
