/*
 * Once bound, wraps the service binder in a Messenger kept on the owning activity and immediately
 * sends it a message whose what is 1. Disconnection is only logged and leaves the stored Messenger
 * in place.
 */
package com.letv.search.plugin.search.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

final class ChildServiceConnection implements ServiceConnection {
    final ChildSearchBoardActivity activity;

    ChildServiceConnection(ChildSearchBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.logger.info("onServiceConnected()");
        activity.serviceMessenger = new Messenger(iBinder);
        Message msg = Message.obtain(null, 1);
        try {
            activity.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            activity.logger.error("send error = " + e.getMessage());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        activity.logger.info("onServiceDisconnected()");
    }
}
