/*
 * A Button that, when inflated with XML attributes, passes them to LeFocusUtil.extractFocusAttrs
 * so that focus settings declared in the layout take effect. When it is built in code from a
 * Context alone, that step is skipped.
 */
package com.letv.tv.uidesign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.letv.core.utils.LeFocusUtil;

public class LeButton extends Button {
    
    public LeButton(Context context) {
        super(context);
        init(context, null);
    }

    public LeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LeFocusUtil.extractFocusAttrs(context, this, attrs);
        }
    }
}
