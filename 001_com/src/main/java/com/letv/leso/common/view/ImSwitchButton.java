package com.letv.leso.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search board's input-method switch: the plugin's button that shows no text of its own,
 * with the mode icon the input panel sets and the characters an input method types into it
 * handed to the panel.
 */
public class ImSwitchButton extends com.letv.search.plugin.ux.view.ImSwitchButton {

    public interface CharInputListener {
        void onNewInputChar(String newInputChar);
    }

    private CharInputListener charInputListener;

    public ImSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharInputListener(CharInputListener listener) {
        charInputListener = listener;
    }

    public void setImageResource(int resId) {
        // The mode icon is set as the background, because the button shows no content of its own.
        setBackgroundResource(resId);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The number of characters added. Deletions give 0 or less and are not reported.
        int length = lengthAfter - lengthBefore;
        // Example: "ab" becomes "abc" with start 2, lengthBefore 0 and lengthAfter 1, so "c" is
        // handed on. The bound check keeps subSequence inside the text.
        if (charInputListener != null && text != null && length > 0 && start + length <= text.length()) {
            charInputListener.onNewInputChar(String.valueOf(text.subSequence(start, start + length)));
        }
    }
}
