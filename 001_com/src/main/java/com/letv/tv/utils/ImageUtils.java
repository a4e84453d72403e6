/*
 * Two independent bitmap helpers. One loads a remote image into an ImageView through the shared
 * image cache and uses a default resource for empty URLs. The other renders a string as a
 * black-and-white QR code bitmap with the ZXing writer.
 */
package com.letv.tv.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.letv.core.imagecache.ImageCacheUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;

public class ImageUtils {

    /**
     * 加载图片
     *
     * @param resid     默认id
     */
    public static void setImage(String url, final ImageView imageView, int resid) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(resid);
            return;
        }
        // The URL is stored as the view's tag. If the view is reused for another URL, a late
        // callback for the earlier one fails the tag check below and is ignored.
        imageView.setTag(url);
        ImageCacheUtils.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
                if (TextUtils.equals(url, (String) imageView.getTag())) {
                    imageView.setImageBitmap(loadedImage);
                }
            }
        });
    }

    /**
     * 二维码图片
     */
    public static Bitmap encodeAsBitmap(String contents, int width, int height) throws WriterException {
        HashMap<EncodeHintType, Object> hints = null;
        String encoding = null;
        for (int i = 0; i < contents.length(); i++) {
            // Any character above 0xFF forces a UTF-8 charset hint. For text within Latin-1 no
            // charset hint is set, so the writer uses its default; for example, "abc" gets only
            // the margin hint.
            if (contents.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }
        if (encoding != null) {
            hints = new HashMap<EncodeHintType, Object>(2);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        // Margin 0 is set on both branches, so no blank border is added around the code.
        if (hints != null) {
            hints.put(EncodeHintType.MARGIN, 0);
        } else {
            hints = new HashMap<EncodeHintType, Object>(2);
            hints.put(EncodeHintType.MARGIN, 0);
        }

        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix result = writer.encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Row-major layout: module (x, y) goes to index y * w + x. For example, x = 1 and y =
            // 2 in a 3-wide matrix land at 7. Set modules are opaque black and the rest opaque
            // white.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
