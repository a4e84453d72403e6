/*
 * Filter label made of an optional icon, a text and a focus background, restyled by its own focus,
 * its selected state and whether its parent has focus. onFocusChanged first notifies the stored
 * listener, then applies either the focused look or the blurred look. The blurred path ends in
 * onSelect, which picks the final text colour and icon. setFuncLabelInfo fills in the text and the
 * icon resources that these paths reuse. ifParentHasFocus records the parent's focus state and
 * reapplies the current look.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.uidesign.R;

/**
 * 描述：专辑筛选条件 Label View
 */

public class SortIconLabelView extends RelativeLayout {

    private SimpleDraweeView labelIconView;
    private TextView labelNameView;
    private View labelFocusView;
    private String mLabelName;

    /**
     * Icon resources swapped on focus changes; only the int overloads of setFuncLabelInfo assign
     * them.
     */
    private int focusIconResId;
    private int normalIconResId;
    /**
     * -1 means no selected icon, so a selected label keeps whichever icon it is already showing.
     */
    private int selectIconResId = -1;

    // 当前item父控件是否获取焦点
    private boolean parentHasFocus = false;
    /**
     * The listener is stored rather than registered with the framework; onFocusChanged calls it
     * directly.
     */
    private OnFocusChangeListener mFocusChangeListener;

    public SortIconLabelView(Context context) {
        this(context, null);
    }

    public SortIconLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortIconLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mFocusChangeListener != null) {
            // The listener runs before the restyling, so inside the callback the view still shows
            // its previous look.
            mFocusChangeListener.onFocusChange(this, gainFocus);
        }
        if (gainFocus) {
            onGetFocus();
        } else {
            onLoseFocus();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sort_icon_label, this);
        labelIconView = (SimpleDraweeView) findViewById(R.id.label_icon);
        labelNameView = (TextView) findViewById(R.id.label_name);
        labelFocusView = findViewById(R.id.label_focus_bg);

        // Focusable in touch mode as well, so requestFocus also works when the device is in touch
        // mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
    }

    /**
     * setFuncLabelInfo
     *
     * @param labelNameResId
     * @param focusIconResId
     * @param normalIconResId
     */
    public void setFuncLabelInfo(int labelNameResId, int focusIconResId, int normalIconResId, int selectIconResId) {
        this.focusIconResId = focusIconResId;
        this.normalIconResId = normalIconResId;
        // Only this overload sets selectIconResId; the three-argument one keeps whatever was set
        // before, which starts as -1.
        this.selectIconResId = selectIconResId;

        labelNameView.setText(labelNameResId);
        labelIconView.setVisibility(VISIBLE);
        labelIconView.setImageResource(normalIconResId);
        ViewGroup.LayoutParams labelNameParams = labelNameView.getLayoutParams();
        MarginLayoutParams marginLayoutParams = labelNameParams instanceof ViewGroup.MarginLayoutParams ?
                (MarginLayoutParams) labelNameParams :
                new MarginLayoutParams(labelNameParams);
        marginLayoutParams.setMargins(0, 0, 0, 0);
        labelNameView.setLayoutParams(labelNameParams);

    }

    public void setFuncLabelInfo(int labelNameResId, int focusIconResId, int normalIconResId) {
        this.focusIconResId = focusIconResId;
        this.normalIconResId = normalIconResId;

        labelNameView.setText(labelNameResId);
        labelIconView.setVisibility(VISIBLE);
        labelIconView.setImageResource(normalIconResId);
        ViewGroup.LayoutParams labelNameParams = labelNameView.getLayoutParams();
        MarginLayoutParams marginLayoutParams = labelNameParams instanceof ViewGroup.MarginLayoutParams ?
                (MarginLayoutParams) labelNameParams :
                new MarginLayoutParams(labelNameParams);
        marginLayoutParams.setMargins(0, 0, 0, 0);
        labelNameView.setLayoutParams(labelNameParams);

    }

    /**
     * setFuncLabelInfo
     *
     * @param labelName
     * @param iconurl
     */
    public void setFuncLabelInfo(String labelName, String iconurl) {
        labelNameView.setText(labelName);
        // Only the icon's visibility changes here; no image is loaded from the URL.
        if (TextUtils.isEmpty(iconurl)) {
            //隐藏图片
            labelIconView.setVisibility(GONE);

        } else {
            labelIconView.setVisibility(VISIBLE);
        }
    }

    /**
     * setFuncLabelInfo
     *
     * @param labelName
     */
    public void setFuncLabelInfo(String labelName) {
        // Only this overload records the name that getLabelName returns; the other overloads leave
        // it unchanged.
        mLabelName = labelName;
        labelIconView.setVisibility(GONE);

        labelNameView.setText(labelName);
    }

    /**
     * onGetFocus
     */
    private void onGetFocus() {
        // A hidden icon keeps its old image, so focus on a text-only label changes only the text
        // and the background.
        if (labelIconView.getVisibility() == VISIBLE) {
            labelIconView.setImageResource(focusIconResId);
        }

        labelNameView.setTypeface(Typeface.DEFAULT_BOLD);
        labelNameView.setTextColor(getResources().getColor(R.color.black_80));
        //改变焦点框颜色
        labelFocusView.setBackgroundResource(R.drawable.filter_label_focused);
    }


    /**
     * onLoseFocus
     */
    private void onLoseFocus() {
        if (labelIconView.getVisibility() == VISIBLE) {
            labelIconView.setImageResource(normalIconResId);
        }

        labelNameView.setTypeface(Typeface.DEFAULT);
        // This colour is provisional, because onSelect below overwrites the text colour in every
        // case.
        labelNameView.setTextColor(getResources().getColor(R.color.white_80));

        // Clears the focus background with a colour instead of a drawable.
        labelFocusView.setBackgroundColor(getResources().getColor(R.color.color_00000000));

        onSelect();
    }

    /**
     * 根据选中状态更新文字颜色和图标
     *
     */
    public void onSelect() {
        // Selection wins: a selected label gets the highlight colour and, if one is set, the
        // selected icon, whatever the parent's focus. Unselected labels differ only in text
        // colour, which is brighter while the parent has focus and dimmer otherwise.
        if (isSelected()) {
            labelNameView.setTextColor(getResources().getColor(R.color.color_ffc32b));
            if (labelIconView.getVisibility() == VISIBLE) {
                if (selectIconResId != -1) {
                    labelIconView.setImageResource(selectIconResId);
                }
            }
        } else {
            if (parentHasFocus) {
                labelNameView.setTextColor(getResources().getColor(R.color.white_80));
                if (labelIconView.getVisibility() == VISIBLE) {
                    labelIconView.setImageResource(normalIconResId);
                }
            } else {
                labelNameView.setTextColor(getResources().getColor(R.color.white_50));
                if (labelIconView.getVisibility() == VISIBLE) {
                    labelIconView.setImageResource(normalIconResId);
                }
            }
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Replaces any previous listener; passing null stops the callbacks.
        mFocusChangeListener = l;
    }

    public String getLabelName() {
        return mLabelName;
    }

    public void ifParentHasFocus(boolean hasFocus) {
        this.parentHasFocus = hasFocus;
        // Reapplies the look at once; for a label without focus this runs onSelect with the new
        // parent state.
        if (hasFocus()) {
            onGetFocus();
        } else {
            onLoseFocus();
        }
    }
}
