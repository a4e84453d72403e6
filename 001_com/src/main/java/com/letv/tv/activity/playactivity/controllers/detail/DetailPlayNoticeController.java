/*
 * Specializes the play-notice controller for the detail screen's player, which can sit in a
 * smaller window. At init it looks up and caches the ISmallerPlayer service and registers a bounds
 * listener, which hides any shown notice whenever the player window reports non-null bounds. On
 * release it removes that listener before the parent cleans up. Each info-ready event installs a
 * fresh DetailPlayNoticeHost, whose canShowNow blocks notices while the player is in the smaller
 * view.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;

import com.letv.tv.activity.playactivity.controllers.PlayNoticeController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;

public class DetailPlayNoticeController extends PlayNoticeController
{
    private ISmallerPlayer iSmallerPlayer;
    protected IViewManager.PlayerWindowBoundsChangeListener playerBoundsListener = new IViewManager.PlayerWindowBoundsChangeListener()
    {
        @Override
        public void onPlayerWindowBoundsChanged(Rect rect)
        {
            if (rect != null)
            {
                if (noticeHost != null)
                {
                    noticeHost.hideView();
                }
            }
        }
    };

    /**
     * Lazily caches the service from the controller manager; while it is not registered the result
     * is null and the lookup repeats on the next call.
     */
    private ISmallerPlayer getSmallerPlayer()
    {
        if (iSmallerPlayer == null)
        {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    public void onInit(ControllerManager controllerManager)
    {
        super.onInit(controllerManager);
        getSmallerPlayer();
        getViewManager().addPlayerWindowBoundsListener(playerBoundsListener);
    }

    @Override
    public void onRelease()
    {
        getViewManager().removePlayerWindowBoundsListener(playerBoundsListener);
        super.onRelease();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfoRetriever, PlayingContextListener.InfoUpdateReason reason)
    {
        // A new host replaces any previous one on every info update, before handleInfoReady runs
        // and may use noticeHost.
        noticeHost = new DetailPlayNoticeHost();
        return this.handleInfoReady(playInfoRetriever, reason);
    }

    public class DetailPlayNoticeHost extends PlayNoticeContainerHost
    {
        @Override
        public boolean canShowNow()
        {
            // Returns false while in the smaller view; otherwise the parent's rules decide.
            ISmallerPlayer iSmallerPlayer = getSmallerPlayer();
            if (iSmallerPlayer.getInSmallerView())
            {
                return false;
            }
            else
            {

                return super.canShowNow();
            }
        }
    }
}
