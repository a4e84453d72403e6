/*
 * Creates the views and helper objects of the topic page, choosing which to build by the interface
 * class that is asked for; any other class is passed to TvViewFactory. The play list is a
 * TopicPlayListView built from a filled LayoutDefinition. The video window is a
 * PlayWindowPlaceHolder sized from dimension resources. Loading and buffering views are inflated
 * layouts wrapped in anonymous classes. The item definitions and the focus movement policy are
 * plain objects that are returned through the same IControllerView result. mContext is replaced on
 * each createView call and read later by the loading view's methods.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.TvViewFactory;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.view.AnimationToView;

/**
 * View factory of topic video.
 *
 */
public class TopicViewFactory extends TvViewFactory {

    /**
     * Overwritten on every createView call; the loading view reads it when its methods run, not
     * when it is created.
     */
    private Context mContext;
	@Override
    public IControllerView createView(final Context context, final Class viewType, final ViewGroup rootView) {
        IControllerView rawView = null;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Stored before any branch so the anonymous loading view can resolve colours and build its
        // animation later.
        mContext = context;

        if (viewType.equals(ITopicPlayListView.class)) {
            final TopicPlayListView.LayoutDefinition layoutParams = new TopicPlayListView.LayoutDefinition();
            // useFocusView and itemFocusTakerId keep their defaults (false and 0), so this list
            // binds no focus view and highlights whole items.
            layoutParams.layoutId = R.layout.video_topices_layout;
            layoutParams.listViewId = R.id.video_topic_listView;
            layoutParams.topicBgId = R.id.video_topic_bg;
            layoutParams.playVideoBackgroundId = R.id.play_video_background;
            layoutParams.pagingLayoutId = R.id.paging_layout;
            layoutParams.topicIndexId = R.id.video_topic_index;
            layoutParams.topicCountId = R.id.video_topic_total;
            layoutParams.arrowPrevId = R.id.video_topic_arrow_up;
            layoutParams.arrowNextId = R.id.video_topic_arrow_down;
            // With a threshold of 3 the arrows appear only when the list holds four or more items.
            layoutParams.itemSizeToShowArrow = 3;
            layoutParams.selectedBgResId = R.drawable.video_topic_item_bg;

            rawView = new TopicPlayListView(context, layoutParams);
        } else if (viewType.equals(IPlayWindowPlaceHolder.class)) {
            // getDimension returns pixels as a float; the int casts drop the fraction.
            int containerPaddingWidth = (int) context.getResources().getDimension(R.dimen.dimen_826dp);
            int parentPaddingHeight = (int) context.getResources().getDimension(R.dimen.dimen_464dp);
            int parentPaddingTop = (int) context.getResources().getDimension(R.dimen.dimen_82dp);
            int parentPaddingLeft = (int) context.getResources().getDimension(R.dimen.dimen_178_7dp);
            // The four dimensions are turned into a Rect by createRect, which adds the last two
            // values to the first two.
            final Rect parentPadding = createRect(parentPaddingTop, parentPaddingLeft, containerPaddingWidth, parentPaddingHeight);
            ScaleImageView innerPlaceHolder = new ScaleImageView(context);
            int width = (int) context.getResources().getDimension(R.dimen.dimen_860dp);
            int height = (int) context.getResources().getDimension(R.dimen.dimen_480dp);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_64dp);
            params.topMargin = (int) context.getResources().getDimension(R.dimen.dimen_170dp);
            // The placeholder is a plain image view sized 860dp by 480dp from resources, offset by
            // the 64dp and 170dp margins, showing the focused-item drawable.
            innerPlaceHolder.setBackgroundResource(R.drawable.video_topic_item_focus);
            innerPlaceHolder.setLayoutParams(params);
            // The inner placeholder, the padding rect and false are handed to
            // PlayWindowPlaceHolder.
            rawView = new PlayWindowPlaceHolder(innerPlaceHolder, parentPadding, false);
        } else if (viewType.equals(ISmallScreenLoadingView.class)) {
            // Inflated without attaching; rootView only supplies layout params, and the view
            // returned by getView is added by the caller.
            final View loadingView = inflater.inflate(R.layout.small_screen_play_loading_layout, rootView, false);
            rawView = new ISmallScreenLoadingView() {
                private AnimationToView mAnimationToView;
                @Override
                public void setBounds(Rect bounds) {
                    // Positions the view by margins inside a RelativeLayout; bounds (100, 50, 500,
                    // 350) give a 400 by 300 view at left 100, top 50.
                    final RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams(bounds.width(), bounds.height());
                    params.leftMargin = bounds.left;
                    params.topMargin = bounds.top;
                    loadingView.setLayoutParams(params);
                }

                @Override
                public void setLoadingText(final String loadingText) {
                    // Both text views are looked up again on each call rather than cached.
                    TextView loadingTextView = (TextView) loadingView.findViewById(R.id.video_topics_loading_title_content);
                    TextView loadingVipTextView = (TextView) loadingView.findViewById(R.id.loading_text_vip);

                    // The loading text colour depends on whether a VIP user is logged in at the
                    // time of the call.
                    if(LoginUtils.isVIPLogin()) {
                        loadingVipTextView.setTextColor(mContext.getResources().getColor(R.color.play_loading_text_color_for_vip));
                    } else  {
                        loadingVipTextView.setTextColor(mContext.getResources().getColor(R.color.play_loading_text_color_for_common));
                    }

                    // The plain title is always hidden and the VIP text view always shown,
                    // whatever the login state.
                    loadingTextView.setVisibility(View.GONE);
                    loadingVipTextView.setVisibility(View.VISIBLE);
                    if (loadingVipTextView != null) {
                        loadingVipTextView.setText(loadingText);
                    }
                }

                @Override
                public View getView() {
                    return loadingView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.VIDEO_TOPIC_LOADING_LAYOUT;
                }

                @Override
                public void attachFocusView(final AbsFocusView focusView) {
                    // The focus view passed in is not used; this call instead sets the activated
                    // state from VIP login and switches the layout to the brand logo on a black
                    // background.
                    loadingView.setActivated(LoginUtils.isVIPLogin());
                    ImageView brandImg = (ImageView) loadingView.findViewById(R.id.brand_logo_vip);
                    ScaleRelativeLayout common_layout = (ScaleRelativeLayout) loadingView.findViewById(R.id.common_layout);
                    ScaleRelativeLayout small_loading_layout = (ScaleRelativeLayout) loadingView.findViewById(R.id.small_loading_layout);

                    boolean isVIP_Login = LoginUtils.isVIPLogin(); 
                    loadingView.setActivated(isVIP_Login);
                    // The common layout is hidden and the brand image shown before the animation
                    // object is created.
                    small_loading_layout.setBackgroundResource(R.color.black);
                    common_layout.setVisibility(View.GONE);
                    brandImg.setVisibility(View.VISIBLE);
                    initAnimation(brandImg);
                }
                @Override
    			public void stopAnimation() {
                    // mAnimationToView exists only after attachFocusView has run, so stopping
                    // before that does nothing.
                    if (mAnimationToView != null) {
                    	mAnimationToView.stopAnimation();
                    }
    			}

                private void initAnimation(final ImageView view) {
                    // Builds the animation object with the stored context and makes the logo
                    // visible.
                    mAnimationToView = new AnimationToView(mContext);
                    view.setVisibility(View.VISIBLE);
                }
            };
        } else if (viewType.equals(ISmallScreenBufferingView.class)) {
            // Inflated once per createView call; setBounds positions it the same way as the
            // loading view.
            final View bufferingView = inflater.inflate(R.layout.video_topics_play_buffer_layout, rootView, false);
            rawView = new ISmallScreenBufferingView() {
                @Override
                public void setBounds(Rect bounds) {

                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bounds.width(), bounds.height());
                    params.leftMargin = bounds.left;
                    params.topMargin = bounds.top;
                    bufferingView.setLayoutParams(params);
                }

                @Override
                public void setBufferingProgress(final int progress) {
                    final TextView progressTextView = (TextView) bufferingView.findViewById(R.id.video_topic_buffer_txt);
                    if (progressTextView != null) {
                        // A progress of 45 is shown as "45%"; nothing is written if the layout
                        // lacks the text view.
                        progressTextView.setText(progress + "%");
                    }
                }

                @Override
                public View getView() {
                    return bufferingView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.VIDEO_TOPIC_BUFFERING_LAYOUT;
                }

                @Override
                public void attachFocusView(final AbsFocusView focusView) {

                }
            };
        } else if (viewType.equals(PlayListItemDefinitionFactory.class)) {
            // Returned as the created view: callers read item layout ids from it rather than
            // adding it to the screen.
            PlayListItemDefinitionFactory factory = new PlayListItemDefinitionFactory() {
                @Override
                public Definition getPlayListDefinition() {
                    final Definition definition = new Definition();
                    definition.layoutId = R.layout.video_topics_play_list_item;
                    definition.imageId = R.id.video_topics_item_img;
                    definition.playingId = R.id.video_topics_playing;
                    definition.nameId = R.id.video_topics_item_name;
                    // Play list items get no name colours and no backgrounds.
                    definition.nameColors = null;
                    definition.backgrounds = null;
                    return definition;
                }

                @Override
                public Definition getTopicListItemDefinition() {
                    final Definition definition = new Definition();
                    definition.layoutId = R.layout.video_topics_list_item;
                    definition.imageId = R.id.video_topics_item_img;
                    definition.nameId = R.id.video_topics_item_name;
                    definition.playingId = R.id.video_topics_playing_img;
                    // Topic list items get a pair of name colours; their playing marker uses a
                    // different id from the play list item.
                    definition.nameColors = new Pair<Integer, Integer>(
                            0xffb3b3b3,
                            0xff5ac2ff);
                    definition.backgrounds = null;
                    return definition;
                }

                @Override
                public Definition getTopicLabelListItemDefinition() {
                    // No label list item definition exists for this page; callers receive null.
                    return null;
                }
            };
            rawView = factory;

        } else if (viewType.equals(TopicController.IFocusMovementPolicy.class)) {
            // Maps a key direction and the current focus element to the next one; KEEP_CURRENT
            // means focus stays where it is.
            TopicController.IFocusMovementPolicy policy = new TopicController.IFocusMovementPolicy() {
                @Override
                public FocusableElement moveFocus(FocusableElement currentFocus, Direction direction) {
                    FocusableElement newFocus = null;
                    // With nothing focused yet, any direction moves focus to the video.
                    if (currentFocus == null) {
                        newFocus = FocusableElement.VIDEO;
                    } else {
                        switch (direction) {
                            case DOWN:
                                if (currentFocus == FocusableElement.COLLECT_MANAGER) {
                                    newFocus = FocusableElement.TOPIC_VIDEO_LIST;
                                } else {
                                    newFocus = FocusableElement.KEEP_CURRENT;
                                }
                                break;
                            case UP:
                                // UP always goes to the collect manager, whatever element is
                                // focused.
                                newFocus = FocusableElement.COLLECT_MANAGER;
                                break;
                            case LEFT:
                                // From the collect manager, LEFT and RIGHT keep focus; from any
                                // other element LEFT goes to the video and RIGHT to the topic
                                // list, so RIGHT from the video reaches the list and LEFT from the
                                // list returns.
                                if (currentFocus == FocusableElement.COLLECT_MANAGER) {
                                    newFocus = FocusableElement.KEEP_CURRENT;
                                } else {
                                    newFocus = FocusableElement.VIDEO;
                                }
                                break;
                            case RIGHT:
                                if (currentFocus == FocusableElement.COLLECT_MANAGER) {
                                    newFocus = FocusableElement.KEEP_CURRENT;
                                } else {
                                    newFocus = FocusableElement.TOPIC_VIDEO_LIST;
                                }
                                break;
                            // Any other direction value keeps the current focus.
                            default:
                                newFocus = FocusableElement.KEEP_CURRENT;
                        }
                    }
                    return newFocus;
                }

                @Override
                public View getView() {
                    // The policy is not a visible view, so it reports no view and no view type.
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


            rawView = policy;
        } else {
            // Classes not handled above fall back to the base TV factory.
            rawView = super.createView(context, viewType, rootView);
        }
        return rawView;
    }

    /**
     * Turns a position and a size into a Rect: (10, 20, 100, 50) gives left 10, top 20, right 110,
     * bottom 70.
     */
    protected Rect createRect(final int left, final int top, final int width, final int height) {
        return new Rect(left, top, left + width, top + height);
    }
}
