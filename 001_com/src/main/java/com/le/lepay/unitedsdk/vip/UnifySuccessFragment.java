/*
 * Shows the payment-success page: a title naming the product or the membership's new expiry date,
 * a line listing granted partner memberships, and a QR code fetched from the server. The host must
 * call bindData before the view is created, because onCreateView binds views only when cashier
 * data is present; onViewCreated then runs loadContent. The QR area moves between loading, error
 * and image states through showLoading, showError and showQrCode. The refresh button restarts the
 * fetch, and back finishes the host with an OK result.
 */
package com.le.lepay.unitedsdk.vip;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.ServerSelector;
import com.le.lepay.unitedsdk.VendorMatcher;
import com.le.lepay.unitedsdk.activity.UnifySucessActivity;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.http.HttpClient;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.CommonResponse;
import com.le.lepay.unitedsdk.model.QrUrlData;
import com.le.lepay.unitedsdk.util.IdCodec;
import com.le.lepay.unitedsdk.util.TimeUtils2;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 支付成功页布局
*/
@SuppressWarnings("ResourceType")
public class UnifySuccessFragment extends CashierFragment implements View.OnClickListener {

    /**
     * Receives a non-empty QR URL after fetchQrUrl has checked the server response.
     */
    interface QrCallback {
        void onQrUrl(String url);
    }

    private Activity activity;

    private View rootView;

    private String cpsNo;
    private String codeNo;
    private BurrowInfo burrowInfo;
    private ImageView cashierImage, scanImage;
    private String nickName;
    private String maskUid;
    private String sourceUid;
    private String from;
    private String fromExt;
    private Map<String, String> props;
    private boolean autoRenewal;
    private Button refreshButton;
    private CashierInfo cashierInfo;
    private CashierInfo.SpuDetail spuDetail;
    private CashierInfo.SpuDetail.SkuInfo skuInfo;
    private List<CashierInfo.VipInfo> vipInfos;

    private TextView successTitle, successContent, qrTip;
    private View paySuccessLayout;
    private LinearLayout guideLayout;
    private ProgressBar progressBar;
    private RelativeLayout payloadLayer;
    private String skuNo;
    private String orderNum;
    private String mobile;

