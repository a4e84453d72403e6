/*
 * Starts the UpdateExternalService and UpdateProgramService background services after boot, each
 * only if ServiceUtils reports it is not already running. onReceive reacts only to BOOT_COMPLETED:
 * it saves the context and posts a BootServiceStarter holding this receiver on a Handler, so the
 * work runs later.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.letv.core.log.Logger;
import com.letv.tv.service.ServiceUtils;
import com.letv.tv.service.UpdateExternalService;
import com.letv.tv.service.UpdateProgramService;

public class StartBroadcastReceiver extends  BroadcastReceiver {
    Logger logger =new Logger(this.getClass().getName());
    Context context;
    boolean updateProgramRunning;

    public StartBroadcastReceiver() {
        super();
    }

    /**
     * 外部数据更新服务未运行时启动它
     */
    static void startExternalService(Context context) {
        if (!ServiceUtils.isServiceExisted(context, UpdateExternalService.class.getName())) {
            Intent intent = new Intent("android.intent.action.RUN");
            intent.setClass(context, UpdateExternalService.class);
            context.startService(intent);
        }
    }

    /**
     * 节目单更新服务未运行时启动它
     */
    static void startProgramService(StartBroadcastReceiver receiver, Context context) {
        // The check result is kept in updateProgramRunning and logged before the service is
        // started or skipped.
        receiver.updateProgramRunning = ServiceUtils.isServiceExisted(context, UpdateProgramService.class.getName());
        receiver.logger.info("isUpdateProgramRunning = " + receiver.updateProgramRunning);
        if (!receiver.updateProgramRunning) {
            Intent intent = new Intent("android.intent.action.RUN");
            intent.setClass(context, UpdateProgramService.class);
            context.startService(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {//开机启动
                 logger.info("接收到系统启动消息");
                 this.context = context;
            // The Handler is made on the thread calling onReceive, so the delayed starter runs on
            // that thread's looper.
            new Handler().postDelayed(new BootServiceStarter(this), 120000);//两分钟以后执行
        }
    }
}
