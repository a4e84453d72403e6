/*
 * Records one video-play session as a protobuf PlayRequest. Setters write session values onto
 * mRequestBuilder or into two property maps, and each event method appends a named Action to the
 * same builder. Every change raises the shared mMupdate flag. bldMsg builds a request only while
 * that flag is set, then clears the builder's actions and properties, so the next request carries
 * only later events. mProps is emptied after each build, while mProps2 is resent every time. init,
 * run by the argument-taking constructors and by reset, must come before any setter, because the
 * no-argument constructor leaves the builder null.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.agnes.addition.Action;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.FailedCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tracker2.enums.PlayType;
import com.letv.tracker2.enums.StreamType;
import com.letv.tracker2.enums.UserType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.ClonableConcurrentHashMap;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 该类用于上报视频播放类日志。 存在意义：该类用于添加视频播放时各种状态和环节的记录，回传视频播放类日志。
 */

public final class VideoPlay extends RptMsg implements Cloneable{
    
    /**
     * Log tag passed to TrackerLog when bldMsg logs a built request or a build failure.
     */
    private static final String TAG = "VideoPlay";
    
    /* action state */
    // 应用启动
    private static final String LAUNCH = "launch";
    // 播放器初始化开始
    private static final String START_INIT = "start_init";
    //中间初始化
    private static final String MID_START_INIT = "mid_start_init";
    // 播放器初始化结束
    private static final String END_INIT = "end_init";
    // 获取[用户中心]开始
    private static final String START_CENTER = "start_user_center";
    // 获取[用户中心]结束
    private static final String END_CENTER = "end_user_center";
    // [播放链]开始
    private static final String START_CHAIN = "start_theatre_chain";
    // [播放链]结束
    private static final String END_CHAIN = "end_theatre_chain";
    // 获取[广告]开始
    private static final String START_AD = "start_ad";
    // 获取[广告]结束
    private static final String END_AD = "end_ad";
    // 获取[媒体资源]开始
    private static final String START_MEDIA = "start_media_source";
    // 获取[媒体资源]结束
    private static final String END_MEDIA = "end_media_source";
    // 获取[gslb]开始
    private static final String START_GSLB = "start_gslb";
    // 获取[gslb]结束
    private static final String END_GSLB = "end_gslb";
    // 获取[cload]开始
    private static final String START_CLOAD = "start_cload";
    // 获取[cload]结束
    private static final String END_CLOAD = "end_cload";
    // 开始播放内容
    private static final String START_PLAY = "start_play";
    // 播放中，记录播放进度用
    private static final String MID_PLAY = "mid_play";
    // 切换码率
    private static final String SWITCH_BITSTREAM = "switch_bitStream";
    // 切换台
    private static final String SWITCH_STATION = "switch_station";
    // 心跳
    private static final String HEARTBEAT = "heartbeat";
    // 用户行为
    private static final String MOVE_TO = "move_to";
    // BEGIN BUFFER
    private static final String BEGINBUFFER = "beginBuffer";
    // END BUFFER
    private static final String ENDBUFFER = "endBuffer";
    // 视频取消播放
    private static final String CANCEL = "cancel";
    // 视频正常播放结束
    private static final String FINISH = "finish";
    // 暂停
    private static final String PAUSE = "pause";
    // 恢复
    private static final String RESUME = "resume";
    // 视频播放出错
    private static final String FAILED = "failed";

    // ext action start
    private static final String EXT_START_ = "ext_start_";
    // ext action finish
    private static final String EXT_END_ = "ext_end_";
    // ext action
    private static final String EXT_ = "ext_";

    /**
     * Keys for properties attached to single actions or stored in mProps and mProps2. When
     * Key.isExsited reports one of these names, addProp and the String addProp2 store the value
     * under "ERR:" plus the key instead.
     */
    private static final String INTERVAL = "interval";
    private static final String HEARTCOUNT = "heartCount";

