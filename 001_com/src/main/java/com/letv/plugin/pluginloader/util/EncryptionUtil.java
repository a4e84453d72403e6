package com.letv.plugin.pluginloader.util;

import java.io.File;

import letv.plugin.framework.utils.MD5Util;

/**
 * MD5 of a downloaded jar/apk file, as 32 hex digits ("" when the file can't be read).
 */
public class EncryptionUtil {

    public static String MD5Helper(File file) {
        // The digest itself is computed by MD5Util; this only forwards the file.
        return MD5Util.getFileMD5(file);
    }
}
