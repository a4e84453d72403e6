/*
 * Shows the pay success page. On view creation it registers the page path, reports a page view,
 * then inflates the success layout filled with the order's name, validity, price and image. The
 * confirm button gets focus, and clicking it moves the shared pay context to the finish state.
 */
package com.letv.pay.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.pay.R;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.control.states.OnPayFinishState;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.http.base.imagecache.ImageCacheUtils;
import com.letv.pay.utils.PathTrack;

/**
 * @description Display the pay success fragment.
 */
public class PaySuccessFragment extends BasePayFragment implements View.OnClickListener {
    private View contentView;
    protected ImageView ivLogo;
    private final Order mOrder = OrderManager.getInstance().getOrder();

    private TextView mTvOrderName;
    private TextView mTvOrderInvalidTime;
    private TextView mTvOrderPrice;
    private ImageView mIvOrderImg;
    private Button mBtnConfirm;

    private final PayContext mPayContext = PayTransactionManager.getInstance().getPayContext();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The path is set and added to the tracker before reportPv, because reportPv reads the
        // tracker's current path and sends it along with mCurUrl.
        mCurUrl = "1000945";
        PathTrack.getInstance(PathTrack.Path.PAY).onAdd(mCurUrl);
        reportPv();

        // The view returned by the base class is discarded; contentView, inflated below, is what
        // gets returned.
        super.onCreateView(inflater, container, savedInstanceState);

        contentView = inflater.inflate(R.layout.fragment_pay_success, null);
        initView();

        return contentView;
    }

    @SuppressWarnings("static-access")
    @SuppressLint("StringFormatMatches")
    private void initView() {
        mTvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);
        mTvOrderInvalidTime = (TextView) contentView.findViewById(R.id.tv_order_invalid_time);
        mTvOrderPrice = (TextView) contentView.findViewById(R.id.tv_order_price);
        mIvOrderImg = (ImageView) contentView.findViewById(R.id.iv_order_img);
        mBtnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        ivLogo = (ImageView) contentView.findViewById(R.id.iv_logo);
        // Live SDK builds hide the logo, set the order image background to color 0 (fully
        // transparent), and format the price with the livesdk string.
        if (PayConfig.getVersionType() == PayConstants.VersionType.LIVE_SDK) {// live apk
            ivLogo.setVisibility(View.GONE);
            mIvOrderImg.setBackgroundColor(0);
            mTvOrderPrice.setText(String.format(
                    getString(R.string.paydesk_video_price_livesdk), mOrder.getFinalPrice()));
        }else{
            mTvOrderPrice.setText(
                    String.format(getString(R.string.paydesk_video_price), mOrder.getFinalPrice()));
        }

        // Order information
        mTvOrderName.setText(mOrder.getOrderName());
        // Shows the order's validity duration as returned by the order, without further
        // formatting.
        mTvOrderInvalidTime.setText(mOrder.getValidityDuration());
        ImageCacheUtils.showImageForSingleView(mOrder.getOrderImg(), mIvOrderImg, null);

        //bind click
        mBtnConfirm.setOnClickListener(this);
        // Gives the confirm button focus so that key input lands on it first.
        mBtnConfirm.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.btn_confirm == vId) {
            // The state class must be set before handle so that the finish state is the one that
            // runs.
            mPayContext.setState(OnPayFinishState.class);
            mPayContext.handle();
        }
    }

}
