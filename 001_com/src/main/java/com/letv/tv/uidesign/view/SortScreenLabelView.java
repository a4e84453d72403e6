/*
 * Styles a focusable text label from three inputs: its own focus, its selected flag, and whether
 * its parent container holds focus. Focus changes arrive through onFocusChanged and go through
 * changeFocusUI to either the focused style or the unfocused style. The unfocused style hands the
 * text color to onSelect. Callers set the parent-focus flag with setNoFocusColor, which repaints
 * at once. setSelected is not overridden here, so callers must call onSelect themselves after
 * changing selection.
 */
package com.letv.tv.uidesign.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.uidesign.R;

public class SortScreenLabelView extends RelativeLayout {

    private TextView labelNameView;
    private boolean parentHasFocus = false;

    public SortScreenLabelView(Context context) {
        super(context);
        initView(context);
    }

    public SortScreenLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Hides the icon and starts in the unfocused, unselected look (white_50 text, no background),
     * so the label looks right before any focus event arrives.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sort_screen_label, this);
        ImageView labelIconView = (ImageView) findViewById(R.id.label_icon);
        labelNameView = (TextView) findViewById(R.id.label_name);
        labelIconView.setVisibility(GONE);
        labelNameView.setTextColor(getResources().getColor(R.color.white_50));
        setBackgroundDrawable(null);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
    }

    public void setTagLabelInfo(String name) {
        labelNameView.setText(name);
    }

    private void onGetFocus() {
        labelNameView.setTypeface(Typeface.DEFAULT_BOLD);
        labelNameView.setTextColor(getResources().getColor(R.color.black_80));
        setBackgroundResource(R.drawable.filter_sort_label_bg_focused);
    }

    @SuppressLint("ResourceAsColor")
    private void onLoseFocus() {
        labelNameView.setTypeface(Typeface.DEFAULT);
        setBackgroundDrawable(null);
        onSelect();
    }

    /**
     * Text color priority: selected wins with color_ffc13f, then parent focus with white_80, else
     * white_50. Calling this while the label itself is focused replaces its focused black_80 text
     * color.
     */
    public void onSelect(){
        if (isSelected()) {
            labelNameView.setTextColor(getResources().getColor(R.color.color_ffc13f));
        } else if (parentHasFocus){
            labelNameView.setTextColor(getResources().getColor(R.color.white_80));
        } else {
            labelNameView.setTextColor(getResources().getColor(R.color.white_50));
        }
    }

    public void setNoFocusColor(boolean hasFocus) {
        // Stores the parent's focus state, then re-applies the whole style for the label's current
        // focus so the unfocused color updates at once.
        parentHasFocus = hasFocus;
        changeFocusUI(hasFocus());
    }

    private void changeFocusUI(boolean hasFocus) {
        if (hasFocus) {
            onGetFocus();
        } else {
            onLoseFocus();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        changeFocusUI(gainFocus);
    }
}
