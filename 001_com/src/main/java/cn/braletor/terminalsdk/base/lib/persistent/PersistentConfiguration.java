package cn.braletor.terminalsdk.base.lib.persistent;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Key/value settings kept in a file that outlives the app's data: under the external storage when
 * it is shared (not private) and mounted, else in the app's files folder.
 */
public class PersistentConfiguration {
    private final File file;
    private final Properties props = new Properties();

    public PersistentConfiguration(Context context, String path, String name, boolean isPrivate, boolean create) {
        // Shared, mounted external storage is preferred; private settings, or no mounted storage,
        // fall back to the files folder, which is removed with the app's data.
        File root = !isPrivate && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File dir = new File(root, path);
        if (create) {
            dir.mkdirs();
        }
        file = new File(dir, name);
        if (file.exists()) {
            // A file that cannot be read leaves the settings empty instead of failing the
            // constructor.
            try (FileInputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized String getString(String key) {
        return props.getProperty(key);
    }

    /**
     * Null removes the key, since Properties cannot hold a null value.
     */
    public synchronized void putString(String key, String value) {
        if (value == null) {
            props.remove(key);
        } else {
            props.setProperty(key, value);
        }
    }

    /**
     * Changes stay in memory until commit; false means the file could not be written.
     */
    public synchronized boolean commit() {
        // The folder is made again here because the constructor makes it only when create is true.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
