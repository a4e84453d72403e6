/*
 * Hosts a WebView that loads a playback page passed in the launching Intent, wrapping the URL in a
 * sign-in redirect when a token is given. A TV remote drives an on-screen cursor. Key downs are
 * counted as repeats, turned into growing move distances and passed to MouseControlUtils. Generic
 * motion events read the cursor position back and scroll the page when the cursor touches a screen
 * edge. Back, stopPlayback and onStop hide any custom view and tear down the WebView, which also
 * exits the process. onCreate fills the screen size and Intent fields before the URL rewrite and
 * edge checks use them.
 */
package com.letv.leso.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.leso.R;
import com.letv.leso.common.utils.MouseControlUtils;
import com.letv.search.core.view.LetvToast;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class PlayActivity extends Activity implements View.OnCreateContextMenuListener{
	
	
	private WebView webview;
	
	private MouseControlUtils cursorController;
	
	/**
	 * 日志
	 */
	private final Logger logger = new Logger("PlayActivity");
	final Logger debugLogger = new Logger("PlayActivity");
	
	/**
	 * Base cursor step in dp; each quick repeat of the same key adds one more of these to the
	 * step.
	 */
	private final int smallScrollStep = 20;
 
	/**
	 * 中等滚动距离
	 */
	private final int mediumScrollStep = 50;
 
	/**
	 * 最大滚动距离
	 */
	private final int maxScrollStep = 100;
	/**
	 * 大滚动条, 页面内容的滚动使用
	 */
	private final int largeScrollStep = 150;
	/**
	 * 重复键入阀值
	 */
	private final int repeatThresholdMs = 200;
	
	/**
	 * Pixel distance for the current D-pad move, recomputed on every key down before handleDpadKey
	 * reads it.
	 */
	private int keyScrollStep;
	
	/**
	 * Count of quick repeats of the same key, kept between 1 and 10 and passed to mouseMoveTimes.
	 */
	private int keyRepeatCount;
	/**
	 * Set by handleDpadKey and compared with the next key down to detect a repeat; the center key
	 * updates this but not lastKeyDownTime.
	 */
	private int lastKeyCode;
	private long lastKeyDownTime;
	private long keyDownTime;
 
	/**
	 * 鼠标靠近屏幕边缘的判定距离
	 */
	private final int edgeMargin = 5;
	
 
	/**
	 * Display size in pixels, read once in onCreate; dispatchGenericMotionEvent tests the cursor
	 * against these edges.
	 */
	private int screenWidth;
 
	private int screenHeight;
	
	/**
	 * Sign-in token from the Intent; it is embedded in the redirect URL and masked before the URL
	 * is logged.
	 */
	private String playToken;
	
	private String playWebsite;
	
	/**
	 * user agent
	 */
	String userAgent;

	/**
	 * 是否自动播放
	 */
	boolean autoPlay;
	
	/**
	 * 默认填充当前页面的view
	 */
	private FrameLayout rootContent;
	Bitmap placeholderBitmap = null;
	View placeholderView = null;
	FrameLayout fullscreenContent;
	/**
	 * 全屏内容
	 */
	View customView;
	FrameLayout mainContent;
	/**
	 * 全屏callback
	 */
	WebChromeClient.CustomViewCallback customViewCallback;
	
	static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
	    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	static final FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(
	    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	boolean customViewShowing;
	boolean pendingFlag;
	/**
	 * onPause only does its teardown while this is false; every teardown path sets it to true.
	 */
	boolean paused = true;
	private FrameLayout customScreen;
	
	/**
	 * Pending file-chooser callback; onActivityResult hands it the picked Uri for request code 4
	 * and clears it so it fires once.
	 */
	private ValueCallback<Uri> uploadCallback;
	
	/**
	 * 接收到的播放地址
	 */
	public String url = null;
	
	private Toast toast;
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 20 dp at density 1.5 gives
	 * 30.5, which becomes 30.
	 */
	private int dpToPx(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	
	/**
	 * Missing extras leave the string fields null, while autoPlay defaults to true.
	 */
	private void readIntentExtras(Intent intent){
		url = intent.getStringExtra("web_play_url");
		playToken = intent.getStringExtra("web_play_token");
		userAgent = intent.getStringExtra("web_play_ua");
		autoPlay = intent.getBooleanExtra("web_play_auto", true);
		playWebsite = intent.getStringExtra("web_play_website");
	
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The flag is inverted: passing false sets FLAG_FULLSCREEN.
		setFullscreen(false);
		setContentView(R.layout.play_activity_layout);
		cursorController = new MouseControlUtils(this);
		final Intent intent = getIntent();
		if(intent != null){
			readScreenSize();
			readIntentExtras(intent);
			// With no URL only a toast is shown and webview stays null, which
			// dispatchGenericMotionEvent and destroyWebView both check.
			if(TextUtils.isEmpty(url)){
				LetvToast.makeText(this, getResources().getString(R.string.play_no_video), Toast.LENGTH_SHORT).show();
				return;
			}
			// The token must already be read here, because appendTokenToUrl embeds it into the new
			// URL.
			if("letv".equals(playWebsite)){
				appendTokenToUrl();
			}
			
			rootContent = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
			rootContent.setBackgroundColor(getResources().getColor(R.color.black));
			
			// Inflated without a parent and then added over the content root at full size; the
			// main and fullscreen containers come from this layout.
			customScreen = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.custom_screen, null);
			
		    mainContent = (FrameLayout) customScreen.findViewById(R.id.main_content);
		    fullscreenContent = (FrameLayout) customScreen.findViewById(R.id.fullscreen_custom_content);
			rootContent.addView(customScreen, fullScreenParams);
		    webview = (WebView)findViewById(R.id.webview);	
		    configureWebSettings();
			webview.setWebViewClient(new PlayWebViewClient(this));
			webview.setWebChromeClient(new PlayWebChromeClient(this));
			// 日志中不输出登录token
			String loggedUrl = TextUtils.isEmpty(playToken) ? url : url.replace(playToken, "***");
			logger.debug("webpage loadurl " + loggedUrl);
			webview.loadUrl(url);
			webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// This policy only logs disk and network access on this thread; it does not stop the
			// app.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads()
					.detectDiskWrites()
					.detectNetwork() 
					.penaltyLog()
					.build());
		}
		
	}
	
	/**
	 * 默认全屏
	 * 
	 * @param enabled
	 *            为 false 时全屏显示
	 */
	private void setFullscreen(boolean enabled) {
		// Because the mask is FLAG_FULLSCREEN, false sets the flag and true clears it.
		int flags = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	private void setAutoPlayEnabled(boolean enable) {
		try {
			Method setAutoPlay = WebView.class.getMethod("setWebappShouldAutoPlay",new Class[] { boolean.class });
			setAutoPlay.invoke(webview,new Object[] { enable });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the four directions return true, so dispatchKeyEvent consumes them. The center key
	 * moves by zero once, clicks at the cursor and returns false so the event still reaches super.
	 */
	private boolean handleDpadKey(int keyCode) {
		boolean handled = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			cursorController.mouseMoveTimes(0, -keyScrollStep, keyRepeatCount);
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_UP;
			break;
 
		case KeyEvent.KEYCODE_DPAD_DOWN:
			cursorController.mouseMoveTimes(0, keyScrollStep, keyRepeatCount);
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
 
		case KeyEvent.KEYCODE_DPAD_LEFT:
			cursorController.mouseMoveTimes(-keyScrollStep, 0, keyRepeatCount);
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
 
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			cursorController.mouseMoveTimes(keyScrollStep, 0, keyRepeatCount);
			lastKeyDownTime = keyDownTime;
			lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
 
		case KeyEvent.KEYCODE_DPAD_CENTER:
			cursorController.mouseMoveTimes(0, 0, 1);
			cursorController.mouseLeftClick();
			lastKeyCode = KeyEvent.KEYCODE_DPAD_CENTER;
			handled = false;
			break;
 
		default:
			handled = false;
			break;
		}
	 
		return handled;
	}

	/**
	 * Encodes the page URL and passes it as next_action in the sign-in URL together with the
	 * token; if encoding fails, url is left unchanged.
	 */
	private void appendTokenToUrl(){
		if(!StringUtils.isEmpty(playToken)){
			try {
			String encodedUrl = URLEncoder.encode(url, "UTF-8");
			url = String.format("http://sso.app.example/user/setUserStatus?tk=%s&from=tv&next_action=%s", playToken, encodedUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	    private void readScreenSize() {
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        screenWidth = metrics.widthPixels;
	        screenHeight = metrics.heightPixels;
	    }
	    /**
	     * cancel
	     */
	    private void cancelToast(){
	    	if(toast != null){
	    		toast.cancel();
				toast = null;
	    	}
	    }
	    /**
	     * 释放WEBVIEW
	     */
	    private void destroyWebView(){
	    	if(webview != null) {
				try {
					webview.clearCache(true);
					if(webview.getParent() != null && webview.getParent() instanceof ViewGroup){
						((ViewGroup)webview.getParent()).removeView(webview);
					}
					webview.destroy();
					webview = null;
				}catch (Exception e){
				}
				//退出进程
				System.exit(0);
			}
	    }
	
	@SuppressLint("SetJavaScriptEnabled") 
	public void configureWebSettings() {
		WebSettings settings = webview.getSettings();
		if (!StringUtils.isEmpty(userAgent)) {
			this.logger.debug("webpage ua " + userAgent);
			settings.setUserAgentString(userAgent);
		}else{
			debugLogger.info("useragent is empty");
		}
		try {
			WebSettings.class.getMethod("setLetvapkmoveFocus", int.class).invoke(settings, 100);
			WebSettings.class.getMethod("setWorkersEnabled", boolean.class).invoke(settings, true);
			WebSettings.class.getMethod("setEnableAutoplay", boolean.class).invoke(settings, true);
			WebSettings.class.getMethod("setDefaultFullscreen", boolean.class).invoke(settings, true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setNeedInitialFocus(true);            
		settings.setSupportMultipleWindows(true);      
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setSaveFormData(true);
		settings.setSavePassword(true);
		String appCachePath = getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath();
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(appCachePath);
		settings.setDatabasePath(getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
	}
	/**
	 * Any custom view is hidden through the chrome client before the WebView is destroyed;
	 * destroyWebView exits the process when the view exists.
	 */
	public void stopPlayback() {
		cancelToast();
		paused = true;
		if (customView != null) {
			try {
				webview.getWebChromeClient().onHideCustomView();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			cancelToast();
		}
		destroyWebView();
	}
	
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		if (webview == null) {
			return false;
		}
		String value = cursorController.getCursorPos();
		float x = 0;
		float y = 0;
		if (value != null) {
			String[] xy = value.split(",");
			if(xy.length>=2){
				x = Float.parseFloat(xy[0]);
				y = Float.parseFloat(xy[1]);
			}				
		}
 
		// The remaining distance is contentHeight*scale minus (height+scrollY). The page scrolls
		// by 50 dp (150/3) or by the smaller remainder. At density 1, 30 px left scrolls 30; 200
		// px left scrolls 50.
		if (y >= screenHeight- edgeMargin) {
			if (webview.getContentHeight() * webview.getScale()
					- (webview.getHeight() + webview.getScrollY()) > 0) {
				if ((webview.getContentHeight() * webview.getScale()
						- (webview.getHeight() + webview.getScrollY())) < dpToPx(largeScrollStep/3)) {
					webview.scrollTo(
							webview.getScrollX(),
							(int) (webview.getScrollY() + (webview
									.getContentHeight() * webview.getScale() - (webview
									.getHeight() + webview.getScrollY()))));
				} else {
					webview.scrollTo(webview.getScrollX(),
							webview.getScrollY() + dpToPx(largeScrollStep/3));
				}
			}
		} else if (y < 1) {
			if (webview.getScrollY() - dpToPx(largeScrollStep) >= 0) {
				webview.scrollTo(webview.getScrollX(), webview.getScrollY()
						- dpToPx(largeScrollStep/3));
			} else {
				webview.scrollTo(webview.getScrollX(), 0);
			}
		}
		// Same rule as the vertical case, applied to width and scrollX.
		if (x >= screenWidth- edgeMargin) {
			if (webview.getContentWidth() * webview.getScale()
					- (webview.getWidth() + webview.getScrollX()) > 0) {
				if ((webview.getContentWidth() * webview.getScale()
						- (webview.getWidth() + webview.getScrollX())) < dpToPx(largeScrollStep/3)) {
					webview.scrollTo((int) (webview.getScrollX() + (webview
							.getContentWidth() * webview.getScale() - (webview
							.getWidth() + webview.getScrollX()))),
							webview.getScrollY());
				} else {
					webview.scrollTo(webview.getScrollX()
							+ dpToPx(largeScrollStep/3), webview.getScrollY());
				}
			}
		} else if (x < 1) {
			if (webview.getScrollX() - dpToPx(largeScrollStep) >= 0) {
				webview.scrollTo(webview.getScrollX() - dpToPx(largeScrollStep/3),
						webview.getScrollY());
			} else {
				webview.scrollTo(0, webview.getScrollY());
			}
		}
		return false;
	}
	/**
	 * A same-key repeat within 200 ms raises the count and adds one small step per repeat. At
	 * density 1 the steps run 20, 40, 60 and so on. The result is capped at maxScrollStep, which
	 * is compared as raw pixels without dpToPx. A different key resets the count to 1.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean callOnKeyDown = true;
 
		// While a custom view is showing, Back on key-up stops playback, other keys go to
		// customView, and Back on key-down falls through to super.
		if(customViewShowing) {
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_UP) {
					stopPlayback();
					return true;
				}
				break;
			default:
				if(customView != null)
					return customView.dispatchKeyEvent(event);
			}
			
		}else if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				stopPlayback();
			}else{
				keyScrollStep = dpToPx(smallScrollStep);  //default scrollStep
				keyDownTime = event.getDownTime();
				if (lastKeyCode == event.getKeyCode()) {
					
					if (keyDownTime - lastKeyDownTime < repeatThresholdMs) {
						if (keyRepeatCount < 10) {
							keyRepeatCount++;
						}
						keyScrollStep += (keyRepeatCount - 1) * dpToPx(smallScrollStep);
					} else {
						keyScrollStep = dpToPx(smallScrollStep);
						keyRepeatCount = 1;
					}
					
					if (keyScrollStep > maxScrollStep) {
						//最大滚动速度限制
						keyScrollStep = maxScrollStep;
					}
				} else {
					keyRepeatCount = 1;
				}
				
			
				if (handleDpadKey(event.getKeyCode())) {
					callOnKeyDown = false;
				}
			}
		}
		//调用父类dispatchKeyEvent方法
		return callOnKeyDown?super.dispatchKeyEvent(event):true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		switch(requestCode) {
		case 4:
			if(uploadCallback != null) {
				Uri result = intent == null || responseCode != Activity.RESULT_OK ? null : intent.getData();
				uploadCallback.onReceiveValue(result);
				uploadCallback = null;
			}
			break;
	
		}
		super.onActivityResult(requestCode, responseCode, intent);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopPlayback();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
		if(paused) {
			debugLogger.error("Activity is already paused.");
		}else{
			paused = true;
			cancelToast();
			//全局禁止平台服务
			WebView.disablePlatformNotifications(); 
		}
	}
	@Override
	protected void onStop() {
		paused = true;
		if (customView != null) {
			webview.getWebChromeClient().onHideCustomView();
			cancelToast();
		}
		
		destroyWebView();
		super.onStop();
	}
	

}
