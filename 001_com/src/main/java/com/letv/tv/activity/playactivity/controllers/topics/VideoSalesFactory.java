/*
 * Supplies the views and helpers the sales topic screen asks for by type, and falls back to the
 * parent topic factory for any other type. It builds the topic play list from the sales layout, a
 * placeholder sized and placed from dimension resources for the player window, the item
 * definitions the controller uses for its two adapters, a focus policy for moving between the
 * video, the sales list and the sales panel, and the sales panel view itself.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class VideoSalesFactory extends TopicViewFactory {

    @Override
    public IControllerView createView(final Context context, Class viewType, ViewGroup viewGroup) {
        IControllerView view = null;
        Resources resources = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType.equals(ITopicPlayListView.class)) {
            // Only the layout, list and background ids are set for the sales layout; every other
            // id is 0, and the focus view is enabled.
            TopicPlayListView.LayoutDefinition def = new TopicPlayListView.LayoutDefinition();
            def.layoutId = R.layout.layout_video_sales;
            def.listViewId = R.id.video_sales_views;
            def.topicBgId = R.id.video_sales_bg;
            def.playVideoBackgroundId = 0;
            def.pagingLayoutId = 0;
            def.topicIndexId = 0;
            def.topicCountId = 0;
            def.arrowPrevId = 0;
            def.arrowNextId = 0;
            def.selectedBgResId = 0;
            def.useFocusView = true;
            ITopicPlayListView panel = new TopicPlayListView(context, def);
            view = panel;
        } else if (viewType.equals(IPlayWindowPlaceHolder.class)) {
            // The placeholder's size and left and top margins come from the rect built from these
            // four dimensions, so it sits at that offset with the player window's width and
            // height.
            final int mRealPlayerWidth = (int) resources.getDimension(R.dimen.dimen_786_7dp);
            final int mRealPlayerHeight = (int) resources.getDimension(R.dimen.dimen_442_7dp);
            int paddingLeft = (int) resources.getDimension(R.dimen.dimen_66_6dp);
            int paddingTop = (int) resources.getDimension(R.dimen.dimen_53_3dp);
            Rect windowRect = createRect(paddingLeft, paddingTop, mRealPlayerWidth, mRealPlayerHeight);
            View placeholder = inflater.inflate(R.layout.timeline_topics_play_tips_layout, viewGroup, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(windowRect.width(), windowRect.height());
            layoutParams.leftMargin = windowRect.left;
            layoutParams.topMargin = windowRect.top;
            placeholder.setLayoutParams(layoutParams);
            IPlayWindowPlaceHolder playWindowPlaceHolder = new PlayWindowPlaceHolder(placeholder, windowRect, true);
            view = playWindowPlaceHolder;
        } else if (viewType.equals(PlayListItemDefinitionFactory.class)) {
            PlayListItemDefinitionFactory factory = new PlayListItemDefinitionFactory() {

                @Override
                public Definition getPlayListDefinition() {
                    // Play list items bind an image, a playing marker and a name; no sub name id
                    // is set, and both colors and backgrounds are null.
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
                    // Sales list items bind an image, a name and a sub name with no playing
                    // marker; the color pair holds the normal color first and the playing text
                    // color second.
                    Definition sDef = new Definition();
                    sDef.layoutId = R.layout.layout_video_sales_video;
                    sDef.imageId = R.id.video_sales_videobg;
                    sDef.nameId = R.id.video_sales_videoname;
                    sDef.subNameId = R.id.video_sales_videodate;
                    sDef.playingId = 0;
                    sDef.nameColors = new Pair<Integer, Integer>(context.getResources().getColor(R.color.video_sales_video_normal), context.getResources()
                            .getColor(R.color.video_sales_video_playing_text_color));
                    sDef.backgrounds = null;
                    return sDef;
                }

                @Override
                public Definition getTopicLabelListItemDefinition() {
                    // No label list definition is supplied for this screen.
                    return null;
                }
            };
            view = factory;
        } else if (viewType.equals(TopicController.IFocusMovementPolicy.class)) {
            TopicController.IFocusMovementPolicy policy = new TopicController.IFocusMovementPolicy() {

                @Override
                public View getView() {
                    return null;
                }

                @Override
                public ViewType getViewType() {
                    return null;
                }

                @Override
                public FocusableElement moveFocus(FocusableElement current, Direction direction) {
                    // With nothing focused the video takes focus. From the video, DOWN goes to the
                    // sales list and RIGHT goes to the sales panel; from the list, UP returns to
                    // the video; from the panel, LEFT goes to the list. Every other pairing keeps
                    // the current focus, e.g. LEFT from the video or RIGHT from the list.
                    if (current == null) {
                        return FocusableElement.VIDEO;
                    }
                    FocusableElement returnValue = FocusableElement.KEEP_CURRENT;
                    switch (direction) {
                        case DOWN:
                            returnValue = (current == FocusableElement.VIDEO) ? FocusableElement.TOPIC_VIDEO_LIST : returnValue;
                            break;
                        case UP:
                            returnValue = (current == FocusableElement.TOPIC_VIDEO_LIST) ? FocusableElement.VIDEO : returnValue;
                            break;
                        case LEFT:
                            returnValue = (current == FocusableElement.VIDEO_SALES_PANEL) ? FocusableElement.TOPIC_VIDEO_LIST : returnValue;
                            break;
                        case RIGHT:
                            returnValue = (current == FocusableElement.VIDEO) ? FocusableElement.VIDEO_SALES_PANEL : returnValue;
                            break;
                    }
                    return returnValue;
                }

                @Override
                public void attachFocusView(AbsFocusView view) {
                }
            };
            view = policy;
        } else if (viewType.equals(IVideoSalesPanelView.class)) {
            // The sales prompt layout is inflated with the parent only for layout parameters,
            // without attaching it, and is then wrapped as the panel view.
            ViewGroup panel = (ViewGroup) inflater.inflate(R.layout.layout_video_sales_prompt, viewGroup, false);
            IVideoSalesPanelView v = new VideoSalesPanelView(panel);
            view = v;
        } else {
            // Every other type is built by the parent TopicViewFactory.
            view = super.createView(context, viewType, viewGroup);
        }
        return view;
    }

}
