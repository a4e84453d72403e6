/*
 * Builds the controller views for a timeline-style advertising topic screen, choosing one
 * implementation by the exact interface class requested and passing other classes to the inherited
 * factory. The play list uses a timeline ad layout, and the play-window placeholder is a tips view
 * whose size and margins come from a rectangle built by the inherited createRect. Item definitions
 * supply layouts and view ids for play-list and topic-list rows, and the topic rows restyle
 * themselves when focus changes. A focus policy moves focus vertically through a fixed chain of
 * elements.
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
import com.letv.core.utils.ScreenUtils;

public class TimeLineAdViewFactory extends TopicViewFactory {

    public TimeLineAdViewFactory() {

    }

    /**
     * context is final because the topic-item focus listener below reads colors from it each time
     * focus changes.
     */
    @Override
    public IControllerView createView(final Context context, Class windowClass, ViewGroup parent) {
        IControllerView view;
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (windowClass.equals(ITopicPlayListView.class)) {
            // Only the layout, list and topic background ids are real; fields set to 0 hold no
            // valid Android resource id, so they name no view in this layout.
            final TopicPlayListView.LayoutDefinition definition = new TopicPlayListView.LayoutDefinition();
            definition.layoutId = R.layout.activity_time_line_topic_ad;
            definition.listViewId = R.id.time_line_pageGridview;
            definition.topicBgId = R.id.time_line_topic_bg;
            definition.playVideoBackgroundId = 0;
            definition.pagingLayoutId = 0;
            definition.topicIndexId = 0;
            definition.topicCountId = 0;
            definition.arrowPrevId = 0;
            definition.arrowNextId = 0;
            definition.selectedBgResId = 0;
            definition.useFocusView = true;
            view = new TopicPlayListView(context, definition);
        } else if (windowClass.equals(IPlayWindowPlaceHolder.class)) {
            // The rectangle starts at the left edge, with its top argument set to the screen
            // height reported by ScreenUtils and a size of 5 by 5 passed to the inherited
            // createRect.
            Rect windowRect = createRect(0, ScreenUtils.getInstance().getScreenHeight(), 5, 5);
            final View tips = inflater.inflate(R.layout.timeline_topics_play_tips_layout, parent, false);
            // The tips view's size and margins are copied from windowRect so that the view sits
            // exactly where the rectangle does.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowRect.width(), windowRect.height());
            params.leftMargin = windowRect.left;
            params.topMargin = windowRect.top;
            tips.setLayoutParams(params);
            view = new PlayWindowPlaceHolder(tips, windowRect, true, true);
        }  else if (windowClass.equals(PlayListItemDefinitionFactory.class)) {
            view = new PlayListItemDefinitionFactory() {

                @Override
                public Definition getPlayListDefinition() {
                    // Unlike the super-play factory, this row also has a subtitle view id.
                    Definition definition = new Definition();
                    definition.layoutId = R.layout.time_line_play_list_item;
                    definition.imageId = R.id.video_topics_item_img;
                    definition.playingId = R.id.video_topics_playing;
                    definition.nameId = R.id.video_topics_item_name;
                    definition.subNameId = R.id.video_topics_item_subtitle;
                    definition.nameColors = null;
                    definition.backgrounds = null;
                    return definition;
                }

                @Override
                public Definition getTopicListItemDefinition() {
                    Definition definition = new Definition();
                    definition.layoutId = R.layout.layout_time_line_ad_item;
                    definition.imageId = R.id.video_img;
                    definition.nameId = R.id.video_title;
                    definition.playingId = R.id.play_flag;
                    definition.subNameId = R.id.time_line_title;
                    // Each view is looked up inside the focused row and checked for null, so a row
                    // layout without one of these views is skipped instead of failing.
                    definition.focusCallback = new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            View videoPlay = v.findViewById(R.id.video_play);
                            if (videoPlay != null) {
                                // INVISIBLE rather than GONE keeps the play icon's space, so the
                                // row layout does not shift when focus moves.
                                videoPlay.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                            }
                            ImageView selectFlag = (ImageView) v.findViewById(R.id.select_flag_img);
                            if (selectFlag != null) {
                                selectFlag.setImageResource(hasFocus ? R.drawable.timeline_selected : R.drawable.timeline_default);
                            }
                            // Both colors are read from resources on each focus change instead of
                            // being cached in the listener.
                            final int focusColor = context.getResources().getColor(R.color.color_ffffff);
                            final int unfocusColor = context.getResources().getColor(R.color.color_80ffffff);
                            TextView videoTitle = (TextView) v.findViewById(R.id.video_title);
                            if (videoTitle != null) {
                                videoTitle.setTextColor(hasFocus ? focusColor : unfocusColor);
                                // Selected state is what a TextView set to marquee ellipsizing
                                // needs to scroll, so the title can scroll only while the row has
                                // focus.
                                videoTitle.setSelected(hasFocus);
                            }
                            TextView timeLineTitle = (TextView) v.findViewById(R.id.time_line_title);
                            if (timeLineTitle != null) {
                                timeLineTitle.setTextColor(hasFocus ? focusColor : unfocusColor);
                            }
                        }
                    };
                    definition.nameColors = null;
                    definition.backgrounds = null;
                    return definition;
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
                    // Focus moves along a vertical chain COLLECT_MANAGER, VIDEO, TOPIC_VIDEO_LIST,
                    // and any move past either end keeps the current element. For example, from
                    // VIDEO, UP gives COLLECT_MANAGER and a second UP gives KEEP_CURRENT, while
                    // DOWN from COLLECT_MANAGER returns to VIDEO.
                    FocusableElement next;
                    if (current == null) {
                        next = FocusableElement.VIDEO;
                    } else {
                        switch (dir) {
                            case UP:
                                next = current == FocusableElement.TOPIC_VIDEO_LIST
                                        ? FocusableElement.VIDEO :
                                        (current == FocusableElement.VIDEO ?
                                                FocusableElement.COLLECT_MANAGER : FocusableElement.KEEP_CURRENT);
                                break;
                            case DOWN:
                                next = current == FocusableElement.COLLECT_MANAGER
                                        ? FocusableElement.VIDEO :
                                        (current == FocusableElement.VIDEO ?
                                                FocusableElement.TOPIC_VIDEO_LIST : FocusableElement.KEEP_CURRENT);
                                break;
                            // Any direction other than UP or DOWN, such as a horizontal one,
                            // leaves focus where it is.
                            default:
                                next = FocusableElement.KEEP_CURRENT;
                                break;
                        }
                    }

                    return next;
                }

                @Override
                public View getView() {
                    // The policy supplies no view or view type, since it only decides focus
                    // movement.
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
            // Any class not matched above is built by the inherited factory.
            view = super.createView(context, windowClass, parent);
        }
        return view;
    }
}
