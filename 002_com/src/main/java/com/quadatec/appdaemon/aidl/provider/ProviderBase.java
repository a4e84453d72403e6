/*
 * Base that gives each subclass the shared MethodHandlerWrapper singleton, built from the first
 * context passed in.
 */
package com.quadatec.appdaemon.aidl.provider;

import android.content.Context;

abstract class ProviderBase {

    MethodHandlerWrapper manager;

    ProviderBase(Context context) {
        manager = MethodHandlerWrapper.getInstance(context);
    }
}
