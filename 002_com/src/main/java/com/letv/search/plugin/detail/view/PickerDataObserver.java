/*
 * Forwards adapter data-change callbacks to the picker view so it rebuilds its contents.
 */
package com.letv.search.plugin.detail.view;

import android.database.DataSetObserver;

/**
 * 数据发生变化时的监听器
 * @see com.letv.search.plugin.detail.view.PickerView
 */
final class PickerDataObserver extends DataSetObserver {
    final PickerView pickerView;

    /**
     * 绑定数据更新监听器
     * @param pickerView {@link com.letv.search.plugin.detail.view.PickerView}
     */
    PickerDataObserver(final PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onChanged() {
        final PickerView pickerView = this.pickerView;
        // Marks relayout first, then queues message 102 so the change is applied from the handler,
        // then asks for a layout pass.
        pickerView.markNeedsRelayout();
        pickerView.scrollHandler.sendEmptyMessage(102);
        pickerView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
    }
}
