/*
 * Stand-in for leanback-v17's HorizontalGridView (not served): a horizontal BaseGridView.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        // Row attributes are ignored, and there is only one row.
        super(context, attrs, defStyle, RecyclerView.HORIZONTAL);
    }
}
