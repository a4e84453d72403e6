/*
 * Holds the integer event codes of the exit screen flow: 1 and 2 for loading progress, negative
 * values for missing launch data, 0 as the default, and 100 to 105 for the user action that ended
 * the screen.
 */
package eui.tv.lap;

/**
 * 开屏退出事件码
 */
public class LapExitConstants {
	// messages
	public static final int KEYCODE_SHOW_LOADDING = 1; 
	public static final int KEYCODE_SHOW_LOAD_FINISH = 2; 

	// errors
	public static final int KEYCODE_MISS_APP_NAME = -1; 
	public static final int KEYCODE_MISS_PKG_NAME = -2; 
	public static final int KEYCODE_MISS_SDK_LEVEL = -3; 

	// 默认事件码
	public static final int KEYCODE_DEFAULT = 0;
	// 点击物理HOME键 、或有任务切换动作
	public static final int KEYCODE_CLICK_HOME = 100;
	// 点击手机遥控back键
	public static final int KEYCODE_CLICK_BACK = 101;
	// 点击立即退出按钮
	public static final int KEYCODE_CLICK_EXIT_BTN = 102; 
	// 点击跳过按钮
	public static final int KEYCODE_CLICK_JUMP_BTN = 103; 
	// 点击底部广告
	public static final int KEYCODE_CLICK_AD = 104;
	// 点击应用内容页
	public static final int KEYCODE_CLICK_CONTENT = 105;
	
}
