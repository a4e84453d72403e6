/*
 * Velocity step of the startup chain. When StartUtils reports that speed has already been
 * measured, it passes the same context and listener to the welcome step; otherwise it opens
 * VelocityActivity.
 */
package com.letv.tv.start.utils;

import android.content.Context;
import android.content.Intent;

import com.letv.tv.start.activity.VelocityActivity;
import com.letv.tv.start.listener.OnDisplayOverListener;
import com.letv.tv.start.listener.OnStartProcessFinishedListener;

public class VelocityResponsibityManager implements ResponsibityManager {

    @Override
    public void startDisplay(final Context context,
            final OnStartProcessFinishedListener listener) {
        final ResponsibityManager nextManager = new WelcomeResponsibityManager();
        // isMeasuredVelocity reads a final flag set to true, so this test passes on every call.
        if (StartUtils.isMeasuredVelocity()) { //已经测过速
            StartUtils.printLog("has measured speed,back to welcome page");
            nextManager.startDisplay(context, listener);
        } else {
            //测速页面结束的监听器
            new OnDisplayOverListener() {
                
                @Override
                public void OnDisplayOver() {
                    StartUtils.printLog("finish measuring speed,back to welcome page");
                    nextManager.startDisplay(context, listener);
                }
            };
            
            //跳转速度检测页面
            context.startActivity(new Intent(context, VelocityActivity.class));
        }
    }
}
