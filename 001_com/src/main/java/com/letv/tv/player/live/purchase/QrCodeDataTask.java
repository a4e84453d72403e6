package com.letv.tv.player.live.purchase;

import android.app.Activity;

import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.utils.LoginUtils;

/**
 * The WeChat payment's code: an order for the tickets, then the code's content for that order;
 * the page then shows it (or its error, when there is none).
 */
class QrCodeDataTask implements Runnable {
    private final LivePurchases2codeActivity frag;

    QrCodeDataTask(LivePurchases2codeActivity frag) {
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
            // The order is made first, and the code is then made for that order's id.
            String orderId = dao.getNBAConsumptionOrderId(username, frag.payWay, frag.ticketNum).getOrderId();
            // The amount is ticketNum times ticketPrice cut to an int. For example, 2 tickets at
            // 9.9 give 19.
            frag.qrCodeUrl = dao.NBAConsumeByWeixin(username, LoginUtils.getLoginTime(activity),
                    (int) (frag.ticketNum * frag.ticketPrice), frag.channelName, orderId, 1, frag.channelId,
                    frag.ticketNum, frag.channelId);
            // payUrl holds the order id, not an address.
            frag.payUrl = orderId;
        } catch (Exception e) {
            BaseLivePurchase2CodeFrag.handleError(activity, frag.purchaseHandler, e);
        }
        // This is posted even after an error, so the page always leaves its wait. It shows the
        // code on the main thread only while the page is attached.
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
