/*
 * Buffering indicator that ties its animation to its own visibility. The animation image is looked
 * up after inflation; setVisibility then starts it for VISIBLE and stops it for INVISIBLE or GONE.
 */
package com.letv.sysletvplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.view.AnimationImageView;
import com.letv.sysletvplayer.R;

public class PlayBufferView extends ScaleLinearLayout {
	private AnimationImageView mAnimationImage;

	public PlayBufferView(Context context) {
		super(context);
	}

	public PlayBufferView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	public PlayBufferView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mAnimationImage = (AnimationImageView) findViewById(R.id.play_buffer_anim);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// This requires that onFinishInflate has run and that the layout contains
		// play_buffer_anim, because mAnimationImage is assigned only there.
		if(visibility == View.VISIBLE){
			mAnimationImage.start();
		}else{
			mAnimationImage.stop();
		}
	}

}
