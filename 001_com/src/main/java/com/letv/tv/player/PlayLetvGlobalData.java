/*
 * Holds two process-wide static values: a first-play flag that starts true and a live model that
 * starts null. Every caller in the process shares them, and each setter simply overwrites the
 * current value.
 */
package com.letv.tv.player;

import com.letv.tv.model.PlayLiveModel;

public class PlayLetvGlobalData {
    private static boolean isFirstPlay = true;
    private static PlayLiveModel liveModel=null;
    
    public static boolean isFirstPlay() {
        return isFirstPlay;
    }
    
    public static void setFirstPlay(boolean flay) {
        PlayLetvGlobalData.isFirstPlay = flay;
    }

    public static PlayLiveModel getLiveModel() {
        return liveModel;
    }

    public static void setLiveModel(PlayLiveModel liveModel) {
        PlayLetvGlobalData.liveModel = liveModel;
    }
}
