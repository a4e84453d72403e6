/*
 * Text view that splits its text into lines by measured width and draws them itself. When an
 * ellipsize mode is set, the text is cut to two lines ending in "...". A single-line case whose
 * second piece is one character is handed back to the normal TextView drawing.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleTextView;

public class TwoLineTextView extends ScaleTextView {
    private final int lineLimit = 2;
    private Paint paint = null;

    public TwoLineTextView(Context context) {
        this(context, null);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected  void onDraw(Canvas canvas) {
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float fontHeight = metrics.descent - metrics.ascent;
        float offsetY = -metrics.ascent;
        String textStr = getText().toString();
        // The usable width is the view width minus one text size. The first baseline sits at
        // -ascent, so the top of the first line is at y=0.
        float textWidth = getWidth() - getTextSize();

        int len = textStr.length();
        float measureTextWidth = paint.measureText(textStr);

        boolean ellipsized = false;
        int i = 0, j = 1, m = 0;
        String lineStr[];
        if (measureTextWidth <= textWidth) {
            lineStr = new String[] {textStr};
        } else {
            // Slots are sized from the measured width: text measuring 250 against a width of 100
            // gets ceil(2.5)=3 slots.
            lineStr = new String[(int)Math.ceil(measureTextWidth / textWidth)];
            while (i < len) {
                // When the span from i to j overflows, the span becomes a line and i moves to j.
                // With an ellipsize mode set, the second line is cut one character earlier, "..."
                // is appended, and the scan stops.
                if (paint.measureText(textStr, i, j) > textWidth) {
                    if (getEllipsize() != null && m > 0 && m < lineLimit) {
                        lineStr[m++] = textStr.subSequence(i, j - 1) + "...";
                        ellipsized = true;
                        break;
                    } else {
                        lineStr[m++] = (String)textStr.subSequence(i, j);
                    }

                    i = j;
                }

                // At the end of the text, the remainder is stored only while fewer than two lines
                // are filled.
                if (j == len) {
                    if (m < lineLimit) {
                        lineStr[m] = (String)textStr.subSequence(i, j);
                    }
                    break;
                }

                ++j;
            }
        }

        // The normal TextView drawing is used when the split left two slots but the TextView lays
        // the text out on one line and the second piece is a single character. Otherwise each
        // filled slot is drawn, moving down one font height per line.
        if (!ellipsized && lineStr.length == 2 && super.getLineCount() == 1 && lineStr[1].length() == 1) {
            super.onDraw(canvas);
        } else {
            for (String str : lineStr) {
                if (str != null) {
                    canvas.drawText(str, 0, offsetY, paint);
                    offsetY += fontHeight;
                }
            }
        }
    }
}
