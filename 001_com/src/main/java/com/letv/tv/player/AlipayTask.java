package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.GetConsumptionOrderIdResponse;
import com.letv.tv.player.live.purchase.BaseLivePurchase2CodeFrag;
import com.letv.tv.utils.LoginUtils;

/**
 * The Alipay order for the chosen tickets: its number and its web payment address, then the
 * payment page opens (on the main thread); a failure goes to the page's error handling.
 */
class AlipayTask implements Runnable {
    private final LivePurchaseFrag frag;

    AlipayTask(LivePurchaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        final Activity activity = frag.getActivity();
        // The fragment may have left its activity. Without one, no order is requested.
        if (activity == null) {
            return;
        }
        try {
            GetConsumptionOrderIdResponse order = new ConsumeDAO(activity).getNBAConsumptionOrderId(
                    LoginUtils.getUsername(activity), frag.payWay, frag.ticketCount);
            // A null id or address becomes an empty string, so later code never sees null in these
            // fields.
            frag.orderId = order.getOrderId() == null ? "" : order.getOrderId();
            frag.alipayUrl = order.getAlipayUrl() == null ? "" : order.getAlipayUrl();
            frag.refreshHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Progress updates stop before the web page opens, and they stop on failure as
                    // well.
                    frag.stopProgressUpdates();
                    frag.startAlipayWeb();
                }
            });
        } catch (Exception e) {
            frag.refreshHandler.post(new Runnable() {
                @Override
                public void run() {
                    frag.stopProgressUpdates();
                }
            });
            // This is called on this worker thread, not posted; the error is passed to the
            // purchase handler.
            BaseLivePurchase2CodeFrag.handleError(activity, frag.purchaseHandler, e);
        }
    }
}
