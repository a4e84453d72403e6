/*
 * Shows the VIP purchase-success screen: creating the view records the page on the PAY path,
 * inflates the layout, fills in the product name and end date from the current order's pay status,
 * then requests a lottery QR code for the product in the cart. The request callback either draws
 * the QR code, hides the activity block when no code comes back, or passes the failure to
 * handleErrorView. Retry from the error view sends the same request again. The confirm button
 * moves the shared pay context to its finish state.
 */
package com.letv.pay.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.letv.pay.R;
import com.letv.pay.account.AccountInfo;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.control.states.OnPayFinishState;
import com.letv.pay.model.Order;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.parameter.GetLotteryQRCodeParameter;
import com.letv.pay.model.http.request.GetLotteryQRCodeRequest;
import com.letv.pay.model.http.response.GetLotteryQRCodeModel;
import com.letv.pay.model.http.response.OrderPayStatusModel;
import com.letv.pay.model.http.response.ProductItemModel;
import com.letv.core.utils.ContextProvider;
import com.letv.pay.utils.PathTrack;
import com.letv.core.utils.StringUtils;
import com.letv.pay.view.activity.base.PayActivityManager;
import com.le.lepay.libs.ui.dp.ScaleCalculator;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.plugin.QRCode;

/**
 * 支付成功页面，显示购买的商品、有效期及抽奖二维码
 */

public class VipPaySuccessFragment extends BasePayFragment implements View.OnClickListener, DataErrorView.DataErrorListener {

    /**
     * These four are read from singletons once, when the fragment object is built, so a later
     * replacement of the manager's order or cart is not seen by this instance.
     */
    private final Order mOrder = OrderManager.getInstance().getOrder();
    private final ProductItemModel mProduct = OrderManager.getInstance().getShoppingCart().getProductItemModel();
    private final PayContext mPayContext = PayTransactionManager.getInstance().getPayContext();
    /**
     * The application context is used only for resource lookups, so sizing the QR image does not
     * rely on the fragment still being attached.
     */
    private final Context mContext = ContextProvider.getApplicationContext();

    private View mContentView;
    private RelativeLayout mLayoutContent;
    private TextView mTvProductName;
    private TextView mValidDate;
    private Button mBtnConfirm;
    private RelativeLayout mLayoutActive;
    private ImageView mIvActiveCode;
    private TextView mTvActiveTip;
    private DataErrorView mDataErrorView;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page id is set first because the path record on the next line adds mCurUrl.
        mCurUrl = "1000945";
        PathTrack.getInstance(PathTrack.Path.PAY).onAdd(mCurUrl);
        reportPv();
        super.onCreateView(inflater, container, savedInstanceState);

        mContentView = inflater.inflate(R.layout.fragment_vip_pay_success, container, false);

        // initView must run before initData, since initData writes into the found text views and
        // starts the request that shows loading on mDataErrorView.
        initView();
        initData();
        return mContentView;
    }

    private void initView() {
        mLayoutContent = (RelativeLayout) mContentView.findViewById(R.id.layout_content);
        mTvProductName = (TextView) mContentView.findViewById(R.id.tv_product_name);
        mValidDate = (TextView) mContentView.findViewById(R.id.tv_valid_date);
        mBtnConfirm = (Button) mContentView.findViewById(R.id.btn_confirm);
        mLayoutActive = (RelativeLayout) mContentView.findViewById(R.id.layout_active);
        mIvActiveCode = (ImageView) mContentView.findViewById(R.id.iv_active_code);
        mTvActiveTip = (TextView) mContentView.findViewById(R.id.tv_active_tip);
        mDataErrorView = (DataErrorView) mContentView.findViewById(R.id.layout_data_error);
        mDataErrorView.setErrorListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnConfirm.requestFocus();
    }

    private void initData() {
        OrderPayStatusModel orderPayStatusModel = mOrder.getOrderPayStatusModel();
        // When the pay status is missing, both texts keep their layout defaults, but the lottery
        // request is still sent.
        if (orderPayStatusModel != null) {
            mTvProductName.setText(orderPayStatusModel.getPurchaseName());
            // The end date is placed into the payment_valid_date format string.
            mValidDate.setText(String.format(getString(R.string.payment_valid_date), orderPayStatusModel.getEndDate()));
        }
        getLotteryQRCode();
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_confirm == v.getId()) {
            // Handling after payment is handed to OnPayFinishState: the state is set first, then
            // handle() runs it.
            mPayContext.setState(OnPayFinishState.class);
            mPayContext.handle();
        }
    }


    private void getLotteryQRCode() {
        // Loading stays visible until the callback hides it on success or replaces it through
        // handleErrorView on failure.
        mDataErrorView.showLoading();
        GetLotteryQRCodeRequest request = new GetLotteryQRCodeRequest(getActivity(), new TaskCallBack() {
            @Override
            public void callback(int taskId, String result, String msg, Object object) {
                // Only taskId 0 with a CommonResponse payload counts as success; any other id or
                // payload type goes to the error view.
                if (taskId == 0 && object instanceof CommonResponse) {
                    mDataErrorView.hide();
                    GetLotteryQRCodeModel model = (GetLotteryQRCodeModel) ((CommonResponse) object).getData();
                    // A null model or a blank qrcode is not an error: the activity block is simply
                    // hidden.
                    if (model != null && !StringUtils.isBlank(model.getQrcode())) {
                        showLotteryQRCode(model);
                    } else {
                        mLayoutActive.setVisibility(View.GONE);
                    }
                } else {
                    handleErrorView(PayActivityManager.getInstance().getTopPayActivity(), mDataErrorView, taskId, result, msg, true);
                }
            }
        });
        // The request carries the login name, login time, auth token and the cart product id,
        // merged by combineParams.
        request.execute(new GetLotteryQRCodeParameter(AccountInfo.getInstance().getLoginName(),
                AccountInfo.getInstance().getLoginTime(),
                AccountInfo.getInstance().getAuthToken(),
                mProduct.getProductId()).combineParams());
    }

    private void showLotteryQRCode(GetLotteryQRCodeModel model) {
        if (model != null) {
            mLayoutActive.setVisibility(View.VISIBLE);
            mTvActiveTip.setText(model.getQrcodeText());
            set2CodeImage(model.getQrcode());
        }

    }

    private void set2CodeImage(String qrcode) {
        ScaleCalculator scaleCalculator = ScaleCalculator.getInstance();
        // The 228dp dimension is scaled by screen width, and the height copies the width, so the
        // bitmap is always square.
        int size = (int) mContext.getResources().getDimension(R.dimen.dimen_228dp);
        int CodeImageWidth = scaleCalculator.scaleWidth(size);
        int CodeImageHeight = CodeImageWidth;
        try {
            Bitmap bitmap;
            bitmap = QRCode.encodeAsBitmap(qrcode, CodeImageWidth, CodeImageHeight);
            if (bitmap != null) {
                mIvActiveCode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            // If encoding fails, the stack trace is printed and the image is left empty, while the
            // block and its tip text stay visible.
            e.printStackTrace();
        }
    }

    @Override
    public void retry() {
        // A retry sends the whole request again, so loading shows once more.
        getLotteryQRCode();
    }
}
