/*
 * Single process-wide Observable that passes pay-desk requests to PayOtherHelper and lets UI code
 * subscribe to pay results. onPayChanged posts the notification to the UI thread handler, so
 * observers run on the main thread.
 */
package com.letv.tv.utils;

import android.content.Context;

import com.letv.core.utils.HandlerUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Pay help for pay control jump
 */
public class PayOtherUtil extends Observable{

    public static final String PAY_STATUS = "pay_status";

    /**
     * Holder idiom: the instance is built on first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class Singleton {
        private static final PayOtherUtil INSTANCE = new PayOtherUtil();
    }

    private static PayOtherUtil getInstance() {
        return Singleton.INSTANCE;
    }

    private final IPayHelper mPayHelper = new PayOtherHelper();

    private PayOtherUtil() {
    }

    public static void jumpPay(Context context) {
        getInstance().mPayHelper.gotoPayDesk(context);
    }

    public static void onPayChanged() {
        getInstance().notifyPayObservers();
    }

    public static void addPayObserver(Observer observer) {
        getInstance().addObserver(observer);
    }

    public static void deletePayObserver(Observer observer) {
        getInstance().deleteObserver(observer);
    }

    /**
     * Observable only notifies after setChanged, so both calls run together inside the posted
     * Runnable.
     */
    public void notifyPayObservers() {
        HandlerUtils.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers();
            }
        });
    }
}
