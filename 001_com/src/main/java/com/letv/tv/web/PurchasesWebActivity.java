/*
 * Hosts a full-screen WebView for a purchase. It loads the first of the URLs passed in the
 * launching intent under "urls" and keeps the rest in urlQueue. PurchaseWebViewClient and
 * PurchaseChromeClient are handed this activity, and its package-visible fields, such as
 * customView, inCustomView and purchaseResponse, are reachable from them. D-pad presses move a
 * ScrollHelper cursor by a step that grows while one key is pressed quickly again and again. Back
 * or Escape opens an exit dialog. The static helpers exitPage and openPurchaseSuccessPage each
 * start the function activity action and finish this one.
 */
package com.letv.tv.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.util.DeviceType;
import com.letv.core.util.DeviceUtils;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class PurchasesWebActivity extends Activity implements OnCreateContextMenuListener {
	public static final String TAG = PurchasesWebActivity.class.toString();
	final Logger logger = new Logger(getClass().getSimpleName());
	public String currentUrl;
	private static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	static final FrameLayout.LayoutParams CENTER_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);

	WebChromeClient.CustomViewCallback customViewCallback;

	private FrameLayout overlayLayout;
	private FrameLayout contentFrame;

	private LayoutInflater inflater;

	private String loadErrorMessage;

	private View loadingView;

	FrameLayout customViewContainer;

	FrameLayout errorContainer;

	PurchaseChromeClient chromeClient;

	private String promptMessage;

	private String webErrorMessage;

	private String cancelMessage;

	boolean isBackPressed = false;

	/**
	 * When true, dispatchKeyEvent sends every key except Back to customView instead of the page.
	 */
	boolean inCustomView;

	View customView;

	/**
	 * URLs from the intent that have not been loaded yet; onCreate polls the first one. exitPage
	 * clears the queue and sets it to null, so code that uses it afterwards must check for null.
	 */
	Queue<String> urlQueue = null;

	WebView webView;

	private int screenWidth;
	private int screenHeight;
	private Toast toast;

	Bitmap placeholderBitmap = null;

	View placeholderView = null;

	long lastActionTime;

	private ValueCallback<Uri> uploadCallback;

	private static final int FILECHOOSER_RESULTCODE = 4;

	private LinearLayout toolbar = null;
	/**
	 * Starts true. onPause does its cleanup only while this is false, and exitPage and onStop set
	 * it back to true.
	 */
	boolean paused = true;

	/**
	 * When non-null, openPurchaseSuccessPage passes this on as a Serializable extra under
	 * "PURCHASE_SUCC_KEY".
	 */
	PurchaseResponse purchaseResponse = null;
	/**
	 * Set by onDestroy and by markDestroyed.
	 */
	boolean destroyed = false;
	final Handler handler = new MessageHandler(this);

	String defaultTitle = "";

	private final long startTime = 0;

	/**
	 * Down time of the last D-pad direction press; the next press of the same key is compared with
	 * it to decide whether it is a repeat.
	 */
	private long lastKeyDownTime;

	/**
	 * Number of quick presses of one key in a row, from 1 up to 10; it scales the extra scroll
	 * step.
	 */
	private int repeatCount;

	/**
	 * Down time of the event being handled; handleDpadKey copies it into lastKeyDownTime.
	 */
	private long keyDownTime;
	private ScrollHelper cursor;

	/**
	 * Pixels moved per press, from one base step up to a cap of 100.
	 */
	private int stepSize;

	/**
	 * Only ever set to a D-pad code, so keys other than the D-pad never take the repeat branch in
	 * dispatchKeyEvent.
	 */
	private int lastKeyCode;

	private long previousKeyTime;

	/**
	 * Cancels the toast and drops the reference, so a second call does nothing.
	 */
	final void dismissToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	/**
	 * A direction key moves the cursor by stepSize, passes repeatCount along, and shifts the press
	 * times so dispatchKeyEvent can detect the next repeat. The center key moves by zero with a
	 * count of 1 and then clicks. Any other key does nothing.
	 */
	private void handleDpadKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			cursor.moveBy(0, -stepSize, repeatCount);
			previousKeyTime = lastKeyDownTime;
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			cursor.moveBy(0, stepSize, repeatCount);
			previousKeyTime = lastKeyDownTime;
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			cursor.moveBy(-stepSize, 0, repeatCount);
			previousKeyTime = lastKeyDownTime;
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			cursor.moveBy(stepSize, 0, repeatCount);
			previousKeyTime = lastKeyDownTime;
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			cursor.moveBy(0, 0, 1);
			cursor.click();
			lastKeyCode = KeyEvent.KEYCODE_DPAD_CENTER;
			break;
		}
	}

	/**
	 * Opens the function activity with the purchase result and closes this page.
	 */
	static void openPurchaseSuccessPage(PurchasesWebActivity activity) {
		// Without a launching intent nothing happens and the activity stays open.
		Intent intent = activity.getIntent();
		if (intent != null) {
			// The launching intent's extras are reused, so everything the caller passed is
			// forwarded; a new Bundle is used only when there were none.
			Bundle extras = intent.getExtras();
			if (extras == null) {
				extras = new Bundle();
			}
			if (activity.purchaseResponse != null) {
				extras.putSerializable("PURCHASE_SUCC_KEY", activity.purchaseResponse);
			}
			Intent functionIntent = new Intent("com.letv.tv.LetvFunctionActivity");
			// JUMP_FRAGMENT is set whether or not a purchase response was attached.
			extras.putInt("JUMP_FRAGMENT", 16);
			functionIntent.putExtras(extras);
			functionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			activity.startActivity(functionIntent);
			activity.finish();
		}
	}

	/**
	 * Converts 20 dp to pixels, rounded to the nearest pixel: density 1.5 gives (int)(30 + 0.5) =
	 * 30, and density 2.0 gives 40.
	 */
	private int getScrollStepPx() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		final float scale = metrics.density;
		int pixs = (int) (20 * scale + 0.5f);
		return pixs;
	}

	/**
	 * Tears the page down in this order: cancel the toast, mark paused, drop the queued URLs,
	 * leave any custom view through the web view's chrome client, then start the function activity
	 * and finish.
	 */
	static void exitPage(PurchasesWebActivity activity) {
		activity.dismissToast();
		activity.paused = true;
		if (activity.urlQueue != null) {
			activity.urlQueue.clear();
			activity.urlQueue = null;
		}
		if (activity.customView != null) {
			activity.logger.d("gobackonepageorexit1.");
			activity.webView.getWebChromeClient().onHideCustomView();
			activity.logger.d("gobackonepageorexit2.");
			activity.dismissToast();
		}
		activity.returnToFunctionActivity();
		activity.finish();
	}

	/**
	 * Builds a yes/no dialog from string resources, and both listeners receive this activity.
	 * Focus moves to the negative button only after show(), because the buttons exist once the
	 * dialog is shown. An immediate center press therefore picks the negative button.
	 */
	private void showExitDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(getResources().getString(ResString.exit_dialog_message)).setPositiveButton(ResString.exit_dialog_confirm, new ConfirmClickListener(this))
				.setNegativeButton(ResString.exit_dialog_cancel, new CancelClickListener(this)).create();
		alertDialog.show();
		Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		cancelButton.requestFocus();
	}

	/**
	 * Starts the function activity by its action. FLAG_ACTIVITY_NO_USER_ACTION keeps
	 * onUserLeaveHint from being called on this activity. This does not finish the activity;
	 * callers do that.
	 */
	final void returnToFunctionActivity() {
		Intent intent = new Intent("com.letv.tv.LetvFunctionActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}

	/**
	 * Sets destroyed and always returns true.
	 */
	static boolean markDestroyed(PurchasesWebActivity activity) {
		activity.destroyed = true;
		return true;
	}

	/**
	 * While a custom view is shown, releasing Back opens the exit dialog, pressing Back gets the
	 * default handling, and other keys go straight to customView, or are swallowed if it is null.
	 * Otherwise every key press except Back or Escape sizes the step and goes through
	 * handleDpadKey. A repeat of the same D-pad key within 200 ms enlarges the step and is
	 * consumed here, so the page never sees it. A first press moves the cursor and still reaches
	 * super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (inCustomView) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					showExitDialog();
					return true;
				}
				return super.dispatchKeyEvent(event);
			}
			if (customView != null) {
				return customView.dispatchKeyEvent(event);
			}
			return true;
		}
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && event.getKeyCode() != KeyEvent.KEYCODE_ESCAPE) {
				stepSize = getScrollStepPx();
				keyDownTime = event.getDownTime();
				// At density 1.0 (base 20 px), presses of one key under 200 ms apart give
				// repeatCount 2, 3, 4, 5 and 6 and steps of 40, 60, 80, 100 and 120, which is cut
				// to 100. A gap of 200 ms or more resets the step to 20.
				if (lastKeyCode == event.getKeyCode()) {
					// lastKeyDownTime still holds the previous press of this key here, because
					// handleDpadKey updates it only after this check.
					if (keyDownTime - lastKeyDownTime >= 200L) {
						stepSize = getScrollStepPx();
						repeatCount = 1;
					} else if (keyDownTime - lastKeyDownTime < 200L) {
						repeatCount = repeatCount < 10 ? repeatCount + 1 : repeatCount;
						stepSize += getScrollStepPx() * (repeatCount - 1);
					}
					if (stepSize > 100) {
						stepSize = 100;
					}
					handleDpadKey(event.getKeyCode());
					return true;
				}
				// A different key starts a new run at one base step.
				repeatCount = 1;
				handleDpadKey(event.getKeyCode());
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Hands the file chooser result over once: null when the chooser was cancelled or returned no
	 * intent, and the picked Uri otherwise. The callback is then cleared so it is not answered a
	 * second time. Every request code also goes to super.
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
	 * Reads the messages and sets the layout and cursor, then needs extras holding a non-empty
	 * "urls" list before it builds the overlay and the web view. A missing intent or missing
	 * extras returns quietly. An empty list shows the error toast and starts the function activity
	 * but does not finish this one.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on and hides the status bar while the page is open.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		loadErrorMessage = getString(ResString.load_error_message);
		promptMessage = getString(ResString.prompt_message);
		webErrorMessage = getString(ResString.web_error_message);
		cancelMessage = getString(ResString.cancel_message);
		try {
			setContentView(LayoutIds.activity_purchases_web);
		} catch (Exception e) {
			ToastUtils.makeText(this, loadErrorMessage, Toast.LENGTH_SHORT).show();
			returnToFunctionActivity();
			this.finish();
		}
		// Created before the intent checks, so the cursor exists for dispatchKeyEvent even when
		// onCreate returns early.
		cursor = new ScrollHelper(this);

		Intent intent = getIntent();
		if (intent == null || intent.getExtras() == null) {
			return;
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The queue keeps the order of the list; its first entry is polled below.
		urlQueue = new LinkedList<String>();
		Bundle bundle = intent.getExtras();
		ArrayList<String> currentUrls = bundle.getStringArrayList("urls");
		if (currentUrls == null || currentUrls.isEmpty()) {
			ToastUtils.makeText(this, loadErrorMessage, Toast.LENGTH_SHORT).show();
			returnToFunctionActivity();
			return;
		} else if (!currentUrls.isEmpty()) {
			int count = currentUrls.size();
			for (int i = 0; i < count; i++) {
				urlQueue.add(currentUrls.get(i));
			}
		}
		contentFrame = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		// The overlay is inflated without a parent and laid full screen over the content frame.
		// The custom view container, toolbar and error container are looked up inside it.
		overlayLayout = (FrameLayout) LayoutInflater.from(this).inflate(LayoutIds.web_overlay, null);
		customViewContainer = (FrameLayout) overlayLayout.findViewById(ViewIds.custom_view_container);
		inflater = LayoutInflater.from(this);
		toolbar = (LinearLayout) overlayLayout.findViewById(ViewIds.toolbar);
		errorContainer = (FrameLayout) overlayLayout.findViewById(ViewIds.error_container);
		contentFrame.addView(overlayLayout, FULL_SCREEN_PARAMS);
		loadingView = inflater.inflate(LayoutIds.web_loading, null);
		// The web view is looked up in the activity layout, not in the overlay.
		webView = (WebView) findViewById(ViewIds.web_view);
		if (webView == null) {
			ToastUtils.makeText(this, webErrorMessage, Toast.LENGTH_SHORT).show();
			returnToFunctionActivity();
			this.finish();
		} else {
			WebSettings webSettings = webView.getSettings();
			webView.setFocusable(true);
			if (webSettings == null) {
				ToastUtils.makeText(this, webErrorMessage, Toast.LENGTH_SHORT).show();
				returnToFunctionActivity();
				this.finish();
			} else {
				// The user agent string depends on the device type: X60, S50 or S40, or any other.
				if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_X60) {
					webSettings.setUserAgentString("Mozilla/5.0 (LETVX60;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
				} else if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_S50 || DeviceUtils.getDeviceType() == DeviceType.DEVICE_S40) {
					webSettings.setUserAgentString("Mozilla/5.0 (LETVX40;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko)");
				} else {
					webSettings.setUserAgentString("Mozilla/5.0 (LETVC1;iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/535.35 (KHTML, like Gecko)");
				}
				// Setters that exist only on some WebSettings implementations go through
				// setVendorSetting, which skips them when the method is missing.
				setVendorSetting(webSettings, "setLetvapkmoveFocus", int.class, 100);
				webSettings.setLoadsImagesAutomatically(true);
				webSettings.setJavaScriptEnabled(true);
				webSettings.setPluginState(PluginState.OFF);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
				webSettings.setNeedInitialFocus(true);
				webSettings.setSupportMultipleWindows(true);
				webSettings.setAppCacheEnabled(true);
				webSettings.setDatabaseEnabled(true);
				webSettings.setDomStorageEnabled(true);
				setVendorSetting(webSettings, "setWorkersEnabled", boolean.class, true);
				webSettings.setGeolocationEnabled(true);
				webSettings.setSaveFormData(true);
				webSettings.setSavePassword(true);
				String cacheDirPath = getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath();
				// Long.MAX_VALUE sets no app-side limit on the app cache. This path and the
				// database and geolocation paths are private app directories that getDir creates
				// when needed.
				webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
				webSettings.setAppCachePath(cacheDirPath);
				webSettings.setDatabasePath(getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
				webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
				setVendorSetting(webSettings, "setEnableAutoplay", boolean.class, true);
				setVendorSetting(webSettings, "setDefaultFullscreen", boolean.class, true);
			}
		}
		if (webView == null) {
			ToastUtils.makeText(this, loadErrorMessage, Toast.LENGTH_SHORT).show();
			returnToFunctionActivity();
			this.finish();
		} else {
			webView.setWebViewClient(new PurchaseWebViewClient(this));
			chromeClient = new PurchaseChromeClient(this);
			webView.setWebChromeClient(chromeClient);
			// poll() removes the first URL from the queue; the rest stay queued.
			String url = urlQueue.poll();
			webView.loadUrl(url);
			logger.d("url=." + url);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			defaultTitle = getString(ResString.default_title);
			// When the intent carries a new order id, OrderQueryTask runs through AsyncRunner with
			// this activity, after the page load has started.
			String orderId = bundle.getString("PURCHASES_NEW_ORDERID");
			if (!TextUtils.isEmpty(orderId)) {
				logger.info("orderId=" + orderId);
				AsyncRunner.execute(new OrderQueryTask(this, orderId));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so it is already true during teardown.
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * Back or Escape opens the exit confirmation and is consumed; other keys return whatever the
	 * superclass handler returns.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger.d("onKeyUp");
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
			logger.d("onKeyUp1");
			showExitDialog();
			return consumed;
		}
		consumed = super.onKeyUp(keyCode, event);
		return consumed;
	}

	/**
	 * The cleanup runs only while paused is false: it marks the activity paused, cancels the toast
	 * and calls WebView.disablePlatformNotifications.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (paused) {
			logger.d("Activity is already paused.");
		} else {
			paused = true;
			dismissToast();
			WebView.disablePlatformNotifications();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Stopping ends the page. Any custom view is hidden, the web view is destroyed and the
	 * activity finishes, so webView must not be used after this.
	 */
	@Override
	protected void onStop() {
		logger.d("onStop1.");
		paused = true;
		if (customView != null) {
			logger.d("onStop2.");
			webView.getWebChromeClient().onHideCustomView();
			dismissToast();
		}
		if (webView != null) {
			webView.destroy();
		}
		finish();
		super.onStop();
	}

	/** The box's own browser has these settings; another WebSettings has not, and the page goes without. */
	private void setVendorSetting(WebSettings webSettings, String name, Class<?> type, Object value) {
		try {
			// getMethod needs the exact parameter class, so primitive setters take int.class or
			// boolean.class, and invoke unboxes value to match. ReflectiveOperationException
			// covers a missing method, denied access and an exception thrown by the setter.
			webSettings.getClass().getMethod(name, type).invoke(webSettings, value);
		} catch (ReflectiveOperationException e) {
			logger.d(name + " is not supported here");
		}
	}
}
