/*
 * Path helpers for downloads: makeFilePath makes sure a file's parent directory exists and throws
 * IOException when the directory cannot be created, and isFileExist checks a path that may be
 * null.
 */
package com.letv.sdk.upgrade.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    private static Logger mLogger = new Logger("FileUtils");

    public static void makeFilePath(String downloadFileAbsolutePath) throws IOException {
        mLogger.i("downloadFilePath = " + downloadFileAbsolutePath);
        File file = new File(downloadFileAbsolutePath);
        if (!file.getParentFile().exists()) {
            boolean mkdirSuccess = file.getParentFile().mkdirs();
            if (mkdirSuccess) {
                mLogger.i("download path not exit,create it path = " + file.getParentFile());
            } else {
                throw new IOException("create download file path failed");
            }
        }
    }

    public static boolean isFileExist(String downloadFileAbsolutePath){
        // A null path counts as missing instead of causing an exception.
        if(downloadFileAbsolutePath == null){
            return false;
        }
        File file = new File(downloadFileAbsolutePath);
        return file.exists();
    }
}
