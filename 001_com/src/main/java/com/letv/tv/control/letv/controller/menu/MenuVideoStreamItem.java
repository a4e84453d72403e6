/*
 * Menu entry wrapping a StreamCode for the stream-code menu. Its label and member flag are read
 * from the wrapped stream on every call.
 */
package com.letv.tv.control.letv.controller.menu;

import com.letv.core.model.StreamCode;
import com.letv.tv.control.letv.base.PlayerMenuConfig;

public class MenuVideoStreamItem implements MenuBaseItem {

    private final int menuType;
    private final StreamCode streamCode;
    private final int index;

    public MenuVideoStreamItem(StreamCode streamCode, int index) {
        menuType = PlayerMenuConfig.MENU_TYPE_STREAM_CODE;
        this.streamCode = streamCode;
        this.index = index;
    }

    @Override
    public int getMenuType() {
        return menuType;
    }

    @Override
    public String getShowName() {
        // Reads the name through the held reference, so later changes to that StreamCode show in
        // the label.
        return streamCode.getName();
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Returns 1 only when getIfCharge returns exactly "1". Null or any other string gives 0.
     */
    @Override
    public int getStreamVip() {
        //是否为会员码流 （0 非会员，1 会员）
        return "1".equals(streamCode.getIfCharge()) ? 1 : 0;
    }

    public StreamCode getStreamCode() {
        return streamCode;
    }
}
