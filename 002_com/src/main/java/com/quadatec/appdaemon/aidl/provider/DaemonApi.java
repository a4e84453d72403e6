/*
 * A public ProviderBase subclass whose constructor passes a null context; MethodHandler also scans
 * its public methods for SupportVersion annotations.
 */
package com.quadatec.appdaemon.aidl.provider;

public class DaemonApi extends ProviderBase {

    protected DaemonApi() {
        super(null);
    }

}
