/*
 * Shows the chosen membership package and a grid of choices, loads the user's Le point balance,
 * and on a grid click sends the user to the confirm page or the insufficient-balance page.
 * onActivityCreated reads the package from the arguments under PACKAGE_TYPE_KEY and hands
 * ChooseLoadTask to TaskRunner. The task fills userAccount, lePoint and enoughPoints, then posts
 * ACCOUNT to ChooseActivityHandler, which gives the adapter the package's cost in points.
 * onItemClick reads lePoint and enoughPoints, so a click before the task finishes sees the
 * defaults 0 and false and goes to the insufficient page. Back or Escape raises a prompt whose OK
 * removes this page.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.adapter.PurchasesChooseAdapter;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.player.util.FragmentNavigator;

import java.lang.ref.WeakReference;

/**
 * "会员购买--选择套餐"界面
 */
public class PurchasesChooseActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private View rootView;
    private GridView gridView;

    /**
     * Built in onCreateView and attached to the grid in onActivityCreated; the handler later sets
     * the points to pay on it.
     */
    PurchasesChooseAdapter adapter;
    /**
     * Written by ChooseLoadTask, read by onItemClick and forwarded to the next page as
     * isLePointEnough.
     */
    boolean enoughPoints = false; // 乐点余额是否大于购买金额
    /**
     * Stays 0 when the account can't be loaded or carries no balance; forwarded as LETV_POINT_KEY.
     */
    Integer lePoint = 0; // 乐点
    /**
     * Stays null without arguments; the handler then skips the adapter update and enoughPoints
     * stays false.
     */
    PriceInfoResponse selectedPackage = null;
    UserAccountResponse userAccount;

    private TextView packageText;

    /**
     * Created with the page, so it is bound to the looper of the thread that constructs it;
     * ChooseLoadTask posts its result here instead of touching views itself.
     */
    final Handler handler = new ChooseActivityHandler(this);

    // ================================= 生命周期 =================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_purchases_choose_page,
                container, false);
        gridView = (GridView) rootView
                .findViewById(R.id.my_letv_purchases_choose_list);
        adapter = new PurchasesChooseAdapter(this.getActivity(), gridView, 0);
        TextView headerTitle = (TextView) rootView
                .findViewById(R.id.my_letv_header_title);
        packageText = (TextView) rootView
                .findViewById(R.id.my_letv_purchases_package_tv);
        headerTitle.setText(getString(R.string.purchase_choose_title));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden page does not pull focus to its grid.
        if (!isHidden()) {
            this.requestFocusDelayed(this.gridView);
        }
    }

    @Override
    public final View getContentView() {
        // The views come from onCreateView instead.
        return null;
    }

    /**
     * 按键处理
     */
    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        // BACK returns true here instead of reaching the base class; handleKey raises the leave
        // prompt for it.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            return true;
        default:
            break;
        }
        return super.consumeKey(keyCode, event);
    }

    /**
     * 返回键处理
     */
    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
            try {
                // Cancel takes focus right after show, so a stray OK press does not leave the
                // page. A failure while building the dialog is printed, and the key still counts
                // as handled.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setMessage(
                                getResources().getString(
                                        R.string.purchase_dialog_message))
                        .setPositiveButton(R.string.purchase_dialog_ok_button,
                                new ChooseDialogOkListener(this))
                        .setNegativeButton(
                                R.string.purchase_dialog_cancel_button,
                                new ChooseDialogCancelListener(this)).create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.handleKey(keyCode, event);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapter and listeners are attached here because the grid only exists after onCreateView.
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemSelectedListener(this);
        this.gridView.setOnItemClickListener(this);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The cast expects a PriceInfoResponse under this key. The text shows name, current
            // price, original price and discount, separated by double tabs.
            selectedPackage = (PriceInfoResponse) bundle
                    .getSerializable("PACKAGE_TYPE_KEY");
            packageText
                    .setText(getString(R.string.purchase_your_choose)
                            + selectedPackage.getPackageName()
                            + getString(R.string.purchase_package)
                            + "\t\t"
                            + getString(R.string.purchase_current_price)
                            + selectedPackage.getCurrentPrice()
                            + "\t\t"
                            + getString(R.string.purchase_original_cost)
                            + selectedPackage.getPrice()
                            + "\t\t"
                            + getString(R.string.purchase_has_share)
                            + selectedPackage.getDiscount()
                            + getString(R.string.purchase_equal_discount));
        }
        // The balance load starts only after the package is read, because ChooseLoadTask compares
        // the balance against its current price.
        TaskRunner.execute(new ChooseLoadTask(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The page's own arguments bundle is extended and passed on, so the next page also
        // receives PACKAGE_TYPE_KEY.
        Bundle bundle = getArguments();
        bundle.putInt("LETV_POINT_KEY", lePoint);
        bundle.putBoolean("isLePointEnough", enoughPoints);
        // The root is looked up before this page is removed, then the next page is switched in on
        // it.
        Fragment rootFragment = getFragmentManager().findFragmentByTag(
                PurchasesActivity.class.getName());
        FragmentNavigator.removeFragments(getActivity(),
                new String[] { PurchasesChooseActivity.class.getName() });

        // Example: a current price of 30 needs 300 points; a balance of 300 goes to the confirm
        // page, 299 to the insufficient page.
        if (enoughPoints) {
            FragmentNavigator.switchFragment(getActivity(), rootFragment,
                    new PurchasesConfirmActivity(), bundle);
        } else {
            FragmentNavigator.switchFragment(getActivity(), rootFragment,
                    new PurchasesInsufficientActivity(), bundle);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        if (pluginHelper != null) {
            pluginHelper.moveFocus();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /** Shows the Le points the package costs once the balance is known. */
    static final class ChooseActivityHandler extends Handler {
        /**
         * The only message code this handler acts on.
         */
        static final int ACCOUNT = 1;
        private final WeakReference<PurchasesChooseActivity> page;

        ChooseActivityHandler(PurchasesChooseActivity page) {
            this.page = new WeakReference<PurchasesChooseActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the page be collected while a message is pending. A
            // collected page, a fragment without its activity, or a missing package drops the
            // message.
            PurchasesChooseActivity page = this.page.get();
            if (page != null && msg.what == ACCOUNT && page.getActivity() != null && page.selectedPackage != null) {
                // Current price times ten is the point cost; for example 25 becomes 250.
                page.adapter.setmPayLePoint(page.selectedPackage.getCurrentPrice().intValue() * 10);
                page.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the user's Le point balance (UserDAO); the balance is enough when it covers the
     * package's price at 10 points a unit. Without an answer it is 0, which is not enough.
     */
    static final class ChooseLoadTask implements Runnable {
        /**
         * A strong reference, so the page stays reachable until run returns.
         */
        private final PurchasesChooseActivity page;

        ChooseLoadTask(PurchasesChooseActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // A thrown call is only logged and leaves userAccount as it was, which is null on
                // the first load.
                page.userAccount = new UserDAO(page.getActivity()).getUserAccountInfo(
                        com.letv.core.login.utils.LoginUtils.getUserName(),
                        com.letv.core.login.utils.LoginUtils.getLoginTime(),
                        LetvApp.getPricePackageType(page.getActivity()));
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
            Integer points = page.userAccount != null ? page.userAccount.getLetvPoint() : null;
            // A missing account or missing balance falls back to 0 instead of unboxing null.
            page.lePoint = points != null ? points : 0;
            // A missing price also counts as not enough, so a click then leads to the insufficient
            // page.
            page.enoughPoints = page.selectedPackage != null && page.selectedPackage.getCurrentPrice() != null
                    && page.lePoint >= page.selectedPackage.getCurrentPrice().intValue() * 10;
            // Sent on success and on failure alike, so the handler runs in both cases.
            page.handler.sendEmptyMessage(ChooseActivityHandler.ACCOUNT);
        }
    }

    /** OK on the leave prompt: the choice page closes. */
    static final class ChooseDialogOkListener implements DialogInterface.OnClickListener {
        private final PurchasesChooseActivity page;

        ChooseDialogOkListener(PurchasesChooseActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Only this page's name is passed, so the pages below it stay.
            FragmentNavigator.removeFragments(page.getActivity(), PurchasesChooseActivity.class.getName());
        }
    }

    /** Cancel on the leave prompt: the page stays. */
    static final class ChooseDialogCancelListener implements DialogInterface.OnClickListener {
        ChooseDialogCancelListener(PurchasesChooseActivity page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
