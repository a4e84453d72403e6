/*
 * Publicity step of the startup chain. When StartUtils reports the publicity page as already
 * shown, it passes the same context and listener to the subscription step; otherwise it opens
 * PublicityActivity.
 */
package com.letv.tv.start.utils;

import android.content.Context;
import android.content.Intent;

import com.letv.tv.start.activity.PublicityActivity;
import com.letv.tv.start.listener.OnDisplayOverListener;
import com.letv.tv.start.listener.OnStartProcessFinishedListener;

public class PublicityResponsibityManager implements ResponsibityManager {

    @Override
    public void startDisplay(final Context context,
            final OnStartProcessFinishedListener listener) {
        // A new successor is built on each call, so no step object is shared between runs.
        final ResponsibityManager nextManager = new SubscriptionResponsibityManager();
        // isShowedPublicity reads a final flag set to true, so this test passes on every call.
        if (StartUtils.isShowedPublicity()) { //已经展示过宣传页面了
            StartUtils.printLog("publicity page is shown,start subscription process");
            nextManager.startDisplay(context, listener);
        } else {
            //宣传页面结束的监听器
            new OnDisplayOverListener() {
                
                @Override
                public void OnDisplayOver() {
                    StartUtils.printLog("finish displayed publicity page,start subscription process");
                    nextManager.startDisplay(context, listener);
                }
            };
            
            //跳转宣传页面
            context.startActivity(new Intent(context, PublicityActivity.class));
        }
    }
}
