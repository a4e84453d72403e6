/*
 * Play-list controller for the detail page that chooses the next video and handles the end of
 * playback. In the small view it replays the current resource on completion and refuses to show
 * the play list. Otherwise, when auto-play is allowed, it advances to the next resource and
 * publishes that resource's index to VerticalDetailPlayPositionObservable. Cases it does not
 * handle fall back to PlayListController.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.PlayListController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.verticaldetail.player.VerticalDetailPlayPositionObservable;

/**
 * 播放下一个视频<br>
 */
public class DetailPlayListController extends PlayListController {


    private ISmallerPlayer iSmallerPlayer;

    /**
     * The service is looked up lazily and cached; the lookup repeats while the result is null.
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
    }

    @Override
    protected boolean showPlayList() {
        // The play list is suppressed in the small view; otherwise the parent decides.
        if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()) {
            return false;
        }
        return super.showPlayList();
    }

    @Override
    public IPlayingContext.IPlayingResource getNextPlayingResource() {
        // Example with 3 resources: index 0 returns resource 1. Index 2, the last one, wraps to
        // resource 0 only for LIST looping or a non-positive video, and otherwise returns null.
        // Index -1 (current not found) returns null.
        IPlayingContext.IPlayingResource nextVideo = null;
        int playingIndex = getCurrentIndex();
        if (playingIndex != -1) {
            if (playingIndex == playingResources.size() - 1) {
                if (loopingType == IPlayList.LoopingType.LIST || !getPlayingContext().getPlayInfo().isPositiveVideo()) {
                    nextVideo = playingResources.get(0);
                }
                // Already the last video
            } else {
                // The pre-increment changes only the local copy; the controller's current index is
                // not touched.
                nextVideo = playingResources.get(++playingIndex);
            }
        }

        return nextVideo;
    }

    @Override
    public boolean onCompleted() {
        // The small-view replay takes priority over auto-play. It restarts the current resource
        // with continue set to false and reports the completion as handled.
        if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()) {
            IPlayingContext.IPlayingResource videoResource = getCurrentPlayingResource();
            if (videoResource != null) {
                Logger.print("DetailPlayListController", "video looping");
                getPlayingContext().setContinue(false);
                getPlayingContext().setPlayingResource(videoResource);
                return true;
            }
        }
        if (shouldAutoPlayNext()) {
            IPlayingContext.IPlayingResource nextVideo = getNextPlayingResource();
            if (nextVideo != null) {
                Logger.print("DetailPlayListController", "DetailPlayListController Play next video");
                // Continue is set to true here, unlike in the replay branch above.
                getPlayingContext().setContinue(true);
                getPlayingContext().setPlayingResource(nextVideo);
                // setShouldUpdate is set before setPosition publishes the next resource's index in
                // playingResources.
                VerticalDetailPlayPositionObservable.get().setShouldUpdate(true);
                VerticalDetailPlayPositionObservable.get().setPosition(indexOfResource(nextVideo));
                return true;
            }
        }
        // With no next video, or when auto-play is off, completion goes to the parent.
        return super.onCompleted();
    }
}
