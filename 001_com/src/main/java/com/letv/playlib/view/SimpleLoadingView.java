/*
 * Concrete loading view that shows the message text in a title TextView found after inflation.
 */
package com.letv.playlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.playlib.R;

/**
 * loading 视图
 */
public class SimpleLoadingView extends AbsLoadingView {
    private TextView mTitleTextView;

    public SimpleLoadingView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public SimpleLoadingView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SimpleLoadingView(Context context){
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTextView = (TextView) findViewById(R.id.playloading_title_content);
    }

    @Override
    protected void showDisplayMessage(BaseDisplayMessage message) {
        // Before inflation, or without that child id, the field is null and the message is
        // dropped; a null message clears the text.
        if (mTitleTextView != null) {
            mTitleTextView.setText(message != null ? message.getLoadingText() : null);
        }
    }

}
