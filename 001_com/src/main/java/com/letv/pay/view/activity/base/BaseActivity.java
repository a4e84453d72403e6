/*
 * Activity base that reports every lifecycle step to a shared ActivityManager singleton and
 * exposes static queries over that manager's activity list. transferActivity starts another
 * activity and, when given a listener, stores it in a per-instance map under a newly generated
 * request code; onActivityResult looks that code up, calls the listener once and drops it. The
 * back key is offered first to onHandleBackPressed, and only falls through to the default
 * behaviour when that hook returns false.
 */
package com.letv.pay.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.letv.core.activity.ActivityManager;

import java.util.List;

/**
 * 父类
 *
 */
public class BaseActivity extends Activity {
	private static final ActivityManager sManager = ActivityManager
			.getInstance();
	/**
	 * Maps request codes to pending result listeners for this instance only; each entry is removed
	 * after its first result.
	 */
	private final SparseArray<ActivityResultListener> listenerMap = new SparseArray<ActivityResultListener>();
	/**
	 * Next request code; codes start at 0 and rise by one per transferActivity call with a
	 * listener.
	 */
	private int count = 0;

	public static Activity getTopActivity() {
		return sManager.getTopActivity();
	}

	/**
	 * Walks the manager's list from its last entry backward and returns the first activity that is
	 * not finishing; a null or empty list, or one where every activity is finishing, gives null.
	 */
	public static Activity getTopLivingActivity() {
		List<Activity> list = sManager.getActivities();
		if (list == null || list.size() <= 0) {
			return null;
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			Activity activiyt = list.get(i);
			if (!activiyt.isFinishing()) {
				return activiyt;
			}
		}
		return null;
	}

	/**
	 * Counts the entries in the manager's list that are not finishing; a null or empty list counts
	 * as 0.
	 */
	public static int getLiveActivityCount() {
		int count = 0;
		List<Activity> list = sManager.getActivities();
		if (list != null && list.size() > 0) {
			for (int i = list.size() - 1; i >= 0; i--) {
				Activity activiyt = list.get(i);
				if (!activiyt.isFinishing()) {
					count++;
				}
			}
		}

		return count;
	}

	public static List<Activity> getActivities() {
		return sManager.getActivities();
	}

	public static void finishAllActivities() {
		sManager.finishAllActivities();
	}

	public static void finishAllActivitiesBesides(Activity besides) {
		sManager.finishAllActivitiesBesides(besides);
	}

	public static String getAplicationInBackgroundFlag() {
		return sManager.getAplicationInBackgroundFlag();
	}

	/**
	 * 当界面皮肤发生改变调用的方法
	 */
	protected void onRefreshSkin() {

	}

	/**
	 * 跳转Activity，通过listener接收被跳转的Activity执行完成的结果
	 * 
	 * @param intent
	 * @param listener
	 */
	public void transferActivity(Intent intent,
			ActivityResultListener listener) {
		// Without a listener no request code is used and no result comes back to this class.
		if (listener == null) {
			startActivity(intent);
		} else {
			// Example: the first two calls with listeners use codes 0 and 1, so their results
			// reach their own listeners.
			int requestCode = generateRequestCode();
			listenerMap.append(requestCode, listener);
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 跳转Activity，通过listener接收被跳转的Activity执行完成的结果
	 * 
	 * @param cls
	 *            Activity类
	 * @param listener
	 */
	public void transferActivity(Class<?> cls, ActivityResultListener listener) {
		Intent intent = new Intent(getApplicationContext(), cls);
		transferActivity(intent, listener);
	}

	/**
	 * 跳转Activity，通过listener接收被跳转的Activity执行完成的结果
	 * 
	 * @param activity
	 *            Activity对象
	 * @param listener
	 */
	public void transferActivity(Activity activity,
			ActivityResultListener listener) {
		// Starts a fresh instance of the given activity's class, not the instance passed in.
		Intent intent = new Intent(getApplicationContext(), activity.getClass());
		transferActivity(intent, listener);
	}

	/**
	 * 跳转Activity
	 * 
	 * @param intent
	 */
	public void transferActivity(Intent intent) {
		transferActivity(intent, null);
	}

	/**
	 * 跳转Activity
	 * 
	 * @param activity
	 */
	public void transferActivity(Activity activity) {
		transferActivity(activity, null);
	}

	/**
	 * Activity执行的结果执行结果监听接口
	 * 
	 */
	public interface ActivityResultListener {
		public void onActivityResult(int resultCode, Intent data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for codes with no stored listener, such as those from a plain
		// startActivityForResult, are ignored here.
		ActivityResultListener listener = listenerMap.get(requestCode);
		if (listener != null) {
			listener.onActivityResult(resultCode, data);
			listenerMap.remove(requestCode);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sManager.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sManager.onCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sManager.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sManager.onDestroy(this);
	}

	/**
	 * finish and onDestroy both notify sManager.onDestroy, so an activity that is finished and
	 * then destroyed reports that step twice.
	 */
	@Override
	public void finish() {
		super.finish();
		sManager.onDestroy(this);
	}

	/**
	 * 
	 * @return True 表示已经处理了 {@link #onBackPressed()} false 表示没有进行处理
	 */
	protected boolean onHandleBackPressed() {
		return false;
	}

	/**
	 * Subclasses override onHandleBackPressed and return true to stop the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		if (!onHandleBackPressed()) {
			super.onBackPressed();
		}
	}

	private int generateRequestCode() {
		return count++;
	}

}
