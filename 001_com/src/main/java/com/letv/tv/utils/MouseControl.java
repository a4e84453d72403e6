package com.letv.tv.utils;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.view.IWindowManager;

import com.android.letvmanager.LetvManager;

/**
 * 模拟mouse的实用类
 */
public class MouseControl {
    private Context mContext;
    private LetvManager          letvManager;
    private IWindowManager windowManager;


    /**
     * Binds to the system window manager through the hidden ServiceManager API; cursor position
     * calls go there, wheel, click and timed moves go through LetvManager.
     */
    public MouseControl(Context context){
        this.mContext = context;
        letvManager = new LetvManager(mContext);
        windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE));
    }


    /**
     * cursor 移动到xy 像素位置
     */
    public void moveCursor(int x, int y) {
        // A RemoteException is only logged, so a failed move is silent to the caller.
        try {
            windowManager.setMousePos(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the remote call fails, so callers must handle a null position.
     */
    public String getCursorPos(){
        String tempStr = null;
        try {
            tempStr = windowManager.getMousePos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return tempStr;
    }


    public void mouseWheelUp() {
        letvManager.mouseWheelUp();
    }


    public void mouseMoveTimes(int x, int y, int tt) {
        letvManager.mouseMoveTimes(x,y,tt);
    }


    public void mouseWheelDown() {
        letvManager.mouseWheelDown();
    }


    public void mouseLeftClick() {
        letvManager.mouseLeftClick();
    }
}
