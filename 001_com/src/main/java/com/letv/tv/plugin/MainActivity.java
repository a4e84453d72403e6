/*
 * Builds a QR code bitmap from a fixed string when the activity is created, writes it as a PNG to
 * the root of external storage, and then shows it in place of the inflated layout. Encoding and
 * saving share one try block. An encoding failure is only logged and leaves the activity_main
 * layout showing. A save failure is also logged, but the bitmap is still shown because it was
 * assigned before the write.
 */
package com.letv.tv.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bitmap bitmap = null;
        try {
            // The two ints fill the background and foreground colour parameters, and 300 by 300 is
            // the requested size.
            bitmap = QRCode.encodeAsBitmap("b9a5be5bigX4zQWb4m2m2fPaBixpm1LU5zj9QyEm1vVznBykm1g4F4qNCm1rnrnsTLUS1dkNphfCnGA2CY80HX4IMMw", -1, -11351297, 300, 300);
            if (bitmap != null) {
                // Save the QR code image to external storage
                FileOutputStream fOut = null;
                try {
                    File dir = Environment.getExternalStorageDirectory();
                    File file = new File(dir, "qrcode.example" + ".png");
                    fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 0 does not degrade the image.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, fOut);
                } finally {
                    try {
                        if (fOut != null)
                            fOut.close();
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (bitmap != null) {
            ImageView imageView = new ImageView(this);

            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // This replaces the layout set above. WRAP_CONTENT sizes the view to the bitmap rather
            // than to the screen.
            this.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
