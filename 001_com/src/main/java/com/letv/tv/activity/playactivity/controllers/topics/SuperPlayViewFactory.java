/*
 * Builds the controller views for the super-play topic screen, choosing one implementation by the
 * exact interface class the caller asks for. It covers a main page and a recommendation page
 * inflated from layouts, a play-window placeholder, a pay tip, a play-list item definition and a
 * focus policy; any other class is passed to the inherited factory. The placeholder sizes both its
 * window rectangle and its stop-play view from dimension resources.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.PayTipController;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class SuperPlayViewFactory extends TopicViewFactory {
    public SuperPlayViewFactory() {

    }

    /**
     * Treats the last two arguments as a size rather than as right and bottom edges, e.g. left 10,
     * top 20, width 100, height 50 gives Rect(10, 20, 110, 70).
     */
    @Override
    protected Rect createRect(int left, int top, int width, int height) {
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    public IControllerView createView(Context context, Class windowClass, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        IControllerView view;
        // Class.equals matches only the exact class requested, so a subtype or implementing class
        // falls through to the next branch or to the inherited factory.
        if (windowClass.equals(ISuperPlayMainPageView.class)) {
            // Passing parent with attachToRoot false gives the root layout params suited to the
            // parent without adding it, leaving the caller to attach the view.
            ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_super_play_first_page, parent, false);
            view = new SuperPlayMainPageView(rootView);
        } else if (windowClass.equals(IPlayWindowPlaceHolder.class)) {
            // getDimension returns pixels as a float, and the cast drops the fraction, so each
            // value is rounded down for positive sizes.
            int width = (int) context.getResources().getDimension(R.dimen.dimen_617_5dp);
            int height = (int) context.getResources().getDimension(R.dimen.dimen_347_3dp);
            int x = (int) context.getResources().getDimension(R.dimen.dimen_75_5dp);
            int y = (int) context.getResources().getDimension(R.dimen.dimen_188dp);
            Rect windowRect = createRect(x, y, width, height);
            // With a null root the inflated view gets no layout params from a parent, which is why
            // they are built and set by hand below.
            View stopPlay = inflater.inflate(R.layout.layout_super_stop_play, null);
            // The stop-play view has its own size and margins, separate from windowRect, so it
            // need not line up exactly with the play window.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dimen_640dp),
                    (int)context.getResources().getDimension(R.dimen.dimen_470dp));
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_64dp);
            params.topMargin = (int) context.getResources().getDimension(R.dimen.dimen_176_7dp);
            stopPlay.setLayoutParams(params);
            view = new PlayWindowPlaceHolder(stopPlay, windowRect, false);
        } else if (windowClass.equals(PayTipController.IPayTipView.class)) {
            final View stopPlay = inflater.inflate(R.layout.layout_play_top_pay_tip, null);
            // The anonymous tip keeps the view inflated just above and reports PAY_SUPERPLAY_TIP
            // so callers can tell it apart from other views.
            view = new PayTipController.IPayTipView() {
                @Override
                public View getView() {
                    return stopPlay;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.PAY_SUPERPLAY_TIP;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                    // ignore.
                }
            };
        } else if (windowClass.equals(ISuperPlayRecommendView.class)) {
            ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_super_play_second_page, parent, false);
            view = new SuperPlayRecommendedView(rootView);
        } else if (windowClass.equals(PlayListItemDefinitionFactory.class)) {
            // Only the play-list item has a layout here; the topic and label item definitions
            // return null.
            view = new PlayListItemDefinitionFactory() {

                @Override
                public Definition getPlayListDefinition() {
                    Definition definition = new Definition();
                    definition.layoutId = R.layout.video_topics_play_list_item;
                    definition.imageId = R.id.video_topics_item_img;
                    definition.playingId = R.id.video_topics_playing;
                    definition.nameId = R.id.video_topics_item_name;
                    definition.nameColors = null;
                    definition.backgrounds = null;
                    return definition;
                }

                @Override
                public Definition getTopicListItemDefinition() {
                    return null;
                }

                @Override
                public Definition getTopicLabelListItemDefinition() {
                    return null;
                }
            };
        } else if (windowClass.equals(TopicController.IFocusMovementPolicy.class)) {
            view = new TopicController.IFocusMovementPolicy() {
                @Override
                public FocusableElement moveFocus(FocusableElement current, Direction dir) {
                    // The first request, with no current element, puts focus on the video; after
                    // that, every direction keeps the current element, so focus never leaves it
                    // through this policy.
                    return current == null ? FocusableElement.VIDEO : FocusableElement.KEEP_CURRENT;
                }

                @Override
                public View getView() {
                    // The policy has no view or view type of its own; it is only a strategy object
                    // returned through the same factory method.
                    return null;
                }

                @Override
                public ViewType getViewType() {
                    return null;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                    // ignore.
                }
            };
        } else {
            // Classes not listed above fall back to the inherited factory.
            view = super.createView(context, windowClass, parent);
        }
        return view;
    }
}
