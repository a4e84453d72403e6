/*
 * Gates calls to the daemon on its installed version and runs a getDaemonInfo request. A static
 * initializer maps stub transaction ids to minimum versions taken from SupportVersion annotations.
 * invoke checks the installed daemon's version code against that table and builds a Bundle
 * describing the calling app. It then looks up the binder through BinderLookup and converts the
 * status code it gets, and any RemoteException, into the library's exceptions.
 */
package com.quadatec.appdaemon.aidl.provider;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;

import com.quadatec.appdaemon.annotation.SupportVersion;
import com.quadatec.appdaemon.exception.DaemonNotFoundException;
import com.quadatec.appdaemon.exception.DaemonUnknownException;
import com.quadatec.appdaemon.exception.DaemonVersionException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class MethodHandler {

    /**
     * Keyed by transaction id, valued by minimum daemon version code; it is filled once in the
     * static block and only read afterwards.
     */
    private static SparseIntArray minVersions = new SparseIntArray(50);

    private String packageName;
    private String versionName = "";
    private int versionCode = 0;

    private String daemonVersionName = "";
    private int daemonVersionCode = 0;
    private String key = "";

    private Context context;

    MethodHandler(Context context, String packageName, String versionName, int versionCode,
                          String daemonVersionName, int daemonVersionCode, String key) {
        // Keeping the application context lets this handler, held for the life of the singleton
        // wrapper, avoid retaining an Activity passed in by the caller.
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;

        this.daemonVersionName = daemonVersionName;
        this.daemonVersionCode = daemonVersionCode;
        this.key = key;
    }

    static {
        // getMethods returns all public methods, inherited ones included, so annotations on either
        // class or its supertypes are picked up.
        Method[] methods = DaemonMethods.class.getMethods();
        Method[] apiMethods = DaemonApi.class.getMethods();
        registerAnnotated(methods);
        registerAnnotated(apiMethods);
    }

    private static void registerAnnotated(Method[] methods){
        if(methods == null) return;

        // maps the stub's transaction id of each annotated method to its minimum daemon version
        for (Method m : methods) {
            if(m.isAnnotationPresent(SupportVersion.class)) {
                SupportVersion supportVersion = m.getAnnotation(SupportVersion.class);

                try {
                    String key = "TRANSACTION_" + m.getName();
                    // Transaction ids are looked up by name, so a method counts only if
                    // DaemonSupportStub declares a field named TRANSACTION_ followed by exactly
                    // that method name. Methods without one hit NoSuchFieldException and stay out
                    // of the table.
                    Field field = DaemonSupportStub.class.getDeclaredField(key);
                    field.setAccessible(true);
                    // The null receiver works because the constant is a static field.
                    int transId = field.getInt(null);
                    minVersions.put(transId, supportVersion.version());
                } catch (NoSuchFieldException   noFe) {

                }  catch (IllegalAccessException iAc) {

                }
            }
        }
    }

    public Object invoke() throws DaemonNotFoundException, DaemonVersionException, DaemonUnknownException {
        if (daemonVersionCode == 0) {
            throw new DaemonNotFoundException("not found com.quadatec.appdaemon");
        }
        // minimum daemon version registered for transaction id 9
        int compatibleVersion = minVersions.get(9);
        Log.d("MethodHandler", "compatibleVersion: "+compatibleVersion+"  daemonVersioncode: "+daemonVersionCode);
        // SparseIntArray.get returns 0 for an absent key, so with nothing registered for 9 the
        // check passes for any installed daemon. With 120 registered and 100 installed, 120 > 100
        // and the call throws.
        if (compatibleVersion > daemonVersionCode) {
            throw new DaemonVersionException("running appdaemon not support, min support version :" + compatibleVersion);
        }
        Bundle bundle = new Bundle();
        bundle.putString("packageName", packageName);
        bundle.putString("versionName", versionName);
        bundle.putInt("versionCode", versionCode);
        bundle.putString("key", key);
        // A fixed constant sent with every request, independent of the calling app's own
        // versionCode.
        bundle.putInt("sdkVersionCode", 2019011816);
        
        Log.d("MethodHandler", "Bundle code info:  packageName: "+packageName +
                 " versionName: " + versionName+" versionCode: " +versionCode+
                 " key: " + key + " sdkVersionCode: 2019011816");
        
        // The provider is queried anew on each invoke; no binder is cached between calls.
        DaemonInterface binder = BinderLookup.queryDaemon(context);
        
        if (binder == null) {
            throw new DaemonNotFoundException("cannot find content://com.quadatec.appdaemon.support.provider , did you add permission ?");
        }
        try {
            String result = binder.getDaemonInfo(bundle);
            // the daemon reports its status back through the request bundle
            int statusCode = bundle.getInt("code");
            if (statusCode == -1) {
                throw new DaemonVersionException("");
            } else if (statusCode == -2) {
                throw new DaemonUnknownException("");
            }
            return result;
        } catch (RemoteException e) {
            throw new DaemonNotFoundException("RemoteException " + e.toString());
        }
    }
}
