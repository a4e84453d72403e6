package com.letv.dynamicconfig;

import android.content.Context;
import android.util.Log;

import com.letv.dynamicconfig.common.OnConfigChangeListener;
import com.letv.dynamicconfig.common.OnConfigSyncCompleteListener;
import com.letv.core.log.Logger;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.dynamicconfig.manager.DynamicConfigManager;
import com.letv.dynamicconfig.model.AppParameters;

import org.json.JSONObject;

/**
 * Static entry point that passes calls to the single DynamicConfigManager; call an init method
 * before the rest.
 */
public class DynamicConfigUtils {

    private static final String TAG = "DynamicConfigUtils";

    private static final DynamicConfigManager sManager = DynamicConfigManager.getInstance();

    private static final String SDK_VERSION = "4.2.3";

    private static Context sApplicationContext;
    private static final String CERTIFICATION = "persist.letv.certification";
    private static boolean sIsMGLicense = false;

    public static void addAppParameters(AppParameters pAppParameter) {
        sManager.addAppParameter(pAppParameter);
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static boolean getBooleanConfig(String pModule, String pKey, boolean pDefaultValue) {
        // Unboxing the result throws if the manager returns null instead of the default.
        return getConfigValue(pModule, pKey, Boolean.class, Boolean.valueOf(pDefaultValue)).booleanValue();
    }

    static JSONObject getConfigJson(String module) {
        return sManager.getConfigJson(module);
    }

    public static <T> T getConfigValue(String pModule, String pKey, Class<T> pClazz) {
        return getConfigValue(pModule, pKey, pClazz, null);
    }

    public static <T> T getConfigValue(String pModule, String pKey, Class<T> pClazz, T pDefaultValue) {
        return sManager.getConfigValue(pModule, pKey, pClazz, pDefaultValue);
    }

    public static String getConfigVersion() {
        return sManager.getConfigVersion();
    }

    public static int getIntConfig(String pModule, String pKey, int pDefaultValue) {
        return getConfigValue(pModule, pKey, Integer.class, Integer.valueOf(pDefaultValue)).intValue();
    }

    public static boolean getIsMGLicense() {
        return sIsMGLicense;
    }

    public static String getStringConfig(String pModule, String pKey, String pDefaultValue) {
        return getConfigValue(pModule, pKey, String.class, pDefaultValue);
    }

    /**
     * This overload does not refresh sIsMGLicense and does not set HTTP debug or IP looping.
     */
    public static void init(Context pContext) {
        Logger.i(TAG, "DynamicConfig init, SDK version=" + SDK_VERSION);
        sApplicationContext = pContext;
        sManager.init();
    }

    public static void init(Context pContext, AppParameters pAppParameter) {
        // pAppParameter must not be null, since toString is called on it before anything else.
        Logger.i(TAG, "DynamicConfig init, SDK version=" + SDK_VERSION + ", appParameters=" + pAppParameter.toString());
        sApplicationContext = pContext;
        // This throws RuntimeException when the SystemProperties lookup fails, so init aborts
        // before the manager is started.
        sIsMGLicense = isMGLicense();
        sManager.init();
        sManager.addAppParameter(pAppParameter);
        HttpGlobalConfig.setDebug(pAppParameter.isDebug);
        // IP looping is enabled only when loopingIps is given; it is never turned off here.
        if (pAppParameter.loopingIps != null) {
            HttpGlobalConfig.setNeedIpLooping(true);
            HttpGlobalConfig.setCommonLoopingIps(pAppParameter.loopingIps);
        }
    }

    private static boolean isMGLicense() {
        String str = null;
        try {

            // Reads the system property through reflection and falls back to "" when the property
            // is unset.
            str = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{"persist.letv.certification", ""});

        } catch (IllegalArgumentException illegalArgumentException) {

            Log.w("MainA", "Exception when invoke SystemProperties.get(): " + illegalArgumentException);

        } catch (Exception exception) {

            Log.w("MainA", "Exception when invoke SystemProperties.get(): " + exception);

        }
        // A null result means the reflective call failed; an unset property gives "", not null.
        if (str ==null){
            throw new RuntimeException("Error invoking hidden API SystemProperties");
        }
        // True only when the property equals "2".
        return str != null && str.equals("2");
    }

    public static void registerOnConfigChangeListener(String pModule, OnConfigChangeListener pListener, String... pEffectiveKeys) {
        sManager.registerOnConfigChangeListener(pModule, pListener, pEffectiveKeys);
    }

    public static void startSyncConfig(String pModule) {
        startSyncConfig(pModule, null);
    }

    public static void startSyncConfig(String pModule, OnConfigSyncCompleteListener pListener) {
        sManager.startSyncConfig(pModule, pListener);
    }

    public static void unregisterOnConfigChangeListener(String pModule, OnConfigChangeListener pListener) {
        sManager.unregisterOnConfigChangeListener(pModule, pListener);
    }

    public static void unregisterOnConfigSyncCompleteListener(String pModule, OnConfigSyncCompleteListener pListener) {
        sManager.unregisterOnConfigSyncCompleteListener(pModule, pListener);
    }

    public static void updateConfig(String pModule) {
        sManager.updateConfig(pModule);
    }
}
