/*
 * Draws its text itself with its own Paint and never calls the TextView drawing. onMeasure pads
 * the text with spaces, splits it into lines that fit the width, and sets the height from the line
 * count. onDraw then paints each line plus italic, coloured quote marks at the start and after the
 * last text. The fields txt and texts are filled only during measuring, so drawing shows nothing
 * until a measure pass has run.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.tv.R;

public class DescriptionMultiLineTextView extends ScaleTextView {

    private Paint mPaint = null;
    private float baseline ;
    /**
     * Maximum number of stored lines when an ellipsize mode is set.
     */
    private final int row = 2;
    private float mLineSpacing=0;

    private String txt;
    private String[] texts;

    private Paint quotePaint;
    private float quoteLength;

    public DescriptionMultiLineTextView(Context context) {
        super(context);
        init(context);
    }

    public DescriptionMultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Size and colour are read from the TextView once, at construction.
        mPaint.setTextSize(getTextSize());
        mPaint.setColor(getTextColors().getDefaultColor());
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Full line height (descent minus ascent). It is used both as the y of the first line and
        // as the step between lines.
        baseline = fontMetrics.descent - fontMetrics.ascent ;


        quotePaint = new Paint();
        Typeface typeFace = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
        quotePaint.setTypeface(typeFace);
        quotePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int sp = getResources().getDimensionPixelSize(R.dimen.dimen_30sp);
        quotePaint.setTextSize(sp);
        quotePaint.setColor(getResources().getColor(R.color.color_5ac2ff));
        // Width of a single space in the text paint; only the first character of the string is
        // measured.
        quoteLength = mPaint.measureText("    ",0,1);

        int defaultLineSpace = context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        this.mLineSpacing = defaultLineSpace;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // The added spacing is kept for this view's own line stepping; the multiplier affects only
        // the superclass.
        this.mLineSpacing = add;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float offset = baseline;
        if (texts != null) {
            // When the split gave two lines but the TextView's own layout has one, the whole
            // padded text is drawn on a single row, with the closing quote one space width before
            // its end.
            if (texts.length == 2 && super.getLineCount() == 1) {
                canvas.drawText(txt, 0, offset, mPaint);
                int srcLen = txt.length();
                float srcWidth = mPaint.measureText(txt,0,srcLen);
                canvas.drawText("“", 0, baseline, quotePaint);
                canvas.drawText("”", srcWidth-quoteLength, baseline, quotePaint);
            } else {
                for (String str : texts) {
                    // Slots that autoSplit left null still advance the offset, so later rows keep
                    // their positions.
                    if (str != null){
                        canvas.drawText(str, 0, offset, mPaint);
                        offset += baseline + mLineSpacing;
                    } else {
                        offset += baseline + mLineSpacing;
                    }

                }

                int len = texts.length;
                // Walks back to the last non-null line. For example, {"a","b",null} gives len 2,
                // so the closing quote goes on row 1 at y = baseline + (baseline + spacing).
                while (len > 1 && texts[len-1] == null) {
                    len--;
                }
                String txt = texts[len-1];
                if(txt == null){
                    txt = "";
                }
                float srcWidth = mPaint.measureText(txt, 0, txt.length());
                // The closing quote is pulled back by one space width, unless the line is narrower
                // than a space.
                srcWidth = srcWidth<quoteLength?srcWidth:(srcWidth-quoteLength);

                canvas.drawText("“", 0, baseline, quotePaint);
                // The closing quote goes on the last row that holds text.
                canvas.drawText("”", srcWidth, baseline + (len-1)*(baseline+mLineSpacing), quotePaint);
            }
        }
    }


    /**
     * Usable width is the measured width minus one text size. The whole string becomes one line if
     * it fits, or if that width is below one text size. Otherwise ceil(textWidth / width) slots
     * are made (for example, 250 over 100 gives 3), and end grows one character at a time until
     * start..end overflows.
     */
    private String[] autoSplit(String content) {
        String[] lines = null;
        int length = content.length();// 获取字符串的长度
        float textWidth =  mPaint.measureText(content); // 测量字符串的长度
        float specialWidth = getMeasuredWidth() - getTextSize();// 每行可用的宽度
        if (textWidth <= specialWidth || specialWidth < getTextSize()) {// 判断长度
            lines = new String[1];
            lines[0] = content;
            return lines;
        } else {
            int singleNum = (int) Math.ceil(textWidth / specialWidth);
            lines = new String[singleNum];
            int start = 0, end = 1, i = 0;// 当前行的起止下标与行号
            while (start < length) {
                if (mPaint.measureText(content, start, end) > specialWidth) {
                    // With an ellipsize mode, the line at index row - 1 drops its last character
                    // and gains "...". Further overflowing chunks are not stored.
                    if (getEllipsize() != null) {
                        if (i < row - 1) {
                            lines[i] = (String) content.subSequence(start, end);
                            i++;
                        } else if (i == row - 1) {
                            lines[i] = (String) content.subSequence(start, end - 1) + "...";
                            i++;
                        }
                    } else {
                        lines[i] = (String) content.subSequence(start, end);
                        i++;
                    }
                    start = end;
                }
                if (end == length) {
                    // Whatever remains after the last cut goes into the current slot once end
                    // reaches the end of the string.
                    lines[i] = (String) content.subSequence(start, end);
                    break;
                }
                end += 1;
            }
            return lines;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        txt = getText().toString();
        // The four leading spaces leave room for the opening quote drawn at x 0, and the trailing
        // spaces leave room for the closing one.
        txt = "    "+txt+"  ";
        texts = autoSplit(txt);
        // The height is lines × (line height + spacing) and ignores the parent's height spec.
        int height = texts != null ? (int)(mLineSpacing * texts.length + baseline * texts.length) : h;
        setMeasuredDimension(w, height);
    }
}
