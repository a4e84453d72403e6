/*
 * VRecyclerView whose attribute constructor turns on setFocusUseDefault(true), which the
 * one-argument constructor does not; the focus search and focusables overrides only delegate to
 * the base class.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.widget.VRecyclerView;

import java.util.ArrayList;

public class SectionGridView extends VRecyclerView {

    public SectionGridView(Context context) {
        super(context);
    }

    public SectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusUseDefault(true);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View v = super.focusSearch(focused, direction);
        return v;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
    }

}
