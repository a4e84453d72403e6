/*
 * Focusable filter label with a text name and an optional icon that restyles itself when focus
 * changes. Callers fill it through one of the setFuncLabelInfo overloads; the resource forms store
 * icons for the focused, normal and selected states. onFocusChanged first notifies the listener
 * held in mFocusChangeListener, then applies the focused or unfocused look. Losing focus ends in
 * onSelect, so a selected label keeps its selected colour and icon after focus leaves, and callers
 * can call onSelect after changing the selected state.
 */
package com.letv.tv.filter.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.filter.R;
import com.letv.tv.uidesign.LeRelativeLayout;

public class SortIconLabelView extends LeRelativeLayout {

    private TextView labelNameView;
    private SimpleDraweeView labelIconView;
    private View labelFocusView, labelContentView;

    private String mLabelName;

    /**
     * Icon resources are 0 until a resource overload sets them. selectIconResId stays -1 when no
     * selected icon is given, and onSelect then leaves the icon unchanged.
     */
    private int focusIconResId;
    private int normalIconResId;
    private int selectIconResId = -1;

    public SortIconLabelView(Context context) {
        this(context, null);
    }

    public SortIconLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortIconLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int dir, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, dir, previouslyFocusedRect);
        // The listener is stored by the setOnFocusChangeListener override instead of being
        // registered with View, so it is called here, before the restyle.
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
        // Inflating with this view as parent attaches the layout's children to it, so the lookups
        // below find them inside this view.
        LayoutInflater.from(context).inflate(R.layout.filter_view_func_icon_label, this);
        labelContentView = findViewById(R.id.label_content);
        labelIconView = (SimpleDraweeView) findViewById(R.id.label_icon);
        labelNameView = (TextView) findViewById(R.id.label_name);
        labelFocusView = findViewById(R.id.label_focus_bg);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Tags the view with focus type TAG_FOCUS_NONE under R.id.focus_type for code that reads
        // that tag.
        setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
    }

    /**
     * Sets the text and all three state icons, showing the normal icon first. selectLabelResId is
     * what onSelect shows while the label is selected and unfocused.
     */
    public void setFuncLabelInfo(@StringRes int funcLabelTxt,
                                 @DrawableRes int iconFocusResId,
                                 @DrawableRes int iconNormalResId,
                                 @DrawableRes int selectLabelResId) {

        this.focusIconResId = iconFocusResId;
        this.normalIconResId = iconNormalResId;
        this.selectIconResId = selectLabelResId;

        labelNameView.setText(funcLabelTxt);
        labelIconView.setVisibility(View.VISIBLE);
        labelIconView.setImageResource(iconNormalResId);

        // When the name's params are already margin params, their margins are zeroed in place
        // before the params are set back.
        ViewGroup.LayoutParams lp = labelNameView.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        }

        mlp.setMargins(0, 0, 0, 0);
        labelNameView.setLayoutParams(lp);
    }

    /**
     * Same as the four-argument form, but selectIconResId keeps its earlier value, which is -1
     * unless set before.
     */
    public void setFuncLabelInfo(@StringRes int funcLabelTxt,
                                 @DrawableRes int iconFocusResId,
                                 @DrawableRes int iconNormalResId) {

        this.focusIconResId = iconFocusResId;
        this.normalIconResId = iconNormalResId;

        labelNameView.setText(funcLabelTxt);
        labelIconView.setVisibility(View.VISIBLE);
        labelIconView.setImageResource(iconNormalResId);

        ViewGroup.LayoutParams lp = labelNameView.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        }

        mlp.setMargins(0, 0, 0, 0);
        labelNameView.setLayoutParams(lp);
    }

    public void setFuncLabelInfo(String label, String iconUrl) {
        labelNameView.setText(label);

        // iconUrl only decides visibility here: null or empty hides the icon, and any other value
        // shows it.
        if (TextUtils.isEmpty(iconUrl)) {
            labelIconView.setVisibility(View.GONE);
        } else {
            labelIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The only overload that stores mLabelName. The icon is hidden, so focus and selection change
     * only the text and background.
     */
    public void setFuncLabelInfo(@NonNull String label) {
        mLabelName = label;
        labelIconView.setVisibility(View.GONE);
        labelNameView.setText(label);
    }


    /**
     * Icons are swapped only while visible, so labels with a hidden icon change only text and
     * background.
     */
    private void onGetFocus() {
        if (labelIconView.getVisibility() == View.VISIBLE) {
            labelIconView.setImageResource(focusIconResId);
        }
        labelNameView.setTypeface(Typeface.DEFAULT_BOLD);
        labelNameView.setTextColor(getResources().getColor(R.color.color_33280E));
        labelFocusView.setBackgroundResource(R.drawable.filter_label_focused);
    }

    /**
     * Resets the normal look, then onSelect reapplies the selected colour and icon when the label
     * is selected.
     */
    private void onLoseFocus() {
        if (labelIconView.getVisibility() == View.VISIBLE) {
            labelIconView.setImageResource(normalIconResId);
        }
        labelNameView.setTypeface(Typeface.DEFAULT);
        labelNameView.setTextColor(getResources().getColor(R.color.color_CDffffff));
        labelFocusView.setBackgroundColor(getResources().getColor(R.color.transparent));
        this.onSelect();
    }


    /**
     * When selected, this sets the selected text colour, and also the selected icon if the icon is
     * visible and a select icon was given. When not selected, it sets the normal colour and icon.
     * It does not check focus, so calling it while focused replaces the focused text colour and
     * icon.
     */
    public void onSelect() {
        if (isSelected()) {
            labelNameView.setTextColor(getResources().getColor(R.color.color_FFC32B));
            if (labelIconView.getVisibility() == View.VISIBLE && selectIconResId != -1) {
                labelIconView.setImageResource(selectIconResId);
            }
        } else {
            labelNameView.setTextColor(getResources().getColor(R.color.color_CDffffff));
            if (labelIconView.getVisibility() == View.VISIBLE) {
                labelIconView.setImageResource(normalIconResId);
            }
        }
    }


    /**
     * Kept here instead of in View, so only onFocusChanged calls it.
     */
    private OnFocusChangeListener mFocusChangeListener;

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.mFocusChangeListener = listener;
    }

    /**
     * Null unless the string-only setFuncLabelInfo has been called.
     */
    public String getLabelName() {
        return mLabelName;
    }
}
