/*
 * Forwards sound-effect and audio-capability queries to the service registered as
 * TV_SYSTEM_MEDIAMANAGER_SERVICE. It refreshes the cached proxy before each call and catches any
 * Exception. When the service is missing, the Dolby and DTS checks fall back to a value read
 * through DBUtil. The Dolby check adds a system property as a last resort.
 */
package eui.tv.third;

import android.content.Context;
import android.os.ServiceManager;
import android.os.SystemProperties;

import com.letv.baseservice.aidl.IThirdMediaManager;

import eui.tv.util.DBUtil;
import eui.tv.util.KeyConstant;

public class ThirdMediaManager {

    private static IThirdMediaManager thirdMediaManager;

    private static void getThirdMediaManager() {
        if (thirdMediaManager == null || !thirdMediaManager.asBinder().isBinderAlive()) {
            thirdMediaManager = IThirdMediaManager.Stub.asInterface(ServiceManager.getService(ThirdConstant.TV_SYSTEM_MEDIAMANAGER_SERVICE));
        }
    }

    /**
     * The Context argument is not sent to the service; only the service's boolean, or false on
     * failure, is returned.
     */
    public static boolean initSoundEffect(Context context) {
        getThirdMediaManager();
        if (thirdMediaManager != null) {
            try {
                return thirdMediaManager.initSoundEffect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean playSoundEffect(Context context, int volume) {
        getThirdMediaManager();
        if (thirdMediaManager != null) {
            try {
                return thirdMediaManager.playSoundEffect(volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void releaseSoundEffect() {
        getThirdMediaManager();
        if (thirdMediaManager != null) {
            try {
                thirdMediaManager.releaseSoundEffect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isSupportDolby() {
        getThirdMediaManager();
        if (thirdMediaManager != null) {
            try {
                return thirdMediaManager.isSupportDolby();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Boolean.parseBoolean returns true only for "true" in any case, and a null or other
            // DB value gives false without throwing. So the system property below is reached only
            // when the service call or the DB read throws.
            try {
                return Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportDolby));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SystemProperties.getBoolean("persist.letv.support.dolby", false);
    }

    public static boolean isSupportDts() {
        getThirdMediaManager();
        if (thirdMediaManager != null) {
            try {
                return thirdMediaManager.isSupportDts();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                return Boolean.parseBoolean(DBUtil.getPropFromDB(KeyConstant.isSupportDts));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unlike isSupportDolby, no system property is consulted: a failed service call or DB read
        // ends in false.
        return false;
    }

}
