/*
 * Extends the playlib loading view for the TV player and shows the loading text in a title
 * TextView. The latest text is cached, so a message that arrives before inflation is applied in
 * onFinishInflate.
 */
package com.letv.tv.activity.playactivity.controllers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.playlib.view.AbsLoadingView;
import com.letv.tv.R;

public class TvLoadingView extends AbsLoadingView {

    private String mTitleMessage = "";
    private TextView mTitleTextView;

    public TvLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors chain to the three-argument one, with a null attribute set and a
     * default style of 0.
     */
    public TvLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleTextView = (TextView) findViewById(R.id.loading_text);

        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitleMessage);
        }
    }

    @Override
    protected void showDisplayMessage(BaseDisplayMessage message) {
        // The text is cached before the view check, so it survives until the title view is found
        // during inflation.
        mTitleMessage = message.getLoadingText();

        if (mTitleTextView != null) {
            mTitleTextView.setText(message.getLoadingText());
        }
    }

    /**
     * 替换用于显示加载文字的文本控件
     *
     * @param titleTextView 文本控件
     */
    public void resetTitleTextView(TextView titleTextView) {
        mTitleTextView = titleTextView;
    }
}
