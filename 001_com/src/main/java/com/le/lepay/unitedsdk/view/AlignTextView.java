/*
 * Draws its text spread across the full view width one character at a time, optionally with the
 * last character pinned to the right edge as a suffix. The constructor reads the text and suffix
 * mode from XML attributes, setAlingText swaps the text and forces a redraw, and onDraw recomputes
 * the gap from the current width each time. With no custom text, the parent text view draws alone.
 */
package com.le.lepay.unitedsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.letv.pay.view.scaleview.ScaleTextView;
import com.le.lepay.unitedsdk.R;

public class AlignTextView extends ScaleTextView {

    private String lastChar;
    private Context context;
    private String text;
    /**
     * Holds one of the SUFFIX_MODE constants, and is SUFFIX_MODE_NONE when the attribute is
     * missing.
     */
    private int suffixMode;

    // 尾缀的显示方式：不显示，按全角、半角显示
    private final static int SUFFIX_MODE_NONE = 0, SUFFIX_MODE_FULL = 1, SUFFIX_MODE_HALF = 2;

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        text = ta.getString(R.styleable.AlignTextView_text);
        suffixMode = ta.getInt(R.styleable.AlignTextView_suffixMode, SUFFIX_MODE_NONE);
        ta.recycle();
    }

    // 测量尾缀宽度
    private int measureSuffix(Paint paint, String suffix, int mode) {
        int width = 0;

        if (TextUtils.isEmpty(suffix)) {
            return width;
        }

        if (SUFFIX_MODE_NONE == mode) {
            return width;
        } else {
            // The suffix is not measured itself: its reserved width comes from a fixed reference
            // glyph, either the full-width character or the letter a. An unknown mode leaves the
            // rect empty and yields 0.
            Rect rect = new Rect();
            String str;
            switch (mode) {
                case SUFFIX_MODE_FULL:
                    str = "\u554A";
                    paint.getTextBounds(str, 0, str.length(), rect);
                    break;
                case SUFFIX_MODE_HALF:
                    str = "a";
                    paint.getTextBounds(str, 0, str.length(), rect);
                    break;
                default:
                    break;
            }

            return rect.width();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 自定义画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());
        paint.setColor(getTextColors().getDefaultColor());

        // 设置字体绘制到画布纵向的中间位置
        Rect rect = new Rect(0, 0, this.getWidth(), this.getHeight());
        FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // With height 40, fontMetrics.top -30 and bottom 8, baseline is (0 + 40 - 8 + 30) / 2 =
        // 31, which centres the glyphs.
        int baseline = (rect.top + rect.bottom - fontMetrics.bottom - fontMetrics.top) / 2;

        int space_factor = 5;
        // Slot width is the text size plus 5, an estimate rather than a measured glyph width.
        float char_width = getTextSize() + space_factor;
        int step = 0; // 绘制步长，也是字与字之间的间隙
        int view_width = this.getWidth();
        if (TextUtils.isEmpty(text)) {
            super.onDraw(canvas);
            return;
        } else {
            if (suffixMode == SUFFIX_MODE_NONE) {
                char[] c_all_chars = text.toCharArray();
                // 步长 = (控件宽度 - 字符总宽度) / (字符数 - 1)
                step = (int) ((view_width - c_all_chars.length * char_width) / (c_all_chars.length - 1));
                for (int i = 0; i < c_all_chars.length; i++) {
                    canvas.drawText(String.valueOf(c_all_chars[i]), (char_width + step) * i, baseline, paint);
                }
            } else {
                lastChar = text.substring(text.length() - 1, text.length());
                int suffixWidth = measureSuffix(paint, lastChar, suffixMode);
                char[] c_all_chars = text.substring(0, text.length() - 1).toCharArray();
                // 步长 = (控件宽度 - 字符总宽度 - 尾缀宽度) / (字符数 - 1)
                step = (int) ((view_width - c_all_chars.length * char_width - suffixWidth) / (c_all_chars.length - 1));
                for (int i = 0; i < c_all_chars.length; i++) {
                    canvas.drawText(String.valueOf(c_all_chars[i]), (char_width + step) * i, baseline, paint);
                }
                // The suffix is right-aligned by its reserved width, independent of where the last
                // spaced character ended.
                canvas.drawText(lastChar, view_width - suffixWidth, baseline, paint);
            }
            // This runs after the custom drawing, so any text held by the parent view is painted
            // on top.
            super.onDraw(canvas);
        }

    }

    public void setAlingText(String text) {
        this.text = text;
        // 当文本发生变化时，更新本视图，使其重绘
        this.invalidate();
    }

}
