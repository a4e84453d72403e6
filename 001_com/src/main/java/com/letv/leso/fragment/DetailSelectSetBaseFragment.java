/*
 * Base for the set-selection fragments; it gives them one shared title string and a default item
 * width.
 */
package com.letv.leso.fragment;

import android.content.Context;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.leso.DimenRes;
import com.letv.leso.StringRes;

public abstract class DetailSelectSetBaseFragment extends DetailBaseFragment{

	@Override
	public final String getTitle(Context context) {
		return context.getString(StringRes.detail_title_select_set);
	}


	/**
	 * Not final, so subclasses can replace it; the series fragment does this to widen itself when
	 * its episodes fill several pages.
	 */
	@Override
	public int getItemWidth(Context context) {
		ScaleCalculator.getInstance();
		return ScaleCalculator.scaleWidth(context.getResources().getDimensionPixelSize(DimenRes.detail_item_width_df));
	}

}
