/*
 * Declares a receiver for Android Message objects, matching the shape of a Handler's callback.
 */
package com.letv.tv.mvp.view;

import android.os.Message;

public interface IHandler {

    void handleMessage(Message msg);
}
