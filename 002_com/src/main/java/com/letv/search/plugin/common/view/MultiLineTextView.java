/*
 * Draws the text itself, without calling the parent's onDraw, by cutting it into lines that fit
 * the view width minus one text size. With an ellipsize mode set, it keeps two lines and ends the
 * second with "...". onDraw refreshes the paint's size and colour on every pass, and
 * setLineSpacing records the extra gap that onDraw adds between drawn lines.
 */
package com.letv.search.plugin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleTextView;

/**
 *
 * 文 件 名: MultiLineTextView.java
 * 功    能: 实现自动换行,最多显示两行,设置了ellipsize时多余的用省略号代替
 *
 */
public class MultiLineTextView extends ScaleTextView {

    private Paint paint = null;

    private int maxLines = 2;   // 显示的最大行数

    private float lineSpacingExtra = 0;

    public MultiLineTextView(Context context) {
        super(context);
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getTextColors().getDefaultColor());
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getTextColors().getDefaultColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // Reset on every draw, so the limit is always two lines whatever was stored before.
        maxLines = 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The first baseline sits one full text height (descent minus ascent) below the top.
        float verticalPos = textHeight;
        String shortString = getText().toString();
        String text = getText().toString();
        int length = text.length();
        float textWidth = paint.measureText(text);
        // Usable width keeps a margin of one text size; for example, a width of 300 and a text
        // size of 20 give 280.
        float canvasWidth = getWidth() - getTextSize();
        String[] splitString;
        // If the text fits, or the usable width is less than one text size, the whole string is
        // drawn as one line without splitting.
        if (textWidth <= canvasWidth || canvasWidth < getTextSize()) {
            splitString = new String[1];
            splitString[0] = text;
        } else {
            int startIndex = 0;
            int measureLength = 1;
            int lineIndex = 0;
            // Slot count is the measured width over the usable width, rounded up; for example, 650
            // / 280 gives 3 slots.
            splitString = new String[(int) Math.ceil(textWidth / canvasWidth)];
            // get the appropriate substrings(except the last line)
            while (startIndex < length) {
                // A line ends at the first span from startIndex whose width exceeds canvasWidth.
                // The whole span is kept, and the next line starts right after it, so no character
                // is skipped.
                if (paint.measureText(text, startIndex, measureLength) > canvasWidth) {
                    if (getEllipsize() == null || lineIndex < maxLines - 1) {
                        splitString[lineIndex++] = (String) text.subSequence(startIndex, measureLength);
                    } else if (lineIndex == maxLines - 1) { // 如果是最后一行的话
                        splitString[lineIndex++] = (String) text.subSequence(startIndex,
                                measureLength - 1) + "...";
                    }
                    startIndex = measureLength;
                }
                // The remainder becomes the final line only without ellipsize or while fewer than
                // two lines are filled.
                if (measureLength == length) {
                    // get the last line
                    if (getEllipsize() == null || lineIndex <= maxLines - 1) {
                        splitString[lineIndex] = (String) text.subSequence(startIndex, measureLength);
                    }
                    break;
                }
                measureLength++;
            }
        }
        // When the text splits into exactly two pieces but TextView's own layout reports one line,
        // the whole string is drawn unsplit.
        if (splitString.length == 2 && super.getLineCount() == 1) {
            canvas.drawText(shortString, 0, verticalPos, paint);
        } else {
            for (String showLiString : splitString) {
                // Null slots are left by lines dropped under ellipsize or by slots never filled.
                if (showLiString != null) {
                    canvas.drawText(showLiString, 0, verticalPos, paint);
                    verticalPos += lineSpacingExtra + textHeight;
                }
            }
        }

    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Only the additive part is kept for onDraw; the multiplier is passed to TextView but is
        // not used by the custom drawing.
        this.lineSpacingExtra = add;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }
}
