/*
 * Subscription step of the startup chain. When StartUtils reports the subscription page as already
 * shown, it passes the same context and listener to the activation step; otherwise it opens
 * SubscriptionActivity.
 */
package com.letv.tv.start.utils;

import android.content.Context;
import android.content.Intent;

import com.letv.tv.start.activity.SubscriptionActivity;
import com.letv.tv.start.listener.OnDisplayOverListener;
import com.letv.tv.start.listener.OnStartProcessFinishedListener;

public class SubscriptionResponsibityManager implements ResponsibityManager {

    @Override
    public void startDisplay(final Context context,
            final OnStartProcessFinishedListener listener) {
        // Subscription leads to the activation step, which in turn leads on to the velocity and
        // welcome steps.
        final ResponsibityManager nextManager = new ActiveResponsibityManager();
        // isShowedSubscription reads a final flag set to true, so this test passes on every call.
        if (StartUtils.isShowedSubscription()) { //已经展示过订阅页面了
            StartUtils.printLog("subsciption page is shown，start active page of package");
            nextManager.startDisplay(context, listener);
        } else {
            //订阅页面结束的监听器
            new OnDisplayOverListener() {
                
                @Override
                public void OnDisplayOver() {
                    StartUtils.printLog("finish displayed subscription page，start active page of package");
                    nextManager.startDisplay(context, listener);
                }
            };
            
            //跳转订阅页面
            context.startActivity(new Intent(context, SubscriptionActivity.class));
        }
    }
}
