package com.letv.tv.player.live.purchase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * A payment page's error answers (from {@link BaseLivePurchase2CodeFrag#handleError}): the
 * request's message is shown.
 */
class BasePurchaseHandler extends Handler {
    private final BaseLivePurchase2CodeFrag frag;

    BasePurchaseHandler(BaseLivePurchase2CodeFrag frag) {
        // The main looper lets showToast run on the UI thread whichever thread sends the error.
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        String message = msg.getData().getString("exception_message");
        // A missing or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            frag.showToast(message);
        }
    }
}
