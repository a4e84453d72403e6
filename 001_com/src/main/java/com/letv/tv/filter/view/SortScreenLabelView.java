/*
 * Focusable text-only label that switches text weight, colour and background as focus comes and
 * goes. initView inflates the layout and sets the unfocused text colour. onFocusChanged picks
 * onGetFocus or onLoseFocus, and losing focus ends in onSelect, so a selected label keeps its
 * selected text colour.
 */
package com.letv.tv.filter.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.filter.R;
import com.letv.tv.uidesign.LeRelativeLayout;

public class SortScreenLabelView extends LeRelativeLayout {

    private TextView labelNameView;

    public SortScreenLabelView(Context context) {
        super(context);
        initView(context);
    }

    public SortScreenLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int dir, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, dir, previouslyFocusedRect);
        if (gainFocus) {
            onGetFocus();
        } else {
            onLoseFocus();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.filter_view_screen_label, this);
        labelNameView = (TextView) findViewById(R.id.label_name);
        labelNameView.setTextColor(getResources().getColor(R.color.color_CDffffff));
        // Starts without a background; the normal background is set only after focus is first
        // lost.
        setBackgroundDrawable(null);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Tags the view with focus type TAG_FOCUS_NONE under R.id.focus_type for code that reads
        // that tag.
        setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
    }


    public void setTagLabelInfo(String funcLabelTxt) {
        labelNameView.setText(funcLabelTxt);
    }

    private void onGetFocus() {
        labelNameView.setTypeface(Typeface.DEFAULT_BOLD);
        labelNameView.setTextColor(getResources().getColor(R.color.filter_color_CD000000));
        setBackgroundResource(R.drawable.filter_sort_label_bg_focused);
    }

    private void onLoseFocus() {
        labelNameView.setTypeface(Typeface.DEFAULT);
        labelNameView.setTextColor(getResources().getColor(R.color.color_CDffffff));
        setBackgroundResource(R.drawable.filter_sort_label_view_bg_normal);
        // Runs after the normal colour is set, so a selected label ends with the selected colour.
        onSelect();
    }

    /**
     * The colour follows only isSelected, so callers call this after changing selection. Called
     * while focused, it replaces the focused text colour.
     */
    public void onSelect() {
        if (isSelected()) {
            labelNameView.setTextColor(getResources().getColor(R.color.filter_color_FFC13F));
        } else {
            labelNameView.setTextColor(getResources().getColor(R.color.color_CDffffff));
        }
    }

}
