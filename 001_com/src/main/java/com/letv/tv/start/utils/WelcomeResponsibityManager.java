/*
 * Final startup step: it logs and fires the finished callback, ending the chain without starting
 * any activity.
 */
package com.letv.tv.start.utils;

import android.content.Context;

import com.letv.tv.start.listener.OnStartProcessFinishedListener;

public class WelcomeResponsibityManager implements ResponsibityManager {

    @Override
    public void startDisplay(Context context,
            OnStartProcessFinishedListener listener) {
        StartUtils.printLog("back to welcome page");
        listener.OnStartProcessFinished();
    }
}
