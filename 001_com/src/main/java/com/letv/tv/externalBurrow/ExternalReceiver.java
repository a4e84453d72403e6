/*
 * A broadcast receiver that passes each received intent to ExternalBurrowUtils.handleAuthority,
 * which applies the same agreement check and jump routing as the proxy activity.
 */
package com.letv.tv.externalBurrow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;

public class ExternalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("handle burrow by broadcast,onReceive");
        ExternalBurrowUtils.handleAuthority(context, intent);
    }

}
