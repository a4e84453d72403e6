/*
 * Text card showing the bound card's name, with a marker view that is visible while the card is
 * focused or selected and hidden otherwise. The focus highlight animation is skipped on devices
 * that DevicesUtils reports as low cost.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.uidesign.R;

public class T322109TextCardView extends T322109BaseCardView implements View.OnFocusChangeListener {

    private static final String TAG = "T322109TextCardView";

    private final TextView mPosterName;
    private final View tabjian;

    public T322109TextCardView(Context context) {
        this(context, null);
    }

    public T322109TextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPosterName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);
        tabjian = findViewById(R.id.iv_tab_jian);
        setOnFocusChangeListener(this);
    }

    @Override
    public void updateUi(Object info, int adapterPosition) {
        super.updateUi(info, adapterPosition);

        // A null name is shown as empty text so a recycled card does not keep the previous name.
        String name = cardData.name == null ? "" : cardData.name;
        mPosterName.setText(name);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_32_2109_text_card;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.d(TAG, "onFocusChange: isSelected[" + isSelected() + "], hasFocus[" + hasFocus + "]" + this);
        if (hasFocus) {
            tabjian.setVisibility(VISIBLE);
        } else {
            // On losing focus the marker stays visible only if the card is still selected.
            tabjian.setVisibility(!isSelected() ? INVISIBLE : VISIBLE);
        }
        if (!DevicesUtils.isLowCostDevice()) {
            // On low-cost devices focus changes only toggle the marker, with no highlight.
            focusHighlight.onItemFocused(v, hasFocus);
        }
    }
}
