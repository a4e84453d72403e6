/*
 * Shows the Alipay variant of the QR pay page. It reuses the base pay-mode layout and payment
 * flow, swaps in the Alipay scan tip and guide image, and loads the QR image URL returned with the
 * pay info into the code view on a white background.
 */
package com.letv.pay.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.pay.R;
import com.letv.pay.model.http.base.imagecache.ImageCacheUtils;
import com.letv.pay.model.http.response.OrderPayInfoModel;

/**
 * @description Alipay fragment.
 */
public class AliPayFrament extends BasePayModeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be assigned before super.onCreateView, because the base class adds mCurUrl to the
        // pay path tracker during that call.
        mCurUrl = "1000604";
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        tvScanTip.setText(R.string.scan_tip_ali);
        ivPayModeImg.setImageResource(R.drawable.zfb_guide_img);
    }

    @Override
    protected void showData(OrderPayInfoModel model) {
        String url = model.getUrl();
        ivQrImg.setBackgroundColor(context.getResources().getColor(R.color.white));
        ImageCacheUtils.showImageForSingleView(url, ivQrImg, null);
    }
}
