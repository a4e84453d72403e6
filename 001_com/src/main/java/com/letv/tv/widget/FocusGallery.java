/*
 * A Gallery that is its own item-selected listener: it forwards each event to the listener set by
 * callers and reports its bounds as a FocusRect. On the first selection it also calls
 * ViewUtils.onFirstItemSelected, once for the life of the view.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.letv.core.utils.ViewUtils;
import com.letv.tv.plugin.FocusRect;
import com.letv.tv.plugin.FocusStateProvider;

public class FocusGallery extends Gallery implements AdapterView.OnItemSelectedListener, FocusStateProvider {

	private AdapterView.OnItemSelectedListener itemSelectedListener;
	private boolean initialSelectionDone = false;

	public FocusGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The superclass setter is called directly because this class's own override only stores
		// the caller's listener.
		super.setOnItemSelectedListener(this);
	}

	public FocusGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnItemSelectedListener(this);
	}

	@Override
	public final FocusRect getFocusRect() {
		return new FocusRect(ViewUtils.getViewBounds(this));
	}

	/**
	 * The listener is stored rather than registered, so this view stays the Gallery's real
	 * listener and forwarding keeps working.
	 */
	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The flag is never reset, so onFirstItemSelected runs only once per view.
		if (!initialSelectionDone) {
			initialSelectionDone = true;
			
			ViewUtils.onFirstItemSelected(parent, view);
		}
		if (itemSelectedListener != null) {
			itemSelectedListener.onItemSelected(parent, view, pos, id);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (itemSelectedListener != null) {
			itemSelectedListener.onNothingSelected(parent);
		}
	}

}
