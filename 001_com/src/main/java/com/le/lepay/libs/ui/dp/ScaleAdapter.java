/*
 * Adapter base whose getView scales a row with ScaleCalculator only when convertView was null, so
 * recycled rows already scaled here are not scaled twice; scaling errors are printed and the row
 * is still returned.
 */
package com.le.lepay.libs.ui.dp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ScaleAdapter extends BaseAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    boolean newView = convertView == null ;
		View view = getScaleView(position, convertView, parent);
		if (newView) {
		    try {
	            ScaleCalculator.getInstance().scaleView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		return view;
	}
	
	public abstract View getScaleView(int position, View convertView, ViewGroup parent);
}
