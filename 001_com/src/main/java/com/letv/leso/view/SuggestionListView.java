/*
 * Builds one child view per adapter item inside a linear layout, with no scrolling. refreshViews
 * first moves surplus children from the end onto a stack. It then asks the adapter for every
 * position, passing in the child already at that index or a view taken from the stack. setAdapter
 * registers the data observer and fills the views at once.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScaleLinearLayout;

import java.util.Stack;

public class SuggestionListView extends ScaleLinearLayout {
	/** 要绑定的适配器 */
	private BaseAdapter adapter;
	/** 已回收的Item View */
	private final Stack<View> recycledViews = new Stack<View>();
	/** 适配器的数据观察者 */
	private final AdapterObserver observer = new AdapterObserver(this);

	public SuggestionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 刷新视图
	 */
	final void refreshViews() {
		/* 处理多余的视图 */
		if (adapter.getCount() < getChildCount()) {
			/* 移除多出的孩子 */
			while (adapter.getCount() < getChildCount()) {
				/* 移除最后一个视图，并放到已回收的视图列表中 */
				final View view = getChildAt(getChildCount() - 1);
				// Removed children are kept on the stack so they can be reused when the item count
				// grows again.
				recycledViews.push(view);
				removeViewInLayout(view);
			}
			invalidate();
		}
		/* 遍历更新视图 */
		for (int i = 0; i < adapter.getCount(); i++) {
			View convertView = null;
			if (i < getChildCount()) {
				/* 获取该位置上的孩子 */
				convertView = getChildAt(i);
			} else {
				/* 尝试拿一个回收的视图 */
				if (recycledViews.size() != 0) {
					convertView = recycledViews.pop();
				}
			}
			/* 操作一下适配器，用于填充ConvertView */
			View view = adapter.getView(i, convertView, this);
			// A view that is already a child, such as the reused child at index i, is not added
			// twice. New or recycled views are appended, and they land at index i because all
			// earlier positions are already filled.
			if (view.getParent() == null) {
				addView(view);
			}
		}
	}

	/** 设置适配器 */
	public final void setAdapter(BaseAdapter adapter) {
		// The adapter must be non-null, since it is dereferenced right away and again on every
		// refresh.
		this.adapter = adapter;
		/* 注册数据观察者 */
		this.adapter.registerDataSetObserver(observer);
		/* 刷新页面 */
		refreshViews();
	}

}
