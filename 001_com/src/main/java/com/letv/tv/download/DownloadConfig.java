package com.letv.tv.download;

import android.os.Environment;

/**
 * Where the oldest app's downloads are saved: "letv/download" on the external storage, as the
 * video downloads are.
 */
public class DownloadConfig {
    /**
     * Read once, when the class loads; a storage change afterwards is not seen.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/letv/download";
}
