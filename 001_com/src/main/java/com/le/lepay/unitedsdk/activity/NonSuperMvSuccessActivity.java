/*
 * Shows the payment-success screen for a purchase. onCreate first reads the order extras and the
 * inherited JSON pay content into fields. It then fills in the user name, avatar and order number,
 * and for an auto-pay order it also fetches a QR image URL through ApiClient and loads it into the
 * share image. Each onResume reports an expose event built from the same fields. Back presses go
 * through goBack, which either returns the pay content to the caller or, when the launch source is
 * Tencent and that app is not alive, finishes and opens a video detail or the home page.
 */
package com.le.lepay.unitedsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.pay.view.scaleview.ScaleImageView;
import com.letv.pay.view.scaleview.ScaleLinearLayout;
import com.letv.pay.view.scaleview.ScaleTextView;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.http.HttpClient.RequestCallback;
import com.le.lepay.unitedsdk.navigation.PayNavigator;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.api.AnalyticsTracker;
import com.le.lepay.unitedsdk.util.SystemUtils;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.CommonResponse;
import com.le.lepay.unitedsdk.model.QrUrlData;
import com.le.lepay.unitedsdk.view.LoadingDialog;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NonSuperMvSuccessActivity extends SuperMvBaseActivity {

    /**
     * Cashier code read from the pay content. It selects the ApiClient instance used for image
     * loading and the QR request, and it is reported as cashierid.
     */
    private String codeNo;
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
    private boolean autoPay;
    private String productKey;
    private ScaleTextView userNameText;
    private ImageView userIcon;
    private ScaleTextView orderIdText;

    private ScaleTextView autoPayTitleText;
    private ScaleTextView autoPayContentText;
    private ScaleImageView autoPayShareImage;
    private ScaleLinearLayout autoPayShareWrapper;
    /**
     * Holds this activity so the anonymous request callbacks can check isFinishing before they
     * touch the loading dialog.
     */
    private Activity activity;

    /**
     * Sets the result with an intent carrying ePayStatus and a fixed pageState of ktcp, then
     * finishes. handleGotoAction calls this before it navigates away.
     */
    private void finishWithStatus(int result, String status) {
        LOG.logD("SuperMvSuccessActivity" + "setResultForPageState: " + result
                + " ,ePayStatus: " + status);
        Intent data = new Intent();
        data.putExtra("ePayStatus", status);
        data.putExtra("pageState", "ktcp");
        setResult(result, data);
        finish();
    }

    /**
     * Returns the status and a content string to the caller, then finishes. goBack passes the
     * whole pay content, and the parse-failure path passes result -1 with a fixed message.
     */
    private void finishWithResult(int result, String status, String content) {
        LOG.logD("SuperMvSuccessActivity" + "___setResult___resultCode: "
                + result + " ,ePayStatus: " + status + " ,content: " + content);
        Intent data = new Intent();
        data.putExtra("ePayStatus", status);
        data.putExtra("content", content);
        setResult(result, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonsupermv_success);
        activity = this;
        loadIntentData();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an expose event is sent each time the page returns to the
        // foreground, not only once.
        trackExpose();
    }

    private void loadIntentData() {
        if (isEmpty(payContent)) {
            finish();
        }

        // Any exception while reading the extras or parsing the pay content sets result -1 with a
        // fixed message and finishes the activity.
        try {
            skuNo = getIntent().getStringExtra("skuNo");
            orderNo = getIntent().getStringExtra("orderNo");
            avatarUrl = getIntent().getStringExtra("avatarUrl");
            cpsNo = getIntent().getStringExtra("CPS_no");
            autoPay = getIntent().getBooleanExtra("autoPay", false);
            toTencent = getIntent().getIntExtra("isToTencent", -1);

            JSONObject jsonObject = new JSONObject(payContent);
            // optString returns an empty string rather than null for a missing key, so codeNo and
            // productKey are never null here.
            codeNo = jsonObject.optString("code_no");
            productKey = jsonObject.optString("product_key");

            // The product key is a Base64-encoded number; the product id is that number shifted right by two.
            try {
                // Example: if the decoded text is 400, Long.valueOf gives 400, and 400 >> 2 gives
                // a product id of 100. Invalid Base64, non-numeric text or a missing key throws,
                // and the catch keeps the raw product key as the id.
                Long productIdLong = Long.valueOf(new String(Base64.decode(
                        productKey, Base64.DEFAULT)));
                productId =
                        String.valueOf(productIdLong >> 2);
            } catch (Exception e) {
                productId = productKey;
                e.printStackTrace();
            }

            nickname = jsonObject.optString("nickname");

            // Without a nickname, the header shows the product id instead.
            if (isEmpty(nickname)) {
                nickname = productId;
            }

            // Read from the inherited extra params map. When it is empty, canGoToDetail is false,
            // so goBack falls through to the home page.
            videoId = (String) getExtraParams().get("videoId");

        } catch (Exception e) {
            LOG.logE("SuperMvSuccessActivity" + "___checkData___JSONException");
            finishWithResult(-1, "OK",
                    "传递参数异常");
        }
    }

    /**
     * Fills the header from fields set by loadIntentData, so it must run after that method. The
     * avatar and the order line keep their layout defaults when their values are empty. The
     * auto-pay views are set up only for auto-pay orders.
     */
    private void initViews() {

        userNameText = (ScaleTextView) findViewById(R.id.txt_userName);
        userNameText.setText(nickname);

        userIcon = (ImageView) findViewById(R.id.icon_userIcon);
        orderIdText = (ScaleTextView) findViewById(R.id.txt_orderId);
        autoPayShareWrapper = (ScaleLinearLayout) findViewById(R.id.txt_autopay_share_wrapper);

        if (!isEmpty(avatarUrl)) {
            ApiClient.getInstance(this, codeNo).loadImage(userIcon, avatarUrl, 0);
        }

        if (!isEmpty(orderNo)) {
            // The order number fills the format placeholder of the string resource.
            String order = getResources().getString(
                    R.string.lepay_supermv_success_order_title, orderNo);
            orderIdText.setText(order);
        }

        if (autoPay) {
            initAutoPayViews();
        }

    }

    /**
     * Swaps in the auto-pay title and text, shows the share area and starts the QR request. The
     * share image loads only if a non-empty URL comes back.
     */
    private void initAutoPayViews() {
        autoPayTitleText = (ScaleTextView) findViewById(R.id.txt_autopaysuccessTitle);
        autoPayContentText = (ScaleTextView) findViewById(R.id.txt_autopaysuccessContent);
        autoPayShareImage = (ScaleImageView) findViewById(R.id.txt_autopay_share_image);

        autoPayTitleText.setText(R.string.lepay_autopay_success_title);
        autoPayContentText.setText(R.string.lepay_autopay_success_content);

        autoPayShareWrapper.setVisibility(View.VISIBLE);

        requestQrUrl(new UrlCallback() {
            @Override
            public void onUrlReady(String url) {
                ApiClient.getInstance(NonSuperMvSuccessActivity.this, codeNo)
                        .loadImage(autoPayShareImage, url, 0);
            }
        });
    }

    /**
     * Issues one request through requestWithFallback with scene_id in the params and shows a
     * loading dialog while it runs. A success body is parsed as CommonResponse<QrUrlData>. Only
     * code 0 with data and a non-empty qr field reaches the callback. Every other outcome,
     * including a parse error or a failure, is only logged.
     */
    private void requestQrUrl(UrlCallback callback) {

        final LoadingDialog dialog = new LoadingDialog(activity);

        ApiClient.getInstance(this, codeNo).requestWithFallback(new RequestCallback() {
            @Override
            public void onStart() {
                // The dialog is skipped once the activity is finishing, so nothing is shown on a
                // window that is being torn down.
                if (!activity.isFinishing()) {
                    dialog.showLoading();
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }

                try {
                    CommonResponse<QrUrlData> response = JSON
                            .parseObject(
                                    msg,
                                    new TypeReference<CommonResponse<QrUrlData>>() {
                                    });
                    if (response.getCode() == 0) {
                        QrUrlData data = response.getData();
                        if (data != null) {
                            String url = data.getQr();
                            if (!TextUtils.isEmpty(url)) {
                                callback.onUrlReady(url);
                            } else {
                                LOG.logE("SuperMvSuccessActivity" + "get url : url is empty");
                            }
                        }
                    } else {
                        LOG.logE("SuperMvSuccessActivity" + "get url : response code is " + response.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.logE("SuperMvSuccessActivity" + "get url : data is error");
                }
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("scene_id", "115");
                return param;
            }

            @Override
            public void onFailure(String msg) {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }

                LOG.logE("SuperMvSuccessActivity" + "get url : data is error: " + msg);
            }
        });
    }

    /**
     * Each value passes through AnalyticsTracker.safeValue before it goes into the map. The
     * productid key carries the sku number, while the event's own id argument is the decoded
     * productId.
     */
    private void trackExpose() {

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
     * Only 4 (home page) and 1 (video detail) act. Each finishes with a ktcp result first and then
     * navigates, and any other value does nothing.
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
     * The answer comes only from PayNavigator.isTencentSource applied to the inherited from value.
     * No package lookup happens here.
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
     * The checks run in order and the first match wins. A non-Tencent source,
     * SystemUtils.shouldBackDirectly, or a live Tencent app each return the pay content to the
     * caller. Only when none of them holds does it finish and open the video detail, or the home
     * page when canGoToDetail is false.
     */
    protected void goBack() {

        // Used only in the log message of the second branch.
        String topActivity = SystemUtils.getTopActivity(getApplicationContext());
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

    /**
     * Receives the QR URL from requestQrUrl. It is called at most once per request, and only with
     * a non-empty URL.
     */
    interface UrlCallback {
        void onUrlReady(String url);
    }
}
