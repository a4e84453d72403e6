/*
 * Adapts the shared pay-mode screen for WeChat by setting its scan tip and guide image. When the
 * base class supplies order pay info, the payment URL is encoded as a square QR bitmap in ivQrImg.
 */
package com.letv.pay.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.WriterException;
import com.letv.pay.R;
import com.letv.pay.model.http.response.OrderPayInfoModel;
import com.le.lepay.libs.ui.dp.ScaleCalculator;
import com.letv.tv.plugin.QRCode;

/**
 * Description:微信支付
 *
 */

public class WeixinPayFragment extends BasePayModeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page id is set before the base onCreateView, which builds the whole view.
        mCurUrl = "1000603";
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void initView() {
        // Base initView comes first so that tvScanTip and ivPayModeImg exist before they are set.
        super.initView();
        tvScanTip.setText(R.string.scan_tip_weixin);
        ivPayModeImg.setImageResource(R.drawable.wx_guide_img);
    }

    @Override
    protected void showData(OrderPayInfoModel orderPayInfoModel) {
        String qrcode = orderPayInfoModel.getUrl();
        ScaleCalculator scaleCalculator = ScaleCalculator.getInstance();
        // The 200dp dimension is scaled by screen width and used for both sides, making a square
        // code.
        int size = (int) context.getResources().getDimension(R.dimen.dimen_200dp);
        int width = scaleCalculator.scaleWidth(size);
        int height = width;
        try {
            Bitmap bitmap;
            bitmap = QRCode.encodeAsBitmap(qrcode, width, height);
            if (bitmap != null) {
                ivQrImg.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            // On an encoding failure the trace is printed and ivQrImg keeps whatever it showed
            // before.
            e.printStackTrace();
        }

    }
}
