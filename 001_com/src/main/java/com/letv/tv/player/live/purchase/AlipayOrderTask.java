package com.letv.tv.player.live.purchase;

import android.app.Activity;

import com.letv.tv.model.PurchaseResponse;

/**
 * Checks the web payment's order until it is paid or the page goes; a paid order is handed to the
 * page's handler.
 */
class AlipayOrderTask implements Runnable {
    private final LiveAlipayWebActivty frag;
    private final String orderId;

    AlipayOrderTask(LiveAlipayWebActivty frag, String orderId) {
        this.frag = frag;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // Ends on paySuccess, a detached page, a paid response or an interrupt; otherwise checks
        // every OrderCheck.INTERVAL.
        while (!frag.paySuccess) {
            Activity activity = frag.getActivity();
            if (activity == null) {
                return;
            }
            // A null response means the order is not paid yet.
            PurchaseResponse response = OrderCheck.check(activity, orderId);
            if (response != null) {
                // paySuccess is not set here, so the loop returns by itself after handing over.
                frag.handler11.obtainMessage(AlipayHandler.PAID, response).sendToTarget();
                return;
            }
            try {
                Thread.sleep(OrderCheck.INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
