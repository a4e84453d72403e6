/*
 * Activation step of the startup chain. When StartUtils says the package needs normal or patch
 * activation, it opens ActiveActivity and moves on to the velocity step once that page reports it
 * is over; otherwise it moves straight to the velocity step. Patch activation first asks
 * LoginUtils for the device's bound months and opens the page only when that count is positive.
 */
package com.letv.tv.start.utils;

import android.content.Context;
import android.content.Intent;

import com.letv.core.login.LoginUtils;
import com.letv.core.login.loginInterface.DeviceBindCallBack;
import com.letv.tv.start.activity.ActiveActivity;
import com.letv.tv.start.listener.OnDisplayOverListener;
import com.letv.tv.start.listener.OnStartProcessFinishedListener;

public class ActiveResponsibityManager implements ResponsibityManager {

    /**是否为补丁激活页面*/
    public static final int BUDING_ACTIVE = 0;
    /**是否为普通激活页面*/
    public static final int COMMON_ACTIVE = 1;
    
    /**
     * Set on each startDisplay call and read only to log how long activation took.
     */
    private long mStartTime;
    
    @Override
    public void startDisplay(final Context context,
            final OnStartProcessFinishedListener listener) {
        mStartTime = System.currentTimeMillis();
        final ResponsibityManager nextManager = new VelocityResponsibityManager();
        
        if (StartUtils.isNeedActive(context) || StartUtils.isNeedBudingActive(context)) {  //先激活应用
            //监听激活页面的结束
            ActiveActivity.setOnDisplayOverListener(new OnDisplayOverListener() {
                
                @Override
                public void OnDisplayOver() {
                    StartUtils.printLog("finish activating package，start velocity process,activeTime = " + 
                            (System.currentTimeMillis() - mStartTime));
                    nextManager.startDisplay(context, listener);
                }
            });
            
            //跳转激活页面
            final Intent intent = new Intent(context, ActiveActivity.class);
            // Patch activation is tested first, so the page opens in patch mode when both checks
            // pass. The Intent is final so the bind-months callback can still add its extra.
            if (StartUtils.isNeedBudingActive(context)) {
                intent.putExtra("active_type", BUDING_ACTIVE);
                
                //获取设备绑定的月数
                LoginUtils.getDevicesBindMonths(new DeviceBindCallBack() {
                    
                    @Override
                    public void callBack(int bindMonths) {
                        if (bindMonths > 0) {
                            intent.putExtra("buding_month", bindMonths);
                            context.startActivity(intent);
                        } else {
                            nextManager.startDisplay(context, listener);
                        }
                    }
                });
            } else {
                intent.putExtra("active_type", COMMON_ACTIVE);
                context.startActivity(intent);
            }
            
        } else { //检测测速
            StartUtils.printLog("package is activated,start velocity process");
            nextManager.startDisplay(context, listener);
        }
    }
}
