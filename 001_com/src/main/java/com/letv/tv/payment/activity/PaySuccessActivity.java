/*
 * Shows the payment-success screen for an order passed in the launching Intent. The product's
 * ptype picks one of three panels: video details from a SinglePayInfo extra, VIP validity text, or
 * live-event details. For VIP orders in most payment modes, a lottery QR code is also requested,
 * and the activation area appears only when the server returns a non-blank code. onStart reports a
 * page view whose codes depend on the payment mode and ptype, and both confirm buttons close the
 * screen.
 */
package com.letv.tv.payment.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.lib.activity.BaseLetvSocialActivity;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.model.SinglePayInfo;
import com.letv.tv.payment.http.model.GetLotteryQRCodeModel;
import com.letv.tv.payment.http.parameter.GetLotteryQRCodeParameter;
import com.letv.tv.payment.http.request.GetLotteryQRCodeRequest;
import com.letv.tv.payment.model.Order;
import com.letv.tv.payment.model.PaymentMode;
import com.letv.tv.plugin.QRCode;
import com.letv.tv.common.view.DataErrorView;

public class PaySuccessActivity extends BaseLetvSocialActivity implements View.OnClickListener {

    private Button mBtnConfirm;
    private ImageView mIvActiveCode;
    private RelativeLayout mLayoutActive;
    /**
     * Set only when the lottery request returns a non-blank QR code; refreshView uses it to show
     * or hide the activation layout.
     */
    private boolean isShowActive = false;
    private Order mOrder;
    private String mQrcode;
    private TextView mTvProductName;
    private TextView mValidDate;
    private TextView mTvActiveTip;
    /**
     * Taken from the "valid_date" extra (0 when absent) and sent unchanged with the lottery QR
     * code request.
     */
    private long mOldValidDate;
    private RelativeLayout mLayoutVipInfo;

    private RelativeLayout mLayoutVideoPay;
    private RelativeLayout mLayoutLivePay;
    private RelativeLayout mLayoutCommoninfo;
    private SinglePayInfo mSinglePayInfo;
    private TextView mTvVideoName;
    private TextView mTvVideoPrice;
    private TextView mTvVideoValidTime;
    private TextView mTvLiveName;
    private TextView mTvLiveTime;
    private TextView mTvReplayTime;
    private ImageView mIvVideoImg;
    private ImageView mIvLiveImg;
    /**
     * Stays 0 when the order has no product, which makes initData show none of the three panels.
     */
    private int mPayType;
    private Button mButtonCommonConfim;

