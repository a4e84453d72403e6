/*
 * Focusable text-only filter label that restyles itself when focus changes. Gaining focus gives
 * bold dark text on the focused background. Losing focus gives normal light text on the normal
 * background, then onSelect switches to the selected colour when isSelected is true.
 */
package com.letv.tv.module.filter.sort.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.module.filter.R;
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
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            onGetFocus();
        } else {
            onLoseFocus();
        }
    }

    /**
     * The label starts with no background, centred content and the light text colour. The normal
     * background appears only after the first loss of focus.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.filter_view_screen_label, this);
        labelNameView = (TextView)findViewById(R.id.label_name);
        labelNameView.setTextColor(getResources().getColor(R.color.filter_color_CDffffff));
        setBackgroundDrawable(null);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
    }

    /**
     * Sets only the text; the current colours and typeface are kept.
     */
    public void setTagLabelInfo(String labelName) {
        labelNameView.setText(labelName);
    }

    private void onGetFocus() {
        labelNameView.setTypeface(Typeface.DEFAULT_BOLD);
        labelNameView.setTextColor(getResources().getColor(R.color.filter_color_CD000000));
        setBackgroundResource(R.drawable.filter_sort_label_bg_focused);
    }

    /**
     * onSelect runs last, so the normal colour just set is replaced when the label is selected.
     */
    private void onLoseFocus() {
        labelNameView.setTypeface(Typeface.DEFAULT);
        labelNameView.setTextColor(getResources().getColor(R.color.filter_color_CDffffff));
        setBackgroundResource(R.drawable.filter_sort_label_view_bg_normal);
        onSelect();
    }

    /**
     * Only the text colour reflects selection. Calling this on a focused label replaces its dark
     * focused colour.
     */
    public void onSelect(){
        if(isSelected()){
            labelNameView.setTextColor(getResources().getColor(R.color.filter_color_FFC13F));
        }else{
            labelNameView.setTextColor(getResources().getColor(R.color.filter_color_CDffffff));
        }
    }
}
