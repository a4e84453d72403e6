/*
 * Builds album video request parameters: the id from construction, an always-empty session, and an
 * lc value that joins the device MAC address and the logged-in uid with an underscore, URL-encoded
 * as UTF-8.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.core.util.StringUtils2;
import com.letv.core.util.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <b>专辑视频</b></br>
 * </b></br>
 *
 */
public class PlayerVideosParameter extends LesoBaseParameter {

	private static final long serialVersionUID = -448239124182130427L;
	
	private static final String KEY_ID = "id";
	private static final String KEY_LC = "lc";
	private static final String KEY_SESSION = "session";

	
	private final String mId;
	private final String mSession;
	
	public PlayerVideosParameter(String id){
		mId = id;
		mSession="";
	}
	
	private RequestParams2 mParameter = null;
	
	@Override
	public RequestParams2 combineParams() {
		String uid = AccountGetter.getUid();
        // A missing or empty uid becomes an empty string, so lc is then the MAC address followed
        // by a bare underscore.
        if (StringUtils2.isEmpty(uid)) {
            uid = "";
        }
		mParameter = super.combineParams();
		try {
			mParameter.put(KEY_LC,
			        URLEncoder.encode(SystemUtil.getMacAddress() + "_" + uid, "UTF-8"));
			mParameter.put(KEY_SESSION, mSession);
			mParameter.put(KEY_ID, mId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	return mParameter;
	}
}
