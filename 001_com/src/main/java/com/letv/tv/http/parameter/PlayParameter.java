/*
 * Builds the query parameters for a playback request from a PlayModel, on top of the common set
 * that the parent's combineParams returns. It sends either a video id or an album id and stamps a
 * server-adjusted timestamp. It signs the app code, device sign, timestamp and video id with an
 * upper-case MD5. Stream, login, device-capability and audio, language and bitrate values are read
 * from the model and helper classes on each call. When the play is a remote-screen one, the remote
 * device's credentials are added and the local username and login time are blanked.
 */
package com.letv.tv.http.parameter;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.RemoteScreenModel;
import com.letv.tv.utils.PlayUtil;

public class PlayParameter extends HttpCommonParameter {
    private static final String VRSALBUMID = "albumid";
    private static final String VRSVIDEOINFOID = "videoid";
    private static final String TIMESTAMP = "timestamp";
    private static final String SIG = "sig";
    private static final String STREAM = "stream";
    private static final String USERNAME = "username";
    private static final String LOGINTIME = "loginTime";
    private static final String EXPECTDISPATCHERURL = "expectDispatcherUrl";
    private static final String EXPECTTS = "expectTS";
    private static final String CHANNELCODE = "channelid";
    private static final String PRICEPACKAGETYPE = "pricePackageType";
    private static final String PLAYTYPE = "playType";
    private static final String ISFROMCIBN = "isFromCibn";
    private static final String CNTVMAC = "cntvMac";
    private static final String VALID_DATE = "validDate";
    private static final String SUPPORT_3D = "support3d";
    private static final String SUPPORT_4K = "support4k";
    private static final String AUDIO_ID = "audioId";
    private static final String LANGUAGE_TYPE = "langType";
    private static final String KBPS_TYPE = "kbpsType";
    private static final String OPERTYPE = "operType";
    private static final String SUPPORT_DV = "supportDV";
    private static final String BS_CHANNEL = "bsChannel";
    private static final String DEVICEKEY="deviceKey";
    private static final String USEID="userId";
    private static final String TOKEN="token";
    private static final String MODEL_TYPE="model";
    private static final String FROM="from";
    private static final String SOURCE_TYPE="sourceType";
    private static final String IMEI="imei";

    private static final long serialVersionUID = -5890667613341709556L;

    /**
     * Used by the server-time adjustment and the 4K capability check during combineParams.
     */
    private final Context mContext;
    private final PlayModel mPlayModel;

    public PlayParameter(Context context, PlayModel playModel){
        this.mContext = context;
        this.mPlayModel = playModel;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        // The video id is used when present. The literal string "null" counts as missing, like an
        // empty id, so a model holding "null" falls back to the album id. Only one of the two id
        // keys is ever put.
        if (!TextUtils.isEmpty(mPlayModel.getVrsVideoInfoId()) && !"null".equals(mPlayModel.getVrsVideoInfoId())) {
            param.put(VRSVIDEOINFOID, mPlayModel.getVrsVideoInfoId());
        } else {
            param.put(VRSALBUMID, mPlayModel.getIptvAlbumId());
        }
        long current = TimeUtils.getCurrentTime();
        // The adjusted time is computed once and reused for both the timestamp parameter and the
        // signed text, so the sent value and the signature always agree.
        long handleTime = TimeUtils.handlerServerTime(mContext, current);
        param.put(TIMESTAMP, handleTime);
        StringBuffer sb = new StringBuffer();
        // The signed text has the form appCode=30115&devSign=<sign>&timestamp=<t>&videoid=<id>,
        // followed directly by a fixed suffix with no separator. The video id is appended exactly
        // as the model returns it.
        sb.append("appCode").append("=").append(30115)
                .append("&")
                .append("devSign").append("=").append(DevicesUtils.getDeviceSign())
                .append("&")
                .append("timestamp").append("=")
                .append(handleTime).append("&")
                .append(VRSVIDEOINFOID).append("=").append(mPlayModel.getVrsVideoInfoId())
                .append("YOUR_SIGN_SALT");
        param.put(SIG, MD5Util.toUpperMd5(sb.toString()));
        param.put(STREAM, mPlayModel.getStreamCode());
        param.put(USERNAME, LoginUtils.getUserName());
        param.put(LOGINTIME, LoginUtils.getLoginTime());
        param.put(EXPECTDISPATCHERURL, mPlayModel.isExpectDispatcherUrl());
        param.put(EXPECTTS, mPlayModel.isExpectTS());
        param.put(CHANNELCODE, mPlayModel.getChannelCode());
        param.put(PRICEPACKAGETYPE, mPlayModel.getPricePackageType());
        param.put(PLAYTYPE, mPlayModel.getPlayType());
        // Reads a stored flag and defaults to false when it was never saved.
        param.put(ISFROMCIBN, SharedPreferencesManager.getBoolean("isFromCibn", false));
        param.put(CNTVMAC, SystemUtil.getMacAddress());
        param.put(VALID_DATE, LoginUtils.getValidDate());
        param.put(SUPPORT_3D, DevicesUtils.isSupport3D());
        param.put(SUPPORT_4K, DevicesUtils.isSupport4K(mContext));
        param.put(AUDIO_ID, mPlayModel.getAudioId());
        param.put(LANGUAGE_TYPE, mPlayModel.getLangType());
        param.put(KBPS_TYPE, mPlayModel.getKbpsType());
        param.put(OPERTYPE, mPlayModel.getOperType());
        param.put(SUPPORT_DV, DevicesUtils.isSupportDolbyVision());

        RemoteScreenModel remoteScreenModel=mPlayModel.getRemoteScreenModel();
        // Both conditions must hold: the model carries a remote screen model, and PlayUtil
        // classifies this play as remote.
        if (remoteScreenModel!=null&& PlayUtil.isRemoteScreen(mPlayModel)){
            param.put(DEVICEKEY,remoteScreenModel.getDeviceKey());
            param.put(USEID,remoteScreenModel.getUserId());
            param.put(TOKEN,remoteScreenModel.getUserToken());
            // These calls overwrite the username and login time put earlier with empty strings. As
            // a result, the request carries the remote user's id and token instead of the local
            // account.
            param.put(USERNAME,"");
            param.put(LOGINTIME,"");
            param.put(MODEL_TYPE,remoteScreenModel.getModel());
            param.put(FROM,remoteScreenModel.getFrom());
            param.put(SOURCE_TYPE,remoteScreenModel.getSourceType());
            param.put(IMEI,remoteScreenModel.getImei());
        }

        return param;
    }
}
