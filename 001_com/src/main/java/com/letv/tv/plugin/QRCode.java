/*
 * Turns text into a QR code Bitmap through ZXing's QRCodeWriter. The two shorter overloads
 * delegate to the full method with QR_CODE as the format, and the three-argument one also fills in
 * a white background and black foreground. The full method picks a character-set hint, encodes to
 * a BitMatrix and paints each matrix cell as one ARGB pixel.
 */
package com.letv.tv.plugin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCode {
    public static Bitmap encodeAsBitmap(String content, int width, int height) throws WriterException {
        return encodeAsBitmap(content, Color.WHITE, Color.BLACK, BarcodeFormat.QR_CODE, width, height);
    }
    public static Bitmap encodeAsBitmap(String content, int backgroundColor, int foreColor, int width, int height) throws WriterException {
        return encodeAsBitmap(content, backgroundColor, foreColor, BarcodeFormat.QR_CODE, width, height);
    }
    public static Bitmap encodeAsBitmap(String contents, int backgroundColor, int foreColor, BarcodeFormat format, int width, int height) throws WriterException {
        String ENCODING = null;
        // UTF-8 is requested only when some char is above 0xFF. Otherwise the hints stay null and
        // the writer uses its default charset. For example, "abc" leaves the hints null, while any
        // CJK character sets UTF-8.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                ENCODING = "UTF-8";
                break;
            }
        }
        Map<EncodeHintType, Object> hints = null;
        if (ENCODING != null) {
            hints = new HashMap<EncodeHintType, Object>(2);
            hints.put(EncodeHintType.CHARACTER_SET, ENCODING);
        }
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        // Throws WriterException when the content cannot be encoded. The bitmap takes the matrix's
        // own width and height.
        BitMatrix matrix = qrCodeWriter.encode(contents, format, width, height, hints);

        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Rows are laid out one after another, so cell (x, y) lands at y*w + x. In a 21-wide
            // matrix, cell (3, 2) goes to index 45.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? foreColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride equals w because the pixel array has no padding between rows.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
