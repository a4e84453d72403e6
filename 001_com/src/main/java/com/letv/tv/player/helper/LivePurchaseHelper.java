package com.letv.tv.player.helper;

import android.app.Activity;
import android.os.Handler;

import com.letv.core.widget.ToastUtils;
import com.letv.tv.player.ResString;

/**
 * The live ticket's payment pages' shared steps.
 */
public class LivePurchaseHelper {

    /** A paid ticket: the viewer is told, on the page's handler (the main thread). */
    public static void showPurchaseResult(final Activity activity, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeText(activity, activity.getString(ResString.live_purchase_success), 1).show();
            }
        });
    }
}
