/*
 * Holds the SDK's process-wide state in static fields and runs its startup sequence in init. init
 * stores the application context, sets up persistent config, the download manager and
 * SystemConfig, and saves the terminal type and key to shared preferences. It then decrypts jnfo
 * into project, app and channel ids and builds a JNIConfig. That config goes to the native layer
 * as JSON, and the returned handle is kept in handleId. Device auth, AMS auth, secret copying and
 * the two EPG requests run only after that handle exists, and the hot-jar bean set on the
 * singleton is later read by SystemConfig.isHotJar.
 */
package cn.braletor.terminalsdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import cn.braletor.terminalsdk.ams.AmsClient;
import cn.braletor.terminalsdk.base.config.Constant;
import cn.braletor.terminalsdk.base.config.JNIConfig;
import cn.braletor.terminalsdk.base.config.SystemConfig;
import cn.braletor.terminalsdk.base.jni.JNIInterface;
import cn.braletor.terminalsdk.base.jni.JNIRequest;
import cn.braletor.terminalsdk.base.lib.persistent.PersistentConfiguration;
import cn.braletor.terminalsdk.base.lib.secret.HotJarMsgInterface;
import cn.braletor.terminalsdk.base.utils.ApolloUtils;
import cn.braletor.terminalsdk.base.utils.Crypt;
import cn.braletor.terminalsdk.base.utils.DeviceUtils;
import cn.braletor.terminalsdk.base.utils.Lg;
import cn.braletor.terminalsdk.base.utils.SharePrefUtils;
import cn.braletor.terminalsdk.bean.HotJarBean;
import cn.braletor.terminalsdk.dl.DlManager;
import cn.braletor.terminalsdk.tms.DeviceAuthMethod;

import com.alibaba.fastjsons.JSONS;

import java.io.File;

public class CibnBase {
    public static Context mContext;
    public static final String termOsNam = "android";
    private static final String TAG = CibnBase.class.getSimpleName();
    private static CibnBase instance = null;
    public static final String sdkVersion = "1.0.3.5";
    public static PersistentConfiguration persistentConfig;

    public static long handleId = 0;

    private static DeviceUtils deviceUtils;
    public static String termOsVersion = "";

    /**
     * Created on the first call and reused afterwards; init and the hot-jar fields live on this
     * one instance.
     */
    public static CibnBase getInstance() {
        if (instance == null) {
            instance = new CibnBase();
        }
        return instance;
    }


    public static String cibnTermId = null;
    public static String cibnAppId = null;

    public static String packageName = null;

