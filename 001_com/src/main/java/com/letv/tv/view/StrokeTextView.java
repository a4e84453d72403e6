/*
 * Draws its own text in at most two lines. onDraw splits the text with splitText into lines that
 * fit the width inside the padding, keeps the first two and ends the second with "..." when more
 * lines exist. drawText then paints each line with a fill paint and, when enabled, a two-pixel
 * stroke paint over it. Both paints are built once in init from the view's text size: the fill
 * takes the text color and the stroke takes the stroke color. The stroke and centering flags are
 * read on every draw.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.tv.R;

import java.util.ArrayList;
import java.util.List;

public class StrokeTextView extends TextView {
    private int mTextSize;
    private Paint mTextPaint;
    private Paint mStrokeTextPaint;
    private boolean mShowStroke;
    private boolean mTextHorizontalCenter;
    private static final int DEFAULT_COLOR = 0xff000000;
    private int textColor;
    private int mStrokeColor = DEFAULT_COLOR;
    private static final String DOT_STR = "...";
    /**
     * Width of "..." in the stroke paint, measured in init and taken off the room left for a
     * shortened second line.
     */
    private float dot_width = 0;
    
    public StrokeTextView(Context context) {
        super(context, null);
        init(context, null, 0);
    }
    
    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
    
    
    /**
     * Reads the styleable attributes by index: 0 turns on centering of each line, 1 turns on the
     * stroke, and 2 sets the stroke color (opaque black by default); other indices are ignored. It
     * runs from the constructors, so the paints get the text size and color the view has at that
     * moment.
     */
    public void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        int count = typeArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typeArray.getIndex(i);
            switch (attr) {
                case 0:
                    mTextHorizontalCenter = typeArray.getBoolean(attr, false);
                    break;
                case 1:
                    mShowStroke = typeArray.getBoolean(attr, false);
                    break;
                case 2:
                    mStrokeColor = typeArray.getColor(attr, DEFAULT_COLOR);
                    break;
                default:
                    break;
            }
        }
        
        typeArray.recycle();
        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(getTextSize());
        // The fill takes the text color the view was given.
        textColor = getCurrentTextColor();
        mTextPaint.setColor(textColor);
        mTextPaint.setAntiAlias(true);
        
        mStrokeTextPaint = new TextPaint();
        mStrokeTextPaint.setTextSize(getTextSize());
        mStrokeTextPaint.setAntiAlias(true);
        mStrokeTextPaint.setStrokeWidth(2);
        mStrokeTextPaint.setStyle(Paint.Style.STROKE);
        mStrokeTextPaint.setColor(mStrokeColor);
        mStrokeTextPaint.setAntiAlias(true);
        
        dot_width = mStrokeTextPaint.measureText(DOT_STR);
        
    }
    
    public void setStrokeColorResource(int strokeColorResId) {
        setStrokeColor(getResources().getColor(strokeColorResId));
    }
    
    public void setShowStroke(boolean isStroke) {
        mShowStroke = isStroke;
    }
    
    public void setNewLineCenterHorizontal(boolean newLineCenter) {
        mTextHorizontalCenter = newLineCenter;
    }
    
    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        List<String> dataContents = splitText();
        // Only text that breaks into more than two lines is shortened. The second line is then cut
        // to the width minus the ellipsis width and given "...", but only if it does not already
        // fit with the ellipsis added; with two lines or fewer nothing is cut.
        if (dataContents.size() > 2){
            String l1 = dataContents.get(0);
            String l2 = dataContents.get(1);
            dataContents.clear();
            if (mStrokeTextPaint.measureText(l2 + DOT_STR) > getShowTextWidth()) {
                l2 = splitText(getShowTextWidth() - dot_width, l2).get(0) + DOT_STR;
            }
            dataContents.add(l1);
            dataContents.add(l2);
        }
        drawText(canvas, dataContents);
    }
    
    /**
     * Room for text: view width minus left and right padding; it also bounds line breaking.
     */
    private int getShowTextWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
    
    private List<String> splitText() {
        return splitText(getShowTextWidth(), getText().toString());
    }
    
    /**
     * Breaks the text into lines no wider than width, stepping back so that a break does not fall
     * between two ASCII letters, unless the word is wider than a line. Empty text gives an empty
     * list. Any exception is logged, and the lines found so far are returned.
     */
    private List<String> splitText(float width, String strText) {
        List<String> result = new ArrayList<String>();
        float showTextWidth = width;
        String str = strText;
        int start = 0;
        int end = 1;
        int len = str.length();
        try {
            while (end <= len) {
                // Worked trace with every character 10px wide, width 35 and text "ab cdef". The
                // prefix "ab c" reaches 40, end steps back to 3 and "ab " is taken. The next line
                // starts at "c"; "cdef" reaches 40, so end steps back to 6, and the letter walk
                // runs back to the line start, so the cut at 6 is restored and "cde" is taken. The
                // last pass adds "f".
                if (mStrokeTextPaint.measureText(str, start, end) >= showTextWidth) {
                    // A prefix that fills the width exactly keeps its last character; one that
                    // overflows drops it.
                    if (mStrokeTextPaint.measureText(str, start, end) != showTextWidth) {
                        end--;
                    }
                    if (end == len) {
                        result.add(str);
                        break;
                    } else {
                        // 查找最后一个英文单词
                        int cut = end;
                        while (end > start && isLetter(str.charAt(end - 1)) && isLetter(str.charAt(end))) {
                            end--;
                        }
                        // A word wider than the line is cut at the width; a line keeps at least
                        // one character.
                        if (end == start) {
                            end = Math.max(cut, start + 1);
                        }
                        result.add(str.substring(start, end));
                        // The next line starts where this one ended, so a space at a break begins
                        // the following line.
                        end++;
                        start = end - 1;
                    }
                } else if (end == len) {
                    result.add(str.substring(start));
                    break;
                } else {
                    end++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    private void drawText(Canvas canvas, List<String> dataContents) {
        if (dataContents == null) {
            return;
        }
        
        Paint.FontMetrics textMetrics = mTextPaint.getFontMetrics();
        int textHeight = getLineHeight();
        int textWidth = getShowTextWidth();
        
        float x = 0;
        /**
         * getTextSize()返回的是px
         */
        float y = -textMetrics.ascent;
        
        // The first baseline sits at minus the font ascent so the tallest glyphs start at the top
        // edge, and each further line moves down by getLineHeight(). x stays 0 unless centering,
        // which sets it for each line from that line's width.
        for (int i = 0; i < dataContents.size(); i++) {
            float strWidth = mTextPaint.measureText(dataContents.get(i));
            if (mTextHorizontalCenter) {
                x = (textWidth - strWidth) / 2;
            }
            
            canvas.drawText(dataContents.get(i), x, y + i * textHeight, mTextPaint);
            
            // The outline is drawn after the fill so it lies over the glyph edges.
            if (mShowStroke) {
                canvas.drawText(dataContents.get(i), x, y + i * textHeight, mStrokeTextPaint);
            }
            
        }
    }
    
    private boolean isLetter(char c) {
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
            return true;
        } else {
            return false;
        }
    }
    
}
