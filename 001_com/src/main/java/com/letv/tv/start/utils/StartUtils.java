/*
 * Helpers for the startup flow. They decide whether activation is needed from a marker file plus
 * login and device state, report fixed step flags, copy cached startup ads into a temporary
 * directory along with their saved click targets, decode bitmaps inside a ThreadUtils task, and
 * locate startup resource directories. External storage is used when it is mounted, app-private
 * directories otherwise, and subdirectories are created when missing.
 */
package com.letv.tv.start.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.IOUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ThreadUtils;
import com.letv.tv.start.listener.FinishedReadBitmapListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class StartUtils {
    
    private static final String LETV_DIR = "letv";
    private static final String ACTIVE_STATE_FILE_NAME = "isFirstOpen";
    
    /** 是否测过速度 */
    private static final Boolean isMeasuredVelocity = true;
    /** 是否展示过宣传语页面 */
    private static final Boolean isShowedPublicity = true;
    /** 是否展示过订阅页面 */
    private static final Boolean isShowedSubcription = true;
    
    /** 判断应用是否需要激活
     * 
     * @param context
     * @return 
     */
    public static boolean isNeedActive(Context context) {
        File letvDir = getLetvDirectory(context);
        boolean isExist = new File(letvDir, ACTIVE_STATE_FILE_NAME).exists();
        boolean isLogin = LoginUtils.getInstance().isLogin();
        boolean isOtherDevice = DevicesUtils.isOtherDevice();
        Logger.print("StartUtils", "isNeedActive isExist = " + isExist + "  isLogin = " + isLogin +
                "  isOtherDevice = " + isOtherDevice);
        // True only when the isFirstOpen marker is absent, no user is logged in and the device is
        // not reported as another device; for example, no marker, logged out and own device gives
        // true.
        return !isExist && !isLogin && !isOtherDevice;
    }
    
    public static boolean isNeedBudingActive(Context context) {
        File letvDir = getLetvDirectory(context);
        boolean isExist = new File(letvDir, ACTIVE_STATE_FILE_NAME).exists();
        boolean isLogin = LoginUtils.getInstance().isLogin();
        boolean isSupportDeviceBind = DevicesUtils.isSupportDeviceBind();
        Logger.print("StartUtils", "isNeedBudingActive isExist = " + isExist + "  isLogin = " + isLogin + 
                "  isSupportDeviceBind = " + isSupportDeviceBind);
        // Differs from isNeedActive only in the device test: device-bind support replaces not
        // being another device, so both checks can be true at once.
        return !isExist && !isLogin && isSupportDeviceBind;
    }
    
    /** 创建激活状态文件
     * 
     * @param context
     */
    public static void createActiveFile(Context context) {
        // Once the marker exists, both activation checks return false. An existing file is left
        // untouched, and a creation failure is only printed.
        File letvDir = getLetvDirectory(context);
        File file = new File(letvDir, ACTIVE_STATE_FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    /**返回存放激活状态文件的乐视目录
     * 
     * @param context
     *            应用上下文
     * @return
     */
    private static File getLetvDirectory(Context context) {
        File letvDir = null;
        // Uses the external storage root when it is mounted and the app cache directory otherwise.
        // The letv subdirectory is created when missing, but the mkdirs result is not checked.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            letvDir = Environment.getExternalStorageDirectory();
        }
        
        if (letvDir == null) {
            letvDir = context.getCacheDir();
        }
        
        File parentDir = new File(letvDir, LETV_DIR);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        return parentDir;
    }
    
    /**
     * Each of these three getters returns its final flag, fixed at true, and maps a null flag to
     * false.
     */
    public static boolean isMeasuredVelocity() {
        return isMeasuredVelocity != null ? isMeasuredVelocity : false;
    }
    
    public static boolean isShowedPublicity() {
        return isShowedPublicity != null ? isShowedPublicity : false;
    }
    
    public static boolean isShowedSubscription() {
        return isShowedSubcription != null ? isShowedSubcription : false;
    }
    
    /** 将缓存目录letvads中的广告文件（.bak文件除外）拷贝到临时目录letvadstemp，
     * 返回拷贝后的文件及其对应的跳转内容
     * @param context
     *          应用上下文
     * @throws IOException
     */
    public static ConcurrentHashMap<File, String> getLocalAdsFiles(Context context) throws IOException {
        ConcurrentHashMap<File, String> adFiles = new ConcurrentHashMap<File, String>();
        
        // Uses FileUtils' external cache directory when storage is mounted and the app files
        // directory otherwise; a null base returns the empty map.
        File letvExternalCaches = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? FileUtils
                .getExternalCacheDir(context) : context.getFilesDir();
        if (letvExternalCaches != null) {
            
            //广告文件保存在名字为letvads的目录中
            File letvADS = new File(letvExternalCaches, "letvads");
            // A missing letvads directory means nothing is cached yet, so the directory is created
            // and an empty map is returned without touching the temp directory.
            if (!letvADS.exists()) {
                letvADS.mkdirs();
                return adFiles;
            }
            
            //广告文件会拷贝到临时目录后再加载显示，因此需要先清空临时目录
            File tempLetvADS = new File(letvExternalCaches, "letvadstemp");
            // Emptying letvadstemp first keeps files from an earlier run from lingering beside the
            // new copies.
            if (!tempLetvADS.exists()){
                tempLetvADS.mkdirs();
            }
            else{
                FileUtils.cleanDirectory(tempLetvADS);
            }
            
            //拷贝文件到临时目录
            File[] files = letvADS.listFiles();
            String name;
            File tempFile;
            // listFiles gives null when letvads cannot be listed, which leaves the map empty. Each
            // non-.bak file is copied under the same name and mapped to the target saved under
            // that name; for example, a.jpg and a.jpg.bak yield one entry, letvadstemp/a.jpg
            // mapped to getLocalAdJump("a.jpg"). Files whose copy fails are left out.
            if (files != null) {
                for (File file : files) {
                    name = file.getName();
                    if(!name.endsWith(".bak")){
                        tempFile = new File(tempLetvADS, name);
                        if (copyFile(file, tempFile)) {
                            adFiles.put(tempFile, getLocalAdJump(name));
                        }
                    }
                }
            }
        }
        return adFiles;
    }
    
    public static String getLocalAdName(String adPath) {
        String adName;
        // Keeps only the last path element, so /x/ads/a.jpg gives a.jpg. A null path, or a name
        // that StringUtils.equalsNull flags, gives an empty string.
        if (adPath == null) {
            adName = "";
        } else {
            adName = new File(adPath).getName();
            if (StringUtils.equalsNull(adName)) {
                adName = "";
            }
        }
        return adName;
    }
    
    
    public static final String SHARED_PREF_STARTUP_ADS = "shared_preference_startup_ads";
    
    /**本地保存广告点击跳转的内容
     * @param adName
     *          广告名字
     * @param content
     *          广告跳转内容
     */
    public static void putLocalAdJump(String adName, String content){
        // Targets share one preferences file keyed by ad name, so getLocalAdJump falls back to an
        // empty string for an unknown name, and clearLocalAdJumpPref drops all of them at once.
        SharedPreferencesManager.putString(SHARED_PREF_STARTUP_ADS, adName, content);
    }
    
    /**得到本地保存的广告点击跳转内容
     * @param adName
     */
    public static String getLocalAdJump(String adName){
        return SharedPreferencesManager.getString(SHARED_PREF_STARTUP_ADS, adName, "");
    }
    
    
    /**
     * 清除启动页面缓存的所有广告的跳转地址
     */
    public static void clearLocalAdJumpPref() {
        SharedPreferencesManager.clear(SHARED_PREF_STARTUP_ADS);
    }

    /**拷贝文件
     * @param src
     * @param des
     * @return 是否拷贝成功
     */
    private static boolean copyFile(File src, File des) {
        // Returns true only when FileUtils.copyFile finishes without an IOException. That
        // exception is printed and becomes false; any other exception propagates.
        boolean result = false;
        try {
            FileUtils.copyFile(src, des);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /** 读取位图文件
     * @param path
     *            位图文件路径
     */
    public static void getBitmapByFdPath(final String path, final FinishedReadBitmapListener listener) {
        // Decoding runs inside a Runnable given to ThreadUtils, and the listener is called from
        // that same Runnable after the stream is closed. It receives null when the file is
        // missing, unreadable or undecodable; the listener must not be null.
        ThreadUtils.startRunInThread(new Runnable() {
            @Override
            public void run() {
                // The scratch buffer set below is 32 * 1024 = 32768 bytes.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false; // Disable Dithering mode
                options.inPurgeable = true; // Tell to gc that whether it needs
                // free memory, the Bitmap can
                // be cleared
                options.inInputShareable = true; // Which kind of reference will
                // be used to recover the
                // Bitmap data after being
                // clear, when it will be used
                // in the future
                options.inTempStorage = new byte[32 * 1024];

                FileInputStream fs = null;
                Bitmap btp = null;
                File file = new File(path);
                try {
                    fs = new FileInputStream(file);
                    btp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                            options);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeStream(fs);
                }
                listener.finishedReadBitmap(btp);
            }
        });
    }
    
    public static boolean isValidateVersion() {
        // False only on the other UI when the application name is letv or cibn, ignoring case. For
        // example, the other UI with CIBN gives false, while any name on a non-other UI gives
        // true.
        return (!DevicesUtils.isOtherUI() || (!"letv".equalsIgnoreCase(AppConfig.getApplicationName())
                && !"cibn".equalsIgnoreCase(AppConfig.getApplicationName())));
    }
    
    public static void printLog(String content) {
        Logger.print("StartUtils", content);
    }
    
    /**返回保存替换启动loading资源文件的目录
     * @param context
     *            应用上下文
     * @return
     */
    public static File getPreplayLoadingPicturesDir(Context context) {
        // Uses the same storage choice as getLocalAdsFiles and creates the preplayloading
        // subdirectory when missing; its name matches LETV_PREPLAY_LOADING_DIR_NAME.
        File letvDir = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? FileUtils
                .getExternalCacheDir(context) : context.getFilesDir();
                
        File preplayDir = new File(letvDir, "preplayloading");
        if (!preplayDir.exists()) {
            preplayDir.mkdirs();
        }
        return preplayDir;
    }

    public static final String LETV_PREPLAY_LOADING_DIR_NAME = "preplayloading";
    
    public static File replayLoadingPicturesDir = null;
    
    /**本地保存启动loading资源文件名的key*/
    public final static String LETV_PREPLAY_LOADING_IMAGE_NAME = "preplayLoadingImage";
    
    public static String loadingPicStr = "";
}
