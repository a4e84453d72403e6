/*
 * Static facade over a system picture service that is looked up by name through ServiceManager and
 * cached as a binder proxy. Each method first refreshes that proxy and then calls the remote
 * service. Query methods fall back to a stored property read via DBUtil and parsed as a boolean
 * when no proxy is available. The setters for 3D and eye protection do nothing without the
 * service. Caught exceptions are printed and swallowed, so queries then yield false, null, or, for
 * is4K, a system property. Callback methods call onResult directly on the caller's thread.
 */
package eui.tv.third;

import android.content.Context;
import android.os.ServiceManager;
import android.os.SystemProperties;

import com.letv.baseservice.aidl.IThirdPictureManager;

import eui.tv.LogUtils;
import eui.tv.PictureManager;
import eui.tv.util.DBUtil;
import eui.tv.util.KeyConstant;

public class ThirdPictureManager {

    private static LogUtils sLogUtils = LogUtils.getInstance("third","ThirdPictureManager");
    /**
     * Shared by every method and refreshed by getThirdPictureManager; it stays null while the
     * service is not registered.
     */
    private static IThirdPictureManager thirdPictureManager;

    /**
     * Looks the service up again only when there is no cached proxy or its binder has died, so the
     * first call after a service restart picks up a new proxy. A failed lookup leaves the field
     * null, which sends callers to their fallback branch.
     */
    private static void getThirdPictureManager() {
        if(thirdPictureManager == null || !thirdPictureManager.asBinder().isBinderAlive()) {
            thirdPictureManager = IThirdPictureManager.Stub.asInterface(ServiceManager.getService("smarttv.system.picturemanager.service"));
        }
    }

    /**
     * The DB value is read only when no proxy exists; if the remote call throws, the result is
     * false. Boolean.parseBoolean gives true only for "true" in any case, so null or any other
     * text reads as false.
     */
    public static boolean isSupportEyeProtection(){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                return thirdPictureManager.isSupportEyeProtection();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                boolean isSupportEyeProtectionMode = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportEyeProtection));
                return isSupportEyeProtectionMode;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * onResult is not called at all when the remote call or the DB read throws, so callers must
     * not wait on it unconditionally.
     */
    public static void isSupportScreenOff(Context context, final PictureManager.PictureCallback callback){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                callback.onResult(thirdPictureManager.isSupportScreenOff());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                boolean isSupportSreen = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportScreenOff));
                callback.onResult(isSupportSreen);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null if the remote call throws. The DB value is returned as stored, without parsing.
     * That read is outside any try block, so its exceptions reach the caller.
     */
    public static String getDimensions(){
        getThirdPictureManager();
        String result = null;
        if (thirdPictureManager != null){
            try {
                result = thirdPictureManager.getDimensions();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            result = DBUtil.getPropFromDB(KeyConstant.getDimensions);
        }
        return result;
    }

    /**
     * The mode is passed through unchanged; with no service the call is silently ignored.
     */
    public static void set3dOn(Context context, int mode){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                thirdPictureManager.set3dOn(mode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void set3dOff(Context context){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                thirdPictureManager.set3dOff();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void setEyeProtectionMode(Context context, int mode){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                thirdPictureManager.setEyeProtectionMode(mode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses three sources in turn. The system property is consulted only when the remote call or
     * the DB read throws. An absent or non-"true" DB value already returns false on the DB path.
     */
    public static boolean is4K(){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                return thirdPictureManager.is4K();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                final boolean dataFromDB = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.is4K));
                return dataFromDB;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // False when the property is unset.
        return SystemProperties.getBoolean("persist.letv.support.vbyone", false);
    }

    /**
     * Same flow as isSupportScreenOff: the remote answer or the parsed DB value goes to the
     * callback, and nothing is delivered on an exception.
     */
    public static void isSupportHDR10(Context context, final PictureManager.PictureCallback callback){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                callback.onResult(thirdPictureManager.isSupportHDR10());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                boolean isSupportHDR10 = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportHDR10));
                callback.onResult(isSupportHDR10);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Follows the HDR10 pattern; a failure in either branch leaves the callback uncalled.
     */
    public static void isSupportDolbyVision(Context context, final PictureManager.PictureCallback callback){
        getThirdPictureManager();
        if (thirdPictureManager != null){
            try {
                callback.onResult(thirdPictureManager.isSupportDolbyVision());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                boolean isSupportDolbyVision = Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportDolbyVision));
                callback.onResult(isSupportDolbyVision);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
