/*
 * View factory for the detail page, built on TopicViewFactory. It first gets the parent's view,
 * then replaces it for five view types: the play-window placeholder, the small-screen focus
 * policy, and three detail page views. The placeholder is inflated from a layout and given a fixed
 * rectangle. The focus policy is an inline object with a small transition table. Any other type
 * returns the parent's view unchanged.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.topics.IPlayWindowPlaceHolder;
import com.letv.tv.activity.playactivity.controllers.topics.PlayWindowPlaceHolder;
import com.letv.tv.activity.playactivity.controllers.topics.TopicViewFactory;
import com.letv.tv.activity.playactivity.controllers.view.detail.DetailListView;
import com.letv.tv.activity.playactivity.controllers.view.detail.DetailMainPageView;
import com.letv.tv.activity.playactivity.controllers.view.detail.DetailPageRootView;
import com.letv.tv.activity.playactivity.controllers.view.detail.IDetailListView;
import com.letv.tv.activity.playactivity.controllers.view.detail.IDetailMainPageView;
import com.letv.tv.activity.playactivity.controllers.view.detail.IDetailPageRootView;

public class DetailViewFactory extends TopicViewFactory {

    @Override
    public IControllerView createView(Context context, Class viewType, ViewGroup root) {
        // The parent is asked for every type, even those replaced below, whose parent result is
        // then discarded.
        IControllerView theView = super.createView(context, viewType, root);
        if (viewType.equals(IPlayWindowPlaceHolder.class)) {
            // The rectangle sits at the origin, sized by two dimension resources converted to
            // pixels.
            Rect rect = createRect(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_580dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_326_66dp));
            // The layout is inflated with root but not attached, so root only supplies layout
            // parameters.
            View placeHolder = LayoutInflater.from(context).inflate(R.layout.layout_vertical_detail_place_holder, root, false);
            theView = new PlayWindowPlaceHolder(placeHolder, rect, false);
        } else if(viewType.equals(BaseSmallScreenController.IFocusMovementPolicy.class)) {
            // This policy decides focus moves among the video, the header widget and the common
            // list.
            theView = new BaseSmallScreenController.IFocusMovementPolicy() {
                @Override
                public void attachFocusView(AbsFocusView focusView) {

                }

                @Override
                public FocusableElement moveFocus(FocusableElement currentFocus, Direction direction) {
                    // With no current focus, focus starts on the video.
                    if (currentFocus == null) {
                        return FocusableElement.VIDEO;
                    }
                    // Only four moves change focus: COMMON_LIST up goes to HEADER_WIDGET, VIDEO
                    // down goes to COMMON_LIST, VIDEO right goes to HEADER_WIDGET, and
                    // HEADER_WIDGET left returns to VIDEO. For example, UP from VIDEO breaks out
                    // of the switch.
                    switch (direction) {
                        case UP:
                            if (currentFocus == FocusableElement.COMMON_LIST) {
                                return FocusableElement.HEADER_WIDGET;
                            }
                            break;
                        case DOWN:
                            if (currentFocus == FocusableElement.VIDEO) {
                                return FocusableElement.COMMON_LIST;
                            }
                            break;
                        case RIGHT:
                            if (currentFocus == FocusableElement.VIDEO) {
                                return FocusableElement.HEADER_WIDGET;
                            }
                            break;
                        case LEFT:
                            if (currentFocus == FocusableElement.HEADER_WIDGET) {
                                return FocusableElement.VIDEO;
                            }
                            break;
                        default:
                            break;
                    }
                    // Any other pair keeps the current focus.
                    return FocusableElement.KEEP_CURRENT;
                }

                @Override
                public View getView() {
                    // The policy has no view or view type of its own, so both getters return null.
                    return null;
                }

                @Override
                public ViewType getViewType() {
                    return null;
                }
            };
        } else if (viewType.equals(IDetailMainPageView.class)) {
            // The detail page views are created directly, not inflated here.
            theView = new DetailMainPageView();
        } else if (viewType.equals(IDetailListView.class)) {
            theView = new DetailListView();
        } else if(viewType.equals(IDetailPageRootView.class)){
            theView = new DetailPageRootView();
        }
        return theView;
    }
}
