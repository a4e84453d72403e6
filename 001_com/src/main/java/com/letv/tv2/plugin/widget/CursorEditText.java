/*
 * An EditText that moves its cursor to the end after every text change and always reports itself
 * enabled and focused, whatever its real state.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.EditText;

public class CursorEditText extends EditText {

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CursorEditText(Context context) {
        super(context);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Placing the selection at length() puts the caret after the last character, e.g. text
        // "abc" puts it at index 3.
        Editable spannable = getText();
        Selection.setSelection(spannable, spannable.length());
    }

    /**
     * True even after setEnabled(false), so code that asks isEnabled always treats it as usable.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
