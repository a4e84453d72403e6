package com.lecloud.uploadservice;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the running uploads so that they can be stopped, and the folder where archives are made.
 */
public class UploadService {
    /**
     * Concurrent because upload threads remove entries while other threads add and stop them.
     */
    private static final Map<String, MultipartUploadRequest> sUploads = new ConcurrentHashMap<>();
    /**
     * Null until doInit runs.
     */
    private static String sZipDir;

    /** zipDir: where archives are made; null means the app's cache folder. */
    public static void doInit(Context context, String zipDir) {
        sZipDir = zipDir != null ? zipDir
                : new File(context.getApplicationContext().getCacheDir(), "upload").getPath();
    }

    public static String getZipDir() {
        return sZipDir;
    }

    static void add(MultipartUploadRequest request) {
        sUploads.put(request.uploadInfo.getId(), request);
    }

    static void remove(String uploadId) {
        sUploads.remove(uploadId);
    }

    public static void stopUpload(String uploadId) {
        // Removing first means a second stop of the same id finds nothing and does not cancel
        // again.
        MultipartUploadRequest request = sUploads.remove(uploadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static void stopAllUploads() {
        // The key view of a ConcurrentHashMap allows removal while it is being iterated.
        for (String uploadId : sUploads.keySet()) {
            stopUpload(uploadId);
        }
    }
}
