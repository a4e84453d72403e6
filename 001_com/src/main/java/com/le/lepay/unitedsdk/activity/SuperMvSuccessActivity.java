/*
 * Shows the payment-success screen for a membership purchase, with a separate mode for Tencent
 * launches. onCreate reads the order extras and the inherited JSON pay content, fills the views,
 * creates a static AppChecker for the Tencent video package, and then either shows the expiry date
 * and VIP type or hides them. The onCreate steps must keep their order, because each later step
 * reads fields or views set by an earlier one. In Tencent mode, the Enter and center keys drive a
 * staged flow: a press may launch the Tencent app, a later press arms prepareLaunch, and the next
 * press navigates away. Back presses use goBack, which returns the pay content or opens a detail
 * or home page.
 */
package com.le.lepay.unitedsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.pay.view.scaleview.ScaleRelativeLayout;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.launch.AppChecker;
import com.le.lepay.unitedsdk.navigation.PayNavigator;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.api.AnalyticsTracker;
import com.le.lepay.unitedsdk.util.SystemUtils;
import com.le.lepay.unitedsdk.log.LOG;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class SuperMvSuccessActivity extends SuperMvBaseActivity {

    /**
     * Static, so one checker is shared by all instances and is replaced each time an instance is
     * created. launchTencentApp does nothing while it is null.
     */
    private static AppChecker appChecker;
    private String skuNo;
    private String cpsNo;
    private String orderNo;
    private String productId;
    private String videoId;
    private String nickname;
    private String avatarUrl;
    /**
     * Defaults to -1 when the isToTencent extra is missing. canGoToDetail accepts only -1 or 1.
     */
    private int toTencent;
    /**
     * Expiry time in milliseconds from the quasiEndTime extra, or 0 when the extra is missing.
     * initDateAndVip formats it as a date.
     */
    private long quasiEndTime;
    private String productKey;
    private String codeNo;
    private TextView userNameText;
    private TextView orderIdText;
    private TextView expiresText;
    private TextView vipTypeText;
    private TextView successTitleText;
    private TextView successContentText;
    private TextView successTipUpText;
    private TextView successTipDownText;
    private ImageView userIcon;
    private ScaleRelativeLayout paymentWrapper;
    private ScaleRelativeLayout vipStatusWrapper;
    /**
     * Set once a launch of the Tencent app has been requested. A later Enter press then arms
     * prepareLaunch instead of launching again.
     */
    private boolean launchRequested = false;
    private boolean prepareLaunch = false;
    /**
     * Taken from the isTencent extra. It switches the success texts, hides the expiry block and
     * turns on the custom Enter-key handling.
     */
    private boolean isTencent = false;
    private boolean isHomeVip = false;

    /**
     * Sets the result with ePayStatus and a fixed pageState of ktcp, then finishes.
     * handleGotoAction calls this before it navigates.
     */
    private void finishWithStatus(int result, String status) {
        LOG.logD("SuperMvSuccessActivity" + "setResultForPageState: " + result + " ,ePayStatus: " + status);
        Intent data = new Intent();
        data.putExtra("ePayStatus", status);
        data.putExtra("pageState", "ktcp");
        setResult(result, data);
        finish();
    }

    private void setLaunchRequested(boolean requested) {
        launchRequested = requested;
    }

    /**
     * Returns the status and a content string to the caller, then finishes. goBack passes the pay
     * content, and the parse-failure path passes result -1.
     */
    private void finishWithResult(int result, String status, String content) {
        LOG.logD("SuperMvSuccessActivity" + "___setResult___resultCode: " + result + " ,ePayStatus: " + status + " ,content: " + content);
        Intent data = new Intent();
        data.putExtra("ePayStatus", status);
        data.putExtra("content", content);
        setResult(result, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supermv_success);

        loadIntentData();
        initViews();
        initAppChecker();
        initDateAndVip();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackExpose();
    }

    private void loadIntentData() {
        if (isEmpty(payContent)) {
            finish();
        }

        try {
            skuNo = getIntent().getStringExtra("skuNo");
            orderNo = getIntent().getStringExtra("orderNo");
            cpsNo = getIntent().getStringExtra("CPS_no");
            quasiEndTime = getIntent().getLongExtra("quasiEndTime", 0);
            avatarUrl = getIntent().getStringExtra("avatarUrl");
            toTencent = getIntent().getIntExtra("isToTencent", -1);
            // fastjson's getString returns null for a missing key, so productKey can be null here.
            // The decode below then fails, and the catch keeps the raw key.
            JSONObject jsonObject = JSON.parseObject(payContent);
            codeNo = jsonObject.getString("code_no");
            productKey = jsonObject.getString("product_key");
            isTencent = getIntent().getBooleanExtra("isTencent", false);
            isHomeVip = getIntent().getBooleanExtra("isHomeVip", false);

            // The product key is a Base64-encoded number; the product id is that number shifted right by two.
            try {
                // Example: decoded text of 400 parses to 400, and 400 >> 2 gives a product id of
                // 100. Any decode or parse exception leaves the raw key as the id.
                Long productIdLong = Long.valueOf(new String(Base64.decode(productKey, Base64.DEFAULT)));
                productId = String.valueOf(productIdLong >> 2);
            } catch (Exception e) {
                productId = productKey;
                e.printStackTrace();
            }

            nickname = jsonObject.getString("nickname");
            if (isEmpty(nickname)) {
                nickname = productId;
            }

            videoId = (String) getExtraParams().get("videoId");

        } catch (Exception e) {
            e.printStackTrace();
            LOG.logE("SuperMvSuccessActivity" + "___checkData___JSONException");
            finishWithResult(-1, "OK", "传递参数异常");
        }
    }

    /**
     * Looks up every view that the later onCreate steps use, so it must run before initAppChecker
     * and initDateAndVip. In Tencent mode it also swaps the background, the title, the content and
     * the upper tip text, and reveals the lower tip.
     */
    private void initViews() {
        paymentWrapper = (ScaleRelativeLayout) findViewById(R.id.wrapper_payment);

        userNameText = (TextView) findViewById(R.id.txt_userName);
        userNameText.setText(nickname);

        expiresText = (TextView) findViewById(R.id.txt_expires);
        orderIdText = (TextView) findViewById(R.id.txt_orderId);

        vipTypeText = (TextView) findViewById(R.id.txt_vip_type);
        successTitleText = (TextView) findViewById(R.id.txt_successTitle);
        successContentText = (TextView) findViewById(R.id.txt_successContent);

        successTipUpText = (TextView) findViewById(R.id.txt_successTip_Up);
        successTipDownText = (TextView) findViewById(R.id.txt_successTip_Down);

        vipStatusWrapper = (ScaleRelativeLayout) findViewById(R.id.wrapper_vip_status);

        if (!isEmpty(orderNo)) {
            String order = getResources().getString(R.string.lepay_supermv_success_order_title, orderNo);
            orderIdText.setText(order);
        }

        userIcon = (ImageView) findViewById(R.id.icon_userIcon);
        if (!isEmpty(avatarUrl)) {
            ApiClient.getInstance(this, codeNo).loadImage(userIcon, avatarUrl, 0);
        }

        if(isTencent) {
            paymentWrapper.setBackgroundResource(R.drawable.bg_lepay_tx_success);
            successTitleText.setText(R.string.lepay_tencent_success_title);
            successContentText.setText(R.string.lepay_tencent_success_content);
            successTipUpText.setText(R.string.lepay_tencent_success_tip_up);
            successTipDownText.setVisibility(View.VISIBLE);
        }
    }

    private void initAppChecker() {
        // Reads the id of userNameText, which initViews must have looked up first.
        appChecker = new AppChecker("com.ktcp.tvvideo", userNameText.getId(), true);
    }

    /**
     * In Tencent mode, both the expiry line and the VIP status block are hidden. Otherwise the
     * expiry shows quasiEndTime formatted as yyyy-MM-dd in the device's default time zone, and the
     * VIP type is set to the home VIP string.
     */
    private void initDateAndVip() {
        if(isTencent) {
            expiresText.setVisibility(View.GONE);
            vipStatusWrapper.setVisibility(View.GONE);
        }
        else {
            expiresText.setText(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(quasiEndTime)));
            vipTypeText.setText(getResources().getString(R.string.lepay_homevip));
        }

    }

    /**
     * Example: on the first press with the app not ready, launchRequested is set and PayNavigator
     * launches Tencent. On the next press, launchRequested is true, so prepareLaunch is armed, and
     * the press after that navigates. If the checker already reports the app ready, the first
     * press arms prepareLaunch directly.
     */
    private void launchTencentApp() {
        if(appChecker == null) {
            return;
        }

        if (appChecker.isAppReady() || launchRequested) {
            LOG.logD("SuperMvSuccessActivity" + "checkApp: setPrepareLaunch: true");
            setPrepareLaunch(true);
        } else {
            setLaunchRequested(true);
            PayNavigator.launchTencent(this);
        }
    }

    private void trackExpose() {

        // Each value passes through AnalyticsTracker.safeValue. productid carries the sku number,
        // while the event id argument is the decoded productId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cashierid", AnalyticsTracker.safeValue(codeNo));
        params.put("cpsId", AnalyticsTracker.safeValue(cpsNo));
        params.put("order", AnalyticsTracker.safeValue(orderNo));
        params.put("productid", AnalyticsTracker.safeValue(skuNo));
        params.put(Key.From.name(), AnalyticsTracker.safeValue(from));
        params.put("pull_from", AnalyticsTracker.safeValue(PayNavigator.getPullFrom(from, getExtraParams())));
        params.put("fromExt", AnalyticsTracker.safeValue(fromExt));
        AnalyticsTracker.getInstance().track(EventType.Expose, "17.0", productId, params);
    }

    /**
     * Only 4 (home page) and 1 (video detail) act. Each finishes with a ktcp result before
     * navigating, and any other value does nothing.
     */
    protected void handleGotoAction(int toDo) {
        switch (toDo) {
            case 4:
                finishWithStatus(Activity.RESULT_OK, "OK");
                PayNavigator.goHomePage(this);
                break;
            case 1:
                finishWithStatus(Activity.RESULT_OK, "OK");
                PayNavigator.goDetail(this, videoId);
                break;
            default:
                break;
        }
    }

    /**
     * Arms or clears the navigate step of the Enter-key flow. Within this class, only
     * launchTencentApp calls it, and always with true.
     */
    public void setPrepareLaunch(boolean prepare) {
        this.prepareLaunch = prepare;
    }

    public boolean isPrepareLaunch() {
        LOG.logD("SuperMvSuccessActivity" + "isPrepareLaunch: " + prepareLaunch);
        return prepareLaunch;
    }

    /**
     * The answer comes only from PayNavigator.isTencentSource applied to the inherited from value.
     */
    protected boolean isAppInstalled() {
        return PayNavigator.isTencentSource(from);
    }

    /**
     * Example: a non-empty videoId with toTencent -1 or 1 gives true. Either toTencent 0 or an
     * empty videoId gives false.
     */
    protected boolean canGoToDetail() {
        return !isEmpty(videoId)
                && (toTencent == -1 || toTencent == 1);
    }

    /**
     * Outside Tencent mode, every key takes the default path. In Tencent mode, Enter and center
     * never reach the default handler, and both their press and release return true. Other keys
     * still take the default path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LOG.logD("SuperMvSuccessActivity" + "dispatchKeyEvent key: " + event.getKeyCode());
        boolean intercepted = true;

        if (!isTencent) {
            intercepted = super.dispatchKeyEvent(event);
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        // Only the press acts; the release is consumed without an action.
                    } else if (isPrepareLaunch()) {
                        LOG.logD("SuperMvSuccessActivity" + "dispatchKeyEvent KEYCODE_ENTER for jump");
                        // With a Tencent source and a usable video id, goBack decides what
                        // happens. Otherwise the page finishes and opens the home page.
                        if (isAppInstalled() && canGoToDetail()) {
                                LOG.logD("SuperMvSuccessActivity" + "source from tencent and require go back");
                                goBack();
                        } else {
                                LOG.logD("SuperMvSuccessActivity" + "source not tencent and jump to home page");
                                handleGotoAction(4);
                        }
                    } else {
                        launchTencentApp();
                    }
            } else {
                intercepted = super.dispatchKeyEvent(event);
            }
        }
        return intercepted;
    }

    /**
     * The checks run in order and the first match wins. A non-Tencent source, shouldBackDirectly,
     * or a live Tencent app return the pay content to the caller. Only when none of them holds
     * does it finish and open the video detail, or the home page when canGoToDetail is false.
     */
    protected void goBack() {

        // Used only in the log message of the second branch.
        String topActivity = SystemUtils.getTopActivity(this.getApplicationContext());

        if (!isAppInstalled()) {
            LOG.logD("lepay gotoBack: directly back for app: " + from);
            finishWithResult(Activity.RESULT_OK, "OK", payContent);
        } else if (SystemUtils.shouldBackDirectly()) {
            LOG.logD("lepay gotoBack: directly back for" + topActivity);
            finishWithResult(Activity.RESULT_OK, "OK", payContent);
        } else if (PayNavigator.isTencentAlive()) {
            LOG.logD("lepay gotoBack: directly back for tx is alive");
            finishWithResult(Activity.RESULT_OK, "OK", payContent);
        } else {
            if (canGoToDetail()) {
                LOG.logD("lepay gotoBack: tx not alive, and go to detail: " + videoId);
                handleGotoAction(1);
            } else {
                LOG.logD("lepay gotoBack: tx not alive, and go to homepage: ");
                handleGotoAction(4);
            }
        }
    }

    /**
     * Routes back through goBack, so its result or navigation replaces the default finish.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }
}
