/*
 * Loads a locally stored advertisement image as a Bitmap. getAds1 asks getLocalAds1 for a
 * candidate file, then decodes it through its file descriptor. The file comes from a letvadstemp
 * folder on external storage, or in the app's private files directory when external storage is not
 * mounted. Either step yields null when no usable file exists or decoding fails, and that null
 * reaches the caller.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LocalAdsUtils {

    /**
     * Returns the first entry in listFiles order whose name does not end in .bak. For example,
     * with a.bak and b.jpg present it returns b.jpg. It returns null when only .bak files exist or
     * the folder had to be created.
     */
    private static File getLocalAds1(Context mContext) {
        File adBoxFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            adBoxFile = Environment.getExternalStorageDirectory();
        } else {
            adBoxFile = mContext.getFilesDir();
        }
        if (adBoxFile != null) {
            adBoxFile = new File(adBoxFile, "letvadstemp");
            if (adBoxFile.exists()) {
                File[] files = adBoxFile.listFiles();
                // listFiles returns null on an I/O error, so an empty array is used and the loop
                // is skipped.
                for (File f : files != null ? files : new File[0]) {
                    if (!f.getName().endsWith(".bak")) {
                        return f;
                    }
                }
                adBoxFile = null;

            } else {
                // Creates the folder on first use; it holds nothing yet, so the result is null.
                adBoxFile.mkdirs();
                adBoxFile = null;
            }
        }
        return adBoxFile;
    }

    private static Bitmap getBitmapByFdPath(File imageFile) {
        if (imageFile == null) {
            return null;
        }

        // Decode options: no dithering, purgeable pixel memory that may share the input, and a 32
        // KB (32 * 1024 bytes) scratch buffer for the decoder.
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inDither = false;
        bfOptions.inPurgeable = true;
        bfOptions.inInputShareable = true;
        bfOptions.inTempStorage = new byte[32 * 1024];

        FileInputStream fs = null;
        // A missing file is only logged; fs stays null, decoding is skipped and null is returned.
        try {
            fs = new FileInputStream(imageFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        Bitmap bitmap = null;
        try {
            if (fs != null) {
                // Returns null if the file content is not a decodable image.
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed after decoding whether it succeeded or threw.
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns null when no candidate file is found or it cannot be decoded.
     */
    public static Bitmap getAds1(Context mContext) {
        File localAds1 = getLocalAds1(mContext);
        return getBitmapByFdPath(localAds1);
    }
}
