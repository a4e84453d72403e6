package cn.braletor.terminalsdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

final class ImageUtils {

    /** the decoded picture, or null when the file is missing or not a picture */
    static Bitmap read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Throwable e) {
            return null;
        }
    }
}
