/*
 * Concrete focus overlay. Binding to an activity's content view, or to a RelativeLayout or
 * FrameLayout, sets the container, registers the listeners and adds the overlay so it fills that
 * container. drawFocus then picks a drawable and an outward padding for each FocusType and places
 * the frame around the given rectangle, or hides it.
 */
package com.letv.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.letv.core.R;
import com.letv.core.utils.ContextProvider;

public class FocusView extends AbsFocusView {

    /**封面图的焦点资源**/
    private int mPosterResId;
    /**普通焦点资源**/
    private int mNormalResId;
    /**用于图标焦点的padding**/
    private Rect mPaddingForIcon;
    /**用于文字焦点的padding**/
    private Rect mPaddingForText;
    /**用于标签焦点的padding**/
    private Rect mPaddingForTabView;

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        initView();
        // Paddings are read from the application's resources rather than the constructor's
        // context; the tab padding copies the text padding and then reduces its bottom by another
        // dimension.
        Resources res = ContextProvider.getApplication().getResources();
        int topForText = res.getDimensionPixelSize(R.dimen.dimen_6_7dp);
        int allPadding = res.getDimensionPixelSize(R.dimen.dimen_10dp);
        int leftRightPadding = res.getDimensionPixelSize(R.dimen.dimen_12_7dp);
        mPaddingForIcon = new Rect(allPadding, allPadding, allPadding, allPadding);
        mPaddingForText = new Rect(leftRightPadding, topForText, leftRightPadding, topForText);
        mPaddingForTabView = new Rect(mPaddingForText);
        mPaddingForTabView.bottom -= res.getDimensionPixelSize(R.dimen.dimen_6_33dp);
    }

    private void initView() {
        mPosterResId = R.drawable.focus_poster_highlight_icon;
        mNormalResId = R.drawable.focus_other_highlight_icon;
    }

    @Override
    public void bindActivity(Activity activity) {
        containerView = activity.findViewById(android.R.id.content);
        bindListeners();
        // Adding it after the existing content at full size makes the overlay cover the content
        // area; the earlier registration is repeated on attach, and bindListeners unbinds first.
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bindViewGroup(ViewGroup viewGroup) {
        // The flag is true for an unsupported group: any non-null group that is neither a
        // RelativeLayout nor a FrameLayout throws.
        boolean isAvaiableGroup = viewGroup != null && !(viewGroup instanceof RelativeLayout) && !(viewGroup instanceof FrameLayout);
        if (isAvaiableGroup) {
            throw new RuntimeException("containerView must be RelativeLayout or FrameLayout");
        }
        containerView = viewGroup;
        bindListeners();
        // Marks the group with the container tag, then picks the params class that matches the
        // group type so MATCH_PARENT fills it.
        viewGroup.setTag(TAG_FOCUS_CONTAINER);
        ViewGroup.MarginLayoutParams params = null;
        if (viewGroup instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else if (viewGroup instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        viewGroup.addView(this, params);
    }

    @Override
    protected void drawFocus(Rect rect, boolean isVisibleRect, FocusType focusType, int focusableLayoutId, int customeResId) {
        // The frame is drawn only for a non-null, non-NONE type with a visible, non-empty
        // rectangle; every other case clears the background and hides the frame.
        if (focusType != null && focusType != FocusType.NONE && isVisibleRect && rect.width() > 0 && rect.height() > 0) {
            int resId = 0;
            Rect padding = null;
            switch (focusType) {
                case POSTER:
                    /* 封面图类型 */
                    resId = mPosterResId;
                    break;
                case ICON:
                    /* icon类型 */
                    resId = mNormalResId;
                    padding = mPaddingForIcon;
                    break;
                case TEXT:
                    /* textview类型 */
                    resId = mNormalResId;
                    padding = mPaddingForText;
                    break;
                case TAB_VIEW:
                    /* 标签类型(如频道列表) */
                    resId = mNormalResId;
                    padding = mPaddingForTabView;
                    break;
                case CUSTOME:
                    /* 自定义case */
                    resId = customeResId;
                    break;
                case NORMAL:
                    /* 普通类型,无padding */
                    resId = mNormalResId;
                    break;
                default:
                    resId = 0;
                    break;
            }

            // This must come before the padding reads: a nine-patch background gives the frame
            // view its own padding, which the layout below adds outside the rectangle so the
            // border surrounds the focused view.
            focusView.setBackgroundResource(resId);
            if (padding == null) {
                layoutFocus(rect.left - focusView.getPaddingLeft(), rect.top - focusView.getPaddingTop(), rect.right + focusView.getPaddingRight(),
                        rect.bottom + focusView.getPaddingBottom());
            } else {
                // Example: rectangle (100,50)-(300,150), ICON padding 10 and frame padding 20 lay
                // the frame out at (70,20)-(330,180).
                layoutFocus(rect.left - focusView.getPaddingLeft() - padding.left,
                        rect.top - focusView.getPaddingTop() - padding.top, rect.right + focusView.getPaddingRight() + padding.right,
                        rect.bottom + focusView.getPaddingBottom() + padding.bottom);
            }
            focusView.setVisibility(View.VISIBLE);
        } else {
            focusView.setBackgroundResource(0);
            focusView.setVisibility(View.INVISIBLE);
        }
    }


}
