/*
 * Buffering indicator layout that starts its animation image when the view becomes visible and
 * stops it on INVISIBLE or GONE. The image is looked up by id once inflation finishes.
 */
package com.letv.playlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.playlib.R;
import com.letv.tv.uidesign.view.AnimationImageView;

public class PlayBufferView extends ScaleLinearLayout{

    private AnimationImageView mAnimationImage;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE){
            // This relies on inflation from a layout containing play_buffer_anim before any
            // visibility change, because mAnimationImage is assigned only in onFinishInflate.
            mAnimationImage.start();
        } else {
            mAnimationImage.stop();
        }

    }

    public PlayBufferView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public PlayBufferView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public PlayBufferView(Context context){
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAnimationImage = (AnimationImageView) findViewById(R.id.play_buffer_anim);
    }
}
