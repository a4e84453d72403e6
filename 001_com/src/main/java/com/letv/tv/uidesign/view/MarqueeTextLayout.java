/*
 * Shows a string in a plain TextView, or, when the string is longer than a character limit, first
 * shows a shortened copy ending in "..." and after 3 seconds switches to a MarqueeTextView that
 * scrolls the full text. The two child views come from the inflated layout, and the two helper
 * methods each show one view and hide the other.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.uidesign.R;

public class MarqueeTextLayout extends RelativeLayout {

    private final TextView mNormalView;
    private final MarqueeTextView mMarqueeTextView;
    /**
     * Default limit; each setText call with non-empty text replaces it.
     */
    private int mMaxLength = 10;
    private String mTextString;

    public MarqueeTextLayout(Context context) {
        this(context, null);
    }

    public MarqueeTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.marquee_text_layout, this);

        mNormalView = (TextView) findViewById(R.id.stv_vertical_detail_header_title);
        mMarqueeTextView = (MarqueeTextView) findViewById(R.id.mtv_vertical_detail_header_title);
    }

    public void setText(String textString, int maxLength) {
        // Null or empty text leaves the current view unchanged.
        if (!TextUtils.isEmpty(textString)) {
            mMaxLength = maxLength;
            mTextString = textString;
            // Example: a 12-character string with maxLength 10 shows its first 10 characters plus
            // "..." now, and the marquee 3 seconds later.
            if (mTextString.length() > mMaxLength) {
                addNormalText(showFixedLength(textString));
                // The delayed switch reads mTextString when it runs, so a later setText within the
                // delay decides which text the marquee shows.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addMarqueeText();
                    }
                }, 3000);
            } else {
                addNormalText(textString);
            }
        }
    }

    private void addNormalText(String text) {
        mMarqueeTextView.setVisibility(GONE);
        mNormalView.setVisibility(VISIBLE);
        mNormalView.setText(text);
    }

    private void addMarqueeText() {
        mNormalView.setVisibility(GONE);
        mMarqueeTextView.setVisibility(VISIBLE);
        mMarqueeTextView.setText(mTextString);
        // -1 makes the marquee repeat without limit.
        mMarqueeTextView.setMarqueeRepeatLimit(-1);
        mMarqueeTextView.setHorizontallyScrolling(true);
    }

    /**
     * Cuts by character count, not by measured width.
     */
    private String showFixedLength(String str) {
        StringBuilder sb = new StringBuilder();
        if (str.length() > mMaxLength) {
            sb.append(str, 0, mMaxLength);
            sb.append("...");
        } else {
            sb.append(str);
        }
        return sb.toString();
    }
}
