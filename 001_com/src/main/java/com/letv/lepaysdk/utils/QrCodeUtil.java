package com.letv.lepaysdk.utils;

import android.graphics.Bitmap;

/**
 * The cashier's QR images: the united pay SDK's {@link com.le.lepay.unitedsdk.util.QrCodeUtil}.
 */
public class QrCodeUtil {

    public static Bitmap createQrcodeImageWithWH(String content) {
        // Only the content is passed on; no width or height is given.
        return com.le.lepay.unitedsdk.util.QrCodeUtil.createQrCode(content);
    }
}
