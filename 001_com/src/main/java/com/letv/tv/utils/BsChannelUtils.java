/*
 * Keeps a channel string consistent between a copy on external storage and one in the app's
 * private files directory, and returns the channel the app should use. A non-empty stored value
 * replaces an empty caller value. A non-empty caller value that differs from the stored one is
 * written to the file in use. Read and write errors are swallowed.
 */
package com.letv.tv.utils;

import android.os.Environment;

import com.letv.core.utils.IOUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BsChannelUtils {

    private static final String BS_CHANNEL_PATH_IN_SDCARD = "/letv";
    private static final String BS_CHANNEL_FILE_NAME = "/bschannel";

    private BsChannelUtils() {
    }

    /**
     * The external copy wins when storage is mounted and the file holds text; the call returns
     * there without touching the private copy. Otherwise the private copy decides, and the result
     * is also written to external storage. If storage is unmounted, the external file is null and
     * that write is skipped. A null or empty channel with no stored value comes back unchanged.
     */
    public static String getAppBsChannel(String channel) {
        File bsChannelFileInSdcard = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            bsChannelFileInSdcard = new File(getFilePathInSdcard());
            if (bsChannelFileInSdcard.exists()) {
                String channelInSd = readBsChannel(bsChannelFileInSdcard);
                if (!StringUtils.isStringEmpty(channelInSd)) {
                    if (StringUtils.isStringEmpty(channel)) {
                        channel = channelInSd;
                    } else if (!channel.equals(channelInSd)) {
                        saveBsChannel(bsChannelFileInSdcard, channel);
                    }
                    return channel;
                }
            }
        }
        File bsChannelFileInPrivateDir = new File(getFilePathInPrivateDir());
        if (bsChannelFileInPrivateDir.exists()) {
            String channelInPrivateDir = readBsChannel(bsChannelFileInPrivateDir);
            if (!StringUtils.isStringEmpty(channelInPrivateDir)) {
                if (StringUtils.isStringEmpty(channel)) {
                    channel = channelInPrivateDir;
                } else if (!channel.equals(channelInPrivateDir)) {
                    saveBsChannel(bsChannelFileInPrivateDir, channel);
                }
            } else {
                // The private file exists but is empty, so it is filled with the caller's value.
                saveBsChannel(bsChannelFileInPrivateDir, channel);
            }
            saveBsChannel(bsChannelFileInSdcard, channel);
        } else {
            saveBsChannel(bsChannelFileInPrivateDir, channel);
            saveBsChannel(bsChannelFileInSdcard, channel);
        }
        return channel;
    }

    private static String getFilePathInSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                Environment.getExternalStorageDirectory().toString() + BS_CHANNEL_PATH_IN_SDCARD + BS_CHANNEL_FILE_NAME
                : null;
    }

    private static String getFilePathInPrivateDir() {
        return LetvApplication.getApplication().getFilesDir().toString() + BS_CHANNEL_FILE_NAME;
    }

    private static void saveBsChannel(File file, String channel) {
        if (file == null || StringUtils.isStringEmpty(channel)) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // Creates missing parent directories, such as the folder on external storage, before
            // creating the file; createNewFile leaves an existing file in place.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            fileOutputStream = IOUtils.openOutputStream(file);
            // Bytes use the platform default charset, and write errors are ignored.
            fileOutputStream.write(channel.getBytes());
        } catch (IOException ioException) {
        } finally {
            IOUtils.closeStream(fileOutputStream);
        }
    }

    private static String readBsChannel(File bsChannelFile) {
        StringBuilder channel = new StringBuilder();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = IOUtils.openInputStream(bsChannelFile);
            int ch;
            // Each byte becomes one char, so only single-byte text reads back as written. On an
            // error, the text read so far, possibly empty, is returned.
            while ((ch = fileInputStream.read()) != -1) {
                channel.append((char) ch);
            }
            fileInputStream.close();
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            IOUtils.closeStream(fileInputStream);
        }
        return channel.toString();
    }
}
