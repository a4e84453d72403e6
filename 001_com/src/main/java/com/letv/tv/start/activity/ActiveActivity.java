/*
 * Drives the device activation screens shown at startup, swapping one of five lazily built pages
 * into a single container. The active_type intent extra picks the flow: 0 shows the Buding page
 * and reports a page view, and any other value starts at the first activation page. Activation is
 * requested by broadcasting ACCOUNT_ACTION, and the result returns as a broadcast to
 * ActiveCallBackReceiver. The receiver shows the success or fail page, or in the Buding flow shows
 * a toast and exits. The exit buttons and the Buding result path all call endActiveProcess, which
 * notifies the static sDisplayOverListener before finishing; onDestroy unregisters the receiver
 * and clears that listener.
 */
package com.letv.tv.start.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.FocusViewUtil;
import com.letv.tv.R;
import com.letv.tv.start.adapter.ActiveIntroduceAdapter;
import com.letv.tv.start.listener.OnDisplayOverListener;
import com.letv.tv.start.utils.StartUtils;
import com.letv.tv.view.LetvToast;

public class ActiveActivity extends AbstractStartActivty {

    private static final String ACTIVITY = "activity";
    private static final String ACCOUNT_ACTION = "com.letv.action.set_account";
    private static final String EXTRA_OPERATION = "com.letv.extra.account_opt";
    private static final String EXTRA_ACTIVATION_RESULT = "activation_result";
    private static final String ACTION_BUDING_ACTIVATION = "com.letv.action.activation.bind";
    private static final String ACTION_ACTIVATION = "com.letv.action.activation";
    /**
     * Page ids understood by startPage; they are separate from activeType, where only the value 0
     * has a special meaning.
     */
    private static final int ACTIVE_PAGE = 1;
    private static final int AGAIN_ACTIVE_PAGE = 2;
    private static final int ACTIVE_SUCCESS_PAGE = 3;
    private static final int ACTIVE_FAIL_PAGE = 4;
    private static final int BUDING_ACTIVE_PAGE = 5;
    /**
     * Static, so a caller can set it before the activity exists; onDestroy nulls it, so it has to
     * be set again before each launch.
     */
    private static OnDisplayOverListener sDisplayOverListener;

    private RelativeLayout mContainer;
    private LayoutInflater mInflater;

    /**
     * Only compared against 0 to choose the flow; any non-zero value, including the default 1,
     * selects the normal flow.
     */
    private int activeType = ACTIVE_PAGE;

    /**
     * Months shown in the Buding title, read from the buding_month extra and 24 when absent.
     */
    private int mBudingMonth = 24;

    /*---------------------- 绑卡激活页面 ---------------------*/
    private RelativeLayout mBudingActiveLayout;
    private Button mBudingActiveBtn;

    /*---------------------- 普通启动激活首次激活页面 ---------------------*/
    private RelativeLayout mActiveLayout;
    private Button mActiveBtn;

    /*---------------------- 普通启动激活二次激活页面 ----------------------*/
    private RelativeLayout mAgainActiveLayout;
    private Button mAgainActiveBtn;

    /*---------------------- 普通启动激活成功页面 ---------------------------*/
    private RelativeLayout mActiveSuccessLayout;
    private Button mActiveSuccessNextBtn;

    /*---------------------- 普通启动激活失败页面 ---------------------------*/
    private RelativeLayout mActiveFailLayout;
    private Button mActiveFailNextBtn;

    private ActiveCallBackReceiver mCallBackReceiver;

    public static void setOnDisplayOverListener(OnDisplayOverListener displayOverListener) {
        sDisplayOverListener = displayOverListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartUtils.printLog("create ActiveActivity");
        setContentView(R.layout.activity_active_layout);
        mContainer = (RelativeLayout) findViewById(R.id.active_container);
        mInflater = getLayoutInflater();
        // activeType must be read before the receiver is registered and before any page is built,
        // since both branch on it.
        activeType = getIntent().getIntExtra("active_type", ACTIVE_PAGE);
        registerActiveCallBackReceiver();
        if (activeType == 0) { // 绑卡激活
            // mBudingMonth is set before startPage so initBudingActiveView formats the title with
            // the passed value.
            mBudingMonth = getIntent().getIntExtra("buding_month", 24);
            startPage(BUDING_ACTIVE_PAGE);
            reportPv();
        } else { // 普通启动激活
            startPage(ACTIVE_PAGE);
        }
        StartUtils.createActiveFile(this);
    }

