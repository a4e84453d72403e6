/*
 * Builds play and live page URLs by filling String.format templates. Each builder returns null
 * when StringUtils.equalsNull flags a required argument.
 */
package com.letv.leso.common.utils;

import com.letv.core.utils.StringUtils;

public class PlayUrlCombineUtils {

    private PlayUrlCombineUtils() {

    }

    /**
     * Each %s is filled in order: the vid alone for the play template, and the date then the live
     * id for both live templates.
     */
    private static String WORLDCUP_PLAY_URL = "http://www.video.example/ptv/vplay/%s.html";
    private static String LIVE_LIVING_URL = "http://live.video.example/%s/play/index.shtml?type=zb&id=%s";
    private static String LIVE_REPLAY_URL = "http://live.video.example/%s/play/index.shtml?type=hg&id=%s";

    public static String getCombinePlayUrl(String vid){
        if(!StringUtils.equalsNull(vid)){
            return String.format(WORLDCUP_PLAY_URL, vid);
        }
        return null;
    }

    public static String getLivingUrl(String date, String liveId){
        if (!StringUtils.equalsNull(date) && !StringUtils.equalsNull(liveId)) {
            return String.format(LIVE_LIVING_URL, date, liveId);
        }
        return null;
    }

    /**
     * Differs from getLivingUrl only in the template's type parameter.
     */
    public static String getLiveReplayUrl(String date, String liveId) {
        if (!StringUtils.equalsNull(date) && !StringUtils.equalsNull(liveId)) {
            return String.format(LIVE_REPLAY_URL, date, liveId);
        }
        return null;
    }

}
