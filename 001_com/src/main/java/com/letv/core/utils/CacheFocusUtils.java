/*
 * Remembers the screen position and size of a child view as {x, y, width, height}, keyed by the id
 * of its AdapterView, for later lookup; reset() drops every entry.
 */
package com.letv.core.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

public class CacheFocusUtils {
	/**
	 * Keyed only by the parent's id, so parents that share an id, or that all have none, overwrite
	 * one another's entry.
	 */
	private static SparseArray<Integer[]> mViewInfos = new SparseArray<>();
	
	public static void reset(){
		mViewInfos.clear();
	}
	
	public static void registerInfo(AdapterView<?> parent,View view){
		int key = parent.getId();
		mViewInfos.put(key,getInfoBySelf(view));
	}
	
	public static Integer[] getViewInfoByCache(AdapterView<?> view) {
		int id = view.getId();
		return mViewInfos.get(id);
	}
	
	public static Integer[] getInfoBySelf(View view){
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int w = view.getWidth();
		int h = view.getHeight();
		return new Integer[]{location[0],location[1],w,h};
	}
}
