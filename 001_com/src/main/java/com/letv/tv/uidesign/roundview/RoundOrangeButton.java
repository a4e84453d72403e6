/*
 * Text view button that switches its background drawable and text colour between a focused pair
 * and a normal pair. The values come from XML attributes with built-in defaults, or from the
 * defaults alone when no attributes are given, and the normal pair is applied at start. initView
 * installs an internal focus listener through super. The overridden setOnFocusChangeListener only
 * stores the caller's listener, which the internal one calls after switching the style, so callers
 * cannot remove the styling.
 */
package com.letv.tv.uidesign.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.R;

public class RoundOrangeButton extends LeTextView {
    private int mFocusBg;
    private int mNormalBg;
    private int mFocusColor;
    private int mNormalColor;

    /**
     * Caller's listener, called after the style switch; null means nothing is forwarded.
     */
    private OnFocusChangeListener mFocusChangeListener;

    public RoundOrangeButton(Context context) {
        super(context);
        initView(context, null);
    }

    public RoundOrangeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RoundOrangeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Called by every constructor after super. Calling it again resets the normal look and
     * installs a new internal listener.
     */
    public void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundOrangeButton);
            mFocusBg = typedArray.getResourceId(R.styleable.RoundOrangeButton_focus_bg, R.drawable.shape_rectangle_ccf76e00_radius_13);
            mNormalBg = typedArray.getResourceId(R.styleable.RoundOrangeButton_normal_bg, R.drawable.shape_rectangle_33ffffff_radius_13);

            mFocusColor = typedArray.getColor(R.styleable.RoundOrangeButton_focus_text_color, ResUtils.getColor(R.color.white));
            mNormalColor = typedArray.getColor(R.styleable.RoundOrangeButton_normal_text_color, ResUtils.getColor(R.color.color_41273a));

            typedArray.recycle();
        } else {
            mFocusBg = R.drawable.shape_rectangle_ccf76e00_radius_13;
            mNormalBg = R.drawable.shape_rectangle_33ffffff_radius_13;
            mFocusColor = ResUtils.getColor(R.color.white);
            mNormalColor = ResUtils.getColor(R.color.color_41273a);
        }

        setBackgroundResource(mNormalBg);
        setTextColor(mNormalColor);

        // Goes through super so the override below does not store this listener as the caller's.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setTextColor(mFocusColor);
                    setBackgroundResource(mFocusBg);
                } else {
                    setTextColor(mNormalColor);
                    setBackgroundResource(mNormalBg);
                }

                if (mFocusChangeListener != null) {
                    mFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    /**
     * Leaves the internal focus listener in place; passing null only stops forwarding.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.mFocusChangeListener = l;
    }
}
