/*
 * Static helpers that read and write typed values in Android SharedPreferences files, each opened
 * in private mode through the application context returned by ContextProvider. Each overload
 * without a file name forwards to its named twin with sDefaultName, so callers choose between one
 * shared default file and a file of their own. Every named method logs its arguments first and
 * then catches any Exception: reads fall back to the caller's default and writes report false.
 * Writes go through apply(), so a true result means the edit was accepted in memory, not that it
 * has reached disk.
 */
package com.letv.core.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.letv.core.log.Logger;

@RequiresApi(api =Build.VERSION_CODES.GINGERBREAD)
public class SpUtils {

    private static final String TAG = "SpUtils";

    /**
     * File used by every overload that takes no file name; it is private and never reassigned
     * here, so all those calls share one file.
     */
    private static String sDefaultName = "com_letv_tv_preferences";

    /**
     * Public and non-final file name that callers can pass as the name argument; none of the
     * methods here read it.
     */
    public static String DEF_SP_NAME = "com_letv_tv_sp";


    /**
     * Forwards with sDefaultName; for example getBoolean("k", true) reads key k from the default
     * file and yields true when k is absent or the read throws.
     */
    public static boolean getBoolean(String key,boolean defValue){
        return getBoolean(sDefaultName,key,defValue);
    }

    public static String getString(String key,String defValue){
        return getString(sDefaultName,key,defValue);
    }

    public static int getInt(String key,int defValue){
        return getInt(sDefaultName,key,defValue);
    }

    public static boolean putInt(String key,int value){
        return putInt(sDefaultName,key,value);
    }


    public static float getFloat(String key, float defValue) {
        return getFloat(sDefaultName,key,defValue);
    }


    public static boolean putFloat(String key,float value) {
        return putFloat(sDefaultName,key,value);
    }

    public static boolean putLong(String key,long value) {
        return putLong(sDefaultName,key,value);
    }

    public static long getLong(String key, long defValue) {
        return getLong(sDefaultName, key, defValue);
    }

    public static boolean putBoolean(String key,boolean value){
        return putBoolean(sDefaultName,key,value);
    }

    public static boolean putString(String key,String value){
        return putString(sDefaultName,key,value);
    }

    /**
     * Android returns the same SharedPreferences instance for a given name within the process, so
     * opening it on every call does not reread the file each time.
     */
    public static boolean getBoolean(String name,String key,boolean defValue){
        Logger.d(TAG, "getBoolean() : name = " + name + " : key = " + key + " : defValue = "
                + defValue);
        try {
            return ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static String getString(String name,String key,String defValue){
        Logger.d(TAG, "getString() : name = " + name + " : key = " + key + " : defValue = "
                + defValue);
        try {
            return ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static int getInt(String name, String key, int defValue) {
        Logger.d(TAG, "getInt() : name = " + name + " : key = " + key + " : defValue = "
                + defValue);
        try {
            return ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static boolean putInt(String name,String key,int value) {
        Logger.d(TAG, "putInt() : name = " + name + " : key = " + key + " : value = " + value);
        // Stays false only when an exception is thrown before apply() returns.
        boolean saved = false;
        try {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read made right after this call already sees the new value.
            ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    public static float getFloat(String name, String key, float defValue) {
        Logger.d(TAG, "getFloat() : name = " + name + " : key = " + key + " : defValue = "
                + defValue);
        try {
            return ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getFloat(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }


    public static boolean putFloat(String name,String key,float value) {
        Logger.d(TAG, "putFloat() : name = " + name + " : key = " + key + " : value = " + value);
        boolean saved = false;
        try {
            ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    public static boolean putLong(String name,String key,long value) {
        // The log tag text here says putFloat, but the value stored and written is a long.
        Logger.d(TAG, "putFloat() : name = " + name + " : key = " + key + " : value = " + value);
        boolean saved = false;
        try {
            ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Reads the value as a long; the log text names getFloat, but the read and the returned
     * default are both long.
     */
    public static long getLong(String name, String key, long defValue) {
        Logger.d(TAG, "getFloat() : name = " + name + " : key = " + key + " : defValue = "
                + defValue);
        try {
            return ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Only an exception raised while opening the file or building the edit makes this return
     * false.
     */
    public static boolean putBoolean(String name,String key,boolean value){
        Logger.d(TAG, "putBoolean() : name = " + name + " : key = " + key + " : defValue = "
                + value);
        boolean saved = false;
        try {
            ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Under SharedPreferences rules, passing a null value is treated the same as removing the key.
     */
    public static boolean putString(String name,String key,String value){
        Logger.d(TAG, "putString() : name = " + name + " : key = " + key + " : defValue = "
                + value);
        boolean result = false;
        try {
            ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removing a key that is absent still applies cleanly and returns true.
     */
    public static boolean remove(String name,String key){
        Logger.d(TAG, "remove() : name = " + name + " : key = " + key);
        boolean result = false;
        try {
            ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(key).apply();
            result = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除指定的变量名，并清空整个文件
     *
     * @param name
     * @param key
     */
    public static void clearKey(String name,String key) {
        // There is no try/catch here, so exceptions reach the caller, unlike in the other methods.
        // The Editor runs clear() before the other edits whatever the call order, so the whole
        // file ends up empty.
        ContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                .remove(key).clear().apply();
    }
}
