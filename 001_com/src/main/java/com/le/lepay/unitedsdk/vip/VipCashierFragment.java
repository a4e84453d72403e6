/*
 * Drives a remote-control VIP purchase screen: bindData stores user and cashier data, and
 * onCreateView binds the views only if that data is already present, then refreshAll fills the
 * header, user line, membership tip, SKU list and promotion panel. SKUs appear either as one list
 * or split into a first screen of at most two flagged items and a second screen of the rest, with
 * an optional last SKU pinned in a separate segmentation row. Focus on any row sets the shared
 * currentSku, which drives the price, QR code, membership tip and bottom banner. Callbacks from
 * the pay view open the agreement HTML or guide image, handle timeout and error, and on an order
 * status launch the success or activity page. handleBackPress unwinds layers in a fixed order:
 * exit prompt, agreement layer, second screen, then exit with a failure result.
 */
package com.le.lepay.unitedsdk.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.le.lepay.libs.jsbridge.url.UrlEncoder;
import com.le.lepay.libs.jsbridge.url.UrlQuery;
import com.le.lepay.libs.ui.AbsFocusView;
import com.le.lepay.libs.ui.DistanceTimer;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.ServerSelector;
import com.le.lepay.unitedsdk.VendorMatcher;
import com.le.lepay.unitedsdk.activity.LancherCashierActivity;
import com.le.lepay.unitedsdk.activity.UnifySucessActivity;
import com.le.lepay.unitedsdk.activity.WebViewActivity;
import com.le.lepay.unitedsdk.adapter.CashierAdapter;
import com.le.lepay.unitedsdk.adapter.ItemEventListener;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.api.OrderPoller;
import com.le.lepay.unitedsdk.source.AppSourceUtils;
import com.le.lepay.unitedsdk.util.FrescoImageUtil;
import com.le.lepay.unitedsdk.util.HandlerUtil;
import com.le.lepay.unitedsdk.util.ImageSize;
import com.le.lepay.unitedsdk.util.IdCodec;
import com.le.lepay.unitedsdk.util.SharedPrefsHelper;
import com.le.lepay.unitedsdk.util.TimeUtils2;
import com.le.lepay.unitedsdk.util.ViewUtil2;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.OrderStatus;
import com.le.lepay.unitedsdk.model.Procotol;
import com.le.lepay.unitedsdk.view.CircleImageView;
import com.le.lepay.unitedsdk.view.LoadingDialog;
import com.le.lepay.unitedsdk.view.UnifyPayInfoView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购买SuperMV收银台
 */
public class VipCashierFragment extends CashierFragment {

    /**
     * Host activity, cast in onAttach; used for finishing with a result, building intents and as
     * the context for image loading and dialogs.
     */
    private LancherCashierActivity activity;
    /**
     * Passed with the activity to ApiClient.getInstance on every non-Fresco image load in this
     * class.
     */
    private String codeNo;
    private String cpsNo;
    /**
     * Decoded from maskUid in bindData; the avatar is only shown when it equals the user id
     * carried by burrowInfo.
     */
    private String sourceUid;
    private String maskUid;
    private String nickName;
    private String avatarUrl;
    /**
     * Shown masked after the nickname when non-empty and different from it.
     */
    private String mobile;    //手机

    private BurrowInfo burrowInfo;
    private CashierInfo cashierInfo;
    /**
     * Null until the pay view reports onProtocolLoaded; both item click listeners read its remark.
     */
    private Procotol.ProcotolContent protocolContent;    //服议内容


    private CashierInfo.SpuDetail spuDetail;
    private List<CashierInfo.SpuDetail.SkuInfo> skuInfos;
    /**
     * Filled by splitSkus with at most two SKUs flagged for the first screen.
     */
    private List<CashierInfo.SpuDetail.SkuInfo> firstScreenSkus;  //一屏显示SKU列表
    /**
     * Loses its last entry to segmentSku when segmentation is on and it holds more than two SKUs.
     */
    private List<CashierInfo.SpuDetail.SkuInfo> otherSkus;        //二屏显示SKU列表
    /**
     * Replaced by every row focus; price, QR code, membership tip and bottom banner all read it,
     * so it must be non-null before refreshVipTip or loadSegmentImage run.
     */
    private CashierInfo.SpuDetail.SkuInfo currentSku;             //当前选中的sku
    /**
     * Stays null unless segmentation is on and the relevant list has more than two SKUs;
     * bindSegmentation does nothing while it is null.
     */
    private CashierInfo.SpuDetail.SkuInfo segmentSku;               //分割条显示的SKU
    private List<CashierInfo.VipInfo> vipInfos;


    private boolean isTencentSource = false;    //是否来源于腾讯视频
    private String from;   //业务来源
    private Map<String, String> props;  //业务属性

    /**
     * Set to true by a row click when the loaded protocol remark is empty or "Exception"; while
     * true, onProtocolLoaded does not open the agreement on its own.
     */
    private boolean skipAgreement = false;     //是否提示服议
    /**
     * Set when the agreement is requested before the protocol content has arrived, so
     * onProtocolLoaded can show it later.
     */
    private boolean agreementPending = false;
    private String fromExt;

    private String vendorNo;

    //分屏触发标志
    private boolean splitScreenFlag = false;
    private boolean topFlag = false;

    private RecyclerView recyclerView;              //会员商品列表
    private CashierAdapter skuAdapter;             // sku adapter
    private View segmentationItem;                  //分割条sku
    /**
     * Last focused SKU row (list item or segmentation row); focus is sent back to it when the list
     * regains focus or the exit layer is closed.
     */
    private View focusedView;                       //最近聚焦的sku view

    private WebView webView;
    private ImageView guideImg;
    private TextView tipText;


    private SimpleDraweeView bgImg;              //背影图
    private TextView versionText;                 //超级会员文字
    private SimpleDraweeView topSpuImg;                                  //商品顶部图
    private RelativeLayout activeLayout;                                 // 优惠activeLayout
    private SimpleDraweeView activeBgImg;                                  //优惠活动背景
    private SimpleDraweeView activeImg;                                  //优惠活动
    private ImageView activeFocusImg;                                   //活动聚焦背景
    private ImageView directionImg;                                   //指向标
    private SimpleDraweeView bottomAdImg;                                //底部促销banner
    private View upgradeDownLayout;                               //是否显示升级结构
    private CircleImageView profileImg;                                  //个人头像
    private TextView nameText;                              // 个人欢迎语
    private TextView addDaysText;                              //追加天数提示语
    private UnifyPayInfoView payInfoView;                     //统一收银台可复用模块
    private ViewGroup agreementLayout;                              //协议讲解view
    private ScrollView scrollView;                             //协议view scrollView
    private ViewGroup skuExitLayout;                                   //是否显示产品退出布局
    private ImageView skuExitImg;                                    //产品退出界面
    private Button exitButton;                                   //退出按钮
    private Button returnButton;                                     //返回按钮


