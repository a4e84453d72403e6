/*
 * Shared constants: logging switches and level, root and image-cache directories, and image
 * quality.
 */
package com.letv.core;

public interface LetvCoreSetting {

    boolean LETV_BASE_LOG_SAVE = false;
    int LETV_BASE_LOG_LEVEL = 3;

    String ROOT_DIR = "/letv/";

    String IMAGE_CACHE_DIR = "/.image/";
    int IMAGE_QUALITY = 90;
}
