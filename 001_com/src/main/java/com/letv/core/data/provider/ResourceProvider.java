/*
 * Keeps a single int in a lazily created process-wide instance with synchronized access. clear
 * zeroes it and drops the instance, so the next getInstance builds a fresh one.
 */
package com.letv.core.data.provider;

public class ResourceProvider {

    private int mResource;
    private static ResourceProvider sResourceProvider;

    public static synchronized ResourceProvider getInstance() {
        if (sResourceProvider == null) {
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
