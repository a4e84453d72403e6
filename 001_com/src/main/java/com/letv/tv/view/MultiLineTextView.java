/*
 * Text view that draws its own text, wrapped to the view width less one text size, with an
 * anti-aliased paint taking the current text size and color. autoSplit breaks a new line where the
 * measured width of the running piece first goes past that limit; with ellipsize set it keeps at
 * most row lines and ends the last kept one with an ellipsis when more text follows. One narrow
 * case goes back to the normal TextView drawing.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleTextView;

public class MultiLineTextView extends ScaleTextView {

    private Paint mPaint = null;
    private int row = 2;    // 最多显示两行文字
    public MultiLineTextView(Context context) {
        this(context, null);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        mPaint.setTextSize(getTextSize());
        mPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Lines are spaced by the view's line height, and the first baseline sits one ascent below
        // the top.
        float textHeight = getLineHeight();
        float textY = 0;
        textY = -fm.ascent;
        String text = this.getText().toString();
        int viewWidth = getWidth();
        // E.g. a 300 px wide view with 20 px text wraps at 280 px.
        String[] lines = autoSplit(text, mPaint, viewWidth - getTextSize());// 此处填充间距可以自己根据需要进行设置
        // Uses normal drawing when the split yields two lines, the framework lays the text out on
        // one line, and the second piece is a single character.
        if (lines.length == 2 && super.getLineCount() == 1 && lines[1].length() == 1) {
            super.onDraw(canvas);
        } else {
            for (String line : lines) {
                // Slots left null by autoSplit, e.g. lines dropped after row under ellipsize, are
                // skipped without advancing the baseline.
                if (line != null) {
                    canvas.drawText(line, 0, textY, mPaint);
                    textY += textHeight;
                }
            }
        }
    }

    /**
     * 自动分割文本
     * 
     * @param content 需要分割的文本
     * @param p 画笔
     * @param width 最大的宽度
     * @return 一个字符串数组
     */
    private String[] autoSplit(String content, Paint p, float width) {
        int length = content.length();
        int countRow = 0;
        float textWidth = p.measureText(content);
        // Text that fits, or a width of zero or less, comes back as a single line.
        if (textWidth <= width || new Float(width).compareTo(0f) <= 0) {
            return new String[] { content };
        }
        int start = 0, end = 1, i = 0, n = 0;

        // Slots are total width over line width rounded up, e.g. 700 px of text at 280 px gives 3;
        // with ellipsize the slots past row stay null.
        String[] lines = new String[(int) Math.ceil(textWidth / width)];// 计算行数

        while (start < length) {
            // 截取最多字符
            float temp = p.measureText(content, start, end);
            // The piece is cut including the character that crossed the limit, and the next line
            // starts after it.
            if (temp > width) {
                if (getEllipsize() != null) {
                    if (countRow < row - 1) {
                        lines[i++] = (String) content.subSequence(start, end);
                        countRow++;
                    } else if (countRow == row - 1) {
                        lines[i++] = content.subSequence(start, end - 1) + "...";
                        countRow++;
                    }
                } else {
                    lines[i++] = (String) content.subSequence(start, end);
                    countRow++;
                }
                start = end;
                // 是否换行
            }
            // On reaching the end, the unbroken tail goes into the next free slot n.
            if (end == length) {
                // 最后一行
                n = i;
                // The remaining text is added without ellipsize, or while fewer than row lines have
                // been written.
                if (getEllipsize() == null || countRow <= row - 1) {
                    lines[n] = (String) content.subSequence(start, end);
                }
                break;
            } else {
                end++;
            }

        }
        return lines;
    }
}
