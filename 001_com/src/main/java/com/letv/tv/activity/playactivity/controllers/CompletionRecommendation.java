/*
 * Opens a recommendation screen when the player activity finishes after a video has played to its
 * end. Both flags are cleared at each new playback. mShouldRecommend is taken from the play info
 * once it is ready, mCompleted is set on completion, and onActivityFinishing reads both.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.tv.activity.RecomActivity;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.utils.PlayUtil;

public class CompletionRecommendation extends BaseController {
    /**
     * Both flags must be true at finish time; they start false and are reset for each playback, so
     * state left from the previous video cannot open the screen.
     */
    protected boolean mCompleted = false;
    protected boolean mShouldRecommend = false;

    @Override
    protected String getName() {
        return "CompletionRecommendation";
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource playingResource) {
        mCompleted = false;
        mShouldRecommend = false;
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        mShouldRecommend = info.shouldRecommendForPlayEnding();
        return true;
    }

    @Override
    public void onCompletion() {
        mCompleted = true;
    }

    @Override
    public void onActivityFinishing() {
        // When hasTrailer reports true, only a log line is written and no screen opens.
        if (hasTrailer()) {
            Logger.print("CompletionRecommendation", "play trailer end");
        } else {
            IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
            Logger.print("CompletionRecommendation",
                    "Should display end play recommendation? video completed: " + mCompleted
                    + " should: " + mShouldRecommend + " isRemote: " + PlayUtil.isRemoteScreen(info.getPlayModel()));
            if (mCompleted && mShouldRecommend) {
                // Remote-screen play models never open the screen; the intent passes the report
                // page id and the play model to RecomActivity.
                if (!PlayUtil.isRemoteScreen(info.getPlayModel())) {
                    Intent rec = new Intent(getContext(), RecomActivity.class);
                    rec.putExtra("report_pre_page_id_key", getControllerManager().getConfiguration().getReportPageId());
                    rec.putExtra("playModel", info.getPlayModel());
                    getContext().startActivity(rec);
                }
            }
        }
    }
}
