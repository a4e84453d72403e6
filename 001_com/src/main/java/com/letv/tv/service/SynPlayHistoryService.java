/*
 * Runs one sync of play history from the server into the local database, on a new background
 * thread, each time the service is created. On API 26 and later it first posts a foreground
 * notification, so the service can be started with startForegroundService. The mIsStop flag is
 * shared by that thread, onCreate and onDestroy.
 */
package com.letv.tv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.letv.core.log.Logger;
import com.letv.tv.utils.PlayHistoryUtils;

public class SynPlayHistoryService extends Service {
    private boolean mIsStop = false;
    private Context mContext;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // mIsStop is set before the sync call, so the body runs once per start; setting the
            // flag in onDestroy does not cut short a sync that is already running.
            while (!mIsStop) {
                mIsStop = true;
                Logger.print("SynPlayHistoryService", "syn playHistory...");
                PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(mContext);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // A notification channel must exist before a notification can be posted on API 26 and
        // later; the foreground call uses notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("com.letv.tv", "co", NotificationManager.IMPORTANCE_DEFAULT); // 发出通知必须要加通道
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(channel);
            Notification n = new NotificationCompat.Builder(this, "com.letv.tv")
                    .setWhen(System.currentTimeMillis())
                    .build();
            startForeground(1, n);
        }

        Logger.print("SynPlayHistoryService", "onCreate");
        mContext = this;
        // Reset before the thread starts, so each creation performs exactly one sync.
        mIsStop = false;
        new Thread(task).start();
        Logger.print("SynPlayHistoryService", "start SynPlayHistory Thread");

    }

    @Override
    public void onDestroy() {
        Logger.print("SynPlayHistoryService", "onDestroy");
        mIsStop = true;
        super.onDestroy();
    }
}
