package com.letv.core.view;

import android.database.DataSetObserver;

final class AdapterDataObserver2 extends DataSetObserver {

	final PickerView pickerView;

	AdapterDataObserver2(PickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public final void onChanged() {
		// Layout values are recalculated (onDataChanged) before message 102 steps the scroll, and then a layout
		// pass is requested.
		PickerView.onDataChanged(pickerView);
		pickerView.scrollHandler.sendEmptyMessage(102);
		pickerView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		super.onInvalidated();
	}
}
