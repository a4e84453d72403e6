/*
 * Holds the device's processor count, read once from the Java runtime when the class loads.
 */
package com.letv.sdk.upgrade.download;

class DownloadConstants {
    static final int processorCount = Runtime.getRuntime().availableProcessors();
}
