/*
 * Dispatches PickerView work that arrives as messages. Codes 100 and 102 call stepScroll, 101
 * calls layoutItems, and any other code goes to Handler's default handling.
 */
package com.letv.core.view;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler2 extends Handler {

    final PickerView pickerView;

    ScrollHandler2(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            PickerView.stepScroll(pickerView);
            break;

        case 101:
            pickerView.layoutItems();
            break;

        // AdapterDataObserver2 sends this code after the adapter data changes.
        case 102:
            PickerView.stepScroll(pickerView);
            // falls through to the default handling

        default:
            super.handleMessage(msg);
            break;
        }
    }
}
