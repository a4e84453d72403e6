/*
 * Wraps one HttpTransport per request. The constructor reads the device key and, unless told not
 * to, a comma-separated fallback IP list, then builds the transport for a fixed URL. Callers set
 * parameters, run one of the request methods, and then read fields from the stored JSON reply
 * through the getters, which return null when nothing was parsed. The static address helpers build
 * the scheme-plus-domain prefix that task classes append their paths to.
 */
package com.quadatec.t2.account.task;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.quadatec.t2.account.manager.DomainManager;
import com.quadatec.t2.account.util.LetvManagerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseRunner {
    private static final String TAG = BaseRunner.class.getSimpleName();
    protected HttpTransport transport;

    private static final boolean gIsMgtv = false;
    public static final String PROTO_HTTP = "http://";
    public static final String PROTO_HTTPS = "https://";
    private Context mContext;
    private static final String BIND_DEVICE_SERVICE_KEY = "device";
    /**
     * Static and overwritten by every constructor, so all instances see the key read most
     * recently.
     */
    protected static String deviceKey = "";
    private static String CLOUD_SERVICE_IP = "apiIp";
    /**
     * Handed by reference to HttpTransport, which removes each IP as a retry uses it.
     */
    private List<String> mIpList = new ArrayList<String>();



    public BaseRunner(String url, Context context, boolean needIpList) {
        mContext=context;
        deviceKey = LetvManagerUtil.getLetvDeviceKey();
        if (needIpList) {
            // For example, "a,b" becomes two entries tried in that order after failed requests. An
            // empty string leaves the list empty, which disables host fallback.
            String ips = DomainManager.getIps(context);
            if (!TextUtils.isEmpty(ips))
                mIpList.addAll(Arrays.asList(ips.split(",")));
        }
        transport = new HttpTransport(mContext, url, mIpList);
    }

    public BaseRunner(String url, Context context) {
        this(url, context, true);
    }

    protected static String getQrCodeServiceAddr(Context context, String proto) {
        if (!PROTO_HTTP.equals(proto) && !PROTO_HTTPS.equals(proto))
            throw new IllegalArgumentException();

        return proto + DomainManager.getQRCodeDomain(context);
    }

    public void doContentTypePostWork(String body) {
        if (transport != null)
            transport.doContentTypePost(body);
    }

    protected void doQRCodeLoginGet(boolean isCheckTk) {
        if (transport != null) {
            // getParamStr() also stores the locale under lang, so this log call must stay before
            // the request for lang to be sent and included in the TK signature.
            Logger.print(TAG, "doGetWork, param string:" + transport.getParamStr());
            transport.setCheckTk(isCheckTk);
            transport.doQRCodeLoginGet();
        }
    }

    public static String getBindDeviceServiceAddr(Context context, String proto) {
        if (!PROTO_HTTP.equals(proto) &&
                !PROTO_HTTPS.equals(proto))
            throw new IllegalArgumentException();

        // Ends with '/', so bind paths are appended without a leading slash.
        return proto + DomainManager.getBindDeviceDomain(context) + "/";
    }

    protected void doDelete() {
        if (transport != null) {
            transport.doDelete();
        }
    }


    public void setParams(String key, Object value) {
        transport.setParam(key, value);
    }

    /**
     * 获取结果
     */
    public Boolean getResult() {
        // May be null when no reply was parsed or result is missing or not a boolean.
        return transport.getBooleanResponse("result");
    }

    /**
     * 获取错误的code
     */
    public String getErrCode() {
        return transport.getStrResponse("errorCode");
    }

    public String getResponseStr() {
        return transport.getResponseStr();
    }

    public String getStrResponse(String key) {
        return transport.getStrResponse(key);
    }



    public Boolean getBooleanResponse(String key) {
        return transport.getBooleanResponse(key);
    }



}
