package com.letv.tv.uidesign.view;

import android.content.Context;
import android.view.Gravity;

import com.letv.tv.R;
import com.letv.tv.uidesign.LeTextView;

/**
 * One agreement in the agreement page's list: its title, focusable; a click opens that agreement
 * (the page sets the click listener).
 */
public class LeAgreementItem extends LeTextView {

    public LeAgreementItem(Context context) {
        super(context);
        setFocusable(true);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColorStateList(R.color.agreement_item_text));
        setBackgroundResource(R.drawable.agreement_item_bg);
        // This is 12 dp in pixels. At density 2.0 it gives 24 px on the sides and 12 px on the top
        // and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setData(String id, String title) {
        // The agreement id is kept in the tag, for the page's click listener to read.
        setTag(id);
        setText(title);
    }
}
