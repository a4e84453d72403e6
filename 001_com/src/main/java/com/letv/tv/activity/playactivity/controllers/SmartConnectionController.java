/*
 * Relays smart-connection messages into the player as danmaku. onInit registers a listener with
 * the SmartConnectedUtils singleton and looks up the settings and danmaku services. onRelease
 * unregisters the listener. The listener skips empty messages and declines messages while an ad is
 * playing. For type 2 it parses the JSON text into a SendDanmakuItemModel, stamps it with the
 * album, category and video ids of the current play info, and hands it to the danmaku service.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.danmaku.senddanmaku.SendDanmakuItemModel;
import com.letv.tv.push.interfaces.SmartConnectedListener;
import com.letv.tv.push.utils.SmartConnectedUtils;

/**
 * 可弹幕控制器
 * <p/>
 */
public class SmartConnectionController extends BaseController {
    /**
     * Looked up in onInit and used only on the type 2 path, to send the parsed model.
     */
    private IDanmaku mDanmaku = null;

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // Registered here and removed in onRelease, so callbacks stop once the controller is
        // released.
        SmartConnectedUtils.getInstance().addSmartConnectedListener(mConnectionListener);
        mSettings = getControllerManager().getLocalService(ISettingsManager.class);
        mDanmaku = getControllerManager().getLocalService(IDanmaku.class);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        SmartConnectedUtils.getInstance().removeSmartConnectedListener(mConnectionListener);
    }

    /**
     * Read only for the log line on the danmaku path; a null value logs as not selected.
     */
    private ISettingsManager mSettings = null;

    @Override
    protected String getControllerName() {
        return "SmartConnectionController";
    }

    private final SmartConnectedListener mConnectionListener = new SmartConnectedListener() {

        @Override
        public boolean onReceiveSmartConnectedMsg(int type, String msg) {
            if (StringUtils.equalsNull(msg)) {
                Logger.print(getControllerName(), "Got an empty smart connection msg");
                // An empty message returns true even though nothing is sent, unlike the ad case,
                // which returns false.
                return true;
            }
            if (!getPlayingContext().isPlayingMasterVideo()) {
                Logger.print(getControllerName(), "Got smart connection during playing ad");
                return false;
            }
            // Only type 2 is acted on; every other type returns false.
            if (type == 2) {
                try {
                    IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
                    Logger.print(
                            getControllerName(),
                            "send danmaku:" + msg + "isDeviceSupportDanmaku: isVideoSupportDanmaku:"
                                    + playInfo.supportsDanmaku() + " isDanmakuSelected:"
                                    + (mSettings != null && mSettings.isAvailable(SettingKey.DANMAKU)));

                    if (!playInfo.supportsDanmaku()) {
                        getViewManager().showToast(getContext().getString(R.string.has_no_chatRoomId), Toast.LENGTH_SHORT);
                        // Videos without danmaku support get a short toast and return true without
                        // parsing the message.
                        return true;
                    }

                    // A null result is checked here. A parse exception goes to the catch below,
                    // which prints the trace. Both cases still return true.
                    SendDanmakuItemModel model = JSON.parseObject(msg, SendDanmakuItemModel.class);
                    if (model == null) {
                        Logger.print(getControllerName(), "Failed parsing danmaku model");
                        return true;
                    }
                    model.setAlbumId(playInfo.getAlbumId());
                    // The play info gives a numeric category id but the model takes a string,
                    // hence String.valueOf.
                    model.setCid(String.valueOf(playInfo.getCategoryId()));
                    model.setVideoId(playInfo.getVrsVideoInfoId());
                    mDanmaku.sendDanmaku(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }
    };
}
