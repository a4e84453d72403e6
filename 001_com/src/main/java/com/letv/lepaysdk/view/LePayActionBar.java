package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The cashier's top bar: a back button on the left, the title in the middle, a button on the
 * right. Its logo is a child the layout gives it.
 */
public class LePayActionBar extends RelativeLayout {
    private final Button mLeftButton;
    private final TextView mTitle;
    private final Button mRightButton;

    public LePayActionBar(Context context) {
        this(context, null);
    }

    /**
     * The three views are added here, so children of an inflated layout, such as the logo, come
     * after them.
     */
    public LePayActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftButton = new Button(context);
        // The label is fixed; only the visibility and the listener can be changed.
        mLeftButton.setText("返回");
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(mLeftButton, left);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        // 22 is in sp, the unit of setTextSize(float).
        mTitle.setTextSize(22);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not between the buttons, so a long title can run under them.
        title.addRule(CENTER_IN_PARENT);
        addView(mTitle, title);

        mRightButton = new Button(context);
        // Starts GONE, so it takes no space.
        mRightButton.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(mRightButton, right);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLeftButtonVisable(int visibility) {
        mLeftButton.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }
}