    /**
     * 跳转激活页面
     * 
     * @param page 1:初始激活页 2：二次激活页 3：激活成功页 4：激活失败页 5：绑卡激活页
     */
    @SuppressWarnings("deprecation")
    private void startPage(int page) {
        // Only one page is shown at a time; each page is inflated on its first visit and the same
        // view object is reused on later visits.
        mContainer.removeAllViews();
        switch (page) {
            case ACTIVE_PAGE:
                if (mActiveLayout == null) {
                    initActiveView();
                }
                mContainer.addView(mActiveLayout);
                mActiveBtn.requestFocus();
                FocusViewUtil.bindFocusView(this, mActiveLayout);
                break;
            case AGAIN_ACTIVE_PAGE:
                if (mAgainActiveLayout == null) {
                    initActiveAgainView();
                }
                mContainer.addView(mAgainActiveLayout);
                mAgainActiveBtn.requestFocus();
                FocusViewUtil.bindFocusView(this, mAgainActiveLayout);
                break;
            case ACTIVE_SUCCESS_PAGE:
                if (mActiveSuccessLayout == null) {
                    initActiveSuccessView();
                }
                mContainer.addView(mActiveSuccessLayout);
                mActiveSuccessNextBtn.requestFocus();
                FocusViewUtil.bindFocusView(this, mActiveSuccessLayout);
                break;
            case ACTIVE_FAIL_PAGE:
                if (mActiveFailLayout == null) {
                    initActiveFailView();
                }
                mContainer.addView(mActiveFailLayout);
                mActiveFailNextBtn.requestFocus();
                FocusViewUtil.bindFocusView(this, mActiveFailLayout);
                break;
            case BUDING_ACTIVE_PAGE:
                if (mBudingActiveLayout == null) {
                    initBudingActiveView();
                }
                mContainer.addView(mBudingActiveLayout);
                mBudingActiveBtn.requestFocus();
                FocusViewUtil.bindFocusView(this, mBudingActiveLayout);
                break;
            // An unknown page number leaves the container empty, because all views were already
            // removed.
            default:
                break;
        }
    }

