/*
 * Static front for navigation and caller details: each method forwards to the one
 * CommonJumpInterface passed to init. Before init, the forwarding calls do nothing and the getters
 * fall back to 0 or null. The detail-page jump alone skips the interface and calls LesoPageJump
 * directly, so it works without init.
 */
package com.letv.tv.leso.utils;

import android.content.Context;

import com.letv.tv.leso.CommonJumpInterface;
import com.letv.tv.leso.jump.LesoPageJump;
import com.letv.tv.leso.model.VideoPlayModel;

/**
 * 描述：页面跳转相关. <br>
 */

public class LesoCommonJumpUtils {

    /**
     * Set only by init; a later init call replaces the earlier interface.
     */
    private static CommonJumpInterface mJumpInterface;

    private LesoCommonJumpUtils(){

    }

    public static void init(CommonJumpInterface jumpInterface){
        mJumpInterface = jumpInterface;
    }
    /**
     * 跳转到乐视儿童专题
     */

    public static void jumpToLechildSpecialTopic(String topicId, int type){
        if(mJumpInterface != null){
            mJumpInterface.jumpToLechildSpecialTopic(topicId,type);
        }
    }

    /**
     * 跳转到单视频播放界面
     */
    public static void jumpToPlaySingleVideo(VideoPlayModel model){
        if(mJumpInterface != null){
            mJumpInterface.jumpToPlaySingleVideo(model);
        }
    }

    /**
     * 跳转到专题
     */
    public static void jumpToSpecialTopic(String topicId,int topicType){
        if(mJumpInterface != null){
            mJumpInterface.jumpToSpecialTopic(topicId,topicType);
        }
    }

    /**
     * 获取来源类型，未初始化时返回0。
     */
    public static int getFromType() {
        if (mJumpInterface != null) {
            return mJumpInterface.getFromType();
        }
        // 0 equals ResourceManager.RESOURCE_DEFAULT, which maps to request source "tv_01".
        return 0;
    }

    /**
     * 获取当前应用的versionName
     */
    public static String getAppVersion(Context context) {
        if (mJumpInterface != null) {
            return mJumpInterface.getAppVersion(context);
        }
        // Callers get null here before init, so they must handle a missing version.
        return null;
    }

    /**
     * 跳转到公共详情页面
     */
    public static void jumpToLesoDetailPage(String detailId, String detail_src){
        LesoPageJump.dealJumpToLesoDetialPage(detailId,detail_src);
    }


}