    private static final String STATIONID = "stationId";/*
                                                       * 播放过程中切换台时切换到的频道的id值
                                                       */
    private static final String USERTYPE = "userType";
    private static final String NETWORKMODEL = "networkModel";
    private static final String LIVEID = "liveId";/* 上报当前直播时播放的直播编号值 */
    private static final String BITSTREAM = "bitStream";/*
                                                         * 仅在播放过程中动态切换码率时播放的码流种类
                                                         */
    private static final String CDE_ID = "cde_id";
    private static final String CDE_VERSION = "cde_version";
    private static final String CHANNEL_ID = "channel_id";
    private static final String ALBUM_ID = "album_id";
    private static final String SUBJECT_ID = "subject_id";
    private static final String IS_AD = "is_ad";
    private static final String VIP_TYPE = "vip_type";
    private static final String PAYMENT = "payment";
    private static final String PCODE = "pcode";
    private static final String PUSH_TYPE = "push_type";
    private static final String STARTTYPE = "startType";
    private static final String PROGRESS = "progress";
    private static final String ERRMSG = "errMsg";
    private static final String PRG = "prg";
    private static final String DURATION = "duration";
    private static final String FROM = "from";
    private static final String TO = "to";
    private static final String CAUSE = "cause";
    private static final String OP = "op";
    // invoke play type
    private static final String IPT = "ipt";
    // 播放器版本
    private static final String VERSION = "version";

    private static final String CALLER = "caller";

    /**
     * Action name recorded by switchNetworkModel; unlike the keys above, it names an action, not a
     * property.
     */
    private static final String SWITCH_NETWORK_MODEL = "switch_network_model";

    /**
     * Play id: the 32-character string from createPlayId, or the id passed to reset. It is copied
     * to the builder as the request's play id.
     */
    private String mId;
    private Version mVersion;
    private String mAppId;
    private String mWidgetId;

    private PlayType mPlayType;
    private String mVideoId;
    /**
     * -1 means no length has been set yet; setVideoLength accepts only values of 0 or more.
     */
    private int mVideoLength = -1;
    private String mBitStream;

    private String mUrl;
    private String mFrom;
    private String mPlayerVersion;

    private UserType mUserType;
    private String mStation;
    private NetworkModel mNetworkModel;

    // remote video info
    private String mRptType;
    /**
     * The mRpt fields hold the last value that raised mMupdate, so setting the same video id,
     * length, stream, url or type again leaves the flag alone. init resets the string ones to "",
     * so the first real value always counts as a change.
     */
    private String mRptVideoId;
    private int mRptVideoLength = -1;
    private String mRptBitStream;
    private String mRptUrl;
    /**
     * Shared dirty flag. It is raised by changed setter values and by every recorded action, and
     * cleared by init and after a successful build in bldMsg. While it is false, bldMsg returns
     * null.
     */
    private boolean mMupdate;

    private String mLiveId;
    private long mTimestamp;
    /**
     * Heartbeat counter. sendHeartbeat increments it before use, so the first heartbeat reports 1;
     * init does not reset it.
     */
    private int mHeartCount;

    private String mAppRunId;

    /**
     * Keeps scalar fields (vid, length, stream, url, type, from) across builds. Actions and
     * properties are added between builds and cleared by bldMsg; getMsglen clears the properties
     * only, and clone clears both on this object.
     */
    private PlayRequestProto.PlayRequest.Builder mRequestBuilder;
    // properties
    private ClonableConcurrentHashMap<String, String> mProps2 = new ClonableConcurrentHashMap<String, String>();
    /**
     * mProps holds properties sent once: bldMsg copies it and then clears it. mProps2, declared
     * just above, holds session properties such as app_run_id, caller and channel_id; these stay
     * and are resent in every build.
     */
    private ClonableConcurrentHashMap<String, String> mProps = new ClonableConcurrentHashMap<String, String>();

    /**
     * 构造影片播放信息对象
     */
    VideoPlay() {
        // The builder and the mRpt strings stay null after this constructor until reset calls
        // init.
        super();
    }

    VideoPlay(String appId, String appRunId, Version version) {
        super();
        init(appId, appRunId, version);
    }



    VideoPlay(String appId, String appRunId, Version version, String widgetId) {
        super();
        // mWidgetId is assigned before init because init copies it into the builder only when it
        // is non-null.
        mWidgetId = widgetId;
        init(appId, appRunId, version);
    }

    /**
     * 初始化影片播放信息对象
     * 
     * @param appId
     * @param appRunId
     * @param version
     */

