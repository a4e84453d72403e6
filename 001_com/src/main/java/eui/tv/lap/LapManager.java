/*
 * Gives callers one entry point to both features: binding to the ad service through
 * LapBinderManager and the exit screen through LapExitManager. Each method creates its manager on
 * first use and then delegates, passing the stored context where the manager needs one. The binder
 * manager is kept across calls, so its connection state and listeners carry over between
 * bindAidlService, isAidlBind and unbindAidlService.
 */
package eui.tv.lap;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import eui.tv.LogUtils;

public class LapManager {
	private final String TAG = "LapManager";
	private final LogUtils sLogger = LogUtils.getInstance("lap", TAG); 
	
	/**
	 * 调用方context
	 */
	private Context context;
	
	/**
	 * aidl管理器
	 */
	private LapBinderManager aidlManager; 
	
	/**
	 * 开屏退出管理器
	 */
	private LapExitManager exitManager; 
	
	/**
	 * 构造方法初始化context
	 * @param context 调用方context
	 */
	public LapManager(Context context) {
		this.context = context; 
	}
	
	/**
	 * 绑定Aidl服务
	 * @param listener
	 */
	public void bindAidlService(LapBinderListener listener) {
		// Reusing one manager is what lets a second bind while connected hit its already-bound
		// check.
		if (this.aidlManager == null) {
			this.aidlManager = new LapBinderManager(this.context); 
		}
		this.aidlManager.bindService(listener); 
	}
	
	/**
	 * 绑定Aidl服务
	 * @param listener
	 * @param rebindListener
	 */
	public void bindAidlService(LapBinderListener listener, LapRebinderListener rebindListener) {
		if (this.aidlManager == null) {
			this.aidlManager = new LapBinderManager(this.context); 
		}
		this.aidlManager.bindService(listener, rebindListener); 
	}
	
	/**
	 * 解绑Aidl服务
	 */
	public void unbindAidlService() {
		// On a newly created manager unbindService finds no connection and only resets its fields.
		if (this.aidlManager == null) {
			this.aidlManager = new LapBinderManager(this.context); 
		}
		this.aidlManager.unbindService(); 
	}
	
	/**
	 * 是否已经绑定Aidl服务
	 * @return true,false
	 */
	public boolean isAidlBind() {
		// A freshly created manager has not bound yet, so this returns false.
		if (this.aidlManager == null) {
			this.aidlManager = new LapBinderManager(this.context); 
		}
		return this.aidlManager.isBind(); 
	}
	
	/**
	 * 获取开屏退出所定义的接口版本号
	 * @return 接口版本号
	 */
	public int getLevel() {
		if (this.exitManager == null) {
			this.exitManager = new LapExitManager(); 
		}
		return this.exitManager.getLevel(); 
	}
	
	/**
	 * 发送退出开屏事件
	 * @param pkgName 接收此事件的包名
	 * @param processNo 开屏退出广播事件LapExitConstants
	 * @return true,false
	 */
	public boolean sendEvent(String pkgName, int processNo) {
		// The exit manager only broadcasts when this context's package is the service package;
		// otherwise it returns false.
		if (this.exitManager == null) {
			this.exitManager = new LapExitManager(); 
		}
		return this.exitManager.sendEvent(this.context, pkgName, processNo); 
	}
	
	/**
	 * 获取开屏退出事件的广播接收器过滤器
	 * @return IntentFilter对象
	 */
	public IntentFilter getEventIntentFilter() {
		if (this.exitManager == null) {
			this.exitManager = new LapExitManager(); 
		}
		return this.exitManager.getEventIntentFilter(); 
	}
	
	/**
	 * 判断此action是否是开屏退出事件action
	 * @param action 事件发生时的action
	 * @return true,false
	 */
	public boolean isEventAction(String action) {
		if (this.exitManager == null) {
			this.exitManager = new LapExitManager(); 
		}
		return this.exitManager.isEventAction(action); 
	}
	
	/**
	 * 从广播接收器接收到的intent中获取事件码
	 * @return int 事件码
	 */
	public int getEventCode(Intent intent) {
		if (this.exitManager == null) {
			this.exitManager = new LapExitManager(); 
		}
		return this.exitManager.getEventCode(intent); 
	}
	
	/**
	 * 启动开屏退出界面
	 * @param jumpText 跳过按钮名称
	 * @return true,false
	 */
	public boolean showAppExitUi(String jumpText) {
		if (this.exitManager == null) {
			this.exitManager = new LapExitManager(); 
		}
		return this.exitManager.showAppExitUi(this.context, jumpText); 
	}
	
}
