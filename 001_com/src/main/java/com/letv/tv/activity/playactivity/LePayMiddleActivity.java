/*
 * Bridges playback to payment: a logged-out user is sent to the login page, and a logged-in user
 * is sent into the VIP promotion purchase flow, after which the screen finishes itself. Lifecycle
 * callbacks OR bits into curentState, so a later onResume can tell it is returning from another
 * screen. The isToLoginPage, isHasToJump and isFromLePayBack flags carry the flow across resumes.
 * onResume either re-runs gotoPay or schedules a delayed finish through LePayMiddleHandler, and
 * that finish is skipped once a payment-status broadcast has arrived.
 */
package com.letv.tv.activity.playactivity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.common.config.SourceTypeEnum;
import com.letv.tv.common.stargazer.LePayJumpUtils;
import com.letv.tv.common.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.playPayGuide.BasePayActivity;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.receiver.LePayReceiver;
import com.letv.tv.utils.LePayUpdateUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PayOtherUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 乐视支付中转界面
 */
public class LePayMiddleActivity extends BasePayActivity {

    /**
     * These are bit flags for curentState; FINISH is 0x01|0x02|0x04, so it is reached only after
     * onCreate, an onResume and an onPause have all run.
     */
    public static final byte INIT = 0x01;
    public static final byte LE_PAY_MIDDLE = 0x02;
    public static final byte GO_LE_PAY = 0x04;
    public static final byte FINISH = 0x07;
    /**
     * Bits are only ever added. For example, the state is 0x01 after create and 0x03 after the
     * first resume. It becomes 0x07 after the pause, and a second resume leaves it at 0x07, which
     * equals FINISH.
     */
    public byte curentState = 0x00;

    /**
     * True while the user is away at login, so that gotoPay handles the return on the next resume
     * instead of sending the user to login again.
     */
    public boolean isToLoginPage = false;

    /**
     * Once a promotion jump has been started, onResume stops calling gotoPay and only schedules
     * the delayed MSG_LEPAY_RESULT finish.
     */
    private boolean isHasToJump = false;
    /**
     * Set by the receiver on any payment-status broadcast, which cancels the effect of the delayed
     * finish.
     */
    private boolean isFromLePayBack = false;
    /**
     * For single-play TVOD guides, the VIP payment jump after login and the account refresh on
     * return are both skipped.
     */
    private boolean isTVODType = false;

    private LePayReceiver lePayReceiver;

    private static final int MSG_LEPAY_RESULT = 1;

    private LePayMiddleHandler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curentState = INIT;
        setContentView(R.layout.activity_le_pay_middle);
        mHandler = new LePayMiddleHandler(this);
        // guideInfo comes from BasePayActivity; when it is null, the screen is treated as
        // non-TVOD.
        if (guideInfo != null && guideInfo.getGuideType() == PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD) {
            isTVODType = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        curentState |= LE_PAY_MIDDLE;
        // The account refresh runs only on a resume after a pause (state FINISH), and only while a
        // receiver is registered.
        if (curentState == FINISH && lePayReceiver != null && !isTVODType) {
            lePayReceiver.updateAccountInfo();
        }
        if (isHasToJump) {
            // The 500 ms delay lets a payment-status broadcast set isFromLePayBack before the
            // screen would close.
            mHandler.sendEmptyMessageDelayed(MSG_LEPAY_RESULT, 500);
        } else {
            gotoPay();
        }

    }