    private void init(String appId, String appRunId, Version version) {

        // A fresh builder on every init, so reset drops any vid, url, stream, actions or
        // properties held by the previous builder.
        mRequestBuilder = PlayRequestProto.PlayRequest.newBuilder();

        mAppId = appId;
        mVersion = version;

        mAppRunId = appRunId;
        // 播放ID
        mId = createPlayId();
        // Creation time of this session, also written as the request's current time.
        mTimestamp = TimerUtils.getCurrentTimer();

        mRptVideoId = "";
        mRptType = "";
        mRptBitStream = "";
        mRptUrl = "";
        mMupdate = false;

        mRequestBuilder.setCurrentTime(mTimestamp);
        mRequestBuilder.setPlayId(mId);

        // A null appId or widgetId leaves the matching builder field unset.
        if (mAppId != null) {
            mRequestBuilder.setAppId(mAppId);
        }
        if (mWidgetId != null) {
            mRequestBuilder.setWidgetId(mWidgetId);
        }

        // Start id and hardware type are taken from RequestBuilder and the Agnes singleton, not
        // from the constructor arguments.
        String startId = RequestBuilder.getStartId();
        String hardwareType = Agnes.getInstance().getHardwareType();

        mRequestBuilder.setStartId(startId);
        mRequestBuilder.setHardwareType(hardwareType);

        // app_version is added only when the Version has its required fields. mProps2 is not
        // cleared by init, so on reset an earlier value stays if the new version yields null.
        if (getAppVersion() != null) {
            mProps2.put("app_version", getAppVersion());
        }
        mProps2.put("app_run_id", mAppRunId);

    }

