package com.letv.tv.player.live.purchase;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.letv.core.base.TaskRunner;
import com.letv.core.exception.NetworkException;
import com.letv.core.exception.RequestFailedException;
import com.letv.tv.common.PlayerNavigator;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.helper.LivePurchaseHelper;

public class BaseLivePurchase2CodeFrag extends BaseFrag {

    /**
     * Each fragment gets its own handler and account callback, both holding a reference to this
     * fragment.
     */
    public Handler purchaseHandler = new BasePurchaseHandler(this);

    AccountManagerCallback<Bundle> accountCallback = new PurchaseAccountCallback(this);


    /**
     * Synchronized on the fragment; the state task itself runs through TaskRunner, outside the
     * lock.
     */
    private synchronized void refreshPurchaseState() {
        TaskRunner.execute(new PurchaseStateTask(this));
    }

    protected static void openPurchaseResult(Activity activity, Handler handler) {
        if (activity != null) {
            LivePurchaseHelper.showPurchaseResult(activity, handler);
        }
    }

    /**
     * Both network failures and failed requests count as network errors for callers.
     */
    public static boolean isNetworkException(Exception exception) {
        return (exception instanceof NetworkException)
                || (exception instanceof RequestFailedException);
    }

    /**
     * Error display and handling go to PlayerNavigator, bound to the given handler.
     */
    public static void handleError(Context context, Handler handler,
                                   Exception exception) {
        PlayerNavigator navigator = new PlayerNavigator(context, handler);
        navigator.handleException(exception);
    }
}
