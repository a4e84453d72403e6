/*
 * Shows a ranking number as white text on a corner background whose colour depends on rank.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.tv.R;

public class RankingTextView extends ScaleTextView {
    public RankingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingTextView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public void setRanking(int ranking) {
        // Only ranks 1, 2 and 3 set a background; any other value keeps whatever background the
        // view already had.
        if (ranking == 1) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.vertical_detail_corner_red_bg));
        } else if (ranking == 2) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.vertical_detail_corner_orange_bg));
        } else if (ranking == 3) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.vertical_detail_corner_dark_yellow_bg));
        }
        setTextColor(getResources().getColor(R.color.white_85));
        // Concatenating with "" turns the number into text, so setText treats it as a string
        // rather than a resource id.
        setText("" + ranking);
    }
}
