/*
 * Counts retries for the picker view: call increment after each attempt and reset to start over,
 * and canRetry stays true until four increments since the last reset.
 */
package com.letv.search.plugin.detail.view;

/**
 * 滚动选择器的重试计数器
 * @see com.letv.search.plugin.detail.view.PickerView
 */
final class PickerRetryCounter {
    private int count;

    final PickerView pickerView;

    /**
     * 将重试计数器绑定到选择器上
     * @param pickerView {@link com.letv.search.plugin.detail.view.PickerView}
     */
    private PickerRetryCounter(final PickerView pickerView) {
        super();
        this.pickerView = pickerView;
        this.count = 0;
    }

    public final void reset() {
        this.count = 0;
    }

    public final void increment() {
        ++this.count;
    }

    /**
     * True for counts 0 to 3; after a fourth increment the count is 4 and this returns false.
     */
    public final boolean canRetry() {
        return this.count < 4;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PickerRetryCounter(final PickerView pickerView, final byte b) {
        this(pickerView);
    }
}