    /**
     * Requests the QR URL through the ApiClient for codeNo. Each callback does nothing once the
     * activity is finishing, so a closing screen's views are not touched. Only code 0 with a
     * non-empty qr field reaches qrCallback; every other outcome ends in showError.
     */
    private void fetchQrUrl(final QrCallback qrCallback) {

        ApiClient.getInstance(activity, codeNo).requestWithFallback(new HttpClient.RequestCallback() {

            @Override
            public void onStart() {
                if (!activity.isFinishing()) {
                    showLoading();
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!activity.isFinishing()) {

                    try {
                        // TypeReference keeps the generic QrUrlData type so getData returns a
                        // parsed object; malformed JSON throws and is caught below.
                        CommonResponse<QrUrlData> commonResponse = JSON.parseObject(response,
                                new TypeReference<CommonResponse<QrUrlData>>() {
                                });
                        if (commonResponse.getCode() == 0) {
                            QrUrlData qrUrlData = commonResponse.getData();
                            // Null data shows the error state.
                            if (qrUrlData != null) {
                                String url = qrUrlData.getQr();
                                if (TextUtils.isEmpty(url)) {
                                    LOG.logE("UnifySucessFragmentget url : url is empty");
                                    showError();
                                } else {
                                    qrCallback.onQrUrl(url);
                                }
                            } else {
                                LOG.logE("UnifySucessFragmentget url : data is null");
                                showError();
                            }
                        } else {
                            showError();
                            LOG.logE("UnifySucessFragmentget url : response code is " + commonResponse.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOG.logE("UnifySucessFragmentget url : data is error");
                        showError();
                    }
                }
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> map = new HashMap<String, String>();
                map.put("scene_id", "115");
                return map;
            }

            @Override
            public void onFailure(String msg) {

                if (!activity.isFinishing()) {
                    showError();
                    LOG.logE("UnifySucessFragmentget url : data is error: " + msg);
                }

            }
        });


    }

    /**
     * Caches the cashier data and picks the SKU for currentSkuId. If no SKU matches, skuInfo is
     * null and loadContent skips the title, the membership line and the QR. autoRenewal becomes
     * true only when the SKU flag equals 1.
     */
    private void bindCashier(CashierInfo cashierInfo, int currentSkuId) {
        this.cashierInfo = cashierInfo;
        spuDetail = this.cashierInfo.getSpuDetails();
        vipInfos = this.cashierInfo.getVipInfos();
        skuInfo = spuDetail.obtainSkuInfoBySkuId(currentSkuId);
        if (skuInfo != null) {
            autoRenewal = skuInfo.getIsAutoRenewal() == 1;
        }
    }

    /**
     * Needs rootView to be inflated. It runs only when cashier data was bound; otherwise these
     * view fields stay null.
     */
    private void bindViews() {
        scanImage = (ImageView) rootView.findViewById(R.id.lepay_scan_img);
        cashierImage = (ImageView) rootView.findViewById(R.id.lepay_cashier_img);
        qrTip = (TextView) rootView.findViewById(R.id.lepay_qr_tip);
        paySuccessLayout = rootView.findViewById(R.id.txt_paysuccess_layout);
        successTitle = (TextView) rootView.findViewById(R.id.txt_paysuccessTitle);
        successContent = (TextView) rootView.findViewById(R.id.txt_paysuccessContent);
        paySuccessLayout = rootView.findViewById(R.id.txt_paysuccess_layout);

        guideLayout = (LinearLayout) rootView.findViewById(R.id.guide_layout);
        guideLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        payloadLayer = (RelativeLayout) rootView.findViewById(R.id.lepay_payload_layer);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        refreshButton = (Button) rootView.findViewById(R.id.refreshQrCodeRight);
        qrTip = (TextView) rootView.findViewById(R.id.lepay_qr_tip);

        refreshButton.setOnClickListener(this);
    }

    /**
     * Auto-renewing SKUs get the thanks string plus the product name, preferring the cashier
     * display name. Otherwise the method shows the matched membership's expiry date when it has
     * both a member name and a positive date. Any exception is logged and leaves the title as the
     * layout set it.
     */
    private void showSuccessTitle() {
        String goodName = TextUtils.isEmpty(skuInfo.getShowNameCashier()) ? skuInfo.getShowName
                () : skuInfo.getShowNameCashier();
        String mainSuccessContent = getResources().getString(R.string.lepay_unify_pay_thanks) + goodName;
        if (autoRenewal) {

            successTitle.setText(mainSuccessContent);
        } else {
            try {
                CashierInfo.VipInfo vipInfo = null;
                String memberName = "";
                // Vendor A uses a fixed home membership name. A SKU with exactly one vendor number
                // takes its name from vendorVipNames and matches on the part before the colon, so
                // "x:y" looks up "x". With two or more vendors neither branch runs and the method
                // returns.
                if (VendorMatcher.hasVendorIdA(skuInfo)) {
                    memberName = getResources().getString(R.string.lepay_homevip);
                    vipInfo = VendorMatcher.findMatchingVip(ServerSelector.ActiveServerUrls.activeVipAppIdA, vipInfos);
                } else if (skuInfo.getVendorNos().size() == 1) {
                    memberName = VendorMatcher.extractMemberName(skuInfo.getVendorNos().get(0), cashierInfo.getVendorVipNames());
                    vipInfo = VendorMatcher.findMatchingVip(skuInfo.getVendorNos().get(0).split(":")[0], vipInfos);
                }
                if (vipInfo == null) {
                    return;
                }
                // For an extension, the current end time is shown as it is. Otherwise TimeUtils2
                // derives the end date from the SKU, the membership and the server's system time.
                long startTime = vipInfo.getEndTime();
                if (!burrowInfo.isFromExtend()) {
                    // 不是续费重新计算过期时间
                    startTime = TimeUtils2.calcGoodsEndTime(skuInfo, vipInfo, spuDetail.getSystemTime());
                }

                if (!TextUtils.isEmpty(memberName) && startTime > 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    String time = memberName + "会员"
                            + getResources().getString(R.string.lepay_unify_valid_time_to)
                            + simpleDateFormat.format(startTime);
                    successTitle.setText(time);
                } else {
                    successTitle.setText(mainSuccessContent);
                }
            } catch (Exception e) {
                LOG.logI("UnifySucessFragment" + e.getMessage());
            }
        }
    }

    /**
     * Each vendor number that contains neither active app id A nor C adds the first vendorVipNames
     * entry whose key it contains, cut before its first "会员". For example, names "X会员" and "Y"
     * yield "X、Y" between the fixed prefix and suffix. If nothing matched, the layout text stays.
     */
    private void showVendorVips() {
        StringBuilder vipNames = new StringBuilder();
        vipNames.append("会员权益已成功开通至");
        boolean add = false;

        for (String id : skuInfo.getVendorNos()) {
            if (!id.contains(ServerSelector.ActiveServerUrls.activeVipAppIdC) && !id.contains(ServerSelector.ActiveServerUrls.activeVipAppIdA)) {
                for (Map.Entry<String, String> entry : cashierInfo.getVendorVipNames().entrySet()) {
                    if (id.contains(entry.getKey())) {
                        String name = entry.getValue();
                        if (entry.getValue().contains("会员")) {
                            name = name.split("会员")[0];
                        }
                        vipNames.append(name + "、");
                        add = true;
                        break;
                    }
                }
            }
        }

        if (!add) {
            return;
        }

        // Removes the separator left after the last name; once a name has been added, lastIndex
        // always lies past the fixed prefix.
        int lastIndex = vipNames.lastIndexOf("、");
        if (lastIndex > 0 && lastIndex < vipNames.length()) {
            try {
                vipNames.deleteCharAt(lastIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        StringBuilder alret = vipNames.append("会员账户中");
        successContent.setText(alret.toString());
    }


    /**
     * Two-step load: fetchQrUrl resolves the URL, then the same ApiClient fetches the image into
     * cashierImage; an image error switches to the error state.
     */
    private void loadQrCode() {
        fetchQrUrl(new QrCallback() {
            @Override
            public void onQrUrl(String url) {
                LOG.logD("getQrUrl : " + url);
                ApiClient.getInstance(activity, codeNo).loadImageWithListener(cashierImage, url, new ImageLoader.ImageListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        showError();
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer container, boolean arg1) {
                        // Volley's ImageLoader can first call onResponse with a null bitmap while
                        // the download is pending, so the QR is shown only once a bitmap arrives.
                        if (container.getBitmap() != null) {
                            BitmapDrawable bd = new BitmapDrawable(container.getBitmap());
                            cashierImage.setImageDrawable(bd);
                            showQrCode();
                        }
                    }
                });
            }
        });

    }

    /**
     * Loading state: only the progress bar is visible.
     */
    private void showLoading() {
        qrTip.setVisibility(View.GONE);
        cashierImage.setVisibility(View.GONE);
        payloadLayer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * Error state: shows the payload layer and moves focus to the refresh button so key navigation
     * can start a retry.
     */
    private void showError() {
        payloadLayer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        cashierImage.setVisibility(View.GONE);
        qrTip.setVisibility(View.GONE);
        refreshButton.requestFocus();
    }

    private void showQrCode() {
        payloadLayer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        qrTip.setVisibility(View.VISIBLE);
        cashierImage.setVisibility(View.VISIBLE);

    }


    /**
     * Must run before onCreateView. It copies order and user fields from burrowInfo and decodes
     * the masked uid with IdCodec. Then it binds cashier data for the SKU id carried by
     * burrowInfo.
     */
    @Override
    public void bindData(BurrowInfo burrowInfo, CashierInfo cashierInfo) {
        this.burrowInfo = burrowInfo;
        this.from = this.burrowInfo.getFrom();
        this.props = this.burrowInfo.getProps();
        this.fromExt = this.burrowInfo.getFromExt();
        this.nickName = this.burrowInfo.getNickName();
        this.mobile = this.burrowInfo.getMobile();
        this.maskUid = this.burrowInfo.getMaskUid();
        this.codeNo = this.burrowInfo.getCode_no();
        this.cpsNo = this.burrowInfo.getCPS_no();
        this.skuNo = this.burrowInfo.getSkuNo();
        this.orderNum = this.burrowInfo.getOrder_num();
        this.sourceUid = IdCodec.decodeId(maskUid);
        LOG.logD("nickname: " + nickName + "===sourceUID: " + sourceUid);

        bindCashier(cashierInfo, this.burrowInfo.getSkuid());
    }

    /**
     * Back always tries to finish the host with an OK result before returning false.
     */
    @Override
    public boolean handleBackPress() {
        finishWithOk();
        return false;
    }

    /**
     * Exceptions, including those from view fields bindViews never set, are printed and swallowed,
     * which leaves the page partly filled.
     */
    @Override
    public void loadContent() {
        try {

            paySuccessLayout.setVisibility(View.VISIBLE);
            guideLayout.setDividerDrawable(getResources().getDrawable(R.drawable.guide_divider_normal));
            if (skuInfo != null) {
                showSuccessTitle();
                showVendorVips();
                loadQrCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a UnifySucessActivity host is finished; any other host is left alone.
     */
    protected void finishWithOk() {
        if (activity instanceof UnifySucessActivity) {
            ((UnifySucessActivity) activity).finishWithResult(UnifySucessActivity.RESULT_OK, "OK");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Needed for the isFinishing checks and ApiClient lookups, so fetches require the fragment
        // to be attached.
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reruns the whole two-step QR load, starting with a new URL request.
        if (view.getId() == R.id.refreshQrCodeRight) {
            loadQrCode();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated even without cashier data so the fragment always has a view; in that case no
        // view fields are bound.
        rootView = inflater.inflate(R.layout.fragment_unify_sucess, container, false);

        if (cashierInfo == null) {
            LOG.logD("onCreateView : mCashierInfo is null ");
            return rootView;
        }

        bindViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // loadContent runs each time a view is created, so a recreated view fetches the QR again.
        loadContent();
        super.onViewCreated(view, savedInstanceState);
    }
}
