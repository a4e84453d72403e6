/*
 * A LinearLayout that, when constructed, builds wrap-content layout params with vertical margins
 * from dimen_6_7dp and horizontal margins from dimen_0dp, and keeps them and the context in
 * private fields. Nothing in this class attaches those params to a child.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.tv.R;

public class HotWordLayout extends LinearLayout {

    private Context context;
    private LayoutParams itemLayoutParams;

    public HotWordLayout(Context context) {
        super(context);
        init(context);
    }

    public HotWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        this.context = context;
        // Each dimension resource is read as a float and truncated to whole pixels by the int
        // cast.
        itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        itemLayoutParams
                .setMargins((int) getResources().getDimension(R.dimen.dimen_0dp), (int) getResources()
                        .getDimension(R.dimen.dimen_6_7dp), (int) getResources().getDimension(
                        R.dimen.dimen_0dp),(int) getResources()
                        .getDimension(R.dimen.dimen_6_7dp));
    }

}
