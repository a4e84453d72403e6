/*
 * Lets menu parts move focus, set the index and visibility, and report holder count and animation
 * end.
 */
package com.letv.tv.control.letv.controller.newmenu.callback;

public interface PopUpViewTransferCallBack {
    void moveUp(int keyCode);

    void moveDown(int keyCode);

    void setCurrentIndex(int position);

    void setPopViewVisible(int visibility);

    int getHolderCount();

    void animationOver();
}
