package com.letv.tv.player.live.purchase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.utils.AsyncRunner;
import com.letv.tv.model.PurchaseResponse;

/**
 * The code page's main-thread steps: the next order check (302, dropped when the page goes) and
 * a paid order, which closes the page and tells the viewer.
 */
class PurchaseCodeHandler extends Handler {
    static final int PAID = 301;
    static final int CHECK = 302;
    private final LivePurchases2codeActivity frag;

    PurchaseCodeHandler(LivePurchases2codeActivity frag) {
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that comes after the page has gone or was paid is dropped, and this ends the
        // check loop.
        if (frag.getActivity() == null || frag.paySuccess) {
            return;
        }
        if (msg.what == CHECK) {
            // The check runs off the main thread, and msg.obj carries the order id.
            AsyncRunner.execute(new QrCodeLoadTask(frag, (String) msg.obj));
        } else if (msg.what == PAID) {
            // The response is stored before the success view is shown.
            frag.purchaseResponse = (PurchaseResponse) msg.obj;
            frag.showPurchaseSuccess();
        }
    }
}
