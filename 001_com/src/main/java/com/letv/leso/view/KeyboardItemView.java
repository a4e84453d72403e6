/*
 * Acts as one on-screen keyboard key whose first child is both the highlight target and, for keys
 * other than space, the text label. The space key always reports a single space and ignores new
 * labels.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.IdRes;
import com.letv.leso.util.FocusHelper;

/**
 * 虚拟键盘条目类
 */
public class KeyboardItemView extends ScaleFrameLayout {

    private View contentView;
    private TextView labelView;

    public KeyboardItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The space key is recognized by its view id and returns " " regardless of what it displays.
     */
    public final String getKeyText() {
        if (getId() == IdRes.keyboard_space) {
            return " ";
        } else {
            return labelView.getText().toString();
        }
    }

    public final void setKeyText(final String keyText) {
        if (getId() != IdRes.keyboard_space) {
            labelView.setText(keyText);
        }
    }

    /**
     * Highlighting is applied through FocusHelper to the content view rather than to this frame.
     */
    public final void setHighlighted(final boolean highlighted) {
        if (highlighted) {
            FocusHelper.showFocus(contentView);
        } else {
            FocusHelper.hideFocus(contentView);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        // Keys start out unhighlighted. labelView is set only when the first child is a TextView,
        // so non-space keys need a TextView there for getKeyText and setKeyText to work.
        FocusHelper.hideFocus(contentView);
        if (getId() != IdRes.keyboard_space && contentView instanceof TextView) {
            labelView = (TextView) contentView;
        }
    }



}
