/*
 * A navigation row for CategoryListView that holds a numeric index, a title and an indicator view.
 * Selection is shown by marking the title as selected and making the indicator visible.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.leso.IdRes;

/**
 * 导航列表项条目
 */
public class CategoryListItem extends ScaleLinearLayout {
    private int index;
    private View indicator;
    private TextView titleView;

    public CategoryListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getIndex() {
        return index;
    }

    /**
     * CategoryListView.setSelectedCategory matches this value against a category id.
     */
    public final void setIndex(final int index) {
        this.index = index;
    }

    public final void setTitle(final String title) {
        titleView.setText(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicator = findViewById(IdRes.category_indicator);
        titleView = (TextView) findViewById(IdRes.category_title);
    }

    @Override
    public void setSelected(final boolean selected) {
        titleView.setSelected(selected);
        // INVISIBLE keeps the indicator's space, so the title does not shift when selection
        // changes.
        indicator.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