    private void gotoPay() {
        // This is the return from login; the flag is cleared first so this branch runs once per
        // login trip.
        if (isToLoginPage) {
            isToLoginPage = false;
            if (!LeLoginUtils.isLogin()) {
                // Login may not be reported yet at resume, so it is rechecked after 600 ms. A
                // non-VIP, non-TVOD user is then sent to payment with isToLoginPage set again;
                // every other case finishes the screen.
                HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (LeLoginUtils.isLogin()) {
                            if (!LeLoginUtils.isVIPLogin() && !isTVODType) {
                                isToLoginPage = true;
                                PayOtherUtil.jumpPay(LePayMiddleActivity.this);
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                }, 600);

            } else {
                // The user is already logged in on return, so the screen closes here without a
                // second jump.
                finish();
            }
        } else {
            // On a fresh entry, a logged-out user is sent to login with mLoginObserver attached.
            if (!LeLoginUtils.isLogin()) {
                isToLoginPage = true;
                LeLoginUtils.addLoginObserver(mLoginObserver);
                LeLoginUtils.jumpUserLoginPage();
            } else {
                isHasToJump = true;
                VipPromotionInfo vipPromotionInfo = StargazerManager.getInstance().getVipPromotionByPosId("Album_vip_player_top");
                if (vipPromotionInfo == null) {
                    vipPromotionInfo = StargazerManager.getInstance().getDefPromotionInfo();
                    if (vipPromotionInfo == null) {
                        // When neither the "Album_vip_player_top" promotion nor the default one
                        // exists, no jump is made. isHasToJump is already true, though, so the
                        // next resume schedules the delayed finish.
                        return;
                    }
                }
                LePayJumpUtils.promotionJump(vipPromotionInfo, "", "", SourceTypeEnum.LETV.getStrType());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.print("LePayMiddleActivity", "onPause");
        // ORing in GO_LE_PAY lets the next onResume see curentState equal to FINISH.
        curentState |= GO_LE_PAY;
    }

    @Override
    public void onDestroy() {
        destoryReceiver();
        // Drops a pending MSG_LEPAY_RESULT so it cannot run on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        LeLoginUtils.deleteLoginObserver(mLoginObserver);
        super.onDestroy();
        Logger.print("LePayMiddleActivity", "Observer Destroyed!");
    }

    @Override
    public void finish() {
        // The receiver is released as soon as finishing starts; because destoryReceiver nulls the
        // field, the later call from onDestroy does nothing.
        destoryReceiver();
        super.finish();
    }

    /**
     * Registers the payment receiver, then forwards the intent's "jump" and
     * "report_pre_page_id_key" extras to PageSwitchUtils.handleInternalJump.
     */
    private void toJump() {
        isHasToJump = true;
        createReceiver();
        String jump = getIntent().getStringExtra("jump");
        String prePageId = getIntent().getStringExtra("report_pre_page_id_key");
        Logger.print("LePayMiddleActivity", "jump = " + jump);
        PageSwitchUtils.handleInternalJump(LePayMiddleActivity.this, jump, prePageId);
    }

    private void destoryReceiver() {
        if (lePayReceiver != null) {
            unregisterReceiver(lePayReceiver);
            lePayReceiver = null;
        }
    }

    private void createReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LePayUpdateUtil.getInstance().getLePayReceiverFilterName(LePayMiddleActivity.this));
        lePayReceiver = new LePayReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The flag is set before the status check. "OK" refreshes account info through the
                // inherited updateAccountInfo; any other status, including null, finishes the
                // activity.
                LePayMiddleActivity.this.isFromLePayBack = true;
                String status = intent.getStringExtra("ePayStatus");
                Logger.print("LePayMiddleActivity", "ePayStatus: " + status);
                if ("OK".equals(status)) {
                    updateAccountInfo();
                } else {
                    LePayMiddleActivity.this.finish();
                }
            }
        };
        registerReceiver(lePayReceiver, filter);
    }

    private static class LePayMiddleHandler extends Handler {
        private WeakReference<LePayMiddleActivity> mWeakActivity;

        public LePayMiddleHandler(LePayMiddleActivity activity) {
            mWeakActivity = new WeakReference<LePayMiddleActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LePayMiddleActivity activity = mWeakActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_LEPAY_RESULT:
                        // The screen finishes only if no payment result has arrived; otherwise it
                        // stays open.
                        if (!activity.isFromLePayBack) {
                            activity.finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * This login listener fires once. A non-VIP user outside TVOD is taken to payment and every
     * other result closes the screen; the listener then removes itself.
     */
    private final Observer mLoginObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            Logger.print("LePayMiddleActivity", "登录回调：" + LeLoginUtils.isVIPLogin() + "--isTVODType：" + isTVODType);
            if (!LeLoginUtils.isVIPLogin() && !isTVODType)
                PayOtherUtil.jumpPay(LePayMiddleActivity.this);
            else
                finish();
            LeLoginUtils.deleteLoginObserver(mLoginObserver);
        }
    };
}