    private DataErrorView mDataErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must find the views before initListener and initData use
        // them.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();

    }

    private void initView() {
        setContentView(R.layout.activity_pay_success);
        mLayoutVipInfo = (RelativeLayout) findViewById(R.id.pay_success_info_vip);
        mTvProductName = (TextView) findViewById(R.id.tv_product_name);
        mValidDate = (TextView) findViewById(R.id.tv_valid_date);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mIvActiveCode = (ImageView) findViewById(R.id.iv_active_code);
        mLayoutActive = (RelativeLayout) findViewById(R.id.layout_active);

        mLayoutCommoninfo = (RelativeLayout) findViewById(R.id.pay_success_info_common);
        mLayoutVideoPay = (RelativeLayout) findViewById(R.id.layout_video_pay);
        mIvVideoImg = (ImageView) findViewById(R.id.iv_video_img);
        mTvVideoName = (TextView) findViewById(R.id.tv_video_name);
        mTvVideoPrice = (TextView) findViewById(R.id.tv_video_price);
        mTvVideoValidTime = (TextView) findViewById(R.id.tv_video_valid_time);

        mLayoutLivePay = (RelativeLayout) findViewById(R.id.layout_live_pay);
        mTvLiveName = (TextView) findViewById(R.id.live_name);
        mIvLiveImg = (ImageView) findViewById(R.id.live_img);
        mTvLiveTime = (TextView) findViewById(R.id.live_time);
        mTvReplayTime = (TextView) findViewById(R.id.replay_time);

        mTvActiveTip = (TextView) findViewById(R.id.tv_active_tip);
        mButtonCommonConfim = (Button) findViewById(R.id.btn_confirm_common);
        mDataErrorView = (DataErrorView) findViewById(R.id.data_error_view);
    }

    private void initListener() {
        mBtnConfirm.setOnClickListener(this);
        mButtonCommonConfim.setOnClickListener(this);
    }

    private void initData() {
        // The order comes from the "pay_order_info" extra. With no order, no panel is filled and
        // the layout keeps its default visibility.
        mOrder = (Order) getIntent().getSerializableExtra("pay_order_info");
        mOldValidDate = getIntent().getLongExtra("valid_date", 0);
        if (mOrder != null) {
            if (mOrder.getProduct() != null) {
                mPayType = mOrder.getProduct().getPtype();
            }

            // ptype 1 and 3 both read the "single_pay_info" extra and show the video or live
            // panel; ptype 2 shows the VIP panel. Any other value shows nothing.
            switch (mPayType) {
                case 1:
                    mSinglePayInfo = (SinglePayInfo) getIntent().getSerializableExtra("single_pay_info");
                    if (mSinglePayInfo != null) {
                        showVideoInfo();
                    }
                    break;
                case 2:
                    showVipInfo();
                    break;
                case 3:
                    mSinglePayInfo = (SinglePayInfo) getIntent().getSerializableExtra("single_pay_info");
                    if (mSinglePayInfo != null) {
                        showLiveInfo();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void setShowText() {

        // For ptype 1, the end date is the current time plus the product's validity duration in
        // hours converted to milliseconds. For example, 24 hours adds 86,400,000 ms. Otherwise the
        // product's own end date is shown and the name is hidden.
        if (mOrder.getProduct().getPtype() == 1) {
            mTvProductName.setText(mOrder.getProduct().getProductName());
            mTvProductName.setVisibility(View.VISIBLE);
            String validDate = TimeUtils.longToStr(TimerUtils.getCurrentTimer() + mOrder.getProduct().getValidityDuration() * 60 * 60
                    * 1000);
            mValidDate.setText(String.format(getString(R.string.payment_valid_date), validDate));
        } else {
            mTvProductName.setVisibility(View.INVISIBLE);
            mValidDate.setText(String.format(getString(R.string.payment_valid_date), mOrder.getProduct().getEndDate()));
        }
    }

    /**
     * Shows a loading state until the callback arrives. The activation area is refreshed only when
     * the callback reports success (id 0) with a CommonResponse.
     */
    private void getLotteryQRCode() {
        mDataErrorView.showLoading();
        GetLotteryQRCodeRequest request = new GetLotteryQRCodeRequest(this, new TaskCallBack() {
            @Override
            public void callback(int id, String tag, String msg, Object data) {
                mDataErrorView.hide();
                if (id == 0 && data instanceof CommonResponse) {
                    GetLotteryQRCodeModel lotteryQRCodeModel = ((CommonResponse<GetLotteryQRCodeModel>) data).getData();
                    if (lotteryQRCodeModel != null && !StringUtils.isBlank(lotteryQRCodeModel.getQrcode())) {
                        isShowActive = true;
                        mQrcode = lotteryQRCodeModel.getQrcode();
                        Logger.print("PaySuccessActivity", "getLotteryQRCode Success, QrcodeUrl=" + lotteryQRCodeModel.getQrcode());
                        setActiveTip(lotteryQRCodeModel.getQrcodeText());
                        set2CodeImage();
                    }
                    refreshView();
                }
            }
        });

        // The request carries the user's login name, login time and token, the previous validity
        // date, the ptype as a string and the product id.
        GetLotteryQRCodeParameter parameter = new GetLotteryQRCodeParameter(LoginUtils.getUserName(), LoginUtils.getLoginTime(),
                LoginUtils.getToken(), "", mOldValidDate, String.valueOf(mOrder.getProduct().getPtype()), mOrder.getProduct().getPid());
        request.execute(parameter.combineParams());
    }

    private void set2CodeImage() {
        Logger.print("PaySuccessActivity", "mQrcode=" + mQrcode);
        try {
            // Encodes the code as a 325 x 325 pixel bitmap. An encoding failure is only printed,
            // and the image view keeps its previous content.
            Bitmap bitmap = QRCode.encodeAsBitmap(mQrcode, 325, 325);
            if (bitmap != null) {
                mIvActiveCode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the default tip string when the server text is blank.
     */
    private void setActiveTip(String activeTip) {
        if (StringUtils.isBlank(activeTip)) {
            mTvActiveTip.setText(R.string.payment_active_tip);
        } else {
            mTvActiveTip.setText(activeTip);
        }
    }

    private void refreshView() {
        if (isShowActive) {
            mLayoutActive.setVisibility(View.VISIBLE);
        } else {
            mLayoutActive.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        // The page view is reported on every start, including returns to this screen. By then
        // onCreate has already read mOrder.
        reportPv();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm: {
                finish();
            }
                break;
            case R.id.btn_confirm_common: {
                finish();
            }
            default:
                break;
        }
    }

    private void reportPv() {
        String curUrl = null;
        String refUrl = null;
        // Each handled payment mode maps to a current/referring code pair, and three of the modes
        // pick a different pair when ptype is 1. A mode not handled here leaves both codes null.
        switch (mOrder.getPaymentMode()) {
            case ALI_PAY:
                if (mOrder.getProduct().getPtype() == 1) {
                    curUrl = "1000627";
                    refUrl = "1000620";
                } else {
                    curUrl = "1000608";
                    refUrl = "1000604";
                }
                break;
            case LAKALA_PAY:
                if (mOrder.getProduct().getPtype() == 1) {
                    curUrl = "1000628";
                    refUrl = "1000619";
                } else {
                    curUrl = "1000609";
                    refUrl = "1000616";
                }
                break;
            case WEIXIN_PAY:
                if (mOrder.getProduct().getPtype() == 1) {
                    curUrl = "1000617";
                    refUrl = "1000618";
                } else {
                    curUrl = "1000607";
                    refUrl = "1000603";
                }
                break;
            case LETV_POINT_PAY:
                curUrl = "1000610";
                refUrl = "1000606";
                break;
        }
        PvDataModel pv = PvDataModel.getBuilder().tid("f").ct(2).cur_url(curUrl).ref(refUrl).build();
        ReportTools.reportPv(pv);
    }

    private void showVipInfo() {
        mLayoutVipInfo.setVisibility(View.VISIBLE);
        mLayoutCommoninfo.setVisibility(View.GONE);
        setShowText();
        // Every payment mode except the one named here also requests the lottery QR code.
        if (mOrder.getPaymentMode() != PaymentMode.LETV_POINT_PAY) {
            getLotteryQRCode();
        }
    }

    private void showVideoInfo() {
        mLayoutVipInfo.setVisibility(View.GONE);
        mLayoutCommoninfo.setVisibility(View.VISIBLE);
        mLayoutVideoPay.setVisibility(View.VISIBLE);
        mLayoutLivePay.setVisibility(View.GONE);
        // Loads the item image into the video panel; the price and validity text are built from
        // format strings in resources.
        ImageCacheUtils.showImageForSingleView(mSinglePayInfo.getImg(), mIvVideoImg);
        mTvVideoName.setText(mSinglePayInfo.getName());
        mTvVideoPrice.setText(String.format(getString(R.string.payment_video_price), mSinglePayInfo.getCurrentPrice()));
        mTvVideoValidTime.setText(String.format(getString(R.string.payment_video_valid_time), mSinglePayInfo.getValidityDuration()));
    }

    private void showLiveInfo() {
        mLayoutVipInfo.setVisibility(View.GONE);
        mLayoutCommoninfo.setVisibility(View.VISIBLE);
        mLayoutVideoPay.setVisibility(View.GONE);
        mLayoutLivePay.setVisibility(View.VISIBLE);
        ImageCacheUtils.showImageForSingleView(mSinglePayInfo.getImg(), mIvLiveImg);
        mTvLiveName.setText(mSinglePayInfo.getName());
        // The live and replay labels are joined directly to the times, so any spacing must come
        // from the label strings.
        mTvLiveTime.setText(getString(R.string.livetopic_online) + mSinglePayInfo.getLiveTime());
        mTvReplayTime.setText(getString(R.string.livetopic_playback) + mSinglePayInfo.getReplayTime());
    }

}
