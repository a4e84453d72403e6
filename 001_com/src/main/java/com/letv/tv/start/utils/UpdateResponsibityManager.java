/*
 * Update step of the startup chain, driven by a state code given at construction. Code 1 means no
 * update and passes straight to the publicity step. Any other code opens UpdateActivity with the
 * code as the update_state extra, then continues to publicity once the page reports it is over.
 */
package com.letv.tv.start.utils;

import android.content.Context;
import android.content.Intent;

import com.letv.tv.start.activity.UpdateActivity;
import com.letv.tv.start.listener.OnDisplayOverListener;
import com.letv.tv.start.listener.OnStartProcessFinishedListener;

public class UpdateResponsibityManager implements ResponsibityManager {

    private final int mSateCode;
    private long mStartTime;
    
    public UpdateResponsibityManager(int stateCode){
        mSateCode = stateCode;
    }
    
    @Override
    public void startDisplay(final Context context,
            final OnStartProcessFinishedListener listener) {
        // Read only by the listener's log line to report how long the update page took.
        mStartTime = System.currentTimeMillis();
        final ResponsibityManager nextManager = new PublicityResponsibityManager();
        if (mSateCode == 1) { //不需要更新
            StartUtils.printLog("no need update，start publicity page, and delete update apk");
            nextManager.startDisplay(context, listener);
        } else {
            //监听更新页面的结束
            UpdateActivity.setOnDisplayOverListener(new OnDisplayOverListener() {
                
                @Override
                public void OnDisplayOver() {
                    StartUtils.printLog("finish updating TV，start publicity page,updateTime = " + 
                    (System.currentTimeMillis() - mStartTime));
                    nextManager.startDisplay(context, listener);
                }
            });
            
            //跳转更新页面
            Intent intent = new Intent(context, UpdateActivity.class);
            intent.putExtra("update_state", mSateCode);
            context.startActivity(intent);
        }
    }
}
