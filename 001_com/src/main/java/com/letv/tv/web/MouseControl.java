/*
 * Drives the mouse pointer through two system services: position get and set go through the window
 * manager binder found under the name "window", while wheel, click and stepped movement go to
 * LetvManager. Remote failures on the binder calls are printed and not passed to the caller.
 */
package com.letv.tv.web;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.view.IWindowManager;

import com.android.letvmanager.LetvManager;

public class MouseControl {
	
	private Context mContext;
	private LetvManager letvManager;
	private IWindowManager windowManager;
	
	public MouseControl(Context context){
		mContext = context;
		letvManager = new LetvManager(mContext);
		windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService("window"));
	}
	
	//移动鼠标
	public void moveCursor(int nX, int nY){
		try{
			// A failed move is only printed, so callers get no sign that the pointer stayed where
			// it was.
			windowManager.setMousePos(nX, nY);
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	//获取鼠标位置
    public String getCursorPos(){
		// Stays null if the remote call fails, so callers must handle a null position string.
		String tempStr = null;
    	try{
    		tempStr = windowManager.getMousePos();
    	}catch(RemoteException e){
    		e.printStackTrace();
    	}
    	return tempStr;
    }
	
	//鼠标滚轮向上
    public void mouseWheelUp(){
		letvManager.mouseWheelUp();
	}
	
	 //鼠标从一个位置移动到另一个位置
	public void mouseMoveTimes(int start,int end,int times){
		letvManager.mouseMoveTimes(start, end, times);
	}
    
	//鼠标滚轮向下
	public void mouseWheelDown(){
		letvManager.mouseWheelDown();
	}
	
	//鼠标左键点击
	public void mouseLeftClick(){
		letvManager.mouseLeftClick();
	}
}
