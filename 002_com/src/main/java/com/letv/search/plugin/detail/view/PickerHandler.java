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
     * 100 means scrolling went idle, 101 asks for a view refresh, 102 asks for the selection to be
     * updated.
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 100:
                pickerView.onScrollStateIdle();
                break;
            case 101:
                pickerView.refreshViews();
                break;
            case 102:
                pickerView.updateSelected();
            // Case 102 falls through to the base handler after updating.
            default:
                super.handleMessage(msg);
        }
    }
}
