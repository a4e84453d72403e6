/*
 * Keeps one int in a lazily created shared instance. getInstance builds the instance on first use.
 * clear zeroes the value and drops the reference, so the next getInstance returns a new instance
 * holding 0, while callers still holding the old reference keep using the old object.
 */
package com.letv.tv.lib.data.provider;

/**
 * Resource provider
 */
public class ResourceProvider {

    private static ResourceProvider sResourceProvider;

    private int mResource;

    public static synchronized ResourceProvider getInstance() {
        if (sResourceProvider == null) {
            sResourceProvider = new ResourceProvider();
        }
        return sResourceProvider;
    }

    /**
     * set resource
     */
    public synchronized void setResource(int resource) {
        this.mResource = 0;
        this.mResource = resource;
    }

    /**
     * get resource
     */
    public synchronized int getResource() {
        return mResource;
    }

    /**
     * Resets the resource and drops the shared instance.
     */
    public synchronized void clear() {
        mResource = 0;
        sResourceProvider = null;
    }
}
