/*
 * Shows a function entry with a title, a message and an icon, which initInfo sets together, and
 * passes focus changes on to a ViewFocusHighlight built in the constructor.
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

public class MineFunctionCardView extends BaseCardView implements View.OnFocusChangeListener {

    private LeTextView tvTitle;
    private LeTextView tvMessage;
    private LeImageView imgIcon;
    private final FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    public MineFunctionCardView(Context context) {
        this(context, null);
    }

    public MineFunctionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_mine_function_card, this);

        tvTitle = (LeTextView) findViewById(R.id.tv_title);
        tvMessage = (LeTextView) findViewById(R.id.tv_message);
        imgIcon = (LeImageView) findViewById(R.id.image);

        // Focusable and clickable on the card itself, so D-pad focus and clicks go to the whole
        // card.
        setFocusable(true);
        setClickable(true);
        mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        // Registered after the highlight is created, so the highlight exists by the time the first
        // focus callback runs.
        setOnFocusChangeListener(this::onFocusChange);
    }

    /**
     * All three values are applied together with no partial update, so callers pass the current
     * title, message and icon each time.
     */
    public void initInfo(String title, String message, int resId) {
        tvTitle.setText(title);
        tvMessage.setText(message);
        imgIcon.setLeImageDrawable(resId);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mViewFocusHighlight != null) {
            mViewFocusHighlight.onItemFocused(v, hasFocus);
        }
    }
}
