/*
 * Focusable filter label with an optional icon whose text, icon and focus background follow focus
 * and selection. The setFuncLabelInfo overloads fill it with resource ids for the name and icons,
 * or with a plain name; in the URL overload the URL only decides whether the icon is shown.
 * onFocusChanged first calls a listener kept in a field, then restyles. Gaining focus gives bold
 * dark text, the focused background and the focus icon. Losing focus restores the normal style,
 * then onSelect applies the selected colour and icon when isSelected is true.
 */
package com.letv.tv.module.filter.sort.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.module.filter.R;
import com.letv.tv.uidesign.LeRelativeLayout;

public class SortIconLabelView extends LeRelativeLayout {

    private String mLabelName;
    private View labelContentView;
    private SimpleDraweeView labelIconView;
    private TextView labelNameView;
    private View labelFocusView;

    private int focusIconResId;
    private int normalIconResId;
    /**
     * -1 means there is no selected-state icon, and a selected label then keeps its current icon.
     */
    private int selectIconResId = -1;

    /**
     * Set only through the overridden setOnFocusChangeListener and called from onFocusChanged.
     */
    private OnFocusChangeListener mFocusChangeListener;

    public SortIconLabelView(Context context) {
        this(context, null);
    }

    public SortIconLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is not forwarded; the two-argument super constructor is used.
     */
    public SortIconLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The listener runs before the restyle below, so it sees the old colours and icon.
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(this, gainFocus);
        }

        if (gainFocus) {
            onGetFocus();
        } else {
            onLoseFocus();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.filter_view_func_icon_label, this);
        labelContentView = findViewById(R.id.label_content);
        labelIconView = (SimpleDraweeView)findViewById(R.id.label_icon);
        labelNameView = (TextView)findViewById(R.id.label_name);
        labelFocusView = findViewById(R.id.label_focus_bg);

        setFocusable(true);
        setFocusableInTouchMode(true);

        setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
    }

    /**
     * Stores the focus, normal and selected icon ids for the focus handlers, then shows the normal
     * icon and the name. mLabelName is not set here.
     */
    public void setFuncLabelInfo(int labelNameResId, int focusIconResId, int normalIconResId, int selectResId) {
        this.focusIconResId = focusIconResId;
        this.normalIconResId = normalIconResId;
        this.selectIconResId = selectResId;

        labelNameView.setText(labelNameResId);
        labelIconView.setVisibility(VISIBLE);
        labelIconView.setImageResource(normalIconResId);

        ViewGroup.LayoutParams layoutParams = labelNameView.getLayoutParams();
        MarginLayoutParams lp = null;
        if(layoutParams instanceof MarginLayoutParams){
            lp = (MarginLayoutParams)layoutParams;
        } else {
            lp = new MarginLayoutParams(layoutParams);
        }
        lp.setMargins(0, 0, 0, 0);
        labelNameView.setLayoutParams(layoutParams);
    }
    /**
     * Same as the four-argument overload except selectIconResId, which keeps any value set
     * earlier.
     */
    public void setFuncLabelInfo(int labelNameResId, int focusIconResId, int normalIconResId) {
        this.focusIconResId = focusIconResId;
        this.normalIconResId = normalIconResId;

        labelNameView.setText(labelNameResId);
        labelIconView.setVisibility(VISIBLE);
        labelIconView.setImageResource(normalIconResId);

        ViewGroup.LayoutParams layoutParams = labelNameView.getLayoutParams();
        MarginLayoutParams lp = null;
        if(layoutParams instanceof MarginLayoutParams){
            lp = (MarginLayoutParams)layoutParams;
        } else {
            lp = new MarginLayoutParams(layoutParams);
        }
        lp.setMargins(0, 0, 0, 0);
        labelNameView.setLayoutParams(layoutParams);
    }

    public void setFuncLabelInfo(String labelName, String iconUrl) {
        labelNameView.setText(labelName);

        // An empty or null URL hides the icon, and the focus and select handlers then leave the
        // image alone.
        if (TextUtils.isEmpty(iconUrl)) {
            labelIconView.setVisibility(GONE);
        } else {
            labelIconView.setVisibility(VISIBLE);
        }
    }

    /**
     * The only overload that records mLabelName for getLabelName; it always hides the icon.
     */
    public void setFuncLabelInfo(String labelName) {
        mLabelName = labelName;
        labelIconView.setVisibility(GONE);
        labelNameView.setText(labelName);
    }

    private void onGetFocus() {
        // Images are swapped only for a visible icon, so text-only labels never need icon ids.
        if (labelIconView.getVisibility() == VISIBLE) {
            labelIconView.setImageResource(focusIconResId);
        }
        labelNameView.setTypeface(Typeface.DEFAULT_BOLD);
        labelNameView.setTextColor(getResources().getColor(R.color.color_33280E));
        labelFocusView.setBackgroundResource(R.drawable.filter_label_focused);
    }

    private void onLoseFocus() {
        if (labelIconView.getVisibility() == VISIBLE) {
            labelIconView.setImageResource(normalIconResId);
        }
        labelNameView.setTypeface(Typeface.DEFAULT);
        labelNameView.setTextColor(getResources().getColor(R.color.color_CDffffff));
        labelFocusView.setBackgroundColor(getResources().getColor(R.color.full_transparent_color));
        // Runs after the normal colour is applied, so an unfocused selected label ends with the
        // selected colour and icon.
        onSelect();
    }

    /**
     * Focus is not checked here, so calling this on a focused label replaces its focused text
     * colour.
     */
    public void onSelect() {
        if(isSelected()){
            labelNameView.setTextColor(getResources().getColor(R.color.color_FFC32B));
            if(labelIconView.getVisibility() == VISIBLE && selectIconResId != -1){
                labelIconView.setImageResource(selectIconResId);
            }
        }else{
            labelNameView.setTextColor(getResources().getColor(R.color.color_CDffffff));
            if(labelIconView.getVisibility() == VISIBLE){
                labelIconView.setImageResource(normalIconResId);
            }
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // super is not called, so View never holds this listener; it is invoked only from
        // onFocusChanged.
        mFocusChangeListener = l;
    }

    public String getLabelName() {
        return mLabelName;
    }
}
