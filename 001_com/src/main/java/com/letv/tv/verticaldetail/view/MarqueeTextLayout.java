/*
 * Shows a title that, when longer than a given limit, first appears cut to that limit with "..."
 * and is replaced after three seconds by a scrolling marquee of the full text. Both child views
 * come from the inflated layout, and only one of them is visible at a time.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.R;
import com.letv.tv.uidesign.view.MarqueeTextView;

public class MarqueeTextLayout extends ScaleRelativeLayout {

    private String mTextString;
    /**
     * Default limit until setText supplies one. showFixedLength reads this field, so setText
     * assigns it before calling that method.
     */
    private int mMaxLength = 10;

    private final TextView mNormalView;
    private final MarqueeTextView mMarqueeTextView;

    public MarqueeTextLayout(Context context) {
        this(context, null);
    }

    public MarqueeTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_vertical_detail_title, this);

        mNormalView = (TextView) findViewById(R.id.stv_vertical_detail_header_title);
        mMarqueeTextView = (MarqueeTextView) findViewById(R.id.mtv_vertical_detail_header_title);
    }

    /**
     * Null or empty titles are ignored and leave the current text in place. For example,
     * "abcdefghijkl" with maxLen 10 shows "abcdefghij..." and then scrolls all twelve characters.
     */
    public void setText(String title, int maxLen) {
        if (!TextUtils.isEmpty(title)) {
            mMaxLength = maxLen;
            mTextString = title;
            if (title.length() > maxLen) {
                addNormalText(showFixedLength(title));

                // The runnable reads mTextString when it fires, not when it is posted, so it shows
                // the most recent title set by then.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addMarqueeText();
                    }
                }, 3000);

            } else {
                addNormalText(title);
            }
        }

    }

    private void addNormalText(String name) {
        mMarqueeTextView.setVisibility(GONE);
        mNormalView.setVisibility(VISIBLE);
        mNormalView.setText(name);
    }

    private void addMarqueeText() {
        mNormalView.setVisibility(GONE);
        mMarqueeTextView.setVisibility(VISIBLE);
        mMarqueeTextView.setText(mTextString);
        mMarqueeTextView.setMarqueeRepeatLimit(-1);//run forever
        mMarqueeTextView.setHorizontallyScrolling(true);
    }

    private String showFixedLength(String text) {
        StringBuilder builder = new StringBuilder();
        if (text.length() > mMaxLength) {
            builder.append(text, 0, mMaxLength).append("...");
        } else {
            builder.append(text);
        }

        return builder.toString();
    }
}
