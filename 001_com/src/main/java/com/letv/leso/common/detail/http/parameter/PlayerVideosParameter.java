/*
 * Request parameters for the player videos call: combineParams adds the id, an empty session and
 * an lc value. The lc value joins the device MAC address and the user's uid with an underscore and
 * is URL-encoded as UTF-8.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;
import com.letv.core.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * player videos 接口参数
 */
public class PlayerVideosParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -448239124182130427L;

    private static final String KEY_ID = "id";
    
    private static final String KEY_LC = "lc";
    
    private static final String KEY_SESSION = "session";

    private final String mId;
    
    /**
     * Always empty; it is sent as the session value.
     */
    private final String mSession = "";

    private RequestParams2 mParameter;

    public PlayerVideosParameter(String id){
        mId = id;
    }

    @Override
    public RequestParams2 combineParams() {
        String uid = LoginUtils.getUid();
        // A uid that StringUtils.equalsNull rejects becomes an empty string, so the lc value then
        // ends with the underscore right after the MAC address.
        if (StringUtils.equalsNull(uid)) {
            uid = "";
        }
        mParameter = super.combineParams();
        // If encoding fails, the exception is only printed and none of the three keys are added,
        // but the base parameters are still returned.
        try {
            mParameter.put(KEY_LC, URLEncoder.encode(SystemUtil.getMacAddress() + "_" + uid, "UTF-8"));
            mParameter.put(KEY_SESSION, mSession);
            mParameter.put(KEY_ID, mId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return mParameter;
    }
}
