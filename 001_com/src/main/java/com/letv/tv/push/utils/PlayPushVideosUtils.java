/*
 * Receives action-1 smart-connect messages, turns their JSON payload into a RemoteScreenModel and
 * opens the on-demand or live player for it, recording the time of each push.
 * onReceiveSmartConnectedMsg hands the message to pushVideo, which parses it with
 * buildRemoteScreenModel and picks the player page by source type. The two timestamps kept per
 * kind of video feed getFrom, which builds a source tag for later callers. A zero timestamp means
 * that kind of video was never pushed.
 */
package com.letv.tv.push.utils;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.model.RemoteScreenModel;
import com.letv.tv.push.interfaces.SmartConnectedListener;
import com.letv.tv.push.model.PushVideoMsgModel;
import com.letv.tv.utils.PageSwitchUtils;

/**
 * 推送播放
 * 
 */
public class PlayPushVideosUtils implements SmartConnectedListener {

    /**
     * Prefix of the tag that getFrom builds.
     */
    public final String PUSH_FROM_PHONE = "phone";

    private static PlayPushVideosUtils mInstance;
    /**
     * Milliseconds of the last on-demand push, set when the source type is 1; zero until then.
     */
    private long mDianboLastPushTime = 0;
    /**
     * Milliseconds of the last live push, set for source types 2 to 4; zero until then.
     */
    private long mLiveLastPushTime = 0;

    public PlayPushVideosUtils() {
    }
    
    /**
     * Lazily creates the shared instance with double-checked locking, taking the class lock of
     * SmartConnectedUtils.
     */
    public static PlayPushVideosUtils getInstance() {
        if (mInstance == null) {
            synchronized (SmartConnectedUtils.class) {
                if(mInstance == null) {
                    mInstance = new PlayPushVideosUtils();
                }
            }
        }
        return mInstance;
    }

    public long getDianboLastPushTime() {
        return mDianboLastPushTime;
    }

    private void setDianboLastPushTime(long mDianboLastPushTime) {
        this.mDianboLastPushTime = mDianboLastPushTime;
    }

    public long getLiveLastPushTime() {
        return mLiveLastPushTime;
    }

    private void setLiveLastPushTime(long mLiveLastPushTime) {
        this.mLiveLastPushTime = mLiveLastPushTime;
    }

    /**
     * 获取手机推送来源标识，没有推送过时返回null
     * 
     * @param type 1为点播，2为直播
     * @return
     */
    public String getFrom(int type) {

        // Any type other than 1 or 2 leaves lastTime at zero, so null is returned. Example: type 1
        // after an on-demand push at 1500 ms gives "phone_1500" with the MAC address appended
        // directly, with no separator.
        long lastTime = 0;

        if (1 == type) {
            lastTime = getDianboLastPushTime();
        } else if (2 == type) {
            lastTime = getLiveLastPushTime();
        }

        if (lastTime == 0) {
            return null;
        }

        return PUSH_FROM_PHONE + "_" + lastTime + SystemUtil.getMacAddress();
    }

    /**
     * Only action 1 is claimed by returning true, and SmartConnectedUtils counts a message as
     * handled when any listener returns true. Action 1 is claimed even when pushVideo then finds
     * nothing to play.
     */
    @Override
    public boolean onReceiveSmartConnectedMsg(int action, String msg) {
        // 播放视频消息
        if (action == 1) {
            pushVideo(msg);
            return true;
        }
        return false;
    }
    
    public void pushVideo(String msg) {
        PushLogger.e("PlayPushVideoUtils pushVideo msg:" + msg);

        if (StringUtils.equalsNull(msg)) {
            return;
        }

        // Null here means the JSON could not be parsed or parsed to null, so nothing is opened.
        RemoteScreenModel remoteModel = buildRemoteScreenModel(msg);
        if (remoteModel == null) {
            return;
        }
        
        // Type 1 goes to the on-demand player and 2 to 4 go to the live player. Any other type
        // opens nothing and updates no timestamp.
        int sourceType = remoteModel.getSourceType();
        // 点播
        if (sourceType == 1) {
            // The timestamp is set before the page switch, so getFrom already reflects this push.
            setDianboLastPushTime(System.currentTimeMillis());
            PageSwitchUtils.goToPlayPageForRemoteScreen(remoteModel, null, null, new Intent());
            return;
        }

        // 直播
        if (sourceType == 2
                || sourceType == 3
                || sourceType == 4) {
            setLiveLastPushTime(System.currentTimeMillis());
            PageSwitchUtils.goToPlayLivePageForRemoteScreen(remoteModel,  null, null,
                    new Intent());
            return;
        }
    }

    private void gotoPlayerOfLechild(RemoteScreenModel model) {
        model.getId();
    }
    
    private RemoteScreenModel buildRemoteScreenModel(String msg) {
        RemoteScreenModel remoteModel = null;
        try {
            // Any exception from parsing or from the copying below is caught, and null is
            // returned.
            PushVideoMsgModel model = JSON.parseObject(msg, PushVideoMsgModel.class);
            if (model != null) {
                remoteModel = new RemoteScreenModel();
                remoteModel.setId(model.getId());
                remoteModel.setDeviceKey(model.getDeviceKey());
                remoteModel.setUserId(model.getUid());
                remoteModel.setUserToken(model.getToken());
                remoteModel.setImei(model.getImei());
                remoteModel.setModel(2);
                remoteModel.setFrom(model.getFrom());
                remoteModel.setSourceType(model.getVideoType());
                // The play position is copied as its decimal string.
                remoteModel.setLastPosition(String.valueOf(model.getPlayPosition()));
                remoteModel.setName(model.getVideoName());
            }
        } catch (Exception e) {
            PushLogger.e("PushVideoUtils parse msg error");
            e.printStackTrace();
            remoteModel = null;
        }
        return remoteModel;
    }

}
