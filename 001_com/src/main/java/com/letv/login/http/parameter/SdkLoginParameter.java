/*
 * Builds the SDK login request: name and password plus local IP, MAC, platform, equipment type and
 * ROM version, signed into a TK value from a key and a timestamp. Unlike the other login
 * parameters, it does not call the common combineParams. It starts from an empty
 * LoginHttpCommonParameter, so neither the common fields nor the common sign are included.
 */
package com.letv.login.http.parameter;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.login.utils.MD5Util;

public class SdkLoginParameter extends RequestParams2 {
    private String loginname;
    private String password;
    private int md5;
    private String verify;
    private String TK;
    private String softID;
    private String ip;
    private String lac;
    private String deviceid;
    private String cid;
    private String plat;
    private String equipType;
    private String equipID;
    private float longitude;
    private float latitude;
    private String token;
    private String profile;
    private String channel;
    private String need_ptvid;
    private String registService;
    private String licensetype;
    private String isWasu;
    private String isCIBN;


    /**
     * Only loginname and password come from the caller; combineParams fills in every other field
     * it sends.
     */
    public SdkLoginParameter(String loginname, String password) {
        this.loginname = loginname;
        this.password = password;
    }

    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String SDK_PLAT = "tv_sdk_301";
    private final String KEY_TK = "TK";
    private final String KEY_LOGINNAME = "loginname";
    private final String KEY_PASSWORD = "password";

    private final String KEY_PLAT = "plat";
    private final String KEY_IP = "ip";
    private final String KEY_EQUIPTYPE = "equipType";
    private final String KEY_EQUIPID = "equipID";
    private final String KEY_SOFTID = "softID";
    private final String KEY_DEVICEID = "deviceid";


    public RequestParams2 combineParams() {
        RequestParams2 params = new LoginHttpCommonParameter();

        // These assignments overwrite the instance fields on each call, so the fields hold the
        // values from the last build.
        ip = SystemUtil.getLocalIpAddress();
        deviceid = SystemUtil.getMacAddress();
        plat = SDK_PLAT;
        equipType = DevicesUtils.getDeviceType().getDeviceType();
        // equipID is the same MAC string as deviceid.
        equipID = deviceid;
        softID = SystemUtil.getRomVersion();
        params.put(KEY_LOGINNAME, loginname);
        params.put(KEY_PASSWORD, password);
        params.put(KEY_IP, ip);
        params.put(KEY_DEVICEID, deviceid);
        params.put(KEY_PLAT, plat);

        params.put(KEY_EQUIPTYPE, equipType);
        params.put(KEY_EQUIPID, equipID);
        params.put(KEY_SOFTID, softID);
        // 以签名密钥和时间戳对参数签名
        TK = MD5Util.getMD5SignedParamString(SIGN_KEY, MD5Util.getTimestamp(), params);
        params.put(KEY_TK, TK);
        return params;
    }

}
