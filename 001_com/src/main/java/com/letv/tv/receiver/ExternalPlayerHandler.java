package com.letv.tv.receiver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.letv.core.view.LetvToast;

/**
 * ExternalPlayerReceiver's main-thread handler: 1, the live channel asked for was not found; 2, the
 * live program asked for was not found.
 */
class ExternalPlayerHandler extends Handler {
    private final ExternalPlayerReceiver receiver;

    ExternalPlayerHandler(ExternalPlayerReceiver receiver) {
        super(Looper.getMainLooper());
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            LetvToast.makeText(receiver.context, ExternalPlayerReceiver.notFoundLiveText, Toast.LENGTH_LONG).show();
        } else if (msg.what == 2) {
            LetvToast.makeText(receiver.context, ExternalPlayerReceiver.notFoundSportsText, Toast.LENGTH_LONG).show();
        }
    }
}
