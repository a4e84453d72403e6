/*
 * A text view that, when built from XML attributes, turns bold with dark text while focused and
 * shows plain white text otherwise. Only the attribute-set constructor installs the focus
 * listener, so a view created in code with just a context keeps its normal colors.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.R;

public class ColorTextView extends AppCompatTextView implements View.OnFocusChangeListener {
    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setTextColor(getResources().getColor(R.color.black_80));
            setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setTextColor(getResources().getColor(R.color.white));
            setTypeface(Typeface.DEFAULT);
        }
    }
}
