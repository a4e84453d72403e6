package com.letv.tv.player.live.purchase;

import android.content.Context;

import com.letv.tv.dao.ConsumeDAO;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.utils.LoginUtils;

/**
 * The payment pages' order check: the server's answer for the order, null while it is unpaid.
 */
final class OrderCheck {
    /** Between two checks of an unpaid order. */
    static final long INTERVAL = 3000;

    private OrderCheck() {
    }

    static PurchaseResponse check(Context context, String orderId) {
        try {
            // Any failure, network or parsing, reads as unpaid (null), so the order keeps being
            // checked.
            return new ConsumeDAO(context).getPurchaseOrderStatus(LoginUtils.getUsername(context),
                    LoginUtils.getLoginTime(context), orderId);
        } catch (Exception e) {
            return null;
        }
    }
}
