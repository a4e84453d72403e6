/*
 * A scaled text view used as a keyboard key that never keeps visible text: every setText becomes
 * an empty string, text is also cleared when focus leaves, setTextSize does nothing and outside
 * TextWatchers are refused. Its drawing is limited to an optional drawable that follows the view's
 * drawable state and is stretched to the view's size. A text callback receives newly inserted
 * characters unless the change comes within 200 ms of lastChangeTime.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;

public class ImSwitchButton extends ScaleTextView {  //输入法键盘中的一些按钮

    private long lastChangeTime;
    private Drawable backgroundDrawable;
    private int value = 0;
    private TextCallback textListener;

    public ImSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImSwitchButton(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTextSize(float size) {  //空实现

    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Throws on every call, so any code that attaches a watcher fails at runtime.
        throw new IllegalAccessError("TextWatcher not allowed");
    }

    /*
    获取焦点后改变自己当前状态
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (backgroundDrawable != null) {
            if (backgroundDrawable.isStateful()) {
                backgroundDrawable.setState(this.getDrawableState());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView's own drawing is skipped, so only this drawable (after the background View.draw
        // has already painted) appears, and a drawable with zero intrinsic width or height is not
        // drawn.
        if (backgroundDrawable != null) {
            if (backgroundDrawable.getIntrinsicHeight() == 0
                    || backgroundDrawable.getIntrinsicWidth() == 0) {
            } else {
                backgroundDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
                if (this.getPaddingTop() == 0 && this.getPaddingLeft() == 0) {
                    backgroundDrawable.draw(canvas);
                } else {
                    // Padding shifts the drawable by the left and top padding without shrinking
                    // its bounds; restoreToCount undoes the translate.
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.translate(getPaddingLeft(), getPaddingTop());
                    backgroundDrawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text == null || text.length() <= 0) return;
        if (textListener != null) {
            long now = System.currentTimeMillis();
            if (now - lastChangeTime < 200) {
                return;
            }
            // Only insertions are forwarded: text going from "ab" to "abc" gives start 2, before
            // 0, after 1, so length 1 and the callback gets "c"; deletions give length 0 or less
            // and return.
            int length = lengthAfter - lengthBefore;
            if (length <= 0) return;
            if (start + length > text.length()) return;
            String add = String.valueOf(text.subSequence(start, length + start));
            textListener.onText(add);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(!focused){
            setText("");
        }
    }

    // 显示的文字始终为空
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText("", type);
    }

}
