/*
 * Shows a title in one of two text views from the inflated layout, and only one of them is visible
 * at a time. Text within the length limit stays in the plain view. Longer text first appears in
 * the plain view, cut short with "...", and three seconds later is replaced by a marquee view that
 * scrolls the full string without end.
 */
package com.letv.tv.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.view.MarqueeTextView;

public class MarqueeTextLayout extends ScaleRelativeLayout {

    /**
     * Marquee。
     */
    private final MarqueeTextView mMarqueeTextView;

    /**
     * Plain view, used for short text and for the shortened preview of long text.
     */
    private final TextView mNormalView;

    /**
     * 记录完整的字符串text。
     */
    private String mTextString;

    /**
     * Max length of text
     */
    private int mMaxLength = 10;

    public MarqueeTextLayout(Context context) {
        this(context, null);
    }

    public MarqueeTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout itself, so both children below are looked up directly on this
        // view.
        inflate(context, R.layout.layout_vertical_detail_title_new, this);
        mNormalView = (TextView) findViewById(R.id.stv_vertical_detail_header_title);
        mMarqueeTextView = (MarqueeTextView) findViewById(R.id.mtv_vertical_detail_header_title);
    }

    /**
     * 设置字符串。
     *
     * @param originText    String
     * @param maxTextLength int
     */
    public void setText(String originText, int maxTextLength) {
        // Null or empty text is ignored, so the text, visible view and length limit set before all
        // stay in place.
        if (!TextUtils.isEmpty(originText)) {
            mMaxLength = maxTextLength;
            mTextString = originText;
            //XXX 字符串长度进行定长处理。
            if (originText.length() > maxTextLength) {
                // Example: with a limit of 10, a 14-character title shows its first 10 characters
                // plus "..." until the delayed swap runs.
                addNormalText(showFixedLength(originText));
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads mTextString when the delay ends, so it scrolls
                        // whichever string was set most recently.
                        addMarqueeText();
                    }
                }, 3000);
            } else {
                addNormalText(originText);
            }
        }
    }

    /**
     * 设置普通文字。
     *
     * @param text String
     */
    private void addNormalText(String text) {
        mMarqueeTextView.setVisibility(GONE);

        mNormalView.setVisibility(VISIBLE);
        mNormalView.setText(text);

    }

    /**
     * 显示marquee文字。
     */
    private void addMarqueeText() {
        mNormalView.setVisibility(GONE);

        mMarqueeTextView.setVisibility(VISIBLE);
        mMarqueeTextView.setText(mTextString);
        // A repeat limit of -1 makes the marquee repeat without end.
        mMarqueeTextView.setMarqueeRepeatLimit(-1);
        mMarqueeTextView.setHorizontallyScrolling(true);
    }

    /**
     * 原始字符串显示固定长度，多余的用省略号“...”表示。
     *
     * @param origin String
     * @return String
     */
    private String showFixedLength(String origin) {
        StringBuilder stringBuilder = new StringBuilder();
        // Keeps the first mMaxLength characters and adds "..."; text within the limit is returned
        // unchanged.
        if (origin.length() > mMaxLength) {
            stringBuilder.append(origin, 0, mMaxLength)
                    .append("...");
        } else {
            stringBuilder.append(origin);
        }
        return stringBuilder.toString();
    }
}
