package com.letv.tv.player.live.purchase;

import android.app.Activity;

import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.utils.LoginUtils;

/**
 * The Lakala payment's code: an order for the tickets, then the code image's address for that
 * order; the page then shows it (or its error, when there is none).
 */
class QrCodeImageTask implements Runnable {
    private final LivePurchases2codeActivity frag;

    QrCodeImageTask(LivePurchases2codeActivity frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        if (activity == null) {
            return;
        }
        try {
            ConsumeDAO dao = new ConsumeDAO(activity);
            String username = LoginUtils.getUsername(activity);
            String orderId = dao.getNBAConsumptionOrderId(username, frag.payWay, frag.ticketNum).getOrderId();
            // The amount is ticketNum times ticketPrice cut to an int. For example, 2 tickets at
            // 9.9 give 19.
            frag.purchasesInfo = dao.NBAConsumeByLakala(username, (int) (frag.ticketNum * frag.ticketPrice),
                    frag.ticketNum, frag.channelId, orderId, frag.channelName, frag.channelName);
            // With no answer, the code address and order id are not set, and the page shows its
            // error state.
            if (frag.purchasesInfo != null) {
                frag.qrCodeUrl = frag.purchasesInfo.getUrl();
                frag.payUrl = orderId;
            }
        } catch (Exception e) {
            BaseLivePurchase2CodeFrag.handleError(activity, frag.purchaseHandler, e);
        }
        // This is posted even after an error, so the page always leaves its wait. It runs on the
        // main thread only while the page is attached.
        frag.handler12.post(new Runnable() {
            @Override
            public void run() {
                if (frag.getActivity() != null) {
                    frag.showPurchaseCode();
                }
            }
        });
    }
}
