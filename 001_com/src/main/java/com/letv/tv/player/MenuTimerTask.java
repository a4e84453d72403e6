package com.letv.tv.player;

import java.util.TimerTask;

/** At 95% of a recommended video: the recommendation menu opens (on the main thread). */
class MenuTimerTask extends TimerTask {
    private final PlayRecommendFrag frag;

    MenuTimerTask(PlayRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.recommendHandler.post(new Runnable() {
            @Override
            public void run() {
                frag.showFunctionFrag(true, false);
            }
        });
    }
}
