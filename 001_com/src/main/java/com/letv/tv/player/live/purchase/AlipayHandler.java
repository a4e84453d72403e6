package com.letv.tv.player.live.purchase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.tv.model.PurchaseResponse;

/**
 * The web payment page's main-thread steps: a paid order closes the page and tells the viewer.
 */
class AlipayHandler extends Handler {
    static final int PAID = 1;
    private final LiveAlipayWebActivty frag;

    AlipayHandler(LiveAlipayWebActivty frag) {
        // Bound to the main looper, so the order task's worker thread can post to it.
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message arriving after the page lost its activity is dropped, and the response is not
        // stored.
        if (msg.what == PAID && frag.getActivity() != null) {
            frag.purchaseResponse = (PurchaseResponse) msg.obj;
            frag.showPurchaseSuccess();
        }
    }
}
