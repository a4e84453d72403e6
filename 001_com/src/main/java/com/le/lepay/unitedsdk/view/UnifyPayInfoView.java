/*
 * Builds the cashier panel that shows a payment QR code, the price, the accepted pay channels and
 * an agreement button, and follows the order's status. bindData or reload copies user and SKU
 * fields from BurrowInfo and CashierInfo and configures the shared OrderPoller singleton.
 * Attaching to a window binds the listeners, loads the agreement, shows the price and calls
 * refreshView, which draws the QR code and starts polling. The QR bitmap is drawn in a runnable
 * posted through TaskExecutor, with a progress bar shown until it runs. Poll results and clicks go
 * to the OrderListener set with setOnOrderEvent, and detaching stops the poller.
 */
package com.le.lepay.unitedsdk.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.le.lepay.libs.ui.AbsFocusView;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.ServerSelector;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.api.InsuranceAgreementLoader;
import com.le.lepay.unitedsdk.api.InsuranceAgreementLoader.ProtocolCallback;
import com.le.lepay.unitedsdk.api.OrderPoller;
import com.le.lepay.unitedsdk.api.OrderPoller.OrderPollListener;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.CashierInfo.SpuDetail.SkuInfo;
import com.le.lepay.unitedsdk.model.CmsData;
import com.le.lepay.unitedsdk.model.FromExt;
import com.le.lepay.unitedsdk.model.OrderStatus;
import com.le.lepay.unitedsdk.model.Procotol.ProcotolContent;
import com.le.lepay.unitedsdk.model.StargazerPromotion;
import com.le.lepay.unitedsdk.util.DeviceInfo;
import com.le.lepay.unitedsdk.util.FrescoImageUtil;
import com.le.lepay.unitedsdk.util.KeyListeners;
import com.le.lepay.unitedsdk.util.QrCodeUtil;
import com.le.lepay.unitedsdk.util.QrCodeUtil.QrStyle;
import com.le.lepay.unitedsdk.util.TaskExecutor;
import com.le.lepay.unitedsdk.util.ViewUtil2;

import java.util.HashMap;