    /**
     * The steps run in a fixed order: Constant ids must be filled from jnfo before JNIConfig reads
     * them. A decryption failure only prints a stack trace, so init still continues with whatever
     * ids Constant already held.
     */
    public void init(Context context, String jnfo, String key, int TERMTYPE) {
        Log.i(TAG,"Terminalsdk Version:1.0.3.5");
        JNIRequest.getInstance().openSdkState();
        Resources res = context.getResources();
        // Any font scale other than 1 is replaced by a default configuration with scale 1, so
        // layout sizes do not follow the user's font setting.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= 17) {
                context.createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        // Only the application context is kept, so the static field does not hold on to the
        // Context passed in.
        mContext = context.getApplicationContext();
        termOsVersion = getSystemVersion();
        Lg.i(TAG, "------context.getName--->>" + context.getClass().getName());
        String allUtPath = ".CIBNUTSystemConfig" + File.separator + "Global";
        persistentConfig = new PersistentConfiguration(context, allUtPath, "CIBNID", false,true);
        JNIRequest.getInstance();
        DlManager.getInstance().init(mContext);
        SystemConfig.initContxt(mContext);
        SharePrefUtils.saveInt("TERMTYPE", TERMTYPE);
        // The key is stored under the name "cibnkey1024", which is the same name passed to
        // Crypt.decrypt below.
        SharePrefUtils.saveString("cibnkey1024", key);

        packageName=ChnnelCibn.setPackageName();
        try {
            // decrypted form is "projectId&appId&channelId"
            String decrypt_jnfo = Crypt.decrypt(jnfo, "cibnkey1024");
            // Only an exact three-part result is used: "p&a&c" sets all three ids, while "p&a" or
            // "p&a&c&d" leaves Constant unchanged.
            String[] split = decrypt_jnfo.split("&");
            if (split.length == 3) {
                Constant.PROJ_ID = split[0];
                Constant.APP_ID = split[1];
                Constant.CHN_ID = split[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "Device start");
        DeviceUtils device = new DeviceUtils();
        Log.i(TAG, "Device end :" + device);

        // This is null if the package lookup throws.
        Constant.VERSION_NAME = getVersionName(mContext);
        JNIConfig config = new JNIConfig();
        config.setPromusChnid(ChnnelCibn.getChannelId());
        config.setVercode(Constant.getVersionName());

        config.setCachepath(Constant.JNICACHEPATH);
        config.setSldbpath(Constant.DATABASEPATH);

        Lg.d(TAG, Constant.DATABASEPATH);

        config.setAvailsize(ApolloUtils.getSDFreeSize());

        String deviceId = device.getDeviceId(mContext);
        Lg.d(TAG, "deviceId : " + deviceId);
        config.setDevId(deviceId);
        config.setChnId(String.valueOf(Constant.CHN_ID));
        config.setMac(device.getLanMac());
        config.setMac2(device.getWlanMac(mContext));
        config.setAppId(String.valueOf(Constant.APP_ID));
        config.setProjId(Constant.PROJ_ID);
        config.setCallback_class_path(Constant.JNICLASSPATH);
        Lg.d("cibnBase",Constant.JNICLASSPATH);
        config.setChatmsg_method_name("messageCallback");

        // The whole config, including device ids and MACs, is serialized so the native side gets a
        // single string.
        String vString = JSONS.toJSONString(config);
        Lg.d(TAG, "JNIConfig = " + vString);

        // The length passed is in bytes of the platform default charset, not chars, so multibyte
        // characters make it larger than vString.length().
        byte[] bytes = vString.getBytes();
        // handleId stays 0 until this returns, and later native calls depend on this init having
        // run.
        handleId = JNIInterface.getInstance().InitJNI(0, vString, bytes.length);
        Lg.d(TAG, "jni handleId = " + handleId);

        DeviceAuthMethod.getInstance().deviceAuth();
        AmsClient.getInstance().initAmsAuth(mContext, null);
        SystemConfig.secretVoid();
        SystemConfig.getTID();
        Lg.d(TAG,"---SOS--comcaMgmtGetSover--->>"+JNIRequest.getInstance().comcaMgmtGetSover());
    }

    /**
     * Returns RELEASE when it is non-empty, otherwise the SDK level as text; an empty RELEASE on
     * API 28 gives "28".
     */
    private static String getSystemVersion() {
        String version = String.valueOf(Build.VERSION.SDK_INT);
        try {
            String release = Build.VERSION.RELEASE;
            if (release != null && !release.equals("")) {
                return release;
            }
        } catch (Throwable e) {
            return version;
        }

        return version;
    }

    /**
     * Returns null instead of throwing when the package info cannot be read.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private HotJarBean hotJarBean = null;

    private HotJarMsgInterface hotJarMsgInterface = null;

    /**
     * Stores both values together; a non-null bean is what SystemConfig.isHotJar checks.
     */
    public void setHotJarInit(HotJarBean bean, HotJarMsgInterface downOver) {
        hotJarBean = bean;
        hotJarMsgInterface = downOver;
    }

    public HotJarBean getHotJarBean() {
        return hotJarBean;
    }

    public HotJarMsgInterface getHotJarMsgInterface() {
        return hotJarMsgInterface;
    }

    /**
     * Created lazily and cached, separately from the local DeviceUtils that init builds for its
     * own use.
     */
    public static DeviceUtils getDeviceUtils() {
        if (deviceUtils == null) deviceUtils = new DeviceUtils();
        return deviceUtils;
    }
}
