/*
 * Full-size overlay that inflates the try-look intercept layout over a player background and holds
 * two text views: an end-of-trial message and an OK prompt. Callers size it with
 * setLayoutParams(boolean, boolean), which picks one of three dimension sets and applies them.
 * They set the paid-content flag with setIsTVOD before calling setOkTextVisible, and fill in the
 * message with setTryLookEndTip.
 */
package com.letv.tv.control.letv.controller.trylook;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

public class TryLookInterceptView extends RelativeLayout {
    private TextView tvTryLookEndTip;
    private TextView tvBuyVideoOkText;
    private int okTextSize;
    private int promptOkPressTopMargin;
    private int endTipTextSize;
    /**
     * Read only inside setOkTextVisible, so it must be set before that call; when true the OK
     * prompt is hidden with GONE whatever argument is passed.
     */
    private boolean isTVOD;

    public TryLookInterceptView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.view_trylook_intercept, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.drawable.player_bg_new);

        tvBuyVideoOkText= (TextView) findViewById(R.id.tv_buy_video_ok_text);
        tvTryLookEndTip = (TextView) findViewById(R.id.tv_try_look_end_tip);
    }

    /**
     * The first flag wins when both are true. With neither set, the largest sizes are used: 30dp
     * tip text, 26dp OK text and a 34dp top margin. The method writes to the views found in
     * initView, so it works only on a constructed instance.
     */
    public void setLayoutParams(boolean isMiniScreen1, boolean isMiniScreen2) {
        if (isMiniScreen1) {
            endTipTextSize = (int) ResUtils
                    .getDimension(R.dimen.dimen_20dp);

            okTextSize = (int) ResUtils
                    .getDimension(R.dimen.dimen_20dp);

            promptOkPressTopMargin = (int) ResUtils
                    .getDimension(R.dimen.dimen_18dp);
        } else if (isMiniScreen2) {
            endTipTextSize = (int) ResUtils
                    .getDimension(R.dimen.dimen_10_6dp);

            okTextSize = (int) ResUtils
                    .getDimension(R.dimen.dimen_10_6dp);

            promptOkPressTopMargin = (int) ResUtils
                    .getDimension(R.dimen.dimen_9_54dp);
        } else {
            endTipTextSize = (int) ResUtils
                    .getDimension(R.dimen.dimen_30dp);

            okTextSize = (int) ResUtils
                    .getDimension(R.dimen.dimen_26dp);

            promptOkPressTopMargin = (int) ResUtils
                    .getDimension(R.dimen.dimen_34dp);
        }

        // The pixel values from getDimension are passed to setTextSize as pixel units.
        tvTryLookEndTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTipTextSize);
        tvBuyVideoOkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, okTextSize);

        // The cast requires the OK text's parent in the inflated layout to be a LinearLayout; with
        // any other parent type this line throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvBuyVideoOkText.getLayoutParams();
        params.topMargin = promptOkPressTopMargin;
        tvBuyVideoOkText.setLayoutParams(params);

    }

    public void setIsTVOD(boolean isTVOD) {
        this.isTVOD = isTVOD;
    }

    public void setOkTextVisible(boolean visible) {
        Logger.i("setOkTextVisible", "setOkTextVisible :" + visible);
        // Paid-content mode uses GONE, so the prompt takes no space. Otherwise the text is reset
        // on every call, and a false argument gives INVISIBLE, which still reserves the prompt's
        // space in the layout.
        if (isTVOD) {
            tvBuyVideoOkText.setVisibility(View.GONE);
        } else {
            int tryLookEndOkText = R.string.player_tip_try_look_end_ok_tip;
            tvBuyVideoOkText.setText(tryLookEndOkText);
            tvBuyVideoOkText.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        }

    }

    public void setTryLookEndTip(String text) {
        tvTryLookEndTip.setText(text);
    }

}
