/*
 * Keeps a click counter for a PickerView that callers increment, reset to zero and test against a
 * limit.
 */
package com.letv.core.view;

final class ScrollController {
    final PickerView pickerView;
    private int clickCount;

    private ScrollController(PickerView pickerView) {
        this.pickerView = pickerView;
        clickCount = 0;
    }

    ScrollController(PickerView pickerView, byte ignored) {
        this(pickerView);
    }

    public final void reset() {
        clickCount = 0;
    }

    public final void increment() {
        clickCount++;
    }

    /**
     * True for counts 0 to 3, then false from the fourth increment until reset.
     */
    public final boolean canRetry() {
        return clickCount < 4;
    }
}
