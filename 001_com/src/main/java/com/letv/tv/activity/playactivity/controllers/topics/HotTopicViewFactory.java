/*
 * Builds the views and policies of the hot-topic screen by matching the requested interface class.
 * The label list and the topic play list both become TopicPlayListView objects configured through
 * a LayoutDefinition. The play window placeholder is inflated and sized from dimension resources.
 * Item layouts come from an anonymous PlayListItemDefinitionFactory, and focus moves come from an
 * anonymous focus policy. Any other class goes to the base TopicViewFactory, and each call creates
 * new objects without caching them.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Context;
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

/**
 * Hot Topic界面工厂
 */

public class HotTopicViewFactory extends TopicViewFactory {

    @Override
    public IControllerView createView(Context context, Class clazz, ViewGroup parentView) {
        IControllerView view;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Classes are compared with equals, so only these exact interface classes match; an
        // implementing or sub-interface class falls through to the superclass branch.
        if (clazz.equals(ITopicLabelListView.class)) {
            TopicPlayListView.LayoutDefinition listDef = new TopicPlayListView.LayoutDefinition();
            listDef.layoutId = R.layout.hot_special_topic_lable_list_layout;
            listDef.listViewId = R.id.label_listView;
            // The label list leaves the paging, index, count and both background ids at 0, while
            // the play list branch below sets the two background ids.
            listDef.pagingLayoutId = 0;
            listDef.topicIndexId = 0;
            listDef.topicCountId = 0;
            listDef.topicBgId = 0;
            listDef.playVideoBackgroundId = 0;
            // The arrow threshold is 5 items for the label list and 3 for the video list;
            // TopicPlayListView receives it unchanged.
            listDef.itemSizeToShowArrow = 5;
            listDef.arrowPrevId = R.id.label_arrow_up;
            listDef.arrowNextId = R.id.label_arrow_down;
            listDef.selectedBgResId = R.drawable.hot_topic_label_item_bg;
            // Only the label list sets a focus-taker id; the play list branch leaves
            // itemFocusTakerId unset.
            listDef.itemFocusTakerId = R.id.label_focus;
            listDef.parentView = parentView;

            return new TopicPlayListView(context, listDef);
        } else if (clazz.equals(ITopicPlayListView.class)) {
            TopicPlayListView.LayoutDefinition listDef = new TopicPlayListView.LayoutDefinition();
            listDef.layoutId = R.layout.hot_special_topic_layout;
            listDef.listViewId = R.id.video_topic_listView;
            listDef.topicBgId = R.id.video_topic_bg;
            listDef.playVideoBackgroundId = R.id.play_video_background;
            listDef.pagingLayoutId = 0;
            listDef.topicIndexId = 0;
            listDef.topicCountId = 0;
            listDef.itemSizeToShowArrow = 3;
            listDef.arrowPrevId = R.id.video_topic_arrow_up;
            listDef.arrowNextId = R.id.video_topic_arrow_down;
            listDef.selectedBgResId = R.drawable.hot_topic_item_bg;

            listDef.parentView = parentView;

            return new TopicPlayListView(context, listDef);
        } else if (clazz.equals(IPlayWindowPlaceHolder.class)) {
            // The bounds rect and the layout params use the same 740dp by 511dp size, so the
            // reported player area and the inflated view match in size; createRect also receives
            // 42dp and 153.3dp.
            int boundWidth = (int) context.getResources().getDimension(R.dimen.dimen_740dp);
            int boundHeight = (int) context.getResources().getDimension(R.dimen.dimen_511dp);
            Rect bounds = createRect((int) context.getResources().getDimension(R.dimen.dimen_42dp), (int) context.getResources().getDimension(R.dimen.dimen_153_3dp), boundWidth, boundHeight);
            // attachToRoot is false, so the view is not added to parentView here.
            View placeHolder = inflater.inflate(R.layout.timeline_topics_play_tips_layout, parentView, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dimen_740dp), (int) context.getResources().getDimension(R.dimen.dimen_511dp));
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_42dp);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dimen_55dp);
            // Together with the 55dp bottom margin, this pins the placeholder near the parent's
            // bottom edge; the rule only applies when the parent is a RelativeLayout.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            placeHolder.setLayoutParams(layoutParams);
            view = new PlayWindowPlaceHolder(placeHolder, bounds, true);
            return view;
        } else if (clazz.equals(PlayListItemDefinitionFactory.class)) {
            // Three item definitions share one shape. nameColors and backgrounds are pairs, and
            // each is left null where an item type does not use it.
            return new PlayListItemDefinitionFactory() {

                @Override
                public Definition getPlayListDefinition() {
                    Definition def = new Definition();
                    def.layoutId = R.layout.video_topics_play_list_item;
                    def.imageId = R.id.video_topics_item_img;
                    def.playingId = R.id.video_topics_playing;
                    def.nameId = R.id.video_topics_item_name;
                    def.nameColors = null;
                    def.backgrounds = null;
                    return def;
                }

                @Override
                public Definition getTopicListItemDefinition() {
                    Definition def = new Definition();
                    def.layoutId = R.layout.hot_video_list_item;
                    def.imageId = R.id.video_topics_item_img;
                    def.nameId = R.id.video_topics_item_name;
                    // Topic list items use R.id.video_playing as the playing indicator, while play
                    // list items use R.id.video_topics_playing.
                    def.playingId = R.id.video_playing;
                    def.nameColors = new Pair<>(0xffb3b3b3, 0xff5ac2ff);
                    def.backgrounds = null;
                    return def;
                }

                @Override
                public Definition getTopicLabelListItemDefinition() {
                    Definition def = new Definition();
                    def.layoutId = R.layout.hot_label_list_item;
                    // Label items have no image and no playing indicator, so both ids are 0, and
                    // the label text is shown in R.id.label_bt.
                    def.imageId = 0;
                    def.nameId = R.id.label_bt;
                    def.playingId = 0;
                    // nameColors holds color values resolved from the resources, but backgrounds
                    // holds raw color resource ids, so the two pairs must be read differently.
                    def.nameColors = new Pair<>(context.getResources().getColor(R.color.white_50), context.getResources().getColor(R.color.white));
                    def.backgrounds = new Pair<>(android.R.color.transparent, R.color.color_7f36acff);
                    return def;
                }
            };
        } else if (clazz.equals(TopicController.IFocusMovementPolicy.class)) {
            return new TopicController.IFocusMovementPolicy() {
                @Override
                public FocusableElement moveFocus(FocusableElement prevFocus, Direction direction) {
                    FocusableElement current;
                    // With no previous focus, the first move always lands on the video, whatever
                    // the direction.
                    if (prevFocus == null) {
                        current = FocusableElement.VIDEO;
                    } else {
                        switch (direction) {
                            // UP moves to the collect manager from any element, including from the
                            // collect manager itself.
                            case UP:
                                current = FocusableElement.COLLECT_MANAGER;
                                break;
                            // DOWN only leaves the collect manager, going to the label list; from
                            // any other element focus stays.
                            case DOWN:
                                current = prevFocus == FocusableElement.COLLECT_MANAGER ?
                                        FocusableElement.TOPIC_LABEL_LIST : FocusableElement.KEEP_CURRENT;
                                break;
                            // LEFT steps from the label list to the video list and then to the
                            // video: from TOPIC_LABEL_LIST, one LEFT gives TOPIC_VIDEO_LIST and a
                            // second gives VIDEO. From VIDEO or the collect manager, focus stays.
                            case LEFT:
                                current = prevFocus == FocusableElement.COLLECT_MANAGER ?
                                        FocusableElement.KEEP_CURRENT :
                                        prevFocus == FocusableElement.TOPIC_LABEL_LIST ?
                                                FocusableElement.TOPIC_VIDEO_LIST :
                                                prevFocus == FocusableElement.TOPIC_VIDEO_LIST ?
                                                        FocusableElement.VIDEO : FocusableElement.KEEP_CURRENT;
                                break;
                            // RIGHT steps from the video to the video list and then to the label
                            // list, and it stays at the label list or the collect manager.
                            case RIGHT:
                                current = prevFocus == FocusableElement.COLLECT_MANAGER ?
                                        FocusableElement.KEEP_CURRENT :
                                        prevFocus == FocusableElement.VIDEO ?
                                                FocusableElement.TOPIC_VIDEO_LIST :
                                                prevFocus == FocusableElement.TOPIC_VIDEO_LIST ?
                                                        FocusableElement.TOPIC_LABEL_LIST : FocusableElement.KEEP_CURRENT;
                                break;
                            default:
                                current = FocusableElement.KEEP_CURRENT;
                        }
                    }
                    return current;
                }

                // This policy has no view: attachFocusView does nothing, and getView and
                // getViewType return null.
                @Override
                public void attachFocusView(AbsFocusView focusView) {

                }

                @Override
                public View getView() {
                    return null;
                }

                @Override
                public ViewType getViewType() {
                    return null;
                }
            };
        } else {
            // Any other class is handled by the base factory.
            return super.createView(context, clazz, parentView);
        }
    }
}
