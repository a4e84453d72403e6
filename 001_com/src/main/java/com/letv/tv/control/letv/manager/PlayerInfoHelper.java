/*
 * Derives answers about window mode, trial viewing, pay type and video identity from the fields of
 * PlayerInfoCoreHelper. The window checks need the config info to be set first.
 */
package com.letv.tv.control.letv.manager;

import com.letv.tv.control.letv.callback.PlayerEnum;

/**
 * 播放器相关的数据信息帮助类<br/>
 *
 */
public class PlayerInfoHelper extends PlayerInfoCoreHelper {


    /**
     * 当前的播放器是否包含小窗口
     * @return 是否包含小窗口
     */
    public boolean isContainSmallWindow() {
        return getPlayerConfigInfo().isContainSmallWindow();
    }

    /**
     * 当前的播放器是否是小窗口
     * @return 是否小窗口
     */
    public boolean isSmallWindow() {
        // The player counts as small only when the config allows a small window and the screen
        // type is one of the four SMALL variants.
        return isContainSmallWindow()
                && (getPlayerScreenType() == PlayerEnum.PlayerScreenType.SMALL
                || getPlayerScreenType() == PlayerEnum.PlayerScreenType.SMALL_TOPIC
                || getPlayerScreenType() == PlayerEnum.PlayerScreenType.SMALL_HOT_TOPIC
                || getPlayerScreenType() == PlayerEnum.PlayerScreenType.SMALL_TIME_LINE_TOPIC);
    }

    /**
     * 当前的播放器是否是悬浮窗口
     * @return 是否悬浮窗口
     */
    public boolean isSuspendWindow() {
        return isContainSmallWindow()
                && getPlayerScreenType() == PlayerEnum.PlayerScreenType.SUSPEND;
    }

    /**
     * 当前的播放器是否是全屏窗口
     * @return 是否全屏窗口
     */
    public boolean isFullWindow() {
        // When the config has no small window, this is true for every screen type, while
        // isSmallWindow and isSuspendWindow are both false.
        return !isContainSmallWindow()
                || getPlayerScreenType() == PlayerEnum.PlayerScreenType.FULL;
    }

    /**
     * 是否试看<br/>
     *
     * @return 是或否<br/>
     */
    public boolean isTryLookVideo() {
        // A video counts as a trial when auth info exists and either its play type is anything
        // other than 1 or its default-preview flag is set.
        return videoAuthInfo != null && (videoAuthInfo.getPlayType() != 1 || videoAuthInfo.getIsDefPreview());
    }

    /**
     * 取得试看影片被限制播放的时间<br/>
     *
     * @return 试看时间<br/>
     */
    public int getTryLookTime() {
        int time = 0;
        if (videoAuthInfo != null) {
            time = videoAuthInfo.getTryPlayTime();
            // Negative trial times are clamped to zero, so -30 gives 0. Missing auth info also
            // gives 0.
            if (time < 0) {
                time = 0;
            }
        }
        return time;
    }

    public String getVideoName() {
        // Falls back from the playlist item to the jump info, then to the literal "no name".
        return (videoItemInfo != null) ? videoItemInfo.getName() : (jumpInfo != null) ? jumpInfo.videoName : "no name";
    }

    /**
     * 获取影片主键Id
     *
     * @return 影片主键Id
     */
    public String getVideoId() {
        // Uses the same fallback order, with the history model between the playlist item and the
        // jump info, and ends in an empty string.
        return (videoItemInfo != null) ? videoItemInfo.getVideoId() : (historyModel != null) ? historyModel
                .getVideoInfoId() : (jumpInfo != null) ? jumpInfo.videoId : "";
    }

    /**
     * 该影片是否是TVOD
     */
    public boolean isTVOD() {
        // Returns exactly the same result as isNeedSinglePay.
        return isNeedSinglePay();
    }

    //是否需要单点付费
    public boolean isNeedSinglePay() {
        return videoAuthInfo != null && videoAuthInfo.getTvodInfo() != null;
    }

}