public class UnifyPayInfoView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout qrcodeLayout;
    private ImageView scanImage;
    private ImageView qrImage;
    private ProgressBar progressBar;
    /**
     * Overlay that showDefaultView shows when the code has expired; onClick acts on the refresh
     * button only while this overlay is visible.
     */
    private MontmorilloniteLayer payloadLayer;
    private Button refreshButton;
    private ImageView wxPayImage;
    private ImageView alipayImage;
    private ImageView yunPayImage;
    private ImageView errorImage;
    private ViewGroup adQrcodeContainer;
    private RelativeLayout adQrcodeLayout;
    private SimpleDraweeView topAdImage;
    private Button agreementButton;
    private ImageView recommendImage;
    private RelativeLayout recommendLayout;
    private Context context;
    /**
     * Shared singleton: bindData configures it, getOrderStateTimerTask starts it, and reload and
     * onDetachedFromWindow stop it.
     */
    private OrderPoller orderPoller = OrderPoller.getInstance();
    private ObjectAnimator animator;
    private boolean cancelled = false;
    private View qrPriceLayout;
    private TextView totalPriceText;

    private BurrowInfo burrowInfo;
    private CashierInfo.SpuDetail.SkuInfo skuInfo;
    private OnFocusChangeListener focusListener;
    private OrderListener orderListener;
    private CashierInfo.SpuDetail spuDetail;

    private String packageName;
    private String userIp;
    private String platform;
    private String userName;
    private String maskUid;
    private String codeNo;
    private String cpsId;
    private String packageNameExt;


    public UnifyPayInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public UnifyPayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UnifyPayInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public interface OrderListener {
        void onOrderTimeout();

        void onOrderError(int i);

        void onOrderStatus(OrderStatus orderStatus);

        void onProtocolLoaded(ProcotolContent content);

        void onRefresh();

        void onAgreementClick();

        void onRecommendClick();
    }

    /**
     * 0 means the SKU payment code from showQrCode and 1 the promotion code from showPromotionQr;
     * resumeFocus uses it to redraw whichever was shown last.
     */
    private int payMode = 0;
    private StargazerPromotion promotion;

    /**
     * Used only when the SKU has no short URL. It combines the fields copied in bindData with a
     * fixed count of 1, a fixed terminal code and callback, and lets ApiClient sign them for the
     * current codeNo. Any field is null if bindData has not run.
     */
    private String buildPayUrl(String skuNo, String uniqKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("skuNo", skuNo);
        map.put("skuCnt", "1");
        map.put("userIp", userIp);
        map.put("platform", platform);
        map.put("terminal", "141007");
        map.put("maskUid", maskUid);
        map.put("callbackUrl", "http://www.paycallback.example");
        map.put("user_name", userName);
        map.put("cpsId", cpsId);
        map.put("packageName", packageName);
        map.put("uniqKey", uniqKey);
        map.put("packageNameExt", packageNameExt);
        String realUrl = ApiClient.getInstance(context, codeNo).signParams(map);
        LOG.logD("toPayurl: " + realUrl);
        return realUrl;
    }

    public void showQrCode(SkuInfo skuInfo) {
        if (skuInfo != null) {
            payMode = 0;
            String url = skuInfo.getShortUrl();
            if (TextUtils.isEmpty(url)) {
                url = buildPayUrl(skuInfo.getSkuNo(), spuDetail.getUniqkey());
            }
            // 将链接的域名替换为当前服务地址
            String payUrl = url.replaceFirst("(https?:\\/\\/)?([\\da-z\\.-]+\\/)", ServerSelector.ActiveServerUrls.activeLegouUrl + "/");

            // A new poll run starts here only once the poller reports the previous one exhausted,
            // so a run still in progress is left alone.
            if (orderPoller.isPollingExhausted()) {
                getOrderStateTimerTask();
            }
            stopScanAnimation();// 停止动画
            qrImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);


            qrPriceLayout.setVisibility(View.VISIBLE);
            int margin = DeviceInfo.dpToPx(context, 15.67f);
            adQrcodeLayout.setPadding(margin, margin, margin, 0);

            // Removes the expired overlay and the image's color filter before the new code is
            // drawn.
            hideQrCode();
            if (!TextUtils.isEmpty(payUrl)) {
                qrImage.setVisibility(View.VISIBLE);

                final String qrcodeurl = payUrl;
                // The bitmap is created inside the posted runnable. Until the runnable runs, the
                // progress bar stays visible and the image holds its old bitmap.
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        showRecommendArea();
                        progressBar.setVisibility(View.GONE);
                        Bitmap bitmap = QrCodeUtil.createStyledQrCodeDefault(qrcodeurl, QrStyle.PAY);
                        qrImage.setImageBitmap(bitmap);
                        LOG.logD("qrcodeurl  end: " + qrcodeurl);
                    }
                });

            }
        }
    }

    /**
     * The current poll is stopped first so that refreshView's getOrderStateTimerTask starts a
     * fresh run with the configuration bindData just set. showPrice reads the skuInfo field that
     * bindData has just replaced.
     */
    public void reload(CashierInfo cashierInfo, BurrowInfo burrowInfo, SkuInfo skuInfo) {
        orderPoller.stop();
        bindData(cashierInfo, burrowInfo, skuInfo);
        showPrice(this.skuInfo);
        refreshView();
    }

    /**
     * The promotion and payMode 1 are saved so resumeFocus can redraw this code later. Unlike the
     * SKU code, padding is applied on all four sides and the price row is hidden.
     */
    public void showPromotionQr(final StargazerPromotion activeInfo) {
        if (activeInfo == null) {
            return;
        }
        this.promotion = activeInfo;
        payMode = 1;
        int margin = DeviceInfo.dpToPx(context, 15.67f);
        adQrcodeLayout.setPadding(margin, margin, margin, margin);
        showRecommendArea();

        stopScanAnimation();// 停止动画
        qrImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        qrPriceLayout.setVisibility(View.GONE);
        hideQrCode();
        final String url = activeInfo.getActiveUrl();
        String payUrl = url;

        // The active URL is signed with user, device and client parameters only when getIsPay()
        // returns 1; any other value encodes the raw URL. burrowInfo must already be bound,
        // because getUserId is called on it.
        if (activeInfo.getIsPay() == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userIp", userIp);
            map.put("platform", platform);
            map.put("terminal", "141007");
            map.put("maskUid", maskUid);
            map.put("uid", burrowInfo.getUserId());
            map.put("callbackUrl", "http://www.paycallback.example");
            map.put("user_name", userName);
            map.put("cpsId", cpsId);
            map.put("packageName", packageName);
            map.put("packageNameExt", packageNameExt);

            map.put("mac", DeviceInfo.getWifiMac());
            map.put("client", "android");
            map.put("langCode", "zh_cn");
            map.put("salesArea", "CN");
            map.put("terminalBrand", "examplebrand");
            map.put("source", "native");
            map.put("deviceKey", DeviceInfo.getDeviceId(context));
            map.put("broadcastId", DeviceInfo.getBroadcastId());
            payUrl = ApiClient.getInstance(context, codeNo).buildSignedUrl(payUrl, map);
        }

        if (!TextUtils.isEmpty(payUrl)) {
            qrImage.setVisibility(View.VISIBLE);

            final String qrcodeurl = payUrl;
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // Uses plain createQrCode, not the styled PAY variant that showQrCode uses.
                    qrImage.setImageBitmap(QrCodeUtil.createQrCode(qrcodeurl));
                    LOG.logD("active qrcodeurl :" + qrcodeurl);
                }
            });

        }
    }

    public void loadTopAd(String imgUrl) {
        // Skips empty values and the literal text null, in any letter case.
        if (!TextUtils.isEmpty(imgUrl) && !"null".equalsIgnoreCase(imgUrl)) {
            FrescoImageUtil.loadImage(imgUrl, topAdImage);
        }
    }

    /**
     * Restores focus to the agreement button (focusIndex 0) or the recommendation (1), whichever
     * was clicked last. It then redraws the code for the current payMode, and that redraw also
     * restarts polling if the last run is exhausted.
     */
    public void resumeFocus() {
        if (focusIndex == 0) {
            agreementButton.requestFocus();
        } else {
            recommendLayout.requestFocus();
        }
        if (orderPoller.isPollingExhausted()) {
            hideQrCode();
        }
        if (payMode == 1) {
            showPromotionQr(promotion);
        } else {
            showQrCode(skuInfo);
        }
    }

    public void showPriceOf(SkuInfo skuInfo) {
        showPrice(skuInfo);
    }

    /**
     * No null checks: cashierInfo and burrow must be non-null. The poller is configured before any
     * start, and later starts rely on that configuration.
     */
    public void bindData(CashierInfo cashierInfo, BurrowInfo burrow, SkuInfo skuInfo) {
        this.burrowInfo = burrow;
        this.skuInfo = skuInfo;
        spuDetail = cashierInfo.getSpuDetails();
        cmsData = cashierInfo.getCmsData();
        orderPoller.configure(context, spuDetail, burrowInfo);
        packageName = burrowInfo.getFrom();
        String letvFromExt = burrowInfo.getFromExt();
        userIp = burrowInfo.getUserIp();
        platform = burrowInfo.getPlatform();
        userName = burrowInfo.getNickName();
        maskUid = burrowInfo.getMaskUid();
        codeNo = burrowInfo.getCode_no();
        cpsId = burrowInfo.getCPS_no();

        // Parses the raw fromExt JSON into FromExt and serializes it again, so the value sent
        // reflects what FromExt holds.
        FromExt ext = JSON.parseObject(letvFromExt, FromExt.class);
        packageNameExt = JSON.toJSONString(ext);
    }

    /**
     * Styles only the last character, the unit that showPrice appends, in translucent black at
     * 24dip with normal weight. For "99元" all three spans cover index 2 to 3. An empty string
     * would give a start of -1, but showPrice always passes text of at least one character.
     */
    private void setPriceSpan(TextView txt, String priceText) {
        Spannable sp = new SpannableString(priceText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#80000000"));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        txt.getContext().getResources().getDimension(R.dimen.dimen_24sp);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(24, true);

        sp.setSpan(colorSpan, priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(absoluteSizeSpan, priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(styleSpan, priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txt.setText(sp);
    }

    /**
     * Undoes showDefaultView: normal key handling is restored on both views, the overlay and color
     * filter are removed, and the agreement button's up target is reset from the refresh button.
     */
    public void hideQrCode() {
        agreementButton.setOnKeyListener(KeyListeners.keyUp);
        recommendLayout.setOnKeyListener(KeyListeners.keyUp);
        payloadLayer.setVisibility(View.GONE);
        qrImage.setColorFilter(null);
        setNextFocusId(0);
    }

    /**
     * All channel icons, the recommendation and the agreement button are hidden first. Codes then
     * map as 1 to the wx image, 2 to alipay and 4 to yunPay, and Integer.parseInt throws on a
     * non-numeric entry. For example, ["1","4"] shows the wx and yunPay icons, loads the
     * recommendation and sets the agreement width to 120dp. updateAgreementWidth makes the
     * agreement button visible again.
     */
    public void showPayChannels(SkuInfo skuInfo) {
        String[] channels = skuInfo.getPayChannelArray();
        wxPayImage.setVisibility(View.GONE);
        alipayImage.setVisibility(View.GONE);
        yunPayImage.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        agreementButton.setVisibility(View.GONE);
        if (channels == null) {
            return;
        }

        for (String channel : channels) {
            int ch = Integer.parseInt(channel);
            if (ch == 1) {
                wxPayImage.setVisibility(View.VISIBLE);
            }

            if (ch == 2) {
                alipayImage.setVisibility(View.VISIBLE);
            }

            if (ch == 4) {
                yunPayImage.setVisibility(View.VISIBLE);

            }
        }

        // 显示frecco图片

        if (yunPayImage.getVisibility() == View.VISIBLE) {
            loadRecommendImage();
        }

        updateAgreementWidth();
    }

    public void showRecommendArea() {
        adQrcodeLayout.setVisibility(VISIBLE);
        adQrcodeContainer.setVisibility(VISIBLE);
    }

    public void hideRecommendArea() {
        adQrcodeLayout.setVisibility(INVISIBLE);
        adQrcodeContainer.setVisibility(INVISIBLE);
    }

    private CmsData cmsData;

    /**
     * Needs the CmsData copied in bindData. The layout becomes visible and clickable even when the
     * picture URL is empty or the text null.
     */
    public void loadRecommendImage() {
        if (cmsData != null) {
            recommendLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cmsData.getPic1()) && !"null".equalsIgnoreCase(cmsData.getPic1())) {

                ApiClient.getInstance(context, codeNo).loadImage(recommendImage, cmsData.getPic1(), 0);
            }
            recommendLayout.setOnClickListener(this);
            recommendLayout.setOnKeyListener(KeyListeners.keyUp);

        }

    }

    /**
     * Only acts when an animator exists; otherwise the scan image is left as it is.
     */
    public void stopScanAnimation() {
        if (animator != null) {
            cancelled = true;
            animator.cancel();
            scanImage.setVisibility(View.GONE);
        }
    }

    /**
     * A poll run starts only when an OrderListener has been set. Timeout is forwarded as is, while
     * error and paid first stop the scan animation.
     */
    public void getOrderStateTimerTask() {
        hideQrCode();
        if (orderListener != null) {
            orderPoller.start(new OrderPollListener() {
                @Override
                public void onTimeout() {
                    orderListener.onOrderTimeout();
                }

                @Override
                public void onError(int errno) {
                    stopScanAnimation();
                    orderListener.onOrderError(errno);
                }

                @Override
                public void onPaid(OrderStatus status) {
                    stopScanAnimation();
                    orderListener.onOrderStatus(status);
                }
            });
        }
    }

    /**
     * The order matters. bindListeners wires the clicks, focuses the agreement button and loads
     * the protocol. showPrice then sets the price and channels, and refreshView draws the code and
     * starts polling. bindData should run before attach so these have data.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindListeners();
        showPrice(skuInfo);
        refreshView();
    }

    private int focusIndex = 0;

    /**
     * focusIndex records which view was clicked so resumeFocus can return to it. The orderListener
     * calls are unguarded, so a listener must be set before the user can click.
     */
    @Override
    public void onClick(View v) {
        int btnID = v.getId();
        if (btnID == R.id.payAgreementBtn) {
            focusIndex = 0;
            orderListener.onAgreementClick();

        }

        if (btnID == R.id.yunPayRecommendLayout) {
            focusIndex = 1;
            orderListener.onRecommendClick();
        }
        if (btnID == R.id.refreshQrCodeRight) {

            // 仅在遮罩层显示时刷新
            if (payloadLayer.getVisibility() == VISIBLE) {
                orderListener.onRefresh();
                getOrderStateTimerTask();
            }
        }
    }

    /**
     * Inflates with attachToRoot true, so the children are added under this layout. Every view
     * lookup happens here, and all other methods depend on the constructor having called it.
     */
    public void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lepay_unify_qrcodeview, this, true);
        qrcodeLayout = (LinearLayout) findViewById(R.id.qrcode_layout);
        scanImage = (ImageView) findViewById(R.id.lepay_scan_img);
        qrImage = (ImageView) findViewById(R.id.lepay_cashier_img);
        qrImage.setDrawingCacheEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        payloadLayer = (MontmorilloniteLayer) findViewById(R.id.lepay_payload_layer);
        refreshButton = (Button) findViewById(R.id.refreshQrCodeRight);
        wxPayImage = (ImageView) findViewById(R.id.lepay_paywx_img);
        alipayImage = (ImageView) findViewById(R.id.lepay_payalipay_img);
        yunPayImage = (ImageView) findViewById(R.id.lepay_payyun_img);
        adQrcodeContainer = (ViewGroup) findViewById(R.id.lepay_adqrcode_prl);
        adQrcodeLayout = (RelativeLayout) findViewById(R.id.lepay_adqrcode_rl);
        topAdImage = (SimpleDraweeView) findViewById(R.id.top_ad_img);
        agreementButton = (Button) findViewById(R.id.payAgreementBtn);
        recommendImage = (ImageView) findViewById(R.id.yunPayRecommend);
        recommendLayout = (RelativeLayout) findViewById(R.id.yunPayRecommendLayout);
        qrPriceLayout = findViewById(R.id.layout_qr_price);
        totalPriceText = (TextView) findViewById(R.id.lepay_total_pay);
        errorImage = (ImageView) findViewById(R.id.tv_tip_error_img);
    }

    /**
     * requestLayout, then show the ad area, draw the SKU code and start polling.
     */
    private void refreshView() {
        requestLayout();
        showRecommendArea();
        showQrCode(skuInfo);
        getOrderStateTimerTask();
    }

    /**
     * Focus changes on both buttons are passed to the stored focusListener with this panel as the
     * source. The agreement button also restyles its text for the focused or unfocused state.
     */
    private void bindListeners() {
        agreementButton.setOnClickListener(this);
        agreementButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateAgreementText(hasFocus);

                if (focusListener != null) {
                    focusListener.onFocusChange(UnifyPayInfoView.this, hasFocus);
                }
            }
        });
        agreementButton.requestFocus();
        loadProtocol();
        agreementButton.setOnKeyListener(KeyListeners.keyUp);
        agreementButton.setTag(R.id.focus_type, AbsFocusView.FOCUS_TYPE_BUTTON);
        refreshButton.setTag(R.id.focus_type, AbsFocusView.FOCUS_TYPE_BUTTON);
        refreshButton.setOnClickListener(this);

        refreshButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onFocusChange(UnifyPayInfoView.this, hasFocus);
                }
            }
        });
    }

    private InsuranceAgreementLoader protocolLoader = InsuranceAgreementLoader.getInstance();

    /**
     * The context is cast to Activity, so this view must be created with an Activity context or a
     * ClassCastException is thrown.
     */
    private void loadProtocol() {
        protocolLoader.loadAgreement((Activity) context, burrowInfo, new ProtocolCallback() {
            @Override
            public void onAgreementLoaded(ProcotolContent content) {
                orderListener.onProtocolLoaded(content);
            }
        });
    }

    /**
     * The poller is a shared singleton, so stopping it here also ends any run another holder
     * started.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        orderPoller.stop();
    }

    /**
     * Stores the listener instead of registering it on this view, so it receives only the two
     * buttons' focus changes.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusListener = l;
    }

    public void setOnOrderEvent(OrderListener orderEvent) {
        this.orderListener = orderEvent;
    }

    private void setNextFocusId(int id) {
        agreementButton.setNextFocusUpId(id);
    }

    /**
     * The width is 120dp when the yunPay icon is visible and 186.67dp otherwise. The text is then
     * redrawn as unfocused.
     */
    private void updateAgreementWidth() {
        ViewGroup.LayoutParams params = agreementButton.getLayoutParams();
        if (yunPayImage.getVisibility() == View.VISIBLE) {
            params.width = DeviceInfo.dpToPx(context, 120f);
        } else {
            params.width = DeviceInfo.dpToPx(context, 186.67f);
        }
        agreementButton.setLayoutParams(params);
        updateAgreementText(false);
    }

    /**
     * The string resource depends on whether the yunPay icon is visible, and the colors depend on
     * focus. Without yunPay, the first four characters get the outer color and the last four get
     * the inner color in bold. With yunPay, the first four get the inner color in bold. The text
     * must be at least four characters long.
     */
    private void updateAgreementText(boolean hasFocus) {
        LOG.logE("pay agreement btn, hasFocus" + hasFocus);
        int idString = yunPayImage.getVisibility() == View.VISIBLE ? R.string.unify_pay_page_agreement_btn_text : R.string.unify_pay_page_detail_agreement_btn_text;
        String text = context.getString(idString);
        Spannable sp = new SpannableString(text);
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan outColorSpan = new ForegroundColorSpan(Color.parseColor("#80FFFFFF"));
        ForegroundColorSpan inColorSpan = new ForegroundColorSpan(Color.parseColor("#99FFFFFF"));
        ForegroundColorSpan pressOutColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan pressInColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));

        if (hasFocus) {
            outColorSpan = pressOutColorSpan;
            inColorSpan = pressInColorSpan;
        }
        if (yunPayImage.getVisibility() != View.VISIBLE) {
            sp.setSpan(outColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            sp.setSpan(inColorSpan, text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(style, text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            sp.setSpan(inColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(style, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        agreementButton.setText(sp);
        agreementButton.setVisibility(VISIBLE);
    }

    /**
     * Does nothing for a null skuInfo. For example, a price of 19.9 gives "19.9元", and the pay
     * channels are then refreshed from the same SKU.
     */
    private void showPrice(SkuInfo skuInfo) {
        if (skuInfo != null) {
            String priceText = skuInfo.getPrice() + "元";
            setPriceSpan(totalPriceText, priceText);
            showPayChannels(skuInfo);
        }
    }

    /**
     * Expired state: the overlay is shown, the price and code are hidden, and keys are blocked on
     * the agreement and recommendation views. The recommendation scales to 1.05 on focus, up from
     * the agreement button leads to the refresh button, and focus moves to refresh. hideQrCode
     * reverses these key and up-focus changes.
     */
    public void showDefaultView() {
        stopScanAnimation();
        payloadLayer.setVisibility(View.VISIBLE);
        qrPriceLayout.setVisibility(View.GONE);
        qrImage.setVisibility(View.GONE);
        agreementButton.setOnKeyListener(KeyListeners.keyNone);
        recommendLayout.setOnKeyListener(KeyListeners.keyNone);
        recommendLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ViewUtil2.setScale(recommendLayout, 1.05f, 1.05f);
                } else {
                    ViewUtil2.resetScale(recommendLayout);
                }
            }
        });
        setNextFocusId(R.id.refreshQrCodeRight);
        errorImage.setImageResource(R.drawable.over_icon);
        refreshButton.requestFocus();
    }
}
