/*
 * Decides what happens when the detail-page player's activity finishes. Nothing happens when the
 * activity is a DetailActivity finishing by force, and only a log line is written when a trailer
 * was playing. Otherwise a recommendation screen opens if the video completed, a recommendation is
 * wanted and the play model is not a remote-screen one.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.app.Activity;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.activity.RecomActivity;
import com.letv.tv.activity.playactivity.controllers.CompletionRecommendation;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.utils.PlayUtil;

public class DetailCompletionController extends CompletionRecommendation {

    private ISmallerPlayer iSmallerPlayer;

    /**
     * Caches the smaller-player service once it is found; onInit calls this early so the lookup
     * happens at initialisation.
     */
    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        getSmallerPlayer();
    }

    @Override
    public void onCompletion(){
	super.onCompletion();
	}
    @Override
    public void onActivityFinishing() {
        final Activity activity = getActivity();
        if(activity != null && activity instanceof DetailActivity
                && ((DetailActivity) activity).mIsForceFinish){
            return;
        }
        if (hasTrailer()) {
            Logger.print("DetailCompletionController", "play trailer end");
        } else {
            final IPlayInfoRetriever playInfoRetriever = getPlayingContext().getPlayInfo();
            Logger.print("DetailCompletionController", "Should display end play recommendation? video completed: "
                    + mCompleted + " should: " + mShouldRecommend
                    + " isRemote: " + PlayUtil.isRemoteScreen(playInfoRetriever.getPlayModel()));
            // All three conditions must hold; for example, a completed video with recommendations
            // enabled but a remote-screen play model opens nothing.
            if (mCompleted && mShouldRecommend && !PlayUtil.isRemoteScreen(playInfoRetriever.getPlayModel())) {
                // The extras carry the report page id, the play model and a flag marking the
                // launch as coming from the detail screen.
                Intent intent = new Intent(getContext(), RecomActivity.class);
                intent.putExtra("report_pre_page_id_key", getControllerManager().getConfiguration().getReportPageId());
                intent.putExtra("playModel", playInfoRetriever.getPlayModel());
                intent.putExtra("playDetailScreen", true);
                getContext().startActivity(intent);
            }
        }
    }
}
