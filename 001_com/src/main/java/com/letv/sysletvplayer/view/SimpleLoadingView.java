/*
 * Concrete loading view that shows a message's text in a title TextView found after inflation.
 * Messages applied before inflation, or when the layout lacks that view, are ignored. A null
 * message clears the title.
 */
package com.letv.sysletvplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.sysletvplayer.R;

public class SimpleLoadingView extends AbsLoadingView {
	private TextView mTitleTextView;
	
	public SimpleLoadingView(Context context) {
		super(context);
	}

	public SimpleLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SimpleLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTitleTextView = (TextView) findViewById(R.id.playloading_title_content);
	}

	@Override
	protected void applyDisplayMessage(BaseDisplayMessage msg) {
		if (mTitleTextView != null) {
			mTitleTextView.setText(msg != null ? msg.getLoadingText() : null);
		}
	}
}
