/*
 * Shuts down the JSON thread pool and then the general thread pool in one call.
 */
package com.letv.core.common;

public class GlobalPoolManager {
    public static void shutDownPool(){
        GlobalJsonThreadPool.shutdownPool();
        GlobalThreadPool.shutdownPool();
    }
}
