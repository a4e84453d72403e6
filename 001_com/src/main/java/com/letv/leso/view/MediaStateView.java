/*
 * A layout that centers one image and can fade itself away. fadeOut starts a 400 ms alpha
 * animation from opaque to transparent and hides the view. The image and the animation are built
 * once, in the constructor.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MediaStateView extends RelativeLayout {
    private final Runnable hideRunnable = new HideStateRunnable(this);
    private AlphaAnimation fadeAnimation;
    private ImageView stateImage;

    public MediaStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeAnimation.setDuration(400L);
        stateImage = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(stateImage, layoutParams);
    }

    final void fadeOut() {
        // The view is set to GONE straight after the fade starts, not when the 400 ms fade ends.
        startAnimation(fadeAnimation);
        setVisibility(View.GONE);
    }

}