    /**
     * 生成影片信息对象的惟一id
     * 
     * @return
     */
    public static String createPlayId() {
        // UUID.randomUUID().toString() has 36 characters including four hyphens; removing them
        // leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取应用版本号
     * 
     * @return
     */

    public String getAppVersion() {
        // Returns null both for a missing Version and for one lacking required fields; init uses
        // that null to skip the app_version property.
        if (mVersion != null && mVersion.hasRequiredFields()) {
            return mVersion.toString();
        }
        return null;
    }

    /**
     * 获取影片信息对象的惟一id
     * 
     * @return
     */

    public String getId() {
        return mId;
    }

    /**
     * 获取应用appId
     * 
     * @return
     */

    public String getAppId() {
        return mAppId;
    }

    /**
     * 获取应用widgetid
     * 
     * @return
     */
    public String getWidgetId() {
        return mWidgetId;
    }

    /**
     * 设置调用方
     * 
     * @param caller
     */
    public void setCaller(String caller) {
        // Stored in mProps2 under "caller", so the value is resent with every build.
        addProp2(CALLER, caller);
    }

    private void addProp2(String propKey, String propValue) {
        // A null value is ignored. So is a value equal to what is stored under the plain key, so
        // repeating a setter does not raise mMupdate. Keys that Key.isExsited reports go under
        // "ERR:" plus the key.
        if (propValue != null && !propValue.equals(mProps2.get(propKey))) {
            mMupdate = true;
            if (!Key.isExsited(propKey)) {
                mProps2.put(propKey, propValue == null ? "" : propValue);
            } else {
                mProps2.put("ERR:" + propKey, propValue == null ? "" : propValue);
            }
        }
    }

    /**
     * 获取视频id
     * 
     * @return
     */

    public String getVideoId() {
        return mVideoId;
    }

    /**
     * 更改影片的id
     * 
     * @param videoId
     */

    public void setVideoId(String videoId) {
        // Null is ignored. A non-null id always goes to the builder, but mMupdate rises only when
        // it differs from mRptVideoId.
        if (videoId == null) {
            return;
        }
        mVideoId = videoId;
        mRequestBuilder.setVid(mVideoId);

        if (!mRptVideoId.equals(mVideoId)) {
            // VideoId需要更新
            mMupdate = true;
            mRptVideoId = mVideoId;
        }

    }

    /**
     * 获取视频长度
     * 
     * @return
     */

    public int getVideoLength() {
        return mVideoLength;
    }

    /**
     * 更改视频长度
     * 
     * @param videoLength
     */

    public void setVideoLength(int videoLength) {
        // Negative lengths are ignored, so setVideoLength(-1) keeps the previous length, while 0
        // is accepted. Setting 3600 twice raises mMupdate only the first time, because the second
        // call matches mRptVideoLength.
        if (videoLength > -1) {
            mVideoLength = videoLength;
            mRequestBuilder.setLength(mVideoLength);
            if (mVideoLength != mRptVideoLength) {
                // Length更新
                mMupdate = true;
                mRptVideoLength = mVideoLength;
            }
        }
    }

    /**
     * 获取视频码率
     * 
     * @return
     */
    public String getBitStream() {

        return mBitStream;
    }

    /**
     * 设置视频码率
     * 
     * @param bitStream
     */

    public void setBitStream(StreamType bitStream) {
        if (bitStream == null) {
            return;
        }
        // The enum's toString becomes the stream value. The String overload further down writes
        // the same fields with the same change check.
        mBitStream = bitStream.toString();
        mRequestBuilder.setStream(mBitStream);

        if (!mRptBitStream.equals(mBitStream)) {
            // bitStream需要更新
            mMupdate = true;
            mRptBitStream = mBitStream;
        }
    }

    /**
     * 获取视频地址
     * 
     * @return
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置视频地址
     * 
     * @param url
     */
    public void setUrl(String url) {
        if (url == null) {
            return;
        }

        mUrl = url;
        mRequestBuilder.setUrl(mUrl);

        if (!mRptUrl.equals(mUrl)) {
            // url需要更新
            mMupdate = true;
            mRptUrl = mUrl;
        }

    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        if (from == null) {
            return;
        }

        mFrom = from;
        mRequestBuilder.setFrom(mFrom);
        // Unlike the other scalar setters, this raises mMupdate on every non-null call, even when
        // the value is unchanged.
        mMupdate = true;
    }

    public String getPlayerVersion() {
        return mPlayerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        if (playerVersion != null) {
            mMupdate = true;
            mPlayerVersion = playerVersion;
            // The version goes into mProps, so it is sent with the next build only; bldMsg then
            // also nulls mPlayerVersion.
            addProp(VERSION, playerVersion);
        }

    }

    /**
     * 添加其他属性
     * 
     * @param key
     * @param value
     */
    public void addProp(String key, String value) {
        // Raises mMupdate on every call, repeated values included, and stores null as "". Keys
        // that Key.isExsited reports are stored under "ERR:" plus the key instead of the plain
        // key.
        mMupdate = true;
        if (!Key.isExsited(key)) {
            mProps.put(key, value == null ? "" : value);
        } else {
            mProps.put("ERR:" + key, value == null ? "" : value);
        }

    }

    /**
     * 获取播放过程中切换频道id
     * 
     * @return
     */
    public String getStation() {
        return mStation;
    }

    /**
     * 设置播放过程中切换频道id
     * 
     * @param stationId
     */
    public void setStation(String stationId) {
        // Writes only mProps2. mStation, and so getStation, changes only through switchStation.
        addProp2(STATIONID, stationId);

    }

    /**
     * 获取直播编号
     * 
     * @return
     */
    public String getLiveId() {
        return mLiveId;
    }

    /**
     * 设置直播编号
     * 
     * @param liveId
     */
    public void setLiveId(String liveId) {
        // Like setStation, this stores the id in mProps2 and leaves mLiveId as it is.
        addProp2(LIVEID, liveId);

    }

    /**
     * 设置产品码
     * 
     * @param pcode
     */
    public void setProductCode(String pcode) {
        addProp2(PCODE, pcode);

    }

    /**
     * 设置auid
     * 
     * @param auid
     */
    public void setAuid(String auid) {
        // Uses the Key overload, so auid is stored under the key's id without the "ERR:" check.
        addProp2(Key.auid, auid);

    }

    /**
     * 新增key
     * 
     * @param propKey
     * @param propValue
     */
    private void addProp2(Key propKey, String propValue) {
        // A null key or value is ignored, and an unchanged value does not raise mMupdate. The map
        // key is always getKeyId, never rewritten with "ERR:".
        if (propKey == null || propValue == null) {
            return;
        }
        String key = propKey.getKeyId();
        if (!propValue.equals(mProps2.get(key))) {
            mMupdate = true;
            mProps2.put(propKey.getKeyId(), propValue == null ? "" : propValue);
        }
    }

    /**
     * 设置频道号
     * 
     * @param channelId
     */
    public void setChannelId(String channelId) {
        addProp2(CHANNEL_ID, channelId);

    }

    /**
     * 设置专辑编号
     * 
     * @param albumId
     */
    public void setAlbumId(String albumId) {
        addProp2(ALBUM_ID, albumId);
    }

    /**
     * 设置话题id
     * 
     * @param subjectId
     */
    public void setSubjectId(String subjectId) {
        addProp2(SUBJECT_ID, subjectId);
    }

    /**
     * 设置视频文件的广告类型
     * 
     * @param type
     */
    public void setAdType(String type) {
        addProp2(IS_AD, type);
    }

    /**
     * 设置会员类型
     * 
     * @param vip_type
     */
    public void setMemberType(String vip_type) {
        addProp2(VIP_TYPE, vip_type);
    }

    /**
     * 设置付费类型
     * 
     * @param payment
     */
    public void setPayType(String payment) {
        addProp2(PAYMENT, payment);
    }

    /**
     * 设置v推
     * 
     * @param push
     */
    public void setPush(String push) {
        addProp2(PUSH_TYPE, push);

    }

    /**
     * 设置cde应用id
     * 
     * @param cdeAppId
     */
    public void setCdeAppId(String cdeAppId) {
        addProp2(CDE_ID, cdeAppId);

    }

    public void setCdeVersion(String cdeVersion) {
        addProp2(CDE_VERSION, cdeVersion);

    }

    /**
     * 设置调起播放类型
     * 
     * @param ipt
     */
    public void setInvokePlayType(String ipt) {
        addProp2(IPT, ipt);

    }

    /**
     * 获取播放类别
     * 
     * @return
     */
    public String getPlayType() {
        // Returns the enum's id, or null before setType has been called.
        return mPlayType != null ? mPlayType.getId() : null;
    }

    /**
     * 设置播放类别
     * 
     * @param playType
     */
    public void setType(PlayType playType) {
        if (playType == null) {
            return;
        }

        mPlayType = playType;
        String pt = mPlayType.getId();
        mRequestBuilder.setType(pt);

        // Change detection compares ids, so a different PlayType with the same id does not raise
        // mMupdate.
        if (!mRptType.equals(pt)) {
            // type需要更新
            mMupdate = true;
            mRptType = pt;
        }
    }

    public void addProp(Key propKey, String propValue) {
        mMupdate = true;
        // Raises mMupdate and stores the value for one build under the key's id; a null value
        // becomes "".
        mProps.put(propKey.getKeyId(), propValue == null ? "" : propValue);
    }

    /**
     * 获取用户类别
     * 
     * @return
     */
    public String getUserType() {
        return mUserType != null ? mUserType.getId() : null;
    }

    /**
     * 设置用户类别
     * 
     * @param userType
     */
    public void setUserType(UserType userType) {
        if (userType != null) {
            mMupdate = true;
            mUserType = userType;
            // The enum's toString goes into mProps for one build, whereas getUserType reports
            // getId. bldMsg nulls mUserType afterwards.
            addProp(USERTYPE, userType.toString());
        }
    }

    /**
     * 获取用户所处网络类型
     * 
     * @return
     */
    public String getNetworkModel() {
        return mNetworkModel != null ? mNetworkModel.getId() : null;
    }

    /**
     * 设置用户所处网络类别
     * 
     * @param networkModel
     */
    public void setNetworkModel(NetworkModel networkModel) {
        if (networkModel != null) {
            // Only the networkType entry in mProps2 changes. mNetworkModel, read by
            // getNetworkModel, is set only by switchNetworkModel.
            addProp2(Key.networkType, networkModel.getId());
        }
    }

    /**
     * 记录启动
     */
    public void launch() {
        this.addAction(new Action(LAUNCH));
    }

    /**
     * 生成并添加Action事件
     * 
     * @param action
     */
    private void addAction(Action action) {
        // Every action raises mMupdate, so any recorded event makes the next bldMsg build a
        // request. RequestBuilder.buildAction converts the Action, and the result stays on the
        // builder until bldMsg or clone clears the actions.
        mMupdate = true;
        CommonMsgProto.CommonMsg.Action requestAction = RequestBuilder.buildAction(action);
        mRequestBuilder.addActions(requestAction);
    }

    /**
     * 开启初始化的计时
     */
    public void startInit() {
        // The start and end methods only append named actions in call order. Nothing here checks
        // that a start is later matched by its end.
        this.addAction(new Action(START_INIT));
    }

    /**
     * 记录中间初始化
     */
    public void midstartInit() {
        this.addAction(new Action(MID_START_INIT));
    }

    /**
     * 结束初始化的计时
     */
    public void endInit() {
        this.addAction(new Action(END_INIT));
    }

    /**
     * 开启用户中心的计时
     */
    public void startUserCenter() {
        this.addAction(new Action(START_CENTER));
    }

    /**
     * 结束用户中心的计时
     */
    public void endUserCenter() {
        this.addAction(new Action(END_CENTER));
    }

    /**
     * 开启播放链的计时
     */
    public void startTheatreChain() {
        this.addAction(new Action(START_CHAIN));
    }

    /**
     * 结束播放链的计时
     */
    public void endTheatreChain() {
        this.addAction(new Action(END_CHAIN));
    }

    /**
     * 开启广告的计时
     */
    public void startAD() {
        this.addAction(new Action(START_AD));
    }

    /**
     * 结束广告的计时
     */
    public void endAD() {
        this.addAction(new Action(END_AD));
    }

    /**
     * 开启媒体资源的计时
     */
    public void startMediaSource() {
        this.addAction(new Action(START_MEDIA));
    }

    /**
     * 结束媒体资源的计时
     */
    public void endMediaSource() {
        this.addAction(new Action(END_MEDIA));
    }

    /**
     * 开启gslb的计时
     */
    public void startGslb() {
        this.addAction(new Action(START_GSLB));
    }

    /**
     * 结束gslb的计时
     */
    public void endGslb() {
        this.addAction(new Action(END_GSLB));
    }

    /**
     * 开启cload的计时
     */
    public void startCload() {
        this.addAction(new Action(START_CLOAD));
    }

    /**
     * 结束cload的计时
     */
    public void endCload() {
        this.addAction(new Action(END_CLOAD));
    }

    /**
     * 开始播放
     * 
     * @param startType
     */
    public void startPlay(PlayStart startType) {
        // A null start type records nothing.
        if (startType != null) {
            Action action = new Action(START_PLAY);
            action.addProp(STARTTYPE, startType.toString());
            this.addAction(action);
        }
    }

    /**
     * 记录中间播放
     * 
     * @param progress
     * @param startType
     */
    public void midPlay(int progress, PlayStart startType) {
        // Returns only when neither value can be used. midPlay(-1, null) records nothing,
        // midPlay(-1, type) records only startType, and midPlay(120, null) records only progress
        // "120".
        if (progress < 0 && startType == null) {
            return;
        }
        Action action = new Action(MID_PLAY);
        if (progress >= 0) {
            action.addProp(PROGRESS, Integer.toString(progress));
        }
        if (startType != null) {
            action.addProp(STARTTYPE, startType.toString());
        }
        this.addAction(action);
    }

    /**
     * 切换码率
     * 
     * @param bitStream
     */
    public void switchBitStream(StreamType bitStream) {
        if (bitStream != null) {
            Action action = new Action(SWITCH_BITSTREAM);
            action.addProp(BITSTREAM, bitStream.toString());
            // reset bit stream
            setBitStream(bitStream);
            this.addAction(action);
        }
    }

    public void switchBitStream(String bitStream) {
        if (bitStream != null) {
            Action action = new Action(SWITCH_BITSTREAM);
            action.addProp(BITSTREAM, bitStream);
            // Same order as the StreamType overload, but the raw string is used as the stream
            // value.
            setBitStream(bitStream);
            this.addAction(action);
        }
    }

    public void setBitStream(String bitStream) {
        if (bitStream == null) {
            return;
        }
        mBitStream = bitStream;
        mRequestBuilder.setStream(mBitStream);

        if (!mRptBitStream.equals(mBitStream)) {
            // bitStream需要更新
            mMupdate = true;
            mRptBitStream = mBitStream;
        }
    }

    /**
     * 切换台
     * 
     * @param stationId
     */
    public void switchStation(String stationId) {
        if (stationId != null) {
            Action action = new Action(SWITCH_STATION);
            // The station id goes both onto the action and into mProps2, so later builds keep
            // reporting it.
            action.addProp(STATIONID, stationId);
            mStation = stationId;
            addProp2(STATIONID, mStation);
            this.addAction(action);
        }
    }

    /**
     * 
     * 切换网络
     * 
     * @param networkModel
     */
    public void switchNetworkModel(NetworkModel networkModel) {

        // The action is recorded even for a null model, just without the networkModel property;
        // only a non-null model updates mNetworkModel.
        Action action = new Action(SWITCH_NETWORK_MODEL);
        if (networkModel != null) {
            action.addProp(NETWORKMODEL, networkModel.getId());
            this.mNetworkModel = networkModel;
        }
        this.addAction(action);

    }

    /**
     * 心跳记录
     * 
     * @param progress
     *            当前播放进度
     * @param interval
     *            两次心跳间隔
     */
    public void sendHeartbeat(int progress, int interval) {
        Action action = new Action(HEARTBEAT);
        action.addProp(PRG, String.valueOf(progress));
        action.addProp(INTERVAL, String.valueOf(interval));
        // Three calls in a row report heartCount "1", "2" and "3".
        action.addProp(HEARTCOUNT, String.valueOf(++mHeartCount));
        this.addAction(action);
    }

    /**
     * 操作状态切换，如拖拽，重播，加quality等
     * 
     * @param fromProgress
     *            操作前的播放进度
     * @param toProgress
     *            操作后的播放进度
     * @param operation
     *            属于的操作
     */
    public void moveTo(int fromProgress, int toProgress, Operation operation) {
        Action action = new Action(MOVE_TO);
        action.addProp(FROM, String.valueOf(fromProgress));
        action.addProp(TO, String.valueOf(toProgress));
        if (operation != null) {
            // The op property is added only for a non-null operation; the from and to progress
            // values are always sent.
            action.addProp(OP, operation.getId());
        }
        this.addAction(action);
    }

    /**
     * 缓冲开始
     * 
     * @param progress
     *            当前播放进度
     * @param cause
     *            缓冲引起的原因
     */
    public void beginBuffer(int progress, BufferCause cause) {
        Action action = new Action(BEGINBUFFER);
        action.addProp(PRG, String.valueOf(progress));
        // The cause id is added only when a cause is given. The matching endBuffer action carries
        // no progress or cause.
        if (cause != null) {
            action.addProp(CAUSE, cause.getId());
        }
        this.addAction(action);
    }

    /**
     * 缓冲结束
     */
    public void endBuffer() {
        this.addAction(new Action(ENDBUFFER));
    }

    /**
     * 取消播放
     * 
     * @param progress
     *            取消播放时的进度
     */
    public void cancel(int progress) {
        Action action = new Action(CANCEL);
        // Progress is sent as its decimal string, so pause, resume and cancel report it the same
        // way.
        action.addProp(PRG, String.valueOf(progress));
        this.addAction(action);
    }

    /**
     * 完成播放
     */
    public void finish() {
        this.addAction(new Action(FINISH));
    }

    /**
     * 播放出错
     * 
     * @param progress
     *            出错时的播放进度
     * @param cause
     *            出错原因
     */
    public void failed(int progress, FailedCause cause) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        // The FailedCause overloads send the enum's id, and the String overloads send the text as
        // given. A null cause or errmsg is simply left off the action.
        if (cause != null) {
            action.addProp(CAUSE, cause.getId());
        }
        this.addAction(action);
    }
/**
 * @param progress
 * @param cause
 */
    public void failed(int progress, String cause) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause);
        }
        this.addAction(action);
    }    


    public void failed(int progress, FailedCause cause, String errmsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause.getId());
        }
        if (errmsg != null) {
            action.addProp(ERRMSG, errmsg);
        }
        this.addAction(action);
    }
