/*
 * RecyclerView base that calls ScreenAdapter.getInstance() once inflation finishes. It also prints
 * and swallows exceptions thrown while restoring saved state, so a saved state that cannot be
 * applied does not propagate out of the restore.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScreenAdapter;

public class ScaledRecyclerView extends RecyclerView {

    public ScaledRecyclerView(Context context) {
        super(context);
    }

    public ScaledRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            ScreenAdapter.getInstance();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
