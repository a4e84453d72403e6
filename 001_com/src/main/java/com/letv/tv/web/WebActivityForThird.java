/*
 * Shows web pages full screen in a WebView. It loads the first of the URLs passed in the launching
 * intent under "urls" and keeps the rest in urlQueue. ThirdWebViewClient and ThirdChromeClient are
 * handed this activity and can reach its package-visible fields, such as customView and
 * inCustomView. Up and Down presses scroll the web view directly by a step that grows on quick
 * repeats, while other keys pass through to the page. Leaving takes a second Back or Escape within
 * three seconds; the function activity is then started and this one finishes. Stopping also
 * finishes it.
 */
package com.letv.tv.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.widget.ToastUtils;
import com.letv.core.util.DeviceType;
import com.letv.core.util.DeviceUtils;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class WebActivityForThird extends Activity implements OnCreateContextMenuListener {
	public static final String TAG = WebActivityForThird.class.toString();
	final Logger logger = new Logger(getClass().getSimpleName());
	private int screenWidth;
	private int screenHeight;

	long lastActionTime;

	WebChromeClient.CustomViewCallback customViewCallback;

	private FrameLayout overlayLayout;
	private FrameLayout contentFrame;

	private LayoutInflater inflater;

	private String loadErrorMessage;

	private View loadingView;

	FrameLayout customViewContainer;

	FrameLayout errorContainer;

	ThirdChromeClient chromeClient;

	private String promptMessage;

	private String webErrorMessage;

	private String cancelMessage;

	boolean isBackPressed = false;

	/**
	 * Time of the Back press that showed the exit hint. It starts at 0, so the first press always
	 * shows the hint.
	 */
	private long lastBackPressTime;

	/**
	 * When true, dispatchKeyEvent hands every key except Back to customView.
	 */
	boolean inCustomView;

	View customView;

	/**
	 * URLs not loaded yet; handleBackPress clears the queue and sets it to null on exit.
	 */
	private Queue<String> urlQueue = null;

	WebView webView;

	private Toast toast;

	Bitmap placeholderBitmap = null;

	View placeholderView = null;

	private ValueCallback<Uri> uploadCallback;

	private static final int FILECHOOSER_RESULTCODE = 4;

	private LinearLayout toolbar = null;
	/**
	 * Starts true. onPause acts only while it is false, and handleBackPress and onStop set it back
	 * to true.
	 */
	boolean paused = true;
	private static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	static final FrameLayout.LayoutParams CENTER_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);

	public String currentUrl = null;

	private void dismissToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	private int getScrollStepPx() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		final float scale = metrics.density;
		int pixs = (int) (20 * scale + 0.5f);
		return pixs;
	}

	/**
	 * Exit takes two presses. A press more than 3000 ms after the last hint shows the cancel toast
	 * and restarts the timer. A press within 3000 ms clears the queue, hides any custom view
	 * through chromeClient, starts the function activity and finishes. For example, presses at
	 * 10000 and 12000 ms exit, while presses at 10000 and 14000 ms only show the hint again.
	 */
	private void handleBackPress() {
		if (System.currentTimeMillis() - lastBackPressTime > 3000L) {
			toast = ToastUtils.makeText(this, cancelMessage, Toast.LENGTH_SHORT);
			toast.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			dismissToast();
			paused = true;
			if (urlQueue != null) {
				urlQueue.clear();
				urlQueue = null;
			}
			if (customView != null) {
				logger.d("gobackonepageorexit1.");
				chromeClient.onHideCustomView();
				logger.d("gobackonepageorexit2.");
				dismissToast();
			}
			returnToFunctionActivity();
			this.finish();
		}
	}

	/**
	 * Starts the function activity by its action without finishing this one.
	 * FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called here.
	 */
	private void returnToFunctionActivity() {
		Intent intent = new Intent("com.letv.tv.LetvFunctionActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}

	/**
	 * Length of the current run of quick presses of one key, from 1 to 10.
	 */
	private int repeatCount;

	private long keyDownTime;

	private int stepSize;

	private int lastKeyCode;

	/**
	 * Down time of the last press other than Back or Escape. It is updated on every such press, so
	 * repeats are measured between neighbouring presses.
	 */
	private long previousKeyTime;

	/**
	 * In a custom view, Back is consumed on both press and release but acts only on release, and
	 * other keys go to customView. Otherwise a press other than Back or Escape updates the repeat
	 * state; Up and Down then scroll webView and are consumed, while other keys go to super. A
	 * release other than Back or Escape goes to super, and a Back or Escape release runs
	 * handleBackPress. A Back or Escape press returns false, as does any other action.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		logger.d("dispatchKeyEvent1");
		if (inCustomView) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					logger.d("dispatchKeyEvent3--");
					handleBackPress();
				}
				logger.d("dispatchKeyEvent3");
				return true;
			}
			if (customView != null) {
				logger.d("dispatchKeyEvent2");
				return customView.dispatchKeyEvent(event);
			}
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && event.getKeyCode() != KeyEvent.KEYCODE_ESCAPE) {
				// 计算滚动步距
				stepSize = getScrollStepPx();
				keyDownTime = event.getDownTime();
				// 判断是否为连按
				if (lastKeyCode == event.getKeyCode()) {
					// 大于预估的时间间隔，认为是新的单次按键事件
					if (keyDownTime - previousKeyTime >= 200L) {
						stepSize = getScrollStepPx();
						// 重新计数
						repeatCount = 1;
					} else if (keyDownTime - previousKeyTime < 200L) { // 否则认为是连续按键事件
						repeatCount = repeatCount < 10 ? repeatCount + 1 : repeatCount;
						// At density 2.0 the base step is 40 px: repeatCount 2 gives 40 + 40 = 80,
						// and repeatCount 3 gives 40 + 80 = 120, which is cut to 100 below.
						stepSize += getScrollStepPx() * (repeatCount - 1);
					}
					// 限制最大滚动距离
					if (stepSize > 100) {
						stepSize = 100;
					}
				} else { // 非连按事件，直接重新计数
					repeatCount = 1;
				}
				// Recorded for every key except Back and Escape, so any key can start a run, not
				// only the D-pad keys.
				lastKeyCode = event.getKeyCode();
				previousKeyTime = keyDownTime;
				// The web view is scrolled directly, without a cursor. webView is checked because
				// onCreate can return before it is set.
				if (webView != null && (lastKeyCode == KeyEvent.KEYCODE_DPAD_UP || lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
					webView.scrollBy(0, lastKeyCode == KeyEvent.KEYCODE_DPAD_UP ? -stepSize : stepSize);
					return true;
				}
				return super.dispatchKeyEvent(event);
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && event.getKeyCode() != KeyEvent.KEYCODE_ESCAPE) {
				return super.dispatchKeyEvent(event);
			}
			logger.d("dispatchKeyEvent99");
			handleBackPress();
			return true;
		}
		// Other key events are not passed on to the views.
		return false;
	}

	/**
	 * Hands the file chooser result over once, as null on cancel or a missing intent and as the
	 * picked Uri otherwise, then clears the callback. Every request code also goes to super.
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		switch (requestCode) {
		case FILECHOOSER_RESULTCODE:
			if (null != uploadCallback) {
				Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
				uploadCallback.onReceiveValue(result);
				uploadCallback = null;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Sets the window flags, messages and layout and shows a prompt, then needs extras with a
	 * non-empty "urls" list to build the overlay and web view. Missing extras return right after
	 * the prompt. An empty list shows the error toast and starts the function activity without
	 * finishing this one.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		loadErrorMessage = getString(ResString.load_error_message);
		promptMessage = getString(ResString.prompt_message);
		webErrorMessage = getString(ResString.web_error_message);
		cancelMessage = getString(ResString.cancel_message);
		try {
			setContentView(LayoutIds.activity_web_for_third);
		} catch (Exception e) {
			ToastUtils.makeText(this, loadErrorMessage, Toast.LENGTH_SHORT).show();
			returnToFunctionActivity();
			this.finish();
		}
		// The prompt toast appears on every creation, before the intent is checked.
		ToastUtils.makeText(this, promptMessage, Toast.LENGTH_SHORT).show();
		Intent intent = getIntent();
		if (intent == null || intent.getExtras() == null) {
			return;
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			urlQueue = new LinkedList<String>();
			Bundle bundle = intent.getExtras();
			ArrayList<String> playUrls = bundle.getStringArrayList("urls");
			if (playUrls == null || playUrls.isEmpty()) {
				ToastUtils.makeText(this, loadErrorMessage, Toast.LENGTH_SHORT).show();
				returnToFunctionActivity();
				return;
			} else if (!playUrls.isEmpty()) {
				int count = playUrls.size();
				for (int i = 0; i < count; i++) {
					urlQueue.add(playUrls.get(i));
				}
			}
			contentFrame = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
			// The overlay is inflated without a parent and laid full screen over the content
			// frame; its containers and toolbar are looked up inside it.
			overlayLayout = (FrameLayout) LayoutInflater.from(this).inflate(LayoutIds.web_overlay, null);
			customViewContainer = (FrameLayout) overlayLayout.findViewById(ViewIds.custom_view_container);
			inflater = LayoutInflater.from(this);
			toolbar = (LinearLayout) overlayLayout.findViewById(ViewIds.toolbar);
			errorContainer = (FrameLayout) overlayLayout.findViewById(ViewIds.error_container);
			contentFrame.addView(overlayLayout, FULL_SCREEN_PARAMS);
			loadingView = inflater.inflate(LayoutIds.web_loading, null);
			webView = (WebView) findViewById(ViewIds.web_view);
			if (webView == null) {
				ToastUtils.makeText(this, webErrorMessage, Toast.LENGTH_SHORT).show();
				returnToFunctionActivity();
				this.finish();
			} else {
				WebSettings webSettings = webView.getSettings();
				if (webSettings == null) {
					ToastUtils.makeText(this, webErrorMessage, Toast.LENGTH_SHORT).show();
					returnToFunctionActivity();
					this.finish();
				} else {
					// The user agent string depends on the device type: X60, S50 or S40, or any
					// other.
					if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_X60) {
						webSettings.setUserAgentString("Mozilla/5.0 (LETVX60;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
					} else if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_S50 || DeviceUtils.getDeviceType() == DeviceType.DEVICE_S40) {
						webSettings.setUserAgentString("Mozilla/5.0 (LETVX40;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko)");
					} else {
						webSettings.setUserAgentString("Mozilla/5.0 (LETVC1;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
					}
					webSettings.setLoadsImagesAutomatically(true);
					webSettings.setJavaScriptEnabled(true);
					// Plugins are switched on here, and no setters that exist only on some
					// implementations are called.
					webSettings.setPluginState(PluginState.ON);
					webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
					webSettings.setNeedInitialFocus(true);
					webSettings.setSupportMultipleWindows(true);
					webSettings.setAppCacheEnabled(true);
					webSettings.setDatabaseEnabled(true);
					webSettings.setDomStorageEnabled(true);
					webSettings.setGeolocationEnabled(true);
					webSettings.setSaveFormData(true);
					webSettings.setSavePassword(true);
					String cacheDirPath = getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath();
					// No app-side limit on the app cache; the cache, database and geolocation
					// paths are private app directories created by getDir.
					webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
					webSettings.setAppCachePath(cacheDirPath);
					webSettings.setDatabasePath(getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
					webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
				}
			}
			if (webView == null) {
				ToastUtils.makeText(this, loadErrorMessage, Toast.LENGTH_SHORT).show();
				returnToFunctionActivity();
				this.finish();
			} else {
				webView.setWebViewClient(new ThirdWebViewClient(this));
				chromeClient = new ThirdChromeClient(this);
				webView.setWebChromeClient(chromeClient);
				// Removes the first URL from the queue and loads it; the rest stay queued.
				String url = urlQueue.poll();
				webView.loadUrl(url);
				logger.d("url=." + url);
				webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back or Escape runs handleBackPress and is consumed; other keys return whatever the
	 * superclass handler returns.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger.d("onKeyUp");
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
			logger.d("onKeyUp1");
			handleBackPress();
			return consumed;
		}
		consumed = super.onKeyUp(keyCode, event);
		return consumed;
	}

	/**
	 * Acts only while paused is false: it marks the activity paused and cancels the toast.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (paused) {
			logger.d("Activity is already paused.");
		} else {
			paused = true;
			dismissToast();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Stopping ends the page. It hides any custom view through chromeClient, destroys the web view
	 * and finishes, so webView must not be used afterwards.
	 */
	@Override
	protected void onStop() {
		logger.d("onStop1.");
		paused = true;
		if (customView != null) {
			logger.d("onStop2.");
			chromeClient.onHideCustomView();
			dismissToast();
		}
		if (webView != null) {
			webView.destroy();
		}
		finish();
		super.onStop();
	}

}
