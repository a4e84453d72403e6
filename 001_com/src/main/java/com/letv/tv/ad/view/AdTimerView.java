package com.letv.tv.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.LeStringUtils;
import com.letv.tv.R;

import java.io.UnsupportedEncodingException;

/**
 * Shows an ad's remaining time and a press-OK skip prompt, rounding millisecond times up to whole
 * seconds. The text views are looked up in onFinishInflate, so the setters need an instance
 * inflated from a layout containing tv_ad_left_time and tv_ad_left_title.
 */
public class AdTimerView extends RelativeLayout {

    private TextView mTimeView;
    private ScaleTextView mTextTitle;

    public AdTimerView(Context context) {
        super(context);
    }

    public AdTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTimerView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTimeView = (TextView) findViewById(R.id.tv_ad_left_time);
        mTextTitle = (ScaleTextView) findViewById(R.id.tv_ad_left_title);
    }

    public void setLeftTime(int timeMS) {
        // Rounds up to whole seconds. For example, 4001 gives 5, 4000 gives 4, 999 gives 1, and 0
        // gives 0.
        int time = timeMS / 1000;
        if (timeMS % 1000 > 0) {
            time += 1;
        }
        String timeTxt = getContext().getString(R.string.play_pre_ad_timer_text, time);
        mTimeView.setText(timeTxt);
    }

    public void setWaitSkipADTime(String title,int timeMS) {
        int time = timeMS / 1000;
        if (timeMS % 1000 > 0) {
            time += 1;
        }

        String titleStr = "";
        if (!TextUtils.isEmpty(title)) {
            int lenght = 0;
            try {
                // Length is measured in GBK bytes, so a Chinese character counts as 2. If GBK is
                // unsupported, the length stays 0 and the full title is kept.
                lenght = title.getBytes("GBK").length;

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Titles over 20 bytes are shortened with LeStringUtils.subString(title, 20). Either
            // way, a newline puts the skip prompt on its own line.
            if (lenght > 20) {
                titleStr += LeStringUtils.subString(title, 20) + "\n";
            } else {
                titleStr += title + "\n";
            }

        }
        // A time of 0 or less selects the prompt with no seconds count.
        if (time > 0) {
            titleStr += getContext().getString(R.string.press_ok_to_skip_pre_ad_time, time);
        } else {
            titleStr += getContext().getString(R.string.press_ok_to_skip_pre_ad);
        }

        mTextTitle.setText(titleStr);
    }
}
