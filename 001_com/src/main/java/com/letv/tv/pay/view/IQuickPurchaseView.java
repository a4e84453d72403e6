/*
 * Receives quick-purchase data, or a code and messages when the request fails.
 */
package com.letv.tv.pay.view;

import com.letv.tv.pay.model.QuickPurchaseBean;

public interface IQuickPurchaseView {
    void onQuickPurchaseCallback(QuickPurchaseBean quickPurchaseBean);

    void onQuickPurchaseError(int errCode, String errMsg, String error);
}
