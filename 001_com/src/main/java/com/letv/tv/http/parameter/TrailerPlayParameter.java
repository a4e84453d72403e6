/*
 * Builds the query parameters for the trailer playback interface from a PlayModel plus device,
 * login and time state. combineParams starts from the shared parameters of HttpCommonParameter and
 * adds exactly one of videoid or albumid. It then adds a server-adjusted timestamp and an MD5
 * signature over that same timestamp, followed by the stream, account, pricing, device capability
 * and track fields. The context and model are fixed at construction but only read when
 * combineParams runs, so each call takes fresh time, login and device values.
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

/**
 * 用于key=trailerPlay的接口参数
 */
public class TrailerPlayParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -5890667613341709556L;

    /**
     * Context used only to convert the local clock to server time and for the 4K capability check.
     */
    private final Context mContext;
    /**
     * Source of every per-video field; the model's getters are called inside combineParams, so
     * changes made to the model before a call show up in that call.
     */
    private final PlayModel mPlayModel;

    // 以下参数后台要求必选条件全部提供
    private static final String VRSVIDEOINFOID = "videoid";
    private static final String VRSALBUMID = "albumid";
    private static final String EXPECTDISPATCHERURL = "expectDispatcherUrl";// 是否返回调度地址
    private static final String EXPECTTS = "expectTS";// 是否返回ts分片地址
    private static final String PRICEPACKAGETYPE = "pricePackageType";// 影片收费类型1：付费2：免费
    private static final String PLAYTYPE = "playType";// 播放类型0代表fvod，1代表kuing
    private static final String CNTVMAC = "cntvMac";// 天翼mac地址
    private static final String ISFROMCIBN = "isFromCibn";// 是否来自天翼
    private static final String LOGINTIME = "loginTime";// 设备对于Portal的登录时间，用于区分多个用户登陆共盒
    private static final String STREAM = "stream";// 设备支持的最高码率
    private static final String TIMESTAMP = "timestamp";// 调用时的系统时间戳(毫秒)
    private static final String SIG = "sig";// 参数的签名，计算时去除此参数
    private static final String USERNAME = "username";// 用户名
    private static final String VALID_DATE = "validDate"; //鉴权信息
    private static final String SUPPORT_3D = "support3d"; //是否支持3D
    private static final String SUPPORT_4K = "support4k"; //是否支持4K
    private static final String VIDEO_TYPE_ID = "type";//视频类型id
    private static final String AUDIO_ID = "audioId";//音轨id
    private static final String LANGUAGE_TYPE = "langType";//语言版本类型，0=普通话 1=原音 2=普通话语言 3=粤语 4=闽南话 5=韩语
    private static final String KBPS_TYPE = "kbpsType";//    0=标清（SD），1=清晰（HD），2=超清（FHD），3=1080 蓝光（BD），4=杜比，5=4K，6=4K HDR，7=4K HDR 杜比
    private static final String OPERTYPE = "operType";//版权运营方类型：0代表乐视，1代表迅雷
    private static final String SUPPORT_DV = "supportDV";//是否支持杜比视界
    private static final String CATEGORY_ID = "channelid";//日志用品类ID

    public TrailerPlayParameter(Context context, PlayModel playModel) {
        mContext = context;
        mPlayModel = playModel;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter result = super.combineParams();
        // An empty video id or the literal text "null" falls back to the album. For instance,
        // getVrsVideoInfoId() returning "null" sends albumid=getIptvAlbumId() and no videoid key.
        if (TextUtils.isEmpty(mPlayModel.getVrsVideoInfoId()) || "null".equals(mPlayModel.getVrsVideoInfoId())) {
            result.put(VRSALBUMID, mPlayModel.getIptvAlbumId());
        } else {
            result.put(VRSVIDEOINFOID, mPlayModel.getVrsVideoInfoId());
        }
        final long timestamp = TimeUtils.getCurrentTime();
        // The local time is passed through handlerServerTime with the context, and only this
        // adjusted value is used afterwards, both as the timestamp parameter and inside the
        // signature.
        final long serverTimestamp = TimeUtils.handlerServerTime(mContext, timestamp);
        result.put(TIMESTAMP, serverTimestamp);
        // The signed text is "timestamp=" + serverTimestamp + "&videoid=" + the video id, followed
        // by a fixed suffix literal, hashed to uppercase MD5. The same local variable feeds both
        // the timestamp key and the hash, so the two always agree.
        result.put(SIG, MD5Util.toUpperMd5("timestamp=" + serverTimestamp + "&videoid=" + mPlayModel.getVrsVideoInfoId() + "YOUR_SIG_SALT"));
        result.put(STREAM, mPlayModel.getStreamCode());
        result.put(USERNAME, LoginUtils.getUserName());
        result.put(LOGINTIME, LoginUtils.getLoginTime());
        result.put(EXPECTDISPATCHERURL, mPlayModel.isExpectDispatcherUrl());
        result.put(EXPECTTS, mPlayModel.isExpectTS());
        result.put(PRICEPACKAGETYPE, mPlayModel.getPricePackageType());
        result.put(PLAYTYPE, mPlayModel.getPlayType());
        // The ISFROMCIBN key name doubles as the SharedPreferences key, read with false as the
        // default when nothing is stored.
        result.put(ISFROMCIBN, SharedPreferencesManager.getBoolean(ISFROMCIBN, false));
        result.put(CNTVMAC, SystemUtil.getMacAddress());
        result.put(VALID_DATE, LoginUtils.getValidDate()); // 计费鉴权信息
        result.put(SUPPORT_3D, DevicesUtils.isSupport3D());
        result.put(SUPPORT_4K, DevicesUtils.isSupport4K(mContext));
        //必须都有，不然接口会报错
        result.put(AUDIO_ID, mPlayModel.getAudioId());
        result.put(LANGUAGE_TYPE, mPlayModel.getLangType());
        result.put(KBPS_TYPE, mPlayModel.getKbpsType());
        result.put(OPERTYPE,mPlayModel.getOperType());
        result.put(SUPPORT_DV, DevicesUtils.isSupportDolbyVision());
        result.put(CATEGORY_ID, mPlayModel.getCategoryId());
        result.put(VIDEO_TYPE_ID,mPlayModel.getVideoTypeId());
        return result;
    }
}
