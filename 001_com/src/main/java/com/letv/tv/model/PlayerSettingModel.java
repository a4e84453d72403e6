package com.letv.tv.model;

import com.letv.core.http.bean.StreamCode;
import com.letv.tv.common.player.LePlaySettingManager;
import com.letv.tv.common.player.LeStreamCode;

/**
 * Single-instance holder of player defaults: memory play is always on, and the clarity is the
 * default stream code from LePlaySettingManager, rebuilt as a StreamCode on each call.
 */
public enum PlayerSettingModel {
    INSTANCE;

    public static void init() {

    }

    // 记忆播放
    public static boolean isMemoryplay() {
        return true;
    }

    // 视频清晰度设置
    public static String getClarity() {

        LeStreamCode lestreamCode = LePlaySettingManager.getDefStreamCode();
        StreamCode streamCode = new StreamCode();
        // Every flag is set to "1"; only the name and code come from the default stream.
        streamCode.setEnabled("1");
        streamCode.setCanDown("1");
        streamCode.setCanPlay("1");
        streamCode.setIfCharge("1");
        streamCode.setName(lestreamCode.getName());
        streamCode.setCode(lestreamCode.getCode());

        return streamCode.toString();
    }
}
