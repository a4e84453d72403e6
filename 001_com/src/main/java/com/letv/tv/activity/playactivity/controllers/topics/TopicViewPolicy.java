/*
 * Decides how topic page views share the screen and their layers. When a topic view meets the pay
 * card, pay details, play menu or built-in play list, those four win: a new topic view is refused
 * while one of them is current, and a current topic view is removed when one of them arrives. Any
 * other pairing involving a topic view keeps both. When neither view belongs to the topic page,
 * TvViewPolicy decides.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.tv.activity.playactivity.controllers.TvViewPolicy;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy;

/**
 * View policy for videos in a topic.
 *
 */
public class TopicViewPolicy extends TvViewPolicy {

    @Override
    public IViewManagerPolicy.AddViewStrategy getAddViewStrategy(final IControllerView current, final IControllerView newView, final boolean quickFirstFrameEnabled) {
        final IViewManagerPolicy.AddViewStrategy strategy;
        // The new view is checked first, so when both views are topic-specific this branch applies
        // and, since none of the four types can be current, both are kept.
        if (isTopicSpecificView(newView)) {
            switch (current.getViewType()) {
                case PLAY_PAY_CARD:
                case PLAY_PAY_DETAILS:
                case PLAY_MENU:
                case BUILT_IN_PLAY_LIST:
                    strategy = IViewManagerPolicy.AddViewStrategy.REFUSE;
                    break;
                default:
                    strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            }
        } else if (isTopicSpecificView(current)) {
            switch (newView.getViewType()) {
            case PLAY_PAY_CARD:
            case PLAY_PAY_DETAILS:
            case PLAY_MENU:
            case BUILT_IN_PLAY_LIST:
                strategy = IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
                break;
            default:
                strategy = IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
        }
        } else {
            strategy = super.getAddViewStrategy(current, newView, quickFirstFrameEnabled);
        }
        return strategy;
    }

    /**
     * Topic views get fixed layers in rising order: topic layout -100, sales panel -80, buffering
     * 100, loading 500, video focus holder 1000, recommendation 2000; other types use the base
     * policy.
     */
    @Override
    public int getViewLayer(final IControllerView newView) {
        final int layer;
        switch (newView.getViewType()) {
            case VIDEO_TOPIC_LAYOUT:
                layer = -100;
                break;
            case VIDEO_SALES_PANEL:
                layer = -80;
                break;
            case VIDEO_TOPIC_BUFFERING_LAYOUT:
                layer = 100;
                break;
            case VIDEO_TOPIC_LOADING_LAYOUT:
                layer = 500;
                break;
            case VIDEO_TOPIC_VIDEO_FOCUS_HOLDER:
                layer = 1000;
                break;
            case SUPER_PLAY_RECOMMENDATION:
                layer = 2000;
                break;
            default:
                layer = super.getViewLayer(newView);
        }
        return layer;
    }

    /**
     * Exactly the six view types given topic layers in getViewLayer count as topic-specific.
     */
    private boolean isTopicSpecificView(final IControllerView controllerView) {
        boolean result;
        switch (controllerView.getViewType()) {
            case VIDEO_TOPIC_LAYOUT:
            case VIDEO_SALES_PANEL:
            case VIDEO_TOPIC_BUFFERING_LAYOUT:
            case VIDEO_TOPIC_LOADING_LAYOUT:
            case VIDEO_TOPIC_VIDEO_FOCUS_HOLDER:
            case SUPER_PLAY_RECOMMENDATION:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }
}
