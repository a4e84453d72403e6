/*
 * Adapter base that runs PxScaleCalculator over a row view only when the subclass had to create
 * it, so recycled rows, already scaled, are not scaled again.
 */
package com.le.lepay.libs.ui.px;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ScaleAdapter extends BaseAdapter {
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read before getScaleView runs, because a null convertView is what marks the returned
		// view as newly built.
		final boolean isFirst = convertView==null;
		final View rootView = getScaleView(position, convertView, parent);
		if(isFirst) {
			try {
				PxScaleCalculator.getInstance().scaleView(rootView);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rootView;
	}
	
	public abstract View getScaleView(int position, View convertView, ViewGroup parent);

}
