/*
 * Shows an action entry with a title, a tip, an icon and an optional number, and passes focus
 * changes on to a ViewFocusHighlight. setData and setTvNumber fill the views, while
 * updateUi(boolean) only toggles the number's visibility. getScaleX and getScaleY report a fixed
 * 1.08 instead of the view's real scale.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

public class MineActionCardView extends BaseCardView implements View.OnFocusChangeListener {
    private LeTextView tvTitle;
    private LeTextView tvNumber;
    private LeImageView imgIcon;
    private LeTextView tips;
    private final FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    public MineActionCardView(Context context) {
        this(context, null);
    }

    public MineActionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_mine_action_card, this);

        tvTitle = (LeTextView) findViewById(R.id.tv_title);
        tvNumber = (LeTextView) findViewById(R.id.tv_number);
        imgIcon = (LeImageView) findViewById(R.id.image);
        tips = (LeTextView) findViewById(R.id.tv_tips);

        // Focusable and clickable on the card itself, so D-pad focus and clicks land on the whole
        // card rather than on its children.
        setFocusable(true);
        setClickable(true);

        mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        // Registered after the highlight is built, so the highlight exists before the first focus
        // callback can run.
        setOnFocusChangeListener(this::onFocusChange);
    }

    public void setData(String title, String tip, int resId) {
        tvTitle.setText(title);
        tips.setText(tip);
        imgIcon.setLeImageDrawable(resId);
    }

    /**
     * Sets only the text and leaves visibility alone; the number stays hidden until updateUi(true)
     * is called.
     */
    public void setTvNumber(int num) {
        tvNumber.setText(String.valueOf(num));
    }

    /**
     * 控制显示或者隐藏数字。
     * 
     * @param value 若想显示设置true；反之若要隐藏可设置false。
     */
    public void updateUi(boolean value) {
        if (value) {
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the number's space in the layout rather than leaving a blank gap.
            tvNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Any caller of getScaleX or getScaleY gets 1.08, whatever scale is actually applied to the
     * view.
     */
    @Override
    public float getScaleX() {
        return 1.08F;
    }

    @Override
    public float getScaleY() {
        return 1.08F;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (null != mViewFocusHighlight) {
            mViewFocusHighlight.onItemFocused(v, hasFocus);
        }
    }
}
