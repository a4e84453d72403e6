package com.letv.tv.player.live.purchase;

import android.app.Activity;

import com.letv.tv.model.PurchaseResponse;

/**
 * One check of the shown code's order: paid, the page's handler is told; unpaid, it asks again
 * ({@link PurchaseCodeHandler#CHECK}) after a while.
 */
class QrCodeLoadTask implements Runnable {
    private final LivePurchases2codeActivity frag;
    private final String orderId;

    QrCodeLoadTask(LivePurchases2codeActivity frag, String orderId) {
        this.frag = frag;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        // The loop stops once the order is paid or the page is detached.
        if (activity == null || frag.paySuccess) {
            return;
        }
        PurchaseResponse response = OrderCheck.check(activity, orderId);
        if (response != null) {
            // Paid: the response goes to the page's handler on the main thread.
            frag.handler12.obtainMessage(PurchaseCodeHandler.PAID, response).sendToTarget();
        } else {
            // Unpaid or failed: the next check is queued INTERVAL (3 s) later, as a CHECK message
            // with the same order id.
            frag.handler12.sendMessageDelayed(frag.handler12.obtainMessage(PurchaseCodeHandler.CHECK, orderId),
                    OrderCheck.INTERVAL);
        }
    }
}
