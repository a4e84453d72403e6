/*
 * A TextView that draws its own text with a separate Paint. It breaks the string into lines by
 * measured width and, when an ellipsize mode is set, cuts the text to two lines with "..." at the
 * end of the second. The constructor copies the text size and default color into the paint, and
 * setTextSize and setLineSpacing keep the paint size and extra spacing in step. onDraw asks
 * getLine for the lines and places each one a line height apart.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.TextView;

public class MultiLineTextView extends TextView {

    /**
     * This is reset to 2 at the start of every onDraw, so any other value lasts only until the
     * next draw.
     */
    private int maxLines = 2;
    private Paint paint = null;

    private float lineSpacingExtra = 0.0f;

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize()); // 获取字体的大小
        paint.setColor(getTextColors().getDefaultColor()); // 获取字体颜色
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maxLines = 2;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The first baseline sits one line height (descent minus ascent) below the top, and x
        // stays 0, so padding is not applied to the drawn text.
        float x = 0,
                y = fontMetrics.descent - fontMetrics.ascent;

        String str = getText().toString();
        // Usable width is the view width minus one text size, which leaves roughly one character
        // of slack on each line.
        float lineWidth = getWidth() - getTextSize();
        for (String s : getLine(str, paint, lineWidth)) {
            // Array entries stay null when the array has more slots than lines filled, or when
            // ellipsizing drops the rest of the text.
            if (s != null) {
                canvas.drawText(s, x, y, paint);
                y += lineSpacingExtra + (fontMetrics.descent - fontMetrics.ascent);
            }
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // onDraw uses only the additive spacing; the multiplier reaches the TextView alone.
        lineSpacingExtra = add;
        super.setLineSpacing(add, mult);
    }

    private String[] getLine(String text, Paint paint, float width) {
        int lineCount = 0;
        int start = 0;
        int count = text.length();
        String[] lines;
        // Text that fits on one line comes back as a one-element array.
        if (paint.measureText(text) <= width) {
            lines = new String[] {
                text
            };
            return lines;
        }
        // The slot count is total width over line width, rounded up; for example, 250px of text in
        // 100px lines gives 3 slots.
        lines = new String[(int) Math.ceil(paint.measureText(text) / width)];

        for (int i = 1; i <= count; i++) {
            // measureText(text, start, i) covers characters start to i-1. When that exceeds the
            // width, the slice through character i-1 becomes a line and the next line starts at i.
            // With ellipsizing on the second line, character i-1 is dropped and "..." is added
            // instead. Later overflows store nothing but still move start forward.
            if (paint.measureText(text, start, i) > width) {
                if (getEllipsize() == null || lineCount < maxLines - 1) {
                    lines[lineCount] = (String) text.subSequence(start, i);
                    ++lineCount;
                } else if (lineCount == maxLines - 1) {
                    lines[lineCount] = text.subSequence(start, i - 1) + "...";
                    ++lineCount;
                }
                start = i;
            }

            // At the last character the remainder is stored unless ellipsizing has already filled
            // two lines; for example, after two overflows lineCount is 2, which is greater than 1,
            // so the tail is dropped.
            if (i == count) {
                // 判断是否还能放下剩余的字符串
                if (getEllipsize() == null || lineCount <= maxLines - 1) {
                    lines[lineCount] = (String) text.subSequence(start, i);
                }
                break;
            }
        }

        return lines;
    }

    @RemotableViewMethod
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // The value is read back through getTextSize because super.setTextSize takes sp units
        // while the paint needs pixels.
        paint.setTextSize(getTextSize());
    }
}
