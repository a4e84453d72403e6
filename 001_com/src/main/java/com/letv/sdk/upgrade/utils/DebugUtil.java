/*
 * A debug switch that decides whether static download URLs are used. The choice is kept in a
 * system property, which is read and written through reflection on the hidden
 * android.os.SystemProperties class, and fixTest forces it on for the whole process. Reflection
 * failures are logged and never thrown, so a failed read gives an empty value and a failed write
 * changes nothing.
 */
package com.letv.sdk.upgrade.utils;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DebugUtil {


    private static final String PROPERTY_KEY_DOWNLOAD_URL = "debug.letv.upgrade.downloadUrl";
    private static final String PROPERTY_VALUE_URL_STATIC = "static";
    private static final String PROPERTY_VALUE_URL_NON_STATIC = "non-static";

    private static final Logger mLogger = new Logger("DebugUtil");

    /**
     * Once fixTest sets it, it stays true for the life of the process; nothing in this class
     * resets it.
     */
    private static boolean sFixTest = false;

    public static void fixTest() {
        sFixTest = true;
    }

    /**
     * 当前系统属性是否配置了使用静态域名
     * @return true 当前使用静态域名
     */
    public static boolean isUseStaticDownloadUrl(){

        // The forced flag takes priority over whatever the property holds.
        if (sFixTest) {
            return true;
        }

        final String val = getSystemProperty(PROPERTY_KEY_DOWNLOAD_URL);

        // Only the exact value "static" counts; "non-static", any other value or an unset property
        // all give false.
        return val.equals(PROPERTY_VALUE_URL_STATIC);

    }

    /**
     * 设置当前系统属性：使用静态域名
     */
    public static void setUseStaticDownloadUrl(){

        setSystemProperty(PROPERTY_KEY_DOWNLOAD_URL, PROPERTY_VALUE_URL_STATIC);

    }

    /**
     * 设置当前系统属性：使用非静态域名
     */
    public static void setNotUseStaticDownloadUrl(){

        setSystemProperty(PROPERTY_KEY_DOWNLOAD_URL, PROPERTY_VALUE_URL_NON_STATIC);

    }

    /**
     * 获取系统设置属性值
     * @param key 属性key
     * @return 属性值，反射失败时为空字符串
     */
    @NonNull
    private static String getSystemProperty(String key){

        String result = "";

        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", new Class<?>[] { String.class, String.class});
            // The empty default makes an unset key return an empty string, so the equals call
            // above never receives null when reflection works.
            result = (String) getMethod.invoke(null, new Object[] { key, ""});
        } catch (ClassNotFoundException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (NoSuchMethodException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (InvocationTargetException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (IllegalAccessException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        }


        mLogger.i("Get system property '" + key + "': '" + result + "'");

        return result;

    }

    /**
     * 设置系统属性值
     * @param key 属性key
     * @param val 属性val
     */
    private static void setSystemProperty(String key, String val){

        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method setMethod = clazz.getDeclaredMethod("set", new Class<?>[] { String.class, String.class});
            // Setting a system property normally needs system privileges; a refusal arrives as
            // InvocationTargetException, and its cause is what gets logged.
            setMethod.invoke(null, new Object[]{ key,  val});
        } catch (ClassNotFoundException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (NoSuchMethodException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (InvocationTargetException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e.getCause());
        } catch (IllegalAccessException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        }

    }

}
