/*
 * Callbacks through which navigation code reports clicks, focus checks, moves and dismissal to its
 * listener.
 */
package com.letv.tv;

public interface OnNavigationNotify{
    public void OnClickNotifyContent();
    public void OnClickPersonCenter();
    public boolean isCanGetFocus();
    public void OnNavigationNotifyListener(int current, int x, int y, int num);
    public void OnNotifyDismiss();
}
