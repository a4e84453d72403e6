/*
 * Builds the timeline variant of the topic screen's views: createView returns a configured object
 * for each of four requested interface types and hands any other type to the parent factory. The
 * play list view gets the timeline layout ids, and the player placeholder is a view sized and
 * placed from dimension resources. The item definition factory supplies layouts and a focus
 * listener that restyles topic list items. The focus movement policy moves focus vertically
 * between the collect button, the video and the topic video list.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class TimeLineViewFactory extends TopicViewFactory {

    @Override
    public IControllerView createView(Context context, Class type, ViewGroup rootView) {
        IControllerView view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types are compared with equals, so only the exact interface class matches here; any
        // other class, subclasses included, falls through to the parent factory.
        if (type.equals(ITopicPlayListView.class)) {
            TopicPlayListView.LayoutDefinition def = new TopicPlayListView.LayoutDefinition();
            def.layoutId = R.layout.activity_time_line_topic;
            def.listViewId = R.id.time_line_pageGridview;
            def.topicBgId = R.id.time_line_topic_bg;
            def.playVideoBackgroundId = R.id.topic_play_video_background;
            // The paging, counter, arrow and selected-background resources are all left at 0, so
            // the timeline layout supplies none of them to TopicPlayListView.
            def.pagingLayoutId = 0;
            def.topicIndexId = 0;
            def.topicCountId = 0;
            def.arrowPrevId = 0;
            def.arrowNextId = 0;
            def.selectedBgResId = 0;
            def.useFocusView = true;
            view = new TopicPlayListView(context, def);
        } else if (type.equals(IPlayWindowPlaceHolder.class)) {
            // getDimension returns pixels as a float, and the int cast drops any fraction, so
            // sizes and offsets are whole pixels.
            int PLAY_VIDEO_WIDTH = (int) context.getResources().getDimension(R.dimen.dimen_630dp);
            int PLAY_VIDEO_HEIGHT = (int) context.getResources().getDimension(R.dimen.dimen_355dp);
            int START_X = (int) context.getResources().getDimension(R.dimen.dimen_40dp);
            int START_Y = (int) context.getResources().getDimension(R.dimen.dimen_54dp);
            // This one rect sets the layout params below and is also handed to
            // PlayWindowPlaceHolder, so the view and the playback window share the same bounds.
            Rect rect = createRect(START_X, START_Y, PLAY_VIDEO_WIDTH, PLAY_VIDEO_HEIGHT);
            // Passing rootView with attachToRoot false gives the inflater a parent for layout
            // attributes without adding the view to it.
            View plateholderView = inflater.inflate(R.layout.timeline_topics_play_tips_layout, rootView, false);
            // The margins place the view's top-left corner at the rect's left and top inside its
            // parent.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rect.width(), rect.height());
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
            plateholderView.setLayoutParams(lp);

            view = new PlayWindowPlaceHolder(plateholderView, rect, true);
        } else if (type.equals(PlayListItemDefinitionFactory.class)) {
            // Anonymous definition factory that tells the list views which layout and child ids to
            // bind for each kind of item.
            view = new PlayListItemDefinitionFactory() {

                @Override
                public Definition getPlayListDefinition() {
                    Definition def = new Definition();
                    def.layoutId = R.layout.time_line_play_list_item;
                    def.imageId = R.id.video_topics_item_img;
                    def.playingId = R.id.video_topics_playing;
                    def.nameId = R.id.video_topics_item_name;
                    def.subNameId = R.id.video_topics_item_subtitle;
                    // Name colours and backgrounds are left null for play-list items, as they are
                    // for topic-list items below.
                    def.nameColors = null;
                    def.backgrounds = null;
                    return def;
                }

                @Override
                public Definition getTopicListItemDefinition() {
                    Definition def = new Definition();
                    def.layoutId = R.layout.layout_time_line_item;
                    def.imageId = R.id.video_img;
                    def.nameId = R.id.video_title;
                    def.playingId = R.id.play_flag;
                    def.subNameId = R.id.time_line_title;
                    // Restyles a topic list item on focus: it shows the play icon, swaps the
                    // select flag drawable, and turns both titles from the gray colour to white.
                    // Each child is looked up and null-checked, so layouts that lack one still
                    // work. INVISIBLE rather than GONE keeps the play icon's space in the layout.
                    def.focusCallback = new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            View playView = v.findViewById(R.id.video_play);
                            if (null != playView) {
                                playView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                            }
                            ImageView selectedView = (ImageView) v.findViewById(R.id.select_flag_img);
                            if (null != selectedView) {
                                selectedView.setImageResource(hasFocus ? R.drawable.timeline_selected : R.drawable.timeline_default);
                            }
                            // Both colours are read again from the captured context on every focus
                            // change.
                            int whiteColor = context.getResources().getColor(R.color.white);
                            int grayColor = context.getResources().getColor(R.color.color_80ffffff);
                            TextView titleView = (TextView) v.findViewById(R.id.video_title);
                            if (null != titleView){
                                titleView.setTextColor(hasFocus ? whiteColor : grayColor);
                                // The title's selected state follows focus, so any state-based
                                // styling in its layout reacts along with the colour.
                                titleView.setSelected(hasFocus);
                            }
                            TextView timelineView = (TextView) v.findViewById(R.id.time_line_title);
                            if (null != timelineView){
                                timelineView.setTextColor(hasFocus ? whiteColor : grayColor);
                            }
                        }
                    };
                    def.nameColors = null;
                    def.backgrounds = null;
                    return def;

                }

                @Override
                public Definition getTopicLabelListItemDefinition() {
                    // Timeline topics define no label-list item, so null is returned.
                    return null;
                }
            };
        } else if (type.equals(TopicController.IFocusMovementPolicy.class)) {
            // Vertical-only policy. Null current starts at VIDEO. UP moves from TOPIC_VIDEO_LIST
            // to VIDEO to COLLECT_MANAGER, and DOWN goes the reverse way. Any other pairing, and
            // all LEFT/RIGHT presses, give KEEP_CURRENT. For example, pressing UP twice from the
            // list reaches the collect button, and a third UP keeps it there.
            view = new TopicController.IFocusMovementPolicy() {

                @Override
                public FocusableElement moveFocus(FocusableElement current, Direction direction) {
                    FocusableElement next;
                    if (current == null) { //If null, the focus is outside the controller's elements
                        //start from the video
                        next = FocusableElement.VIDEO;
                    } else {
                        switch (direction) {
                            case UP:
                                if (current == FocusableElement.TOPIC_VIDEO_LIST) {
                                    next = FocusableElement.VIDEO;
                                } else if (current == FocusableElement.VIDEO) {
                                    next = FocusableElement.COLLECT_MANAGER;
                                } else {
                                    next = FocusableElement.KEEP_CURRENT;
                                }
                                break;
                            case DOWN:
                                if (current == FocusableElement.COLLECT_MANAGER) {
                                    next = FocusableElement.VIDEO;
                                } else if (current == FocusableElement.VIDEO) {
                                    next = FocusableElement.TOPIC_VIDEO_LIST;
                                } else {
                                    next = FocusableElement.KEEP_CURRENT;
                                }
                                break;
                            default:
                                next = FocusableElement.KEEP_CURRENT;
                                break;
                        }
                    }
                    return next;
                }

                @Override
                public View getView() {
                    // The policy is fetched through the same view factory as the real views, so it
                    // implements IControllerView but has no view, no view type and no use for a
                    // focus view.
                    return null;
                }

                @Override
                public ViewType getViewType() {
                    return null;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }
            };
        } else {
            // Every other requested type is built by the parent topic factory.
            view = super.createView(context, type, rootView);
        }
        return view;
    }
}
