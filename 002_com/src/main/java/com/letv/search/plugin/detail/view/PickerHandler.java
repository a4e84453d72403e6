package com.letv.search.plugin.detail.view;

import android.os.Handler;
import android.os.Message;

/**
 * 分页滚动器的消息处理
 * @see com.letv.search.plugin.detail.view.PickerView
 */
final class PickerHandler extends Handler {
    final PickerView pickerView;

    /**
     * 绑定滚动分页选择器
     * @param pickerView {@link com.letv.search.plugin.detail.view.PickerView}
     */
    PickerHandler(final PickerView pickerView) {
        this.pickerView = pickerView;
    }

    /**
     * 100 runs the next scroll step, 101 (scroll finished) refreshes the views, 102 applies a data
     * change.
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 100:
                pickerView.computeScrollStep();
                break;
            case 101:
                pickerView.refreshViews();
                break;
            case 102:
                pickerView.applyDataChange();
            // Case 102 falls through to the base handler after updating.
            default:
                super.handleMessage(msg);
        }
    }
}
