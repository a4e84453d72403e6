/*
 * The second step of the phone payment shows the operator, the number and the monthly price, plus
 * instructions that depend on the operator. All of this comes from the argument bundle filled by
 * PurchasesPhoneActivity. The query button runs NextQueryTask on a new thread, which asks
 * ConsumeDAO for the order's status by orderId and posts the answer to NextHandler. A paid answer
 * stores the PurchaseResponse and replaces both phone pages with PurchasesSuccessActivity; any
 * other answer shows the not-paid message. Back or escape opens a leave prompt whose OK removes
 * only this page.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.ThreadUtils;
import com.letv.tv.R;
import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.CheckPhoneResponse;
import com.letv.tv.model.PriceInfoResponse;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.model.PurchasesNewInfo;
import com.letv.tv.player.util.FragmentNavigator;

import java.lang.ref.WeakReference;

public class PurchasesPhoneNextActivity extends BaseActivity implements View.OnFocusChangeListener {

    private View rootView;
    private RelativeLayout noticeLayout;
    private TextView titleView;
    private TextView contentView;
    TextView queryView;
    private TextView messageView;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    Context hostContext;

    /**
     * Goes between the title's parts. For example, provider "2", number N and price 30 produce the
     * purchase_phone_unicom text, three tabs, N, three tabs, then "30" followed by the
     * purchase_yuan_per_month text.
     */
    private final String separator = "\t\t\t";
    private String phoneNumber = "";
    /**
     * Filled from PURCHASES_NEW_ORDERID and used by NextQueryTask to ask for the order's status.
     */
    String orderId = "";

    private String command = "";
    private String serviceCode = "";

    CheckPhoneResponse checkPhoneResponse = null;
    PurchasesNewInfo newInfo = null;
    private PriceInfoResponse priceInfo = null;
    PurchaseResponse purchaseResponse = null;
    final Handler handler = new NextHandler(this);

    /**
     * Closes both phone pages and switches from the tagged purchases page to the success page.
     * pageId is not set here, so the success page sees whatever the reused bundle already carries.
     */
    void showSuccessPage() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        if (purchaseResponse != null) {
            arguments.putSerializable("PURCHASE_SUCC_KEY", purchaseResponse);
        }
        Fragment fragment = getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
        FragmentNavigator.removeFragments(getActivity(), PurchasesPhoneNextActivity.class.getName(),
                PurchasesPhoneActivity.class.getName());
        FragmentNavigator.switchFragment(getActivity(), fragment, new PurchasesSuccessActivity(), arguments);
    }

    /**
     * Each call starts its own thread, so repeated clicks run separate queries, and each query
     * posts its own result.
     */
    void startQueryTask() {
        ThreadUtils.startRunInThread(new NextQueryTask(this));
    }

    /** {@inheritDoc} */
    @Override
    public final View getContentView() {
        return null;
    }

    /**
     * Back and escape always return true after opening the prompt. Its tag names only this page,
     * so OK returns to the number page, which remains on the stack.
     */
    @Override
    public final boolean handleKey(final int keyCode, final KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            showErrorDialog(getResources().getString(R.string.purchase_dialog_message),
                    PurchasesPhoneNextActivity.class.getName());
        } else {
            result = super.handleKey(keyCode, event);
        }
        return result;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These keys are the ones showNextPage writes. PACKAGE_TYPE_KEY arrives because that page
        // passes its own argument bundle on.
        Bundle data = getArguments();
        if (data != null) {
            priceInfo = (PriceInfoResponse) data.getSerializable("PACKAGE_TYPE_KEY");
            orderId = data.getString("PURCHASES_NEW_ORDERID");
            checkPhoneResponse = (CheckPhoneResponse) data.getSerializable("CHECK_PHONE_RESPONSE");
            phoneNumber = data.getString("PURCHASES_PHONE_NUM");
            command =data.getString("PURCHASES_PHONE_COMMAND");
            serviceCode = data.getString("PURCHASES_PHONE_SERVICECODE");
        }
        StringBuffer buffer = new StringBuffer();
        if (checkPhoneResponse != null) {
            if (checkPhoneResponse.getProvider() != null) {
                String flag = checkPhoneResponse.getProvider();
                // Provider "2" sets the unicom name and purchase_notice1. Provider "3" sets the
                // telecom name, fills purchase_notice2 with the command and service code, and
                // replaces the notice content. Any other provider adds no operator name and leaves
                // the layout's texts unchanged.
                if (flag.equals("2")) {
                    buffer.append(hostContext.getResources().getString(R.string.purchase_phone_unicom));
                    messageView.setText(R.string.purchase_notice1);
                } else if (flag.equals("3")) {
                    buffer.append(hostContext.getResources().getString(R.string.purchase_phone_telecom));
                    messageView.setText(String.format(hostContext.getResources().getString(R.string.purchase_notice2),command,serviceCode));
                    contentView.setText(hostContext.getResources().getString(R.string.purchase_phone_next_notice_telecom));
                }
            }
            // getString returns null when the key is absent, so the number and price are each
            // added only when present. Without a check response the title is set empty.
            if (phoneNumber != null) {
                buffer.append(separator).append(phoneNumber);
            }
            if (checkPhoneResponse.getGjprice() != null) {
                buffer.append(separator).append(checkPhoneResponse.getGjprice())
                        .append(hostContext.getResources().getString(R.string.purchase_yuan_per_month));
            }
        }
        titleView.setText(buffer);
        // queryView is wired only here, after onCreateView has found it; the view fields are null
        // before that.
        queryView.setOnFocusChangeListener(this);
        queryView.setOnClickListener(new NextActivityQueryClickListener(this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_letv_phone_charge_next_page, container, false);
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.charge_notice_rl);
        messageView = (TextView) rootView.findViewById(R.id.my_charge_msg_tv1);
        titleView = (TextView) rootView.findViewById(R.id.my_charge_msg_title);
        contentView = (TextView) rootView.findViewById(R.id.my_charge_notice_content);
        queryView = (TextView) rootView.findViewById(R.id.my_charge_query_tv);
        return rootView;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            v.post(new NextFocusTask(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 200 ms delay lets the page lay out before the query button takes focus.
        handler.postDelayed(new NextResumeTask(this), 200L);
    }

    private void showErrorDialog(String message, final String... tags) {
        try {
            dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(R.string.purchase_dialog_ok_button, new NextOkListener(this, tags));
            dialogBuilder.setNegativeButton(R.string.purchase_dialog_cancel_button, new NextCancelListener(this));
            dialog = dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** The query's answer: a paid order opens the success page, else the page tells it is not paid. */
    static final class NextHandler extends Handler {
        static final int PAID = 1;
        static final int NOT_PAID = 2;
        private final WeakReference<PurchasesPhoneNextActivity> page;

        NextHandler(PurchasesPhoneNextActivity page) {
            this.page = new WeakReference<PurchasesPhoneNextActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            PurchasesPhoneNextActivity page = this.page.get();
            // Answers that arrive after the page is gone or detached are dropped.
            if (page == null || page.getActivity() == null) {
                return;
            }
            if (msg.what == PAID) {
                // The response is stored before showSuccessPage, which puts it into the success
                // page's arguments.
                page.purchaseResponse = (PurchaseResponse) msg.obj;
                page.showSuccessPage();
            } else if (msg.what == NOT_PAID) {
                page.showMessage(page.getString(R.string.charge_not_paid));
            }
        }
    }

    /** Asks whether the phone order is paid (ConsumeDAO.getPurchaseOrderStatus). */
    static final class NextQueryTask implements Runnable {
        private final PurchasesPhoneNextActivity page;

        NextQueryTask(PurchasesPhoneNextActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            PurchaseResponse result = null;
            try {
                result = new ConsumeDAO(page.hostContext).getPurchaseOrderStatus(LoginUtils.getUserName(),
                        LoginUtils.getLoginTime(), page.orderId);
            } catch (Exception e) {
                page.logger.error(e.toString());
            }
            // Any non-null status response counts as paid. A null response or an exception both
            // lead to NOT_PAID.
            if (result != null) {
                page.handler.obtainMessage(NextHandler.PAID, result).sendToTarget();
            } else {
                page.handler.sendEmptyMessage(NextHandler.NOT_PAID);
            }
        }
    }

    /** The query button asks the order's state. */
    static final class NextActivityQueryClickListener implements View.OnClickListener {
        private final PurchasesPhoneNextActivity page;

        NextActivityQueryClickListener(PurchasesPhoneNextActivity page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            page.startQueryTask();
        }
    }

    /** OK on the leave prompt: the named pages close. */
    static final class NextOkListener implements DialogInterface.OnClickListener {
        private final PurchasesPhoneNextActivity page;
        private final String[] tags;

        NextOkListener(PurchasesPhoneNextActivity page, String[] tags) {
            this.page = page;
            this.tags = tags;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The tags are the ones showErrorDialog got, which from handleKey is this page's class
            // name.
            FragmentNavigator.removeFragments(page.getActivity(), tags);
        }
    }

    /** Cancel on the leave prompt: the page stays. */
    static final class NextCancelListener implements DialogInterface.OnClickListener {
        NextCancelListener(PurchasesPhoneNextActivity page) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** The focus frame moves onto the newly focused view. */
    static final class NextFocusTask implements Runnable {
        NextFocusTask(PurchasesPhoneNextActivity page) {
        }

        @Override
        public void run() {
            if (pluginHelper != null) {
                pluginHelper.moveFocus();
            }
        }
    }

    /** The query button takes the focus once the page is laid out. */
    static final class NextResumeTask implements Runnable {
        private final PurchasesPhoneNextActivity page;

        NextResumeTask(PurchasesPhoneNextActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.queryView.requestFocus();
        }
    }
}
