/*
 * A fill-parent error view that inflates view_video_error into itself with a fixed background and
 * holds a prompt text and a second text below it. The two setLayoutParams overloads resize both
 * texts and the second text's top margin to suit the window mode, while updateError only replaces
 * the prompt text. PlayerErrorController calls the three-way overload on screen changes and
 * updateError when an error arrives.
 */
package com.letv.tv.control.letv.controller.error;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

public class VideoErrorView extends RelativeLayout {

    private TextView playerTipErrorPrompt;
    private TextView playerTipErrorPromptOkPress;
    private int textSize, promptOkPressTextSize, promptOkPressTopMargin;

    public VideoErrorView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_video_error, this);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.drawable.player_bg_new);
        playerTipErrorPrompt = (TextView) findViewById(R.id.player_tip_error_prompt);
        playerTipErrorPromptOkPress = (TextView) findViewById(R.id.player_tip_error_prompt_ok_press);
    }

    /**
     * isSmallTiny takes priority over isSuspendWindow2; when both are false the large sizes come
     * from the dimen_30dp, dimen_26dp and dimen_34dp resources.
     */
    public void setLayoutParams(boolean isSmallTiny, boolean isSuspendWindow2) {
        if (isSmallTiny) {
            textSize = (int) ResUtils.getDimension(R.dimen.dimen_20dp);
            promptOkPressTextSize = (int) ResUtils.getDimension(R.dimen.dimen_20dp);
            promptOkPressTopMargin = (int) ResUtils.getDimension(R.dimen.dimen_18dp);
        } else if (isSuspendWindow2) {
            textSize = (int) ResUtils.getDimension(R.dimen.dimen_10_6dp);
            promptOkPressTextSize = (int) ResUtils.getDimension(R.dimen.dimen_10_6dp);
            promptOkPressTopMargin = (int) ResUtils.getDimension(R.dimen.dimen_9_54dp);
        } else {
            textSize = (int) ResUtils.getDimension(R.dimen.dimen_30dp);
            promptOkPressTextSize = (int) ResUtils.getDimension(R.dimen.dimen_26dp);
            promptOkPressTopMargin = (int) ResUtils.getDimension(R.dimen.dimen_34dp);
        }
        // setTextSize takes the pixel value from getDimension as px, and the cast to
        // int drops fractions, for example 10.6 becomes 10.
        playerTipErrorPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        playerTipErrorPromptOkPress.setTextSize(TypedValue.COMPLEX_UNIT_PX, promptOkPressTextSize);
        // The cast requires the second text's parent in view_video_error to be a LinearLayout;
        // setting the params again applies the new margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerTipErrorPromptOkPress.getLayoutParams();
        layoutParams.topMargin = promptOkPressTopMargin;
        playerTipErrorPromptOkPress.setLayoutParams(layoutParams);
    }


    /**
     * Same sizing as the three-way overload without the suspend case, so false always selects the
     * large sizes.
     */
    public void setLayoutParams(boolean isSmallTiny) {
        if (isSmallTiny) {
            textSize = (int) ResUtils.getDimension(R.dimen.dimen_20dp);
            promptOkPressTextSize = (int) ResUtils.getDimension(R.dimen.dimen_20dp);
            promptOkPressTopMargin = (int) ResUtils.getDimension(R.dimen.dimen_18dp);
        } else {
            textSize = (int) ResUtils.getDimension(R.dimen.dimen_30dp);
            promptOkPressTextSize = (int) ResUtils.getDimension(R.dimen.dimen_26dp);
            promptOkPressTopMargin = (int) ResUtils.getDimension(R.dimen.dimen_34dp);
        }
        playerTipErrorPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        playerTipErrorPromptOkPress.setTextSize(TypedValue.COMPLEX_UNIT_PX, promptOkPressTextSize);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerTipErrorPromptOkPress.getLayoutParams();
        layoutParams.topMargin = promptOkPressTopMargin;
        playerTipErrorPromptOkPress.setLayoutParams(layoutParams);
    }

    /**
     * Only the text changes; sizes stay as set by the last setLayoutParams call or by the layout.
     */
    public void updateError(String errorTip) {
        playerTipErrorPrompt.setText(errorTip);
    }
}
