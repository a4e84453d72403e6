/*
 * Shows the order-success page after a payment and, through DownloadMessageHandler, status text
 * for an app download and install. The handler receives what-codes 0 to 6: codes 0 to 3 update a
 * status TextView, and code 3 also leads to the home page. Code 4 pulses the view, and codes 5 and
 * 6 show store-download notices. onCreate must run parseIntentData, then initViews, then
 * bindUserInfo, because each step reads fields the earlier one set. Every exit goes through
 * gotoBack or handleJumpAction, which call setResult before finish so the caller receives
 * ePayStatus.
 */
package com.le.lepay.unitedsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class SuperMvSuccessActivity_DownLoad extends SuperMvBaseActivity {

    /**
     * Static, so it is shared by every instance of this activity; onPause and onResume touch it
     * only when it is non-null.
     */
    private static AppChecker appChecker;
    private ScaleRelativeLayout vipStatusLayout;

    private String skuNo;
    private String vendorNo;
    private String orderNo;
    private String videoId;
    /**
     * Expiry time in epoch milliseconds; a missing extra leaves 0, which bindUserInfo formats as
     * the epoch day.
     */
    private long quasiEndTime;
    /**
     * Stays -1 when the isToTencent extra is absent; hasVideoDetail accepts only -1 or 1, so a
     * value such as 0 rules out the detail jump.
     */
    private int tencentFlag;

    private String codeNo;
    private String productId;
    private String productKey;
    private String nickname;
    private String avatarUrl;
    private String cpsNo;

    private DownloadMessageHandler handler;

    /**
     * Holds both targets through weak references, so queued messages do not keep the activity or
     * view alive after they are gone.
     */
    private static class DownloadMessageHandler extends Handler {

        WeakReference<TextView> viewRef;
        WeakReference<SuperMvSuccessActivity_DownLoad> activityRef;

        @Override
        public void handleMessage(Message msg) {

            TextView txtView = viewRef.get();
            SuperMvSuccessActivity_DownLoad activity = activityRef.get();

            // If either referent has been collected, the message is dropped without any UI change.
            if (txtView == null || activity == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    txtView.setVisibility(View.VISIBLE);
                    txtView.setText("开始下载");
                    break;
                // msg.obj is appended to the progress text by string concatenation, so a null obj
                // prints as "null".
                case 1:
                    if (txtView.getVisibility() != View.VISIBLE) {
                        txtView.setVisibility(View.VISIBLE);
                    }
                    txtView.setText("正在为您下载“云视听极光中”……" + msg.obj);
                    break;

                case 2:
                    txtView.setText("下载完成，安装中...");
                    break;
                // After showing the installed text, the handler sends the user to the home page
                // through handleJumpAction(4), which also finishes this activity.
                case 3:
                    txtView.setText("已为您安装“云视听极光”");
                    activity.handleJumpAction(4);
                    break;

                case 4:
                    // emphasize the tip with a scale animation
                    com.le.lepay.libs.ui.ScaleAnimator.pulse(txtView, 0.9f, 1.1f, 3f, 600L);
                    break;

                case 5:
                    txtView.setVisibility(View.VISIBLE);
                    txtView.setText("您还未安装云视听极光应用，请前往应用商店下载");
                    break;
                case 6:
                    txtView.setVisibility(View.VISIBLE);
                    txtView.setText("网络不稳定，下载腾讯失败，请到应用商店下载吧～");
                    break;

                default:
                    break;

            }
            // Hands the message to the base Handler after the switch, for every what value
            // including the unhandled ones.
            super.handleMessage(msg);
        }
    }

    private TextView userNameView;
    private TextView progressView;
    private TextView expiresView;
    private TextView orderIdView;
    private TextView vipTypeView;

    private ImageView userIconView;
    private TextView successTitleView;
    private TextView successContentView;
    private TextView successTipUpView;
    private TextView successTipDownView;

    private boolean isTencent = false;
    private boolean isHomeVip = false;
    /**
     * Together with prepareLaunch, this flag decides what dispatchKeyEvent does with the OK and
     * Enter keys.
     */
    private boolean downloadReady = false;
    private boolean prepareLaunch = false;

    /**
     * Adds pageState "ktcp" to the result and finishes; handleJumpAction uses it before opening
     * another page.
     */
    private void finishWithStatus(int resultCode, String ePayStatus) {

        LOG.logD("SuperMvSuccessActivity" + "setResultForPageState: " + resultCode + " ,ePayStatus: " + ePayStatus);

        Intent intent = new Intent();
        intent.putExtra("ePayStatus", ePayStatus);
        intent.putExtra("pageState", "ktcp");
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Returns content, which is either payContent or an error text, alongside ePayStatus, then
     * finishes.
     */
    private void finishWithResult(int resultCode, String ePayStatus, String content) {

        LOG.logD("SuperMvSuccessActivity" + "___setResult___" + "resultCode: " + resultCode
                + " ,ePayStatus: " + ePayStatus + " ,content: " + content);

        Intent intent = new Intent();
        intent.putExtra("ePayStatus", ePayStatus);
        intent.putExtra("content", content);

        setResult(resultCode, intent);
        finish();
    }

    private void parseIntentData() {

        // finish() does not return from this method, so parsing goes on with an empty payContent
        // and fails in the try block below.
        if (isEmpty(payContent)) {
            finish();
        }

        try {
            skuNo = getIntent().getStringExtra("skuNo");
            vendorNo = getIntent().getStringExtra("vendorNo");
            orderNo = getIntent().getStringExtra("orderNo");
            cpsNo = getIntent().getStringExtra("CPS_no");
            // Missing extras fall back to null for strings, 0 for quasiEndTime and -1 for
            // tencentFlag.
            quasiEndTime = getIntent().getLongExtra("quasiEndTime", 0L);
            avatarUrl = getIntent().getStringExtra("avatarUrl");
            tencentFlag = getIntent().getIntExtra("isToTencent", -1);

            // Throws, and so reaches the outer catch, when payContent is empty or not valid JSON.
            JSONObject jsonObject = JSON.parseObject(payContent);
            codeNo = jsonObject.getString("code_no");
            productKey = jsonObject.getString("product_key");

            isTencent = getIntent().getBooleanExtra("isTencent", false);
            isHomeVip = getIntent().getBooleanExtra("isHomeVip", false);

            // product_key is a Base64 encoded number, shifted right by two to get the product id
            try {
                // For example, if product_key decodes to the text "40", the result is 40 >> 2 = 10
                // and productId becomes "10".
                productId = "" + (Long.valueOf(new String(Base64.decode(productKey, Base64.DEFAULT))) >> 2);
            } catch (Exception e) {
                // Invalid Base64 or non-numeric decoded text lands here, and the raw product_key
                // is kept as productId.
                productId = productKey;
                e.printStackTrace();
            }

            nickname = jsonObject.getString("nickname");
            // The nickname view shows productId when the JSON has no nickname.
            if (isEmpty(nickname)) {
                nickname = productId;
            }

            // A value under videoId that is not a String throws ClassCastException, which the
            // outer catch handles.
            videoId = (String) getExtraParams().get("videoId");

        } catch (Exception e) {
            e.printStackTrace();

            // Any parse failure finishes with RESULT_OK and an error text in content rather than a
            // failure code.
            LOG.logE("SuperMvSuccessActivity" + "___checkData___" + "JSONException");
            finishWithResult(RESULT_OK, "OK", "传递参数异常");
        }
    }

    /**
     * Depends on nickname, orderNo, avatarUrl, codeNo and isTencent already being set by
     * parseIntentData.
     */
    private void initViews() {

        userNameView = (TextView) findViewById(R.id.txt_userName);
        userNameView.setText(nickname);

        progressView = (TextView) findViewById(R.id.txt_progress);

        expiresView = (TextView) findViewById(R.id.txt_expires);

        orderIdView = (TextView) findViewById(R.id.txt_orderId);

        vipTypeView = (TextView) findViewById(R.id.txt_vip_type);

        successTitleView = (TextView) findViewById(R.id.txt_successTitle);
        successContentView = (TextView) findViewById(R.id.txt_successContent);
        successTipUpView = (TextView) findViewById(R.id.txt_successTip_Up);
        successTipDownView = (TextView) findViewById(R.id.txt_successTip_Down);
        vipStatusLayout = (ScaleRelativeLayout) findViewById(R.id.wrapper_vip_status);

        // The order line keeps its layout text when orderNo is missing.
        if (!isEmpty(orderNo)) {
            String strOrderId = getResources().getString(R.string.lepay_supermv_success_order_title, orderNo);
            orderIdView.setText(strOrderId);
        }

        userIconView = (ImageView) findViewById(R.id.icon_userIcon);
        // Loads the avatar through an ApiClient instance obtained with codeNo, and loads nothing
        // when no URL was passed.
        if (!isEmpty(avatarUrl)) {
            ApiClient.getInstance(this, codeNo).loadImage(userIconView, avatarUrl, 0);
        }

        // In the isTencent case the title, content and upper tip are swapped for the Tencent
        // strings, and the lower tip is shown.
        if (isTencent) {
            successTitleView.setText(R.string.lepay_tencent_success_title);
            successContentView.setText(R.string.lepay_tencent_success_content);
            successTipUpView.setText(R.string.lepay_tencent_success_tip_up);
            successTipDownView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must follow initViews, since it writes to views that initViews looked up.
     */
    private void bindUserInfo() {

        if (isTencent) {
            expiresView.setVisibility(View.GONE);
            vipStatusLayout.setVisibility(View.GONE);
        } else {
            // DateFormat.format accepts the boxed long as milliseconds and renders it as
            // year-month-day in the device time zone.
            expiresView.setText(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(quasiEndTime)));
            vipTypeView.setText(getResources().getString(R.string.lepay_homevip));
        }
    }

    /**
     * Called from onPause, so a running download pauses whenever the page leaves the foreground.
     */
    private void pauseDownloadTask() {
        if (appChecker != null) {
            appChecker.pause();
        }
    }

    /**
     * Each parameter value goes through AnalyticsTracker.safeValue before it is stored in the map.
     */
    private void reportExposure() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cashierid", AnalyticsTracker.safeValue(codeNo));
        params.put("cpsId", AnalyticsTracker.safeValue(cpsNo));
        params.put("order", AnalyticsTracker.safeValue(orderNo));
        params.put("productid", AnalyticsTracker.safeValue(skuNo));
        params.put(Key.From.name(), AnalyticsTracker.safeValue(from));

        // pull_from is derived from from together with the extra params, not read directly from
        // the intent.
        String pullFrom = PayNavigator.getPullFrom(from, getExtraParams());
        params.put("pull_from", AnalyticsTracker.safeValue(pullFrom));
        params.put("fromExt", AnalyticsTracker.safeValue(fromExt));

        // productId is passed separately from params, so a null productId reaches track()
        // unwrapped by safeValue.
        AnalyticsTracker.getInstance().track(EventType.Expose, "17.0", productId, params);
    }

    /**
     * Action 1 opens the video detail and action 4 opens the home page, each finishing first with
     * status OK; any other value does nothing.
     */
    protected void handleJumpAction(int action) {
        switch (action) {
            case 1:
                finishWithStatus(RESULT_OK, "OK");
                PayNavigator.goDetail(this, videoId);
                break;
            case 4:
                finishWithStatus(RESULT_OK, "OK");
                PayNavigator.goHomePage(this);
                break;
            default:
                break;
        }
    }

    public boolean isDownloadReady() {
        return this.downloadReady;
    }

    /**
     * Logs the flag on every call, including each OK or Enter key event.
     */
    public boolean isPrepareLaunch() {
        LOG.logD("SuperMvSuccessActivity" + "isPrepareLaunch: " + prepareLaunch);
        return prepareLaunch;
    }

    protected boolean isTencentSource() {
        return PayNavigator.isTencentSource(from);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LOG.logD("SuperMvSuccessActivity" + "dispatchKeyEvent key: " + event.getKeyCode());
        // Only the OK and Enter keys are intercepted; all others go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // prepareLaunch is checked before downloadReady, so when both are true the page jumps
            // rather than pulsing the tip.
            if (isPrepareLaunch()) {
                LOG.logD("SuperMvSuccessActivity" + "dispatchKeyEvent KEYCODE_ENTER for jump");
                if (isTencentSource() && hasVideoDetail()) {
                    LOG.logD("SuperMvSuccessActivity" + "source from tencent and require go back");
                    gotoBack();
                    return true;
                } else {
                    LOG.logD("SuperMvSuccessActivity" + "source not tencent and jump to home page");
                    handleJumpAction(4);
                    return true;
                }
            } else if (isDownloadReady()) {
                handler.sendEmptyMessage(4);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * True only when a videoId exists and tencentFlag is -1 or 1.
     */
    protected boolean hasVideoDetail() {
        return !isEmpty(videoId) && (tencentFlag == -1 || tencentFlag == 1);
    }

    /**
     * The checks run in priority order, and the first match wins. Non-Tencent callers, launchers
     * that support a direct back, and a live Tencent app all simply finish with payContent.
     * Otherwise the page opens the video detail if there is one, or else the home page.
     */
    protected void gotoBack() {
        // The top activity value is used only in the log of the shouldBackDirectly branch.
        String curDefaultLauncher = SystemUtils.getTopActivity(getApplicationContext());

        if (!isTencentSource()) {
            LOG.logD("lepay gotoBack: " + "directly back for app: " + from);
            finishWithResult(RESULT_OK, "OK", payContent);
        } else if (SystemUtils.shouldBackDirectly()) {
            LOG.logD("lepay gotoBack: " + "directly back for" + curDefaultLauncher);
            finishWithResult(RESULT_OK, "OK", payContent);
        } else if (PayNavigator.isTencentAlive()) {
            LOG.logD("lepay gotoBack: " + "directly back for tx is alive");
            finishWithResult(RESULT_OK, "OK", payContent);
        } else if (hasVideoDetail()) {
            LOG.logD("lepay gotoBack: " + "tx not alive, and go to detail: " + videoId);
            handleJumpAction(1);
        } else {
            LOG.logD("lepay gotoBack: " + "tx not alive, and go to homepage: ");
            handleJumpAction(4);
        }
    }

    /**
     * Back takes the same routing as OK or Enter on a Tencent-sourced page, so the caller always
     * gets a result.
     */
    @Override
    public void onBackPressed() {
        gotoBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supermv_success);

        // Parsing comes first because the view setup below reads the parsed fields.
        parseIntentData();

        initViews();

        bindUserInfo();

    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseDownloadTask();
    }

    /**
     * Resumes the download only if it was paused, then reports an exposure event on every resume,
     * including returns from other pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (appChecker != null && appChecker.isPaused()) {
            appChecker.resume();
        }
        reportExposure();
    }
}
