/*
 * Renders a string as a QR code bitmap with ZXing and trims most of the empty border the encoder
 * adds around it. The matrix is copied into black and transparent ARGB pixels, and the position of
 * the first dark module decides how much margin is cropped from every side.
 */
package com.letv.tv.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.letv.core.log.Logger;

import java.util.Hashtable;

public class QRCodeHandler {
    private static final int BLACK = 0xff000000;
    private static final int PADDING_SIZE_MIN = 10;

    public static Bitmap createQRCode(String content, int size) throws WriterException {

        // UTF-8 lets non-ASCII content be encoded.
        Hashtable<EncodeHintType, String> table = new Hashtable<EncodeHintType, String>();
        table.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size,
                size, table);

        int width = matrix.getWidth();

        int height = matrix.getHeight();

        int[] pixles = new int[width * height];

        int paddingSizeLeft = 0;
        int paddingSizeTop = 0;

        boolean firstFlag = false;

        // Row-major scan: the first dark module found lies in the topmost dark row, and its column
        // gives the left margin.
        for (int y = 0; y < height; y++) {

            for (int x = 0; x < width; x++) {

                if (matrix.get(x, y)) {
                    if (!firstFlag) {
                        paddingSizeLeft = x;
                        paddingSizeTop = y;
                        firstFlag = true;
                        Logger.d("createQRCode", "x y = " + paddingSizeLeft + " " + paddingSizeTop);
                    }
                    // Unset entries stay 0, which is fully transparent in ARGB_8888.
                    pixles[y * width + x] = BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixles, 0, width, 0, 0, width, height);

        // Crops only when the left margin exceeds 10 pixels, keeping 10 pixels of it, and cuts the
        // same amounts from the right and bottom. For example, a 300-pixel matrix whose first dark
        // module is at (30, 30) is cropped from (20, 20) to 260 by 260.
        if (paddingSizeLeft > PADDING_SIZE_MIN) {

            paddingSizeLeft -= PADDING_SIZE_MIN;
            paddingSizeTop -= PADDING_SIZE_MIN;

            if (paddingSizeLeft >= 0 && paddingSizeTop >= 0) {
                bitmap = Bitmap.createBitmap(bitmap, paddingSizeLeft, paddingSizeTop, width
                        - paddingSizeLeft * 2, height - paddingSizeTop * 2);
            }
        }
        return bitmap;
    }
}
