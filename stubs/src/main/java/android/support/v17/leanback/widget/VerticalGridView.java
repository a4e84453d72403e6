/*
 * Stand-in for leanback-v17's VerticalGridView (not served): a vertical BaseGridView.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        // Column attributes are ignored, and there is only one column.
        super(context, attrs, defStyle, RecyclerView.VERTICAL);
    }
}
