/*
 * VideoView whose measured size ignores the video and follows only the parent's measure specs.
 */
package com.letv.letvsearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
	private int defaultWidth;
	private int defaultHeight;
	
	public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	/**
	 * The default sizes are never assigned and stay 0, so an EXACTLY or AT_MOST spec yields the
	 * spec size and UNSPECIFIED yields 0.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(this.defaultWidth, widthMeasureSpec),
				getDefaultSize(this.defaultHeight, heightMeasureSpec));
	}

}
