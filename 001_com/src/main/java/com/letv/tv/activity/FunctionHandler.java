package com.letv.tv.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.tv.service.UpdateProgramService;

import java.lang.ref.WeakReference;

/**
 * The oldest host's handler (LetvFunctionActivity), written from its messages: 10 starts the player's
 * service, 11 the update service, 9 (the last page closed) stops the update service the host started,
 * holo_blue_light reports a failed server time sync.
 */
class FunctionHandler extends Handler {
    private final Logger log = new Logger("FunctionHandler");
    private final WeakReference<LetvFunctionActivity> activity;

    FunctionHandler(LetvFunctionActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<LetvFunctionActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LetvFunctionActivity host = activity.get();
        if (host == null) {
            return;
        }
        switch (msg.what) {
            case 10:
                LetvFunctionActivity.initPlayer(host);
                break;
            case 11:
                LetvFunctionActivity.startUpdateService(host);
                break;
            case 9:
                if (!host.serviceRunning) {
                    host.stopService(new Intent(host, UpdateProgramService.class));
                }
                break;
            case android.R.color.holo_blue_light:
                log.error("server time sync failed");
                break;
            default:
                break;
        }
    }
}
