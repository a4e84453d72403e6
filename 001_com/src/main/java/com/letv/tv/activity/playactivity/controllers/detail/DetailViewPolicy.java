/*
 * Decides whether a view being added to the detail page's player may be shown next to a view
 * already on screen, should replace it, or is refused. The decision uses both views' ViewType and
 * whether the first video is playing. Pairs not matched here fall back to the TvViewPolicy rules
 * in the superclass. View layering is passed to the superclass unchanged.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.TvViewPolicy;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class DetailViewPolicy extends TvViewPolicy {
    /**
     * The log labels endedView as the view already shown and endingView as the one being added.
     * The first matching branch wins, so the order of the chain matters. Example: if
     * TITLE_SMALL_SCREEN is shown and PREVIDEO_AD_TIMER is added, the result is REMOVE_EXISTING.
     */
    @Override
    public IViewManagerPolicy.AddViewStrategy getAddViewStrategy(IControllerView endingView, IControllerView endedView, boolean isFirstPlayVideo) {
        // A null on either side is logged and refused instead of throwing, so callers always get a
        // strategy back.
        if (endedView == null || endingView == null) {
            Logger.e("DetailViewPolicy", "getAddViewStrategy error --- existing: " + endedView + "--- adding: " + endingView);
            return IViewManagerPolicy.AddViewStrategy.REFUSE;
        }

        Logger.i("DetailViewPolicy", "play---ad--existing: " + endedView.getViewType() + "------add--" + endingView.getViewType());
        IViewManagerPolicy.AddViewStrategy strategy;
        // Player and video views always coexist with anything, and any player or video view may
        // always be added; this check runs first so no later rule can refuse them.
        if (endedView.getViewType() == ViewType.PLAYER || endedView.getViewType() == ViewType.VIDEO ||
                endingView.getViewType() == ViewType.PLAYER || endingView.getViewType() == ViewType.VIDEO) {
            strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
        } else if (endingView.getViewType() == ViewType.CLOCK && !isFirstPlayVideo) {
            // A clock is refused after the first video whatever is on screen, because this test
            // runs before the branches for the existing view. Example: on a second video with
            // TITLE_SMALL_SCREEN shown, adding CLOCK gives REFUSE rather than the title branch's
            // KEEP_BOTH.
            strategy = IViewManagerPolicy.AddViewStrategy.REFUSE;
        } else if (endedView.getViewType() == ViewType.TITLE_SMALL_SCREEN) {
            // Over the small-screen title, the intercept page and the pre-video ad timer take its
            // place, the built-in play list is refused and anything else coexists.
            switch (endingView.getViewType()) {
                case INTERCEPT_SMALL_SCREEN:
                case PREVIDEO_AD_TIMER:
                    strategy = IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
                    break;
                case BUILT_IN_PLAY_LIST:
                    strategy = IViewManagerPolicy.AddViewStrategy.REFUSE;
                    break;
                default:
                    strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            }
        } else if (endedView.getViewType() == ViewType.COVER_IMAGE_SMALL_SCREEN) {
            // Over the small-screen cover image, the built-in play list is the only view refused.
            switch (endingView.getViewType()) {
                case BUILT_IN_PLAY_LIST:
                    strategy = IViewManagerPolicy.AddViewStrategy.REFUSE;
                    break;
                default:
                    strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            }
        } else if (endedView.getViewType() == ViewType.INTERCEPT_SMALL_SCREEN || endedView.getViewType() == ViewType.BUFFER_TIP) {
            // While the intercept page or the buffer tip is shown, every new view except the topic
            // focus holder is refused; player and video views were already let through above.
            switch (endingView.getViewType()) {
                case VIDEO_TOPIC_VIDEO_FOCUS_HOLDER:
                    strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
                    break;
                default:
                    strategy = IViewManagerPolicy.AddViewStrategy.REFUSE;
            }
        } else if (endedView.getViewType() == ViewType.VIDEO_TOPIC_VIDEO_FOCUS_HOLDER) {
            // The focus holder coexists with the ad timer, the intercept page and the title;
            // anything else goes to the superclass rules.
            if ((endingView.getViewType() == ViewType.PREVIDEO_AD_TIMER || endingView.getViewType() == ViewType.INTERCEPT_SMALL_SCREEN || endingView.getViewType() == ViewType.TITLE_SMALL_SCREEN)) {
                strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            } else {
                strategy = super.getAddViewStrategy(endingView, endedView, isFirstPlayVideo);
            }
        } else if (endedView.getViewType() == ViewType.PREVIDEO_AD_TIMER) {
            // While the pre-video ad timer runs, only these four types may join it.
            switch (endingView.getViewType()) {
                case VIDEO_TOPIC_VIDEO_FOCUS_HOLDER:
                case PLAY_LOADING:
                case COVER_IMAGE_SMALL_SCREEN:
                case BUFFER_TIP:
                    strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
                    break;
                default:
                    strategy = IViewManagerPolicy.AddViewStrategy.REFUSE;
            }
        } else if (endedView.getViewType() == ViewType.PLAY_LOADING) {
            // A loading view allows only the ad timer, the title or the intercept page next to it.
            if (endingView.getViewType() == ViewType.PREVIDEO_AD_TIMER || endingView.getViewType() == ViewType.TITLE_SMALL_SCREEN || endingView.getViewType() == ViewType.INTERCEPT_SMALL_SCREEN) {
                strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            } else {
                strategy = IViewManagerPolicy.AddViewStrategy.REFUSE;
            }
        } else {
            // Every other existing view type uses the superclass rules unchanged.
            strategy = super.getAddViewStrategy(endingView, endedView, isFirstPlayVideo);
        }
        return strategy;
    }


    @Override
    public int getViewLayer(IControllerView view) {
        return super.getViewLayer(view);
    }

    private boolean isDetailSpecificView(IControllerView view) {
        boolean result;

        switch (view.getViewType()) {
            case COVER_IMAGE_SMALL_SCREEN:
            case TITLE_SMALL_SCREEN:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }
}