    /**
     * Only read to log elapsed time after the adapter is attached.
     */
    private DistanceTimer timer = DistanceTimer.create();

    private View rootView;

    // 是否分屏，默认是false
    private boolean isSplitScreen = false;
    /**
     * Copied from the SPU detail; when true the last SKU is shown in its own segmentation row
     * below the list instead of inside it.
     */
    private boolean isSegmentation = false;
    /**
     * True while the second screen of a split layout is shown; written only by refreshLayout.
     */
    private boolean isNextPage = false;


    //** SpuDetail填充
    private void bindCashierInfo(CashierInfo cashierInfo) {
        // Copies the cashier data into fields and picks the starting SKU. In split mode it takes
        // the first first-screen SKU; if no SKU is flagged for the first screen, split mode is
        // switched off and the first SKU overall is used. Example: four SKUs with no flag give
        // isSplitScreen false and currentSku = skuInfos[0]. The SKU list must not be empty, since
        // get(0) is called.
        this.cashierInfo = cashierInfo;
        spuDetail = cashierInfo.getSpuDetails();
        skuInfos = spuDetail.getSkuInfos();
        vipInfos = cashierInfo.getVipInfos();
        isSplitScreen = spuDetail.getIsSplitScreen();
        if (isSplitScreen) {
            splitSkus(skuInfos);
            if (firstScreenSkus.size() > 0) {
                currentSku = firstScreenSkus.get(0);
            } else {
                isSplitScreen = false;
                currentSku = skuInfos.get(0);
            }
        } else {
            currentSku = skuInfos.get(0);
        }
        // Runs after splitSkus because in split mode updateSegmentSku takes its SKU out of
        // otherSkus.
        isSegmentation = spuDetail.getIsSegmentation();
        updateSegmentSku(isSegmentation);
    }

    private void setCurrentSku(CashierInfo.SpuDetail.SkuInfo sku) {
        // A null SKU makes the pay view bind from scratch, a non-null one makes it reload; both
        // are skipped while the pay view is not yet inflated.
        currentSku = sku;
        if (currentSku == null) {
            if (payInfoView != null) {
                payInfoView.bindData(cashierInfo, burrowInfo, sku);
            }
        } else {
            if (payInfoView != null) {
                payInfoView.reload(cashierInfo, burrowInfo, sku);
            }
        }
    }