    /*-------------------------- 首次激活页面 ---------------------------*/
    private void initActiveView() {
        // Inflated without a parent; startPage attaches it to the container.
        mActiveLayout = (RelativeLayout) mInflater.inflate(R.layout.active_layout, null);
        mActiveBtn = (Button) mActiveLayout.findViewById(R.id.active_button1);
        mActiveBtn.setText(getString(R.string.immediately_active));
        mActiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.print("ActiveActivity", "mActiveBtn click!!!");
                startSystemActivePage();
            }
        });
        // Skipping here does not leave the flow; it moves to the second page, where the user can
        // still activate or leave.
        Button activeNextBtn = (Button) mActiveLayout.findViewById(R.id.active_button2);
        activeNextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.print("ActiveActivity", "activeNextBtn click!!!");
                startPage(AGAIN_ACTIVE_PAGE);
            }
        });
        activeNextBtn.setText(getString(R.string.skip_active));
    }

    /*--------------------------- 二次激活页面 ---------------------------*/
    private void initActiveAgainView() {
        mAgainActiveLayout = (RelativeLayout) mInflater.inflate(R.layout.active_again, null);
        mAgainActiveBtn = (Button) mAgainActiveLayout.findViewById(R.id.active_button1);
        mAgainActiveBtn.setText(getString(R.string.continue_active));
        mAgainActiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.print("ActiveActivity", "mAgainActiveBtn click!!!");
                startSystemActivePage();
            }
        });
        Button nextBtn = (Button) mAgainActiveLayout.findViewById(R.id.active_button2);
        nextBtn.setText(getString(R.string.next_active));
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.print("ActiveActivity", "mAgainActiveNextBtn click!!!");
                // Declining on the second page ends the flow without activation.
                endActiveProcess();
            }
        });
    }

    /*------------------------------ 激活成功页面 -------------------------------*/
    private void initActiveSuccessView() {
        mActiveSuccessLayout = (RelativeLayout) mInflater.inflate(R.layout.active_success, null);
        // The first button is hidden on the success page, leaving only the next button.
        mActiveSuccessLayout.findViewById(R.id.active_button1).setVisibility(View.GONE);
        mActiveSuccessNextBtn = (Button) mActiveSuccessLayout.findViewById(R.id.active_button2);
        mActiveSuccessNextBtn.setText(getString(R.string.next_step));
        mActiveSuccessNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.print("ActiveActivity", "mActiveSuccessNextBtn click!!!");
                // The label switches to the loading text just before endActiveProcess finishes the
                // activity.
                mActiveSuccessNextBtn.setText(R.string.active_loading);
                endActiveProcess();
            }
        });
        // Up navigation from the next button points at its own id, so pressing Up keeps focus on
        // that button.
        mActiveSuccessNextBtn.setNextFocusUpId(R.id.active_button2);
        GridView gridView = (GridView) mActiveSuccessLayout.findViewById(R.id.active_success_gridview);
        gridView.setAdapter(new ActiveIntroduceAdapter(this));
    }

    /*----------------------------- 激活失败页面 -------------------------------*/
    private void initActiveFailView() {
        mActiveFailLayout = (RelativeLayout) mInflater.inflate(R.layout.active_fail, null);
        mActiveFailLayout.findViewById(R.id.active_button1).setVisibility(View.GONE);
        mActiveFailNextBtn = (Button) mActiveFailLayout.findViewById(R.id.active_button2);
        mActiveFailNextBtn.setText(getString(R.string.next_step));
        mActiveFailNextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.print("ActiveActivity", "mActiveFailNextBtn click!!!");
                mActiveFailNextBtn.setText(R.string.active_loading);
                endActiveProcess();
            }
        });
    }

    /*------------------------- 绑卡激活页面 ---------------------*/
    private void initBudingActiveView() {
        mBudingActiveLayout = (RelativeLayout) mInflater.inflate(R.layout.buding_active_layout, null);
        TextView title = (TextView) mBudingActiveLayout.findViewById(R.id.buding_active_title1);
        // The month count fills the title's format argument, for example 24 when no buding_month
        // extra was given.
        title.setText(String.format(getResources().getString(R.string.start_active_title1), mBudingMonth));
        mBudingActiveBtn = (Button) mBudingActiveLayout.findViewById(R.id.buding_active_button);
        mBudingActiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startSystemActivePage();
            }
        });
        Button nextBtn = (Button) mBudingActiveLayout.findViewById(R.id.buding_next_button);
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipping the Buding flow exits at once, with no second page.
                endActiveProcess();
            }
        });
        GridView gridView = (GridView) mBudingActiveLayout.findViewById(R.id.buding_active_gridview);
        gridView.setAdapter(new ActiveIntroduceAdapter(this));
    }

    /**
     * 发送广播，打开系统激活页面
     */
    private void startSystemActivePage() {
        // Asks the system to open its activation screen with operation 4 and invoke_resource as
        // extras; the Buding flow also adds activity=0. The answer comes back to
        // ActiveCallBackReceiver.
        Intent intent = new Intent();
        intent.setAction(ACCOUNT_ACTION);
        intent.putExtra(EXTRA_OPERATION, 4);
        intent.putExtra("invoke_resource", "letv");
        if (activeType == 0) {
            intent.putExtra(ACTIVITY, 0);
        }
        sendBroadcast(intent);
    }

    /**
     * 退出激活流程
     */
    private void endActiveProcess() {
        // The listener, if set, is told before finish; with none set the activity simply finishes.
        if (sDisplayOverListener != null) {
            sDisplayOverListener.OnDisplayOver();
        }
        finish();
    }

    /**
     * 注册激活回调接收器
     */
    private void registerActiveCallBackReceiver() {
        mCallBackReceiver = new ActiveCallBackReceiver();
        IntentFilter filter = new IntentFilter();
        // Only the action for the current flow is listened for, so a normal activation result is
        // ignored in the Buding flow and the other way round.
        if (activeType == 0) {
            filter.addAction(ACTION_BUDING_ACTIVATION);
        } else {
            filter.addAction(ACTION_ACTIVATION);
        }
        registerReceiver(mCallBackReceiver, filter);
    }

    /**
     * 销毁激活回调接收器
     */
    private void unRisterActiveCallBackReceiver() {
        // Pairs with the registration made in onCreate and is called from onDestroy.
        unregisterReceiver(mCallBackReceiver);
    }

    private void reportPv() {
        if (activeType == 0) {
            // The page view is reported only for the Buding flow; onCreate already calls this only
            // in that branch.
            ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(2).cur_url("1000611").build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRisterActiveCallBackReceiver();
        // Clearing the static listener drops the reference it would otherwise keep past this
        // activity.
        sDisplayOverListener = null;
        StartUtils.printLog("destroy ActiveActivity");
    }

    /**
     * 激活回调接收器
     */
    public class ActiveCallBackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing result extra defaults to false and is handled as a failure.
            boolean activeState = intent.getBooleanExtra(EXTRA_ACTIVATION_RESULT, false);
            StartUtils.printLog("active of system is over，active state=" + activeState);
            // Buding flow: toast, bind-months update on success, then exit. Normal flow: stay and
            // show the success or fail page, whose next button then exits.
            if (activeState) {
                if (activeType == 0) {
                    LetvToast.makeText(ActiveActivity.this, R.string.buding_active_success, Toast.LENGTH_LONG).show();
                    LoginUtils.updateDevicesBindMonths();
                    endActiveProcess();
                } else {
                    startPage(ACTIVE_SUCCESS_PAGE);
                }
            } else {
                if (activeType == 0) {
                    LetvToast.makeText(ActiveActivity.this, R.string.buding_active_fail, Toast.LENGTH_LONG).show();
                    endActiveProcess();
                } else {
                    startPage(ACTIVE_FAIL_PAGE);
                }
            }
        }
    }

}
