/*
 * Base fragment for the live purchase pages, holding a purchase handler and an account callback
 * that are bound to this fragment, plus static helpers. Subclasses call openPurchaseResult to show
 * the result screen and handleError to pass failures to HandleExceptionUtils; isNetworkException
 * separates network and server failures from all others.
 */
package com.letv.tv.player.live.purchase;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.letv.core.task.TaskRunner;
import com.letv.core.exception.NetworkException;
import com.letv.core.exception.ServerException;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.helper.LivePurchaseHelper;
import com.letv.tv.utils.HandleExceptionUtils;

public class BaseLivePurchase2CodeFrag extends BaseFrag {

    /**
     * The handler and the callback get a reference to this fragment at construction so they can
     * call back into it.
     */
    public Handler purchaseHandler = new BasePurchaseHandler(this);

    AccountManagerCallback<Bundle> accountCallback = new PurchaseAccountCallback(this);


    /**
     * Synchronized on the fragment; the state check itself runs on TaskRunner, not on the caller's
     * thread.
     */
    private synchronized void refreshPurchaseState() {
        TaskRunner.execute(new PurchaseStateTask(this));
    }

    protected static void openPurchaseResult(Activity activity, Handler handler) {
        // A detached fragment passes a null activity, and then nothing is shown.
        if (activity != null) {
            LivePurchaseHelper.showPurchaseResult(activity, handler);
        }
    }

    public static boolean isNetworkException(Exception exception) {
        // True for NetworkException or ServerException, including their subclasses, and false for
        // null.
        return (exception instanceof NetworkException)
                || (exception instanceof ServerException);
    }

    /**
     * Error display and handling go to HandleExceptionUtils, bound to the given handler.
     */
    public static void handleError(Context context, Handler handler,
                                   Exception exception) {
        // A new HandleExceptionUtils is created for each call, bound to the caller's context and
        // handler.
        HandleExceptionUtils navigator = new HandleExceptionUtils(context, handler);
        navigator.handleException(exception);
    }
}
