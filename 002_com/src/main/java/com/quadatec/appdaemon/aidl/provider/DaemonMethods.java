package com.quadatec.appdaemon.aidl.provider;

import android.os.Bundle;
import android.os.RemoteException;

import com.quadatec.appdaemon.annotation.SupportVersion;

/**
 * The daemon calls this SDK makes, each with the lowest daemon version that serves it; MethodHandler
 * reads the annotations against DaemonSupportStub's transaction ids.
 */
interface DaemonMethods {
    /**
     * No version given: the annotation's default applies.
     */
    @SupportVersion
    String getDaemonInfo(Bundle extra) throws RemoteException;
}
