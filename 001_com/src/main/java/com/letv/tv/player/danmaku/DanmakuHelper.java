package com.letv.tv.player.danmaku;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.core.log.Logger;
import com.letv.tv.plugin.QRCode;

/**
 * The danmaku code of a live program: the program's chat room (its name and program id) as a QR
 * code, made off the main thread and shown in the screen's code bar.
 */
public final class DanmakuHelper {
    private static final Logger logger = new Logger("DanmakuHelper");
    private static final int SIZE = 200;

    private DanmakuHelper() {
    }

    public static void showQrCode(Activity activity, final Handler handler, final LinearLayout container,
            final ImageView image, final String ename, final String programId) {
        // Encoding runs off the main thread. Only the view changes go back through the handler, so
        // it must run on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The payload is "ename=<name>&programId=<id>" in a 200-pixel square; a null
                    // name or id becomes the text "null".
                    final Bitmap bitmap = QRCode.encodeAsBitmap("ename=" + ename + "&programId=" + programId, SIZE,
                            SIZE);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                            container.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    // A failed encode is only logged: the bar keeps its old visibility and no code
                    // is shown.
                    logger.error("danmaku code: " + e);
                }
            }
        }).start();
    }
}
