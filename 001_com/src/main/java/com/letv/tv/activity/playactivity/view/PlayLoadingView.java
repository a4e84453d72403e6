/*
 * Loading overlay that hides itself once inflated, can show a text message, and sets its activated
 * state from the VIP login each time it is shown.
 */
package com.letv.tv.activity.playactivity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.login.utils.LoginUtils;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.R;

/**
 * Video loading view <br>
 */
public class PlayLoadingView extends ScaleRelativeLayout {
    public PlayLoadingView(Context context) {
        super(context);
    }

    public PlayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView mLoadingText;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The text view is looked up once after inflation; setLoadingText and show(String) depend
        // on this having run.
        mLoadingText = (TextView) findViewById(R.id.video_topics_loading_title_content);
        hide();
    }

    /**
     * Subclasses can override this and onHide to change the view on show and hide; here the
     * activated state follows the current VIP login.
     */
    protected void applyVipState(View view) {
        view.setActivated(LoginUtils.isVIPLogin());
        view.setActivated(LoginUtils.isVIPLogin());
    }

    protected void onHide(View view) {}

    public void setLoadingText(String text) {
        mLoadingText.setText(text);
    }

    public void show() {
        applyVipState(this);
        setVisibility(VISIBLE);
    }

    /**
     * The text is set before the view becomes visible.
     */
    public void show(String text) {
        setLoadingText(text);
        show();
    }

    public void hide() {
        onHide(this);
        setVisibility(GONE);
    }
}
