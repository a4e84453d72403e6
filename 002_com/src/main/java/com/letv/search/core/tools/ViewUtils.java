/*
 * Gathers views from a hierarchy by type or by tag, and tests whether a view lies inside an
 * ancestor's visible area. It also maps a row and column to an item of a paged grid, creates
 * unique view ids, and removes layout listeners. These helpers pick the API that fits the running
 * platform level. The tag search relies on the visibility test, which in turn uses the descendant
 * check.
 */
package com.letv.search.core.tools;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.letv.core.log.Logger2;
import com.letv.core.view.PageGridView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
	private static final Logger2 mLogger = new Logger2("ViewUtils");

	/**
	 * 查找所有Layout<br/>
	 * 
	 * @param views
	 * @param list
	 */
	public static void findLayouts(final ViewGroup views, List<View> list, Class cls) {

		if(views == null || list == null){
			return;
		}

		int size = views.getChildCount();

		for (int i = 0; i < size; i++) {

			View child = views.getChildAt(i);

			if (cls.isInstance(child)) {
				list.add(child);
			} else if (child instanceof ViewGroup) {
				findLayouts((ViewGroup) child,list, cls);
			}
		}

	}

	/** 查找可以Visible的且含有指定tag的View**/
	public static void findVisibleViewByTag(List<View> viewlist,View rootView,int tagId){

		if(viewlist == null || rootView == null){
			return;
		}
		
		// The root is added whether it is visible or not. Children are added only if they overlap
		// their parent.
		if(rootView.getTag(tagId) != null){
			viewlist.add(rootView);
		}
		
		try{
			if(rootView instanceof ViewGroup){

				ViewGroup parent = (ViewGroup) rootView;

				int size = parent.getChildCount();

				// Walks the children from last to first, so later children appear earlier in the
				// list.
				for(int i = size - 1;i >= 0;i --){

					View child_x = parent.getChildAt(i);
					
					if(!isVisibleInViewGroup(parent,child_x)){
						continue;
					}
					
					if(child_x instanceof ViewGroup){

						// Recursing on a ViewGroup also adds that group itself when it carries the
						// tag.
						findVisibleViewByTag(viewlist,child_x,tagId);

					}else if(child_x.getTag(tagId) != null){
						viewlist.add(child_x);
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * 动态生成ViewID<br/>
	 * 
	 */
	public static int generateViewId() {

		// Older platforms use the local counter instead of View.generateViewId.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
			return generateViewIdSelf();
		}

		return View.generateViewId();
	}

	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	private static int generateViewIdSelf() {
		// Compare-and-set loop, so concurrent callers never get the same id. It returns the
		// current value and advances the counter. At 0x00FFFFFF the counter resets to 1, so ids
		// stay in 1..0x00FFFFFF and zero is never returned.
		for (;;) {
			final int result = sNextGeneratedId.get();
			int newValue = result + 1;
			if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
			if (sNextGeneratedId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	/** 获取对应行列的View **/
	public static View getGridItemView(int GridRows, int GridColumns,
			PageGridView grid) {

		if (GridRows < 0 || GridColumns < 0 || grid == null) {
			return null;
		}

		if (GridRows >= grid.getNumRows()) {// 行数越界了
			return null;
		}
		
		// The column bound is not applied on row 0, because the vertical branch handles row-0
		// columns past the width on its own.
		if (GridRows > 0 && GridColumns >= grid.getNumColumns()) {// GridRows>0,列数越界了
			return null;
		}

		int index = 0;
		if (grid.getOrientation() == 0) {// 水平排列

			// 计算要查找的View对应的index
			index = grid.getCurrentPage() * grid.getItemsPerPage()
					+ grid.getNumColumns() * GridRows + GridColumns;

		} else {// 垂直排列
			
			// Handles row 0 with a column beyond the width. With 4 columns and 3 rows on page 0,
			// column 4 gives index 1, and column 5 gives 5 / 4 + 3 = 4.
			if(GridRows == 0 && GridColumns >= grid.getNumColumns()){//第一行
				//         1      2      3     4       5
				//index:  0      1      2     3       4
				//行列数：0,0    0,1    0,2   0,3     0,4 (错误)
				//         1      4      0     0       0
				//index:   0      3      6     9      12
				//行列数： 0,0    1,0    2,0    3,0     4,0 
				if(GridColumns >= grid.getItemsPerPage()){//超过了1个页面了
					return null;
				}
				
				if(GridColumns % grid.getNumColumns() == 0){//第一个View
					index = grid.getCurrentPage() * grid.getItemsPerPage() + GridColumns
							/ grid.getNumColumns();
				}else{
					index = grid.getCurrentPage()
							* grid.getItemsPerPage() + GridColumns
							/ grid.getNumColumns()+ grid.getNumRows();
				}
			}else{
				// 计算要查找的View对应的index
				index = grid.getCurrentPage() * grid.getItemsPerPage()
						+ grid.getNumRows() * GridColumns + GridRows;
			}
			
		}

		// Positions past the adapter's item count yield null rather than a view.
		if (index >= grid.getCount()) {
			return null;
		}

		mLogger.info("getGridItemView,GridRows:" + grid.getNumRows() + ",GridColumns:" + grid.getNumColumns() + ",index:" + index);

		return grid.findViewAtPosition(index);
	}

	/** child是否为parent的子孙View**/
	public static boolean isDescendant(View parent, View child) {

		// A null parent fails the instanceof check, so the recursion ends with false once the top
		// of the hierarchy is reached.
		if (child == null || !(parent instanceof ViewParent)) {
			return false;
		}

		ViewParent p = child.getParent();
		View v = (p instanceof View) ? (View) p : null;

		// Walks one ancestor at a time. A view is not counted as its own descendant.
		boolean ret = p == parent || isDescendant(parent, v);

		return ret;
	}

	/** 子View是否完全在父View里边**/
	public static boolean isFullVisibleInViewGroup(ViewGroup parent,View child){
		
		if(child == null){//null没有可视
			return false;
		}
		
		boolean bRet = false;
		
		if(isDescendant(parent, child)){
			Rect pr = new Rect();
			Rect ft = new Rect();
			
			parent.getDrawingRect(pr);
			child.getDrawingRect(ft);
			// Moves the child's rectangle into the parent's coordinates so that the two rectangles
			// can be compared.
			parent.offsetDescendantRectToMyCoords(child, ft);
			
			if(pr.contains(ft)){
				bRet = true;
			}
		}
		
		return bRet;
	}
	
	/** 子View与父View有交集，就算可视 **/
	public static boolean isVisibleInViewGroup(ViewGroup parent,View child){
		
		if(child == null){//null没有可视
			return false;
		}
		
		boolean bRet = false;
		
		if(isDescendant(parent, child)){
			Rect pr = new Rect();
			Rect ft = new Rect();
			
			parent.getDrawingRect(pr);
			child.getDrawingRect(ft);
			parent.offsetDescendantRectToMyCoords(child, ft);
			
			// A partial overlap is enough to count as visible, unlike the full-containment test
			// above.
			if(Rect.intersects(pr, ft)){
				bRet = true;
			}
		}
		
		return bRet;
	}

	@SuppressLint("NewApi")
	public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener obj) {
		if(view == null || obj == null){
			return;
		}
		
		try{
			// API level 16 and later use the new method name. Older levels fall back to the
			// earlier name, and any exception is printed and swallowed.
			if (Build.VERSION.SDK_INT >= 16) {
				view.getViewTreeObserver().removeOnGlobalLayoutListener(obj);;
			} else {
				view.getViewTreeObserver().removeGlobalOnLayoutListener(obj);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
