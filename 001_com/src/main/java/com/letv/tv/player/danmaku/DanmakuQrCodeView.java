package com.letv.tv.player.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** The code that a phone scans to send danmaku to the program; its picture is freed on release. */
public class DanmakuQrCodeView extends ImageView {

    public DanmakuQrCodeView(Context context) {
        super(context);
    }

    public void release() {
        Drawable drawable = getDrawable();
        // The drawable is detached before its bitmap is recycled, so the view never draws a
        // recycled bitmap.
        setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Release may run more than once; an already recycled bitmap is left alone.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
