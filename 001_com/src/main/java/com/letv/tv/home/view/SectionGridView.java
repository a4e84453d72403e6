package com.letv.tv.home.view;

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
        // Only the attribute-set constructor turns on default focus handling.
        setFocusUseDefault(true);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }


    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
    }
}
