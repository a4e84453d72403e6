/*
 * Lazily created shared holder of one int resource value, with every access synchronized. clear()
 * zeroes the value and drops the instance, so the next getInstance() builds a fresh one starting
 * at 0.
 */
package com.letv.core.home;

public class ResourceProvider {

    private static ResourceProvider sResourceProvider;
    private int mResource = 0;

    public synchronized static ResourceProvider getInstance() {
        if(sResourceProvider == null) {
            sResourceProvider = new ResourceProvider();
        }
        return sResourceProvider;
    }

    public synchronized void setResource(int resource) {
        mResource = 0;
        mResource = resource;
    }

    public synchronized int getResource() {
        return mResource;
    }

    public synchronized void clear() {
        mResource = 0;
        sResourceProvider = null;
    }

}