/**
 * @param progress
 * @param cause
 * @param errmsg
 */
    public void failed(int progress, String cause, String errmsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause);
        }
        if (errmsg != null) {
            action.addProp(ERRMSG, errmsg);
        }
        this.addAction(action);
    }
    /**
     * 暂停操作
     */
    public void pause(int progress) {
        Action action = new Action(PAUSE);
        action.addProp(PRG, String.valueOf(progress));
        this.addAction(action);
    }

    /**
     * 重新激活操作
     */
    public void resume(int progress) {
        Action action = new Action(RESUME);
        action.addProp(PRG, String.valueOf(progress));
        this.addAction(action);
    }
    
    /**
     * 
     * @param progress
     * @param name
     * @param duration
     */

    public void addAction(int progress, String name, int duration) {
        // A custom action is named "ext_" plus name. For example, addAction(30, "seek", 5) records
        // "ext_seek" with prg "30" and duration "5".
        Action action = new Action(EXT_ + name);
        action.addProp(PRG, String.valueOf(progress));
        action.addProp(DURATION, String.valueOf(duration));
        
        this.addAction(action);
    }    
    /**
     * 
     * @param progress
     * @param name
     * @param duration
     * @param kvs  额外的KV
     */

    public void addAction(int progress, String name, int duration, HashMap<String, String> kvs) {
        Action action = new Action(EXT_ + name);
        action.addProp(PRG, String.valueOf(progress));
        action.addProp(DURATION, String.valueOf(duration));
        // Extra entries are added after prg and duration, in the map's iteration order.
        for (Map.Entry<String, String> entry : kvs.entrySet()) {
            action.addProp(entry.getKey(), entry.getValue());
        }
        this.addAction(action);
    }

    /**
     * @param name
     */
    public void startPhase(String name) {
        // Phases are paired by name: startPhase("drm") and endPhase("drm") record "ext_start_drm"
        // and "ext_end_drm".
        this.addAction(new Action(EXT_START_ + name));
    }
    /**
     * @param name
     */
    public void endPhase(String name) {
        this.addAction(new Action(EXT_END_ + name));
    }    

    @Override
    public Object bldMsg() {
        PlayRequestProto.PlayRequest request = null;
        CommonMsgProto.CommonMsg.Property.Builder builder;
        try {
            // Without a change since the last build, the method returns null and leaves the
            // builder and both maps untouched.
            if (mMupdate) {
                // 1.property
                for (Map.Entry<String, String> entry : mProps.entrySet()) {
                    builder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    builder.setKey(entry.getKey());
                    builder.setValue(entry.getValue());
                    mRequestBuilder.addProps(builder);
                }
                // mProps is emptied here, so its properties go out in this request only.
                mProps.clear();

                // app_sid is written into mProps2 on each build, so every request carries it along
                // with the persistent properties.
                mProps2.put("app_sid", mAppRunId);
                
                TrackerLog.log("appsid", "videoplay app_sid : " + mAppRunId);

                for (Map.Entry<String, String> entry : mProps2.entrySet()) {
                    builder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    builder.setKey(entry.getKey());
                    builder.setValue(entry.getValue());
                    mRequestBuilder.addProps(builder);

                }

                // Scalar fields such as vid and url stay on the builder and are repeated in later
                // requests.
                request = mRequestBuilder.build();
                TrackerLog.log(TAG, "video bldMsg success msg: \n" + request.toString());
                // Clearing actions and properties makes the next request carry only what is added
                // after this point. With mMupdate false, the next bldMsg returns null until
                // something changes.
                mRequestBuilder.clearActions();
                mRequestBuilder.clearProps();

                mUserType = null;
                mPlayerVersion = null;
                mMupdate = false;
            }
        } catch (Exception e) {
            // On failure null is returned; if the exception came before the flag reset, mMupdate
            // stays set.
            TrackerLog.error(TAG, "Failed to build video play request", e);
        }
        return request;
    }

    @Override
    public void addProps(String props) {
        // TextUtils.isEmpty skips both null and "". Parsed entries go into mProps through the
        // inherited putJsonProps. This does not raise mMupdate, so the entries are sent only with
        // a build that another change triggers.
        if (!TextUtils.isEmpty(props)) {
            putJsonProps(props, mProps);
        }
    }

    public Map<String, String> getProps() {
        // Returns the live map itself, so a caller's changes affect the next build.
        return mProps;
    }

    /**
     * Measures the serialized size the request would have now, including pending actions and both
     * property maps. Properties are removed from the builder again afterwards, and the maps and
     * actions are left as they were.
     */
    @Override
    public int getMsglen() {
        CommonMsgProto.CommonMsg.Property.Builder builder;
        // 1.property
        for (Map.Entry<String, String> entry : mProps.entrySet()) {
            builder = CommonMsgProto.CommonMsg.Property.newBuilder();
            builder.setKey(entry.getKey());
            builder.setValue(entry.getValue());
            mRequestBuilder.addProps(builder);
        }
        
        for (Map.Entry<String, String> entry : mProps2.entrySet()) {
            builder = CommonMsgProto.CommonMsg.Property.newBuilder();
            builder.setKey(entry.getKey());
            builder.setValue(entry.getValue());
            mRequestBuilder.addProps(builder);

        }
        PlayRequestProto.PlayRequest request = mRequestBuilder.build();
        
        int nSize = request.getSerializedSize();
        mRequestBuilder.clearProps();
        return nSize;
    }

    /**
     * 重用VideoPlay对象
     * 
     * @param appId
     * @param appRunId
     * @param version
     * @param id
     *            传入的播放id
     */
    protected void reset(String appId, String appRunId, Version version,String id) {
        // init creates a new builder and a new generated id and resets the mRpt strings. It keeps
        // mWidgetId, the entries of both maps, mHeartCount and the other session fields.
        init(appId, appRunId,version);
        // A null or empty id keeps the fresh id from createPlayId.
        if (id != null && !id.isEmpty()) {
            mId = id;
            mRequestBuilder.setPlayId(mId);
        }
    }

    
    @Override
    protected Object clone(){
        VideoPlay videoPlay = null;
        
        try {
            // super.clone copies fields shallowly; the lines below give the copy its own Version,
            // builder and maps.
            videoPlay = (VideoPlay)super.clone();
            videoPlay.mVersion   = (Version)mVersion.clone();
            videoPlay.mRequestBuilder = mRequestBuilder.clone();
            // Once the copy holds the builder state, this object's pending actions, builder
            // properties and mProps are cleared, so they move to the copy instead of being
            // reported by both objects. mProps2 stays on both.
            mRequestBuilder.clearActions();
            mRequestBuilder.clearProps();
            videoPlay.mProps2   = (ClonableConcurrentHashMap<String, String>)mProps2.clone();
            videoPlay.mProps = (ClonableConcurrentHashMap<String, String>)mProps.clone();
            mProps.clear();
            
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning throws CloneNotSupportedException, this same object is returned in place
            // of a copy.
            videoPlay = this;
        }
       
        
        return videoPlay;
    }

}