    private void startSuccessActivity(OrderStatus status) {
        // Starts the result page for a paid order. The SKU is looked up by the order's SKU id;
        // when no SKU matches, nothing is launched. The new intent copies every extra of the
        // launching intent and adds the order, SKU, user and source details.
        Class<?> cls = UnifySucessActivity.class;
        String orderNo = status.getOrderNo();
        int skuId = status.getSkuId();
        String skuNo = status.getSkuNo();

        CashierInfo.SpuDetail.SkuInfo skuInfo = spuDetail.obtainSkuInfoBySkuId(skuId);
        Intent intent = activity.getIntent();
        Intent newIntent = new Intent();
        newIntent.putExtras(intent.getExtras());
        newIntent.putExtra("BurrowInfo", burrowInfo);
        newIntent.putExtra("cashierInfo", cashierInfo);
        newIntent.putExtra("isTencent", VendorMatcher.hasVendorIdC(skuInfo));

        isSkuVendorMatched(skuInfo);
        // True only when the SKU exists and its auto-renewal value is 1; a null value counts as
        // false.
        boolean autoRenwal = (skuInfo != null && skuInfo.getIsAutoRenewal() != null) && (skuInfo.getIsAutoRenewal() == 1) ? true : false;

        if (skuInfo != null) {
            // When the SPU has an activity URL, the success page is replaced by WebViewActivity
            // and the URL gets the nickname, order number, URL-encoded avatar and auto-renewal
            // flag as query parameters.
            String activityH5 = getActivityUrl();
            if (!TextUtils.isEmpty(activityH5)) {
                cls = WebViewActivity.class;
                try {
                    activityH5 = UrlQuery.parse(activityH5).parseParams()
                            .addParam("nickname", nickName)
                            .addParam("orderNo", orderNo)
                            .addParam("avatarUrl", UrlEncoder.encode(avatarUrl))
                            .addParam("autoRenewal", String.valueOf(autoRenwal))
                            .build();
                    newIntent.putExtra("activityUrl", activityH5);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            LOG.logD("startSuccessActivity  skuId is " + skuId + "; goodsTime :"
                    + 0 + "; status :" + status.getStatus());
            newIntent.putExtra("orderNo", orderNo);
            newIntent.putExtra("skuid", skuId);
            newIntent.putExtra("skuNo", skuNo);
            newIntent.putExtra("vendorNo", vendorNo);
            newIntent.putExtra("avatarUrl", avatarUrl);
            newIntent.putExtra("CPS_no", cpsNo);
            newIntent.putExtra("autoPay", autoRenwal);
            // Reads the video id from the business properties copied in bindData, so props must be
            // non-null by this point.
            newIntent.putExtra("videoId", props.get("videoId"));
            // The SKU travels as a fastjson JSON string rather than as a parcelable extra.
            newIntent.putExtra("skuInfo", JSON.toJSONString(skuInfo));
            newIntent.putExtra("skuName", skuInfo.getName());
            newIntent.setClass(activity, cls);
            LOG.logD("SuperMvCashierActivity jump to" + cls.getSimpleName() + ": " + vendorNo);
            // Launched for a result with request code 210.
            startActivityForResult(newIntent, 210);
        }
    }

    /**
     * 展示服议
     */
    private void showAgreement(Procotol.ProcotolContent content) {
        // With no protocol content yet, only the pending flag is set; onProtocolLoaded opens the
        // agreement once the content arrives, unless skipAgreement was set.
        if (content != null) {
            showAgreementView(content.getShorDesc());
        } else {
            agreementPending = true;
        }
    }

    /**
     * 展示服议
     */
    private void showAgreementView(String agreementContent) {
        // Wraps the short description in a fixed stylesheet whose sizes are in rem. The inline
        // script sets the root font size to clientWidth * 100 / 1920 px, so the layout scales from
        // a 1920-wide design; for example a 1280px-wide view gives a root of about 66.7px, and the
        // 0.54rem heading becomes about 36px.
        if (!TextUtils.isEmpty(agreementContent)) {
            LOG.logE("showAgreementView, agreementContent: " + agreementContent);
            String htmlData = "<html style=\"font-size:80px;\"><head><style type=\"text/css\">*{margin:0;padding:0;outline:0" + "}h1{width:100%;font-weight:400;text-align:center;font-size:.54rem;line-height:.75rem}h3{font-weight" + ":400;text-align:left;font-size:.34rem;line-height:.48rem;margin-bottom:.2rem;margin-top:.4rem}h3:nth-child(1" + "){margin-top:0}ul{list-style-type:none;max-height:8.9rem;margin-top:.3rem;margin-left:.6rem;margin-right:" + ".6rem;overflow:auto;-webkit-mask-image:linear-gradient(to top,rgba(0,0,0,0) 0,rgba(25,25,25,1) 0%)}li{font-size" + ":.28rem;line-height:.46rem;opacity:.8;color:#fff;text-align:justify}</style></head><body bgcolor=\"#00" +
                    "000000\"><font color=\"#FFFFFF\">" + agreementContent + "</font><script>document.documentElement.style.fontSize = document.documentElement.clientWidth * 100 / 1920 + 'px';</script></body></html>";
            // The scan animation is stopped and the guide image hidden because the agreement and
            // the guide share the same overlay layer.
            payInfoView.stopScanAnimation();
            agreementLayout.setVisibility(View.VISIBLE);
            guideImg.setVisibility(View.GONE);
            // HTML is loaded only when the WebView is not already visible, so reopening an
            // agreement that is still shown does not reload it; JavaScript is enabled for the
            // font-size script in the page.
            if (webView != null && webView.getVisibility() != View.VISIBLE) {
                webView.setTag(R.id.focus_type, AbsFocusView.TAG_VALUE);
                webView.setBackgroundColor(Color.parseColor("#FF000000"));
                webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                //设置可以支持js
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
            }
            webView.invalidate();
            webView.setVisibility(View.VISIBLE);
            // Focus moves into the WebView so remote keys act on the agreement text.
            webView.requestFocus();
        } else {
            LOG.logE("agreementContent is null");
        }
    }

    private void loadImageOrHide(String url, ImageView imageView) {
        // Empty URLs and the literal string "null" (any case) hide the view with INVISIBLE, which
        // keeps its layout space.
        if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
            imageView.setVisibility(View.VISIBLE);
            ApiClient.getInstance(activity, codeNo).loadImage(imageView, url, 0);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }


    private void loadDraweeImage(String url, SimpleDraweeView draweeImage, ImageSize size, int placeholder) {
        // Fresco decodes the image resized to the given width and height. With no URL, a non-zero
        // placeholder resource is shown; with placeholder 0 the view is left as it was, so an
        // earlier image stays visible.
        if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
            draweeImage.setVisibility(View.VISIBLE);
            FrescoImageUtil.loadImageResized(url, draweeImage, size.getWidth(), size.getHeight());
        } else if (placeholder != 0) {
            FrescoImageUtil.setPlaceholder(placeholder, draweeImage);
        }
    }

    //** SKU 处理
    private void splitSkus(List<CashierInfo.SpuDetail.SkuInfo> skuInfos) {
        // Flagged SKUs fill the first screen up to two; further flagged SKUs are dropped from both
        // lists. Example: flags true, true, true, false give first [sku0, sku1] and other [sku3],
        // and sku2 is shown nowhere.
        firstScreenSkus = new ArrayList<>();
        otherSkus = new ArrayList<>();
        for (CashierInfo.SpuDetail.SkuInfo skuInfo : skuInfos) {
            if (skuInfo.getIsShowFirstScreen()) {
                if (firstScreenSkus.size() < 2) {
                    firstScreenSkus.add(skuInfo);
                }
            } else {
                otherSkus.add(skuInfo);
            }
        }
    }

    //刷新整个配置项主布局，促销、段落、列表等模块
    private void refreshLayout(boolean isNextPage) {
        // Rebuilds the body for the first screen (false) or the second screen (true): top image
        // margins, adapter items, selected SKU, upgrade row, images and segmentation row.
        payInfoView.hideRecommendArea();
        this.isNextPage = isNextPage;
        ViewGroup.LayoutParams layoutParams = topSpuImg.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (layoutParams instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
        // Top margin resource: dimen_48_67dp by default; with a promotion, dimen_28_67dp on the
        // first split screen and dimen_10dp otherwise; without a promotion, dimen_60dp on the
        // first split screen. The left margin is always dimen_100dp, and the bottom is
        // dimen_6_67dp with a promotion, otherwise dimen_15dp.
        int resId = R.dimen.dimen_48_67dp;
        if (cashierInfo.hasActive()) {
            resId = isSplitScreen && !this.isNextPage ? R.dimen.dimen_28_67dp : R.dimen.dimen_10dp;
        } else {
            if (isSplitScreen && !this.isNextPage) {
                resId = R.dimen.dimen_60dp;
            }
        }
        int left = (int) this.getResources().getDimension(R.dimen.dimen_100dp);
        int top = (int) this.getResources().getDimension(resId);
        int bottom = cashierInfo.hasActive() ? (int) this.getResources().getDimension(R.dimen.dimen_6_67dp) : (int) this.getResources().getDimension(R.dimen.dimen_15dp);
        marginLayoutParams.setMargins(left, top, 0, bottom);
        topSpuImg.setLayoutParams(layoutParams);
        skuAdapter.setLayoutFlags(isSplitScreen && !isNextPage, cashierInfo.hasActive());

        //** skus数据刷新，分割条部分UI刷新
        if (!isSplitScreen) {
            // In single-list mode with segmentation and more than two SKUs, the last SKU is left
            // out of the list because bindSegmentation shows it separately. Example: four SKUs put
            // the first three in the list and the fourth in the segmentation row.
            if (isSegmentation && skuInfos.size() > 2) {
                skuAdapter.setItems(skuInfos.subList(0, skuInfos.size() - 1));
            } else {
                skuAdapter.setItems(skuInfos);
            }
            payInfoView.bindData(cashierInfo, burrowInfo, currentSku);
        } else {
            // The first screen starts on its first flagged SKU, the second screen on the first
            // remaining SKU. otherSkus must be non-empty here; the key handler only switches when
            // it is.
            if (!isNextPage) {
                setCurrentSku(firstScreenSkus.get(0));
                skuAdapter.setItemsAndShowAll(firstScreenSkus, false);
            } else {
                setCurrentSku(otherSkus.get(0));
                skuAdapter.setItemsAndShowAll(otherSkus, true);
            }
        }
        activeLayout.setFocusable(false);
        recyclerView.setAdapter(skuAdapter);
        skuAdapter.notifyDataSetChanged();

        // update UI
        upgradeDownLayout.setVisibility(!isSplitScreen || this.isNextPage ? View.GONE : View.VISIBLE);
        loadSpuImages();
        bindSegmentation();
        activeLayout.setFocusable(true);
    }

    /**
     * check vendorNo is match with list
     *
     * @param vendorNo, of source
     * @param skuInfo,  target
     */
    private boolean vendorNoMatches(String vendorNo, CashierInfo.SpuDetail.SkuInfo skuInfo) {
        // Substring match: true when any vendor entry of the SKU contains vendorNo. Example:
        // vendorNo "12" matches the entry "123:4". A null SKU or a null vendor list gives false.
        if (skuInfo == null) {
            return false;
        }
        List<String> vendorNoList = skuInfo.getVendorNos();
        if (skuInfo != null && vendorNoList != null) {
            List<String> lst = skuInfo.getVendorNos();
            for (String vendor : lst) {
                if (vendor.indexOf(vendorNo) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateSegmentSku(boolean isSegmentation) {
        // In split mode the last second-screen SKU is moved out of otherSkus into segmentSku, e.g.
        // three others become two plus the segment. In single-list mode the last SKU is only
        // referenced, and refreshLayout trims it from the list with subList.
        if (isSplitScreen) {
            if (isSegmentation && otherSkus.size() > 2) {
                segmentSku = otherSkus.get(otherSkus.size() - 1);
                //分割条开启时，最后一个sku从二屏列表中删除
                otherSkus.remove(otherSkus.size() - 1);
            }
        } else {
            if (isSegmentation && skuInfos.size() > 2) {
                segmentSku = skuInfos.get(skuInfos.size() - 1);
            }
        }
    }

    private boolean isSkuVendorMatched(CashierInfo.SpuDetail.SkuInfo skuInfo) {
        ServerSelector.ActiveServerUrls srvUrls = null;
        return vendorNoMatches(srvUrls.activeVipAppIdB, skuInfo);
    }


    private void toggleExitLayer(boolean show) {
        // With show true, the default pay view is restored unless the agreement and exit layers
        // are both visible; with false, only the QR code is hidden. The order timeout callback
        // calls it with true.
        if (show) {
            if ((agreementLayout.getVisibility() != View.VISIBLE) || (skuExitLayout.getVisibility() != View.VISIBLE)) {
                payInfoView.showDefaultView();
            }
        } else {
            payInfoView.hideQrCode();
        }
    }

    private void bindViews() {
        // Looks up every view, installs the list layout manager, then attaches listeners and fills
        // all content. It needs rootView inflated and bindData already called, because refreshAll
        // reads the cashier data.
        bgImg = (SimpleDraweeView) rootView.findViewById(R.id.lepay_bg_img);
        versionText = (TextView) rootView.findViewById(R.id.lepay_supermv_version);
        topSpuImg = (SimpleDraweeView) rootView.findViewById(R.id.lepay_top_spu_img);
        activeLayout = (RelativeLayout) rootView.findViewById(R.id.lepay_active_layout);
        activeBgImg = (SimpleDraweeView) rootView.findViewById(R.id.lepay_active_bg_img);
        activeImg = (SimpleDraweeView) rootView.findViewById(R.id.lepay_active_img);
        activeFocusImg = (ImageView) rootView.findViewById(R.id.lepay_active_focus_img);
        directionImg = (ImageView) rootView.findViewById(R.id.lepay_tv_direction);
        bottomAdImg = (SimpleDraweeView) rootView.findViewById(R.id.lepay_bottom_adimage);
        upgradeDownLayout = rootView.findViewById(R.id.lepay_upgrade_down_lay);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.lepay_supermv_recyclerView);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                LOG.logD("setMeasuredDimension : isNextPage height: " + heightSpec);
                if (isSplitScreen && !isNextPage) {
                    //** 一屏自己处理
                    setMeasuredDimension(widthSpec, heightSpec);
                } else {
                    //** 分段时高度限制为3条商品
                    final int itemCount = state.getItemCount();
                    int heightId = R.dimen.dimen_89dp;
                    if (cashierInfo.hasActive()) {
                        heightId = R.dimen.dimen_86dp;
                    }
                    if (isSegmentation && itemCount > 3) {
                        setMeasuredDimension(widthSpec, (int) VipCashierFragment.this.getResources().getDimension(heightId) * 3 - (int) VipCashierFragment.this.getResources().getDimension(R.dimen.dimen_20dp));
                    } else {
                        setMeasuredDimension(widthSpec, heightSpec);
                    }
                }
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //指定产品分割块
        segmentationItem = rootView.findViewById(R.id.segmentation_item);

        nameText = (TextView) rootView.findViewById(R.id.lepay_name_user);
        tipText = (TextView) rootView.findViewById(R.id.lepay_tip_user);
        addDaysText = (TextView) rootView.findViewById(R.id.lepay_tip_user_add_days);
        profileImg = (CircleImageView) rootView.findViewById(R.id.lepay_img_profile);
        payInfoView = (UnifyPayInfoView) rootView.findViewById(R.id.lepay_homevip_payInfo);
        agreementLayout = (ViewGroup) rootView.findViewById(R.id.payGreementLayout);
        skuExitLayout = (ViewGroup) rootView.findViewById(R.id.paySkuExitLayout);
        skuExitImg = (ImageView) rootView.findViewById(R.id.sku_exit_img);
        exitButton = (Button) rootView.findViewById(R.id.exitBtn);
        returnButton = (Button) rootView.findViewById(R.id.returnBtn);

        //绑定监听器
        bindListeners();
        refreshAll();
    }

    /**
     * show this segment layout
     */
    private void bindSegmentation() {
        // Binds the standalone segmentation row, which copies the look and focus behaviour of an
        // adapter row. Nothing changes while segmentSku is null; the row is hidden on the first
        // split screen and whenever segmentation is off.
        if (segmentSku != null) {
            if (isSplitScreen && !isNextPage) {
                segmentationItem.setVisibility(View.GONE);
            } else {
                if (isSegmentation) {
                    //** 分割条UI，特别处理
                    ViewGroup.LayoutParams layoutParams = segmentationItem.getLayoutParams();
                    // Row height is dimen_86dp, or dimen_83_33dp when a promotion is shown.
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_86dp);
                    if (cashierInfo.hasActive()) {
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_83_33dp);
                    }
                    segmentationItem.setLayoutParams(layoutParams);
                    segmentationItem.setVisibility(View.VISIBLE);

                    // Reuses the adapter's ViewHolder on the fixed view, so the same child views
                    // and the static CashierAdapter bind helpers apply.
                    final CashierAdapter.ItemViewHolder holder = new CashierAdapter.ItemViewHolder(segmentationItem);
                    final ItemEventListener itemListener = new ItemEventListener() {
                        @Override
                        public void onItemFocused(View view, int index) {
                            // Does the same work as the list's focus handler: it selects the
                            // segment SKU and refreshes price, membership tip, bottom banner and
                            // QR code. The index argument is ignored.
                            focusedView = view;
                            currentSku = segmentSku;
                            payInfoView.showPriceOf(currentSku);
                            refreshVipTip();
                            loadSegmentImage();
                            payInfoView.showQrCode(currentSku);
                            setLastItemFocusRight(0);
                        }

                        @Override
                        public boolean onItemKeyDown(View view, int keycode, KeyEvent event) {
                            // Always consumes the key, so DPAD_DOWN cannot move focus below the
                            // segmentation row.
                            return true;
                        }

                        @Override
                        public void onItemClicked(View view, int position) {
                            // Clicking a row only records that the agreement should not open
                            // automatically when the loaded remark is empty or "Exception".
                            if (protocolContent != null) {
                                String remark = protocolContent.getRemark();
                                if (TextUtils.isEmpty(remark) || "Exception".equals(remark)) {
                                    skipAgreement = true;
                                }
                            }
                        }
                    };

                    //bind Data
                    holder.nameView.setText(segmentSku.getShowName());
                    if (!TextUtils.isEmpty(segmentSku.getDescription())) {
                        holder.descView.setText(segmentSku.getDescription());
                    }
                    // Sets the price with a yuan suffix, then applies the promotion spans in their
                    // unfocused form.
                    holder.priceView.setText(segmentSku.getPrice() + "元");
                    CashierAdapter.applyPriceSpans(holder.priceView, segmentSku.getPrice() + "元", segmentSku.getFirstPromotionType(), false);
                    // The original price is hidden until focus, when it is struck through.
                    holder.originalPriceView.setText("价格：" + segmentSku.getPriceInfo() + "元");
                    holder.bottomLine.setVisibility(View.INVISIBLE);
                    CashierAdapter.loadOptionalCornerImage(segmentSku.obtainUnifyImgUrl2(), holder.imageView);
                    holder.bgLayout.setBackgroundResource(R.drawable.tencent_item_bg);
                    CashierAdapter.loadOptionalImage(segmentSku.obtainUnifyImgUrl1(), holder.cornerView);

                    //bind events
                    holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            Log.d("segmentationView", "segmentationView onFocusChange hasFocus:" + hasFocus);
                            //** 焦点有状态变换，通告外层业务逻辑
                            if (hasFocus) {
                                //** 说明：当前onItemFocused, 赋值触发中，view就是此panel
                                itemListener.onItemFocused(view, 0);
                                holder.bgLayout.setBackgroundResource(R.drawable.item_focused);
                                holder.nameView.setTextColor(getResources().getColor(R.color.color_FF493300));
                                if (!TextUtils.isEmpty(segmentSku.getDescription())) {
                                    holder.descView.setVisibility(View.VISIBLE);
                                }
                                holder.descView.setTextColor(getResources().getColor(R.color.color_FF493300));
                                holder.priceView.setTextColor(getResources().getColor(R.color.color_6C4B00));
                                holder.originalPriceView.setVisibility(View.VISIBLE);
                                holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                holder.directionView.setVisibility(View.VISIBLE);
                                // The focused row is enlarged by 2 percent and, on Lollipop and
                                // later, raised to Z 1 so it draws over its neighbours; losing
                                // focus reverses both.
                                ViewUtil2.setScale(holder.itemView, 1.02f, 1.02f);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    holder.itemView.setZ(1.0f);
                                }
                            } else {
                                holder.bgLayout.setBackgroundResource(R.drawable.tencent_item_bg);
                                holder.nameView.setTextColor(getResources().getColor(R.color.color_E9BF84));
                                holder.priceView.setTextColor(getResources().getColor(R.color.color_E9BF84));
                                holder.descView.setVisibility(View.GONE);
                                holder.originalPriceView.setVisibility(View.GONE);
                                holder.directionView.setVisibility(View.INVISIBLE);
                                ViewUtil2.resetScale(holder.itemView);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    holder.itemView.setZ(0.0f);
                                }
                            }
                            holder.nameView.setSelected(hasFocus);
                            holder.descView.setSelected(hasFocus);
                            CashierAdapter.applyPriceSpans(holder.priceView, segmentSku.getPrice() + "元", segmentSku.getFirstPromotionType(), hasFocus);
                        }
                    });

                    holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only a key-down of DPAD_DOWN reaches the listener; every other key
                            // returns false and keeps the default focus navigation.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    return itemListener.onItemKeyDown(v, keyCode, event);
                                }
                            }
                            return false;
                        }
                    });
                } else {
                    segmentationItem.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showActiveLayout() {
        // Runs only until the promotion panel is first shown; the visibility check stops the
        // listener from being attached again on later refreshes.
        if (cashierInfo.hasActive() && activeLayout.getVisibility() != View.VISIBLE) {
            activeLayout.setVisibility(View.VISIBLE);
            activeLayout.setOnFocusChangeListener(activeFocusListener);
        }
    }

    private void initOptionalViews() {
    }

    private void refreshAll() {
        // The order matters: setupSkuAdapter creates the adapter that refreshLayout fills, and
        // refreshVipTip needs currentSku from bindData. Always starts on the first screen.
        refreshHeader();
        refreshUserInfo();
        refreshVipTip();
        setupSkuAdapter();
        refreshLayout(false);
        showActiveLayout();
    }

    //** 头部信息，数据刷新
    private void refreshHeader() {
        loadBgImage();

        loadPayInfo();
        loadExitImage();
    }

    private void refreshUserInfo() {
        // Keeps only the first three characters of the mobile number and the characters after the
        // seventh. Example: "13812345678" becomes "138****5678"; a shorter value like "12345"
        // becomes "123****". The number must have at least three characters, or
        // StringBuilder.replace throws.
        String userId = burrowInfo.getUserId();
        String picture = burrowInfo.getPicture();
        if (!TextUtils.isEmpty(mobile) && !mobile.equals(nickName)) {
            StringBuilder stringBuilder = new StringBuilder(mobile);
            stringBuilder.replace(3, 7, "****");
            String maskedMobile = stringBuilder.toString();
            nameText.setText(nickName + " (" + maskedMobile + ")");
        } else {
            nameText.setText(nickName);
        }

        // The avatar is shown only when the decoded user id matches burrowInfo's user id. The
        // picture field may list several URLs separated by commas; the first is loaded and kept in
        // avatarUrl for the success page. In every other case the default profile icon is used.
        if (!TextUtils.isEmpty(picture) && sourceUid.equals(userId)) {
            if (!TextUtils.isEmpty(picture) && !"null".equalsIgnoreCase(picture)) {
                String[] portraitList = picture.split(",");
                if (portraitList.length >= 1) {
                    avatarUrl = portraitList[0];
                    ApiClient.getInstance(activity, codeNo).loadImage(profileImg, portraitList[0], 0);
                }
            }
        } else {
            profileImg.setImageResource(R.drawable.icon_profile);
        }
    }

    /**
     * 下架商品：退出收银台的界面
     */
    private void exitWithFailure() {
        // Ends the cashier with a failure result and the message that the product was taken off
        // sale. The exit button and the last step of back handling both use it.
        if (activity != null) {
            activity.sendResultAndFinish(0, "FAILT", "产品已下架");
        }
    }

    private void setupSkuAdapter() {
        // recycle adapter
        if (skuInfos.size() <= 0) {
            if (skuAdapter != null) {
                skuAdapter.setItems(null);
                skuAdapter = null;
            }
            recyclerView.removeAllViews();
        } else {
            skuAdapter = new CashierAdapter(activity, skuInfos, recyclerView);
            skuAdapter.setLayoutFlags(isSplitScreen && !isNextPage, cashierInfo.hasActive());

            recyclerView.setAdapter(skuAdapter);
            LOG.logD("recyclerView  setAdapter end, distanceTime :" + timer.elapsedTime());
            skuAdapter.setItemListener(new ItemEventListener() {
                @Override
                public void onItemFocused(View view, int position) {
                    focusedView = view;
                    // The position indexes whichever list the current screen shows. Out-of-range
                    // positions are ignored, so a stale callback cannot change the selection.
                    if (isSplitScreen) {
                        if (isNextPage) {
                            if (position >= otherSkus.size()) {
                                return;
                            }
                            currentSku = otherSkus.get(position);
                        } else {
                            if (position >= firstScreenSkus.size()) {
                                return;
                            }
                            currentSku = firstScreenSkus.get(position);
                        }
                    } else {
                        if (position >= skuInfos.size()) {
                            return;
                        }
                        currentSku = skuInfos.get(position);
                    }
                    payInfoView.showPriceOf(currentSku);
                    refreshVipTip();
                    loadSegmentImage();
                    payInfoView.showQrCode(currentSku);
                    setLastItemFocusRight(0);
                }

                @Override
                public boolean onItemKeyDown(View view, int keycode, KeyEvent event) {
                    // 分屏切换下一屏
                    if (isSplitScreen && !isNextPage && !otherSkus.isEmpty()) {
                        final LoadingDialog dialog = new LoadingDialog(activity);
                        dialog.showLoading();
                        HandlerUtil.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout(true);
                                dialog.dismiss();
                            }
                        }, 300);
                        return true;
                    } else {
                        return isSegmentation ? false : true;
                    }
                }

                @Override
                public void onItemClicked(View view, int position) {
                    if (protocolContent != null) {
                        String remark = protocolContent.getRemark();
                        if (TextUtils.isEmpty(remark) || "Exception".equals(remark)) {
                            skipAgreement = true;
                        }
                    }
                }
            });
        }
    }

    // update text of vipTip
    //从当前选中的SKU中，获取重新匹配的Vip信息
    private void refreshVipTip() {
        // isAdded guards the getString calls. The tip source is chosen in this order: the
        // membership whose vendor contains the active B app id; then the membership for the text
        // before the first ':' of the SKU's first vendor entry, e.g. "abc" from "abc:1"; then a
        // "not a member" text. That last text uses the vendor name map, or the default member name
        // when none is found. currentSku must have at least one vendor entry.
        if (isAdded()) {
            CashierInfo.VipInfo vipInfo = findMatchingVip();
            if (vipInfo != null) {
                String text = buildVipText(vipInfo, null);
                tipText.setText(text);
            } else {
                String vendorNo = currentSku.getVendorNos().get(0);
                vipInfo = VendorMatcher.findMatchingVip(vendorNo.split(":")[0], vipInfos);
                if (vipInfo != null) {
                    String text = buildVipText(vipInfo, null);
                    tipText.setText(text);
                } else {
                    String vipName = VendorMatcher.extractMemberName(vendorNo, cashierInfo.getVendorVipNames());
                    if (TextUtils.isEmpty(vipName)) {
                        vipName = getString(R.string.lepay_huayinvip);
                    }
                    String text = String.format(getString(R.string.lepay_not_huayinvip), vipName);
                    tipText.setText(text);
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String buildVipText(@NonNull CashierInfo.VipInfo vipInfo, @Nullable String name) {
        // With no name given, the display name is the value of the first vendor-name entry whose
        // key contains the membership's vendor number, falling back to the membership's own name.
        String vendorNo = vipInfo.getVendorNo();
        if (name == null) {
            name = vipInfo.getName();
            String tmp = name;
            Set<Map.Entry<String, String>> set = cashierInfo.getVendorVipNames().entrySet();
            for (Map.Entry<String, String> entry : set) {
                if (entry.getKey().contains(vendorNo)) {
                    tmp = entry.getValue();
                    break;
                }
            }
            name = tmp;
        }

        String vipText = name;
        // An end time of 0 or -1 means no membership. Otherwise the text depends on the day
        // difference from the server time to the end time: 31 or more shows the yyyy-MM-dd end
        // date; 1 to 30 shows the days left; 0 shows expired or due today, depending on isExpire;
        // -1 to -30 shows the days since expiry (e.g. -5 gives expired 5 days); -31 to -89 shows
        // only expired; -90 or less shows not a member.
        if (vipInfo.getEndTime() == 0 || vipInfo.getEndTime() == -1) {
            vipText = "您还不是" + name;
        } else {

            int result = TimeUtils2.daysBetween(spuDetail.getSystemTime(), vipInfo.getEndTime());
            if (result >= 0) {
                if (result >= 31) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    vipText = name + "有效期至：" + df.format(vipInfo.getEndTime());
                } else if (result >= 1) {
                    vipText = name + "还有" + result + "天到期";
                } else {
                    if (vipInfo.isExpire()) {
                        vipText = name + "已于今天过期";
                    } else {
                        vipText = name + "将于今天到期";
                    }
                }
            } else {
                if (result >= -30) {
                    vipText = name + "已过期" + Math.abs(result) + "天";
                } else if (result > -90) {
                    vipText = name + "已过期";
                } else {
                    vipText = "您还不是" + name;
                }
            }
        }
        return vipText;
    }

    private void setLastItemFocusRight(int resId) {
        // The child count minus one is used as an adapter position, and the row is changed only if
        // the layout manager has a view for it; every caller here passes 0.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        View itemView = recyclerView.getLayoutManager().findViewByPosition(recyclerView.getChildCount() - 1);
        if (itemView != null) {
            itemView.setNextFocusRightId(resId);
        }
    }

    private void loadBgImage() {
        // The background is decoded at 1280x720, with the built-in background drawable when the
        // SPU gives no URL.
        loadDraweeImage(spuDetail.obtainUnifyImgUrl1(), bgImg, new ImageSize(1280, 720), R.drawable.lepay_unify_bg); //背景图

    }

    private void loadPayInfo() {
        // The pay view's top advert comes from the SPU's second unified image URL.
        payInfoView.loadTopAd(spuDetail.obtainUnifyImgUrl2());
    }

    private void loadSpuImages() {
        // The second screen uses the wider 600x78 top image from URL 6; every other case uses the
        // 300x78 image from URL 3.
        if (isSplitScreen && isNextPage) {
            loadDraweeImage(spuDetail.obtainUnifyImgUrl6(), topSpuImg, new ImageSize(600, 78), 0);   //商品图
        } else {
            loadDraweeImage(spuDetail.obtainUnifyImgUrl3(), topSpuImg, new ImageSize(300, 78), 0);   //商品图
        }
        if (cashierInfo.hasActive()) {
            LOG.logE(cashierInfo.getPromotion().getBgImg());
            LOG.logE(cashierInfo.getPromotion().getActiveImg());
            // The promotion images are loaded into views found again by id; these are the same
            // views held by the activeBgImg and activeImg fields.
            SimpleDraweeView activeBgImg = (SimpleDraweeView) rootView.findViewById(R.id.lepay_active_bg_img);       //活动背景图
            SimpleDraweeView activeBgImg2 = (SimpleDraweeView) rootView.findViewById(R.id.lepay_active_img);         //活动tv商品图

            loadDraweeImage(cashierInfo.getPromotion().getBgImg(), activeBgImg, new ImageSize(600, 83), 0);
            loadDraweeImage(cashierInfo.getPromotion().getActiveImg(), activeBgImg2, new ImageSize(138, 120), 0);
        }
    }

    private void loadSegmentImage() {
        // The bottom banner follows the focused SKU. With no placeholder, a SKU without a banner
        // URL leaves the previous banner shown.
        loadDraweeImage(currentSku.obtainUnifyImgUrl3(), bottomAdImg, new ImageSize(900, 33), 0);

    }

    private void loadExitImage() {
        // Loaded only when URL 5 is set; the same URL decides in handleBackPress whether the exit
        // layer can appear.
        if (!TextUtils.isEmpty(spuDetail.obtainUnifyImgUrl5())) {
            loadImageOrHide(spuDetail.obtainUnifyImgUrl5(), skuExitImg);
        }
    }

    /**
     * Focus on the promotion panel switches the pay view to the promotion QR code and shows the
     * focus frame and arrow; losing focus hides the frame and arrow only.
     */
    private View.OnFocusChangeListener activeFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            Log.d("activeLayout", "activeLayout focus:" + activeLayout.isFocused());
            if (hasFocus) {
                payInfoView.showPromotionQr(cashierInfo.getPromotion());
                activeFocusImg.setVisibility(View.VISIBLE);
                directionImg.setVisibility(View.VISIBLE);
            } else {
                activeFocusImg.setVisibility(View.GONE);
                directionImg.setVisibility(View.GONE);
            }
        }
    };

    private void bindListeners() {
        // When the list itself takes focus, it passes focus on to the last focused row so the
        // previous selection comes back.
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                LOG.logD("skuViews focus: " + hasFocus);
                if (hasFocus) {

                    if (focusedView != null) {
                        focusedView.requestFocus();
                    }
                }
            }
        });

        segmentationItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

            }
        });

        payInfoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (skuAdapter != null) {
                }
            }
        });

        //支付UI回调
        payInfoView.setOnOrderEvent(new UnifyPayInfoView.OrderListener() {
            // Connects the pay view's order flow back to this screen: timeout, error, paid status,
            // protocol arrival, refresh, and the agreement and recommendation clicks.
            @Override
            public void onOrderTimeout() {
                VipCashierFragment.this.toggleExitLayer(true);
            }

            @Override
            public void onOrderError(int errorCode) {
                VipCashierFragment.this.activity.sendResultAndFinish(0, "CANCEL", "取消");
            }

            @Override
            public void onOrderStatus(OrderStatus status) {
                VipCashierFragment.this.startSuccessActivity(status);
            }

            @Override
            public void onProtocolLoaded(Procotol.ProcotolContent content) {
                VipCashierFragment.this.protocolContent = content;
                // Opens the agreement only if the user asked for it before the content arrived and
                // no row click has set skipAgreement.
                if (skipAgreement == false && agreementPending) {
                    showAgreementView(protocolContent.getShorDesc());
                }
            }

            @Override
            public void onRefresh() {
                //需要区分当前哪个Panel被聚焦了
                if (activeLayout.isFocused()) {
                    payInfoView.showPromotionQr(cashierInfo.getPromotion());
                } else {
                    if (skuAdapter != null) {
                        skuAdapter.restoreFocus();
                    }
                }
            }

            @Override
            public void onAgreementClick() {
                VipCashierFragment.this.showAgreement(VipCashierFragment.this.protocolContent);
            }

            @Override
            public void onRecommendClick() {
                VipCashierFragment.this.showAgreementGuide();
            }
        });

        exitButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes every key: right moves to the return button, centre exits with the
                // failure result.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    returnButton.requestFocus();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    VipCashierFragment.this.exitWithFailure();
                }
                return true;
            }
        });

        returnButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    exitButton.requestFocus();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Closes the exit layer and refocuses the last focused row; focusedView must
                    // have been set by an earlier row focus.
                    skuExitLayout.setVisibility(View.GONE);
                    focusedView.requestFocus();
                }
                return true;
            }
        });
    }

    private void showAgreementGuide() {
        // The agreement layer is made visible in every case, but the guide image is shown only
        // when CMS data exists. It then hides the WebView, clears its cache and takes focus; the
        // image comes from the CMS pic2 URL and hides itself if that URL is empty.
        agreementLayout.setVisibility(View.VISIBLE);
        if (cashierInfo.getCmsData() != null) {
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.clearCache(true);
            }
            guideImg.setVisibility(View.VISIBLE);
            guideImg.requestFocus();
            loadImageOrHide(cashierInfo.getCmsData().getPic2(), guideImg);
        }
    }

    private String getActivityUrl() {
        // The local URL starts empty, so the method returns the SPU's activity URL.
        String activityUrl = "";
        if (!TextUtils.isEmpty(activityUrl)) {
            return activityUrl;
        } else {
            return spuDetail.getActivityUrl();
        }
    }


    //获取于BApp匹配的Vip信息
    private CashierInfo.VipInfo findMatchingVip() {
        // Returns the first membership whose vendor number contains the active B app id, or null
        // when there is no list or no match.
        if (vipInfos == null) {
            return null;
        }
        ServerSelector.ActiveServerUrls srvUrls = null;
        for (CashierInfo.VipInfo vip : vipInfos) {
            if (vip.getVendorNo().indexOf(srvUrls.activeVipAppIdB) != -1) {
                return vip;
            }
        }
        return null;
    }

    private void releaseWebView() {
        // Called from onDestroy after the WebView has been detached from the agreement layer.
        webView.removeAllViews();
        webView.destroy();
    }


    @Override
    public void bindData(BurrowInfo burrowInfo, CashierInfo cashierInfo) {
        // Stores the user and source fields, decodes the masked user id, then binds the cashier
        // data. It can run before the view exists; the payInfoView null check covers that case,
        // and onCreateView binds the views later.
        this.burrowInfo = burrowInfo;
        from = this.burrowInfo.getFrom();
        props = this.burrowInfo.getProps();
        fromExt = this.burrowInfo.getFromExt();
        isTencentSource = AppSourceUtils.isFromVideoSource(from, props);
        nickName = this.burrowInfo.getNickName();
        mobile = this.burrowInfo.getMobile();
        maskUid = this.burrowInfo.getMaskUid();
        codeNo = this.burrowInfo.getCode_no();
        cpsNo = this.burrowInfo.getCPS_no();

        sourceUid = IdCodec.decodeId(maskUid);
        LOG.logD("nickname: " + nickName + "===sourceUID: " + sourceUid);

        // mdata填充
        bindCashierInfo(cashierInfo);

        if (payInfoView != null) {
            payInfoView.reload(this.cashierInfo, this.burrowInfo, currentSku);
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returns true when the back key was handled here and false when the cashier is exiting.
        boolean result = true;
        // The exit prompt needs an exit image (URL 5) and no open agreement. It appears only when
        // no recent time is stored for this SPU, and its display time is saved under the SPU
        // number. Example: the first back press shows the prompt and records now; another press
        // within the recent window skips to the handling below.
        if (spuDetail != null && !TextUtils.isEmpty(spuDetail.obtainUnifyImgUrl5())) {
            if (agreementLayout == null || agreementLayout.getVisibility() != View.VISIBLE) {
                long lastTime = SharedPrefsHelper.getLong(spuDetail.getSpuNo(), 0L);
                boolean show = lastTime != 0 && DistanceTimer.isRecent(lastTime);
                LOG.logD("hasShow:" + show);
                if (skuExitLayout.getVisibility() != View.VISIBLE && !show) {
                    LOG.logD("key back exit");
                    skuExitLayout.setVisibility(View.VISIBLE);
                    returnButton.requestFocus();
                    SharedPrefsHelper.putLong(spuDetail.getSpuNo(), System.currentTimeMillis());
                    return result;
                }
            }
        }
        // Order after the prompt: close an open agreement and reset its scroll positions;
        // otherwise return from the second split screen to the first; otherwise stop order polling
        // and exit with the failure result. A back press while the exit prompt is already visible
        // also takes this path.
        if (agreementLayout != null && agreementLayout.getVisibility() == View.VISIBLE) {
            LOG.logD("key back payGreementLayout");
            payInfoView.resumeFocus();
            webView.scrollTo(0, 0);
            scrollView.scrollTo(0, 0);
            agreementLayout.setVisibility(View.GONE);
        } else {
            if (isSplitScreen && isNextPage) {
                refreshLayout(false);
            } else {
                result = false;
                OrderPoller.getInstance().stop();
                exitWithFailure();
            }
        }
        return result;
    }

    @Override
    public void loadContent() {
        // 数据恢复
        refreshAll();
    }

    @Override
    public void reset() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a LancherCashierActivity, otherwise the cast throws.
        this.activity = (LancherCashierActivity) activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_vip_cashier, container, false);
        // The agreement views are looked up here, so they exist even when bindViews is skipped.
        webView = (WebView) this.rootView.findViewById(R.id.agreementText);
        guideImg = (ImageView) rootView.findViewById(R.id.yunGuideImg);
        scrollView = (ScrollView) rootView.findViewById(R.id.payScrollView);

        initOptionalViews();
        // Inflate the layout for this fragment
        if (cashierInfo == null) {
            LOG.logD("onCreateView : mCashierInfo is null ");
        } else {
            bindViews();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before it is destroyed after the superclass
        // teardown.
        agreementLayout.removeView(webView);
        super.onDestroy();
        releaseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
