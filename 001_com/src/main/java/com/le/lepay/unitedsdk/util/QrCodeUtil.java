/*
 * Turns text into QR bitmaps with ZXing and decodes Base64 strings into bitmaps. One QR path uses
 * two fixed pixel values; the other paints set modules in a QrStyle color. Each method returns
 * null for null or empty input or on a caught failure. Both QR paths ask for UTF-8 and a zero
 * margin.
 */
package com.le.lepay.unitedsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.le.lepay.unitedsdk.R;

import java.util.Hashtable;

public class QrCodeUtil {
    /**
     * Passed as the MARGIN hint, so no quiet zone is added around the code.
     */
    private static final Integer margin = Integer.valueOf(0);

    public enum QrStyle {
        /**
         * INSTANCE keeps the default color and drawable of 0, so styling with it paints set
         * modules with the value 0.
         */
        INSTANCE,
        PAY(-6127540, R.drawable.qr_pay),
        LOGIN(-11374723, R.drawable.qr_login),
        BINDER(-3120334, R.drawable.qr_binder),
        /**
         * ACTIVE reuses the color and drawable of PAY.
         */
        ACTIVE(-6127540, R.drawable.qr_pay);
        
        private int color;
        private int drawableRes;

        private QrStyle() {
        }

        private QrStyle(int color, int drawableRes) {
            this.color = color;
            this.drawableRes = drawableRes;
        }

        public int getColor() {
            return this.color;
        }
    }

    public static Bitmap createQrCode(String strData) {
        return createQrCodeSized(strData, 500, 500);
    }

    public static Bitmap createQrCodeSized(String strData, int width, int height) {
        try {
            if (strData != null && !"".equals(strData) && strData.length() >= 1) {
                Hashtable<EncodeHintType, Object> hints = new Hashtable();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.MARGIN, margin);
                BitMatrix matrix = new QRCodeWriter().encode(strData, BarcodeFormat.QR_CODE, width, height, hints);
                // Row-major buffer where module (x, y) goes to index y*width+x; at width 500 the
                // point (3, 2) lands at 1003. Set modules get -16777216 and clear ones get -1.
                int[] pixels = new int[(width * height)];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[(y * width) + x] = -16777216;
                        } else {
                            pixels[(y * width) + x] = -1;
                        }
                    }
                }
                // RGB_565 stores no alpha channel, unlike the ARGB_8888 used for styled codes.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            }
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    public static Bitmap createStyledQrCode(String url, int width, int height, QrStyle style) {
        try {
            if (url != null && !"".equals(url) && url.length() >= 1) {
                Hashtable<EncodeHintType, Object> hints = new Hashtable();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.MARGIN, margin);
                BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
                int[] pixels = new int[(width * height)];
                int y = 0;
                while (y < height) {
                    int x = 0;
                    while (x < width) {
                        if (matrix.get(x, y)) {
                            pixels[(y * width) + x] = style.getColor();
                        } else {
                            pixels[(y * width) + x] = -1;
                        }
                        x++;
                    }
                    y++;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    public static Bitmap createStyledQrCodeDefault(String url, QrStyle style) {
        return createStyledQrCode(url, 500, 500, style);
    }

    public static Bitmap decodeBase64Image(String base64Image) {
        try {
            // Flag 0 is Base64.DEFAULT. Invalid Base64 is caught and gives null, and BitmapFactory
            // also returns null for bytes it cannot decode.
            byte[] bytes = Base64.decode(base64Image, 0);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
