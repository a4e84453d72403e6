/*
 * Base for the episode-selection fragments: all subclasses share the fixed select-set title, and
 * each defaults to the scaled dp_1125 width, which subclasses may override.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;

public abstract class DetailSelectSetBaseFragment extends DetailBaseFragment {

    @Override
    public final String getTitle2(Context context) {
        return context.getString(R.string.detail_select_set);
    }

    @Override
    public int getItemWidth(Context context) {
        return ScreenAdapter.getInstance().scalePixel(context.getResources().getDimensionPixelSize(R.dimen.dp_1125));
    }
}
