/*
 * Wraps the common system service registered as TV_SYSTEM_COMMONSERVICE. Each public method checks
 * its arguments, looks up and caches the proxy, calls it, and turns any exception into a log entry
 * and a fallback value. The proxy is looked up only while mScm is null, so a failed lookup is
 * retried on the next call.
 */
package eui.tv.third;

import android.content.Context;
import android.os.ServiceManager;

import com.letv.baseservice.aidl.ISystemCommonServiceManager;

import eui.tv.LogUtils;

public class SystemCommonServiceProxy {

    private static LogUtils sLogUtils = LogUtils.getInstance("proxy", SystemCommonServiceProxy.class.getSimpleName());

    private static ISystemCommonServiceManager mScm = null;
    public static final String TV_SYSTEM_COMMONSERVICE = "smarttv.system.commonservice";

    /** 0: 拒绝,1:同意 */
    public static final int CARRIER_STATE_DENIED = 0;
    public static final int CARRIER_STATE_ALLOWED = 1;
    public static final int CARRIER_STATE_DEFAULT = 2;

    private static void getSystemCommonService() {
        if (mScm == null){
            mScm = ISystemCommonServiceManager.Stub.asInterface(ServiceManager.getService(TV_SYSTEM_COMMONSERVICE));
        }
    }

    public static String getDomain(Context context,String url) {
        String domain = null;
        if (context != null && url != null) {
            getSystemCommonService();
            try {
                // If the service is not registered, mScm is still null here; the resulting
                // NullPointerException is caught below and null is returned.
                domain = mScm.getDomain(url);
            } catch (Exception e) {
                if (e != null) {
                    sLogUtils.e("getDomain error : " + e.toString());
                }
            }
        } else {
            sLogUtils.i("context : " + context + " label : " + url);
        }
        return domain;
    }

    public static int getLetvCarrierState(Context context){
        int ret = CARRIER_STATE_DEFAULT;
        if (context == null) {
            sLogUtils.i("getLetvCarrierState context == null");
        } else {
            getSystemCommonService();
            try {
                String requestCode = mScm.getLetvCarrierState();
                sLogUtils.i("getLetvCarrierState requestCode : "  + requestCode);
                // A null or empty reply keeps the default 2. A non-numeric reply makes parseInt
                // throw, which the catch also turns into 2. Any number, e.g. "5", is returned as
                // is.
                if (!(requestCode == null || "".equals(requestCode))) {
                    ret = Integer.parseInt(requestCode);
                }
            } catch (Exception e) {
                if (e != null) {
                    sLogUtils.e("getLetvCarrierState error : " + e.toString());
                }
            }
        }
        return ret;
    }
}
