/*
 * Shows an H5 page in a WebView for a jump described by the "jump" intent extra, and bridges that
 * page with the activity's key handling, back navigation, login, reporting and app install.
 * onCreate parses the jump JSON, picks a URL with getHomePageH5Url, loads it with cache and token
 * headers, and registers JsInteration as "stvAppInterface". Native input flows to the page as
 * "javascript:" URLs, and the page answers through the JsInteration methods. Those methods hop
 * back onto the WebView's thread through post() before touching navigation. jumpType, read once in
 * onCreate, decides whether keys are forwarded to the page or Enter opens the pay flow.
 * loadHistoryUrls mirrors WebView navigation so intelligentGoBack can stop at the start page.
 */
package com.letv.tv.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.PathTrack;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.tv.appstore.AppStoreDownloadImpl;
import com.letv.tv.appstore.AppStoreInstaller;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.lib.data.provider.ResourceProvider;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.playPayGuide.BasePayActivity;
import com.letv.tv.statistic.utils.HierarchyUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PaymentUtil;
import com.letv.tv.utils.PlayUtil;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.view.LetvToast;
import com.letv.tvos.downloadprovider.DownloadAppInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class EventlistActivity extends BasePayActivity {
    private static final String TAG = "EventlistActivity";

    /**
     * openType values read from the jump's "value" object. Only JUMP_COMMON_PAGE forwards keys and
     * allows in-page back navigation, and only JUMP_CASH_DESK turns Enter into a pay jump; any
     * other value, including 0, gets neither.
     */
    public static final String OPEN_TYPE = "openType";
    public static final int JUMP_NONE = 0;
    public static final int JUMP_CASH_DESK = 1;
    public static final int JUMP_COMMON_PAGE = 3;

    /**
     * Page-state words passed to androidKeyHandler.isFocus: "new" on the first resume, "video"
     * afterwards and on stop. The key words tag injected key events as down, up or long press.
     */
    private static final String STATE_VIDEO = "video";
    private static final String STATE_OTHER = "other";
    private static final String STATE_NEW = "new";
    private static final String STATE_KEY_UP = "up";
    private static final String STATE_KEY_DOWN = "down";
    private static final String STATE_KEY_LONGKEYPRESS = "longkeypress";

    /**
     * Prefix that handleKeyInjection completes with "<keyCode>;<type>;');".
     */
    private static final String SEND_JS_KEY_EVENT = "javascript:androidKeyHandler.handleUri('nativewebsample://KEY_EVENT;";

    /**
     * %1$s receives the raw argument list for triggerEvent; onBackPressed passes three arguments
     * through it.
     */
    private static final String SEND_JS_EVENT = "javascript:window.stvAppInterface.triggerEvent(%1$s);";

    private static final String SEND_JS_FOCUS_AND_STATE = "javascript:androidKeyHandler.isFocus(";

    private int jumpType = EventlistActivity.JUMP_NONE;
    private WebView webview;
    private String mCurrentUrl;
    private DataErrorView mDataErrorView;
    private String mJump;
    private String mOriginalUrl;
    /**
     * Extra HTTP headers sent with the main page load, refilled before each load so the token is
     * current.
     */
    private Map<String, String> CacheHeaders = new HashMap<String, String>();
    /**
     * Parallel record of visited URLs, pushed when a page loads and popped by intelligentGoBack,
     * so the last entry shows whether the start page is on screen.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    private static final String SSOTK = "SSOTK";
    private static final String CACHE_CONTROL = "Cache-Control";
    private static final String CACHE_ONE_DAY = "max-age=86400";
    /**
     * Script text from the invokeJavascript.js asset, read once per class load and run on every
     * finished page. If opening or reading the asset throws IOException, the trace is printed and
     * the field keeps its default.
     */
    private static String invokeJSstr;
    static {
        try {
            InputStream inputStream = LetvApplication.getApplication().getAssets().open("invokeJavascript.js");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            invokeJSstr = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys forwarded to the page when jumpType is JUMP_COMMON_PAGE, filled by setUpOverrideKeys
     * before any key event can arrive.
     */
    private int[] mOverrideKeyCodes;
    private AppStoreInstaller appStoreInstaller;
    /**
     * Name of a page-global JS function registered by setInstallKtcpListener; while it is null or
     * empty, install progress is not sent to the page.
     */
    private String installKtcpHandlerStr;
    private final String TENCENT_VIDEO_APP_PACKAGE_NAME = "com.ktcp.tvvideo";
    /**
     * True only when the latest onKeyDown was a first press and not a repeat; onKeyUp consumes the
     * release of a held key and resets this to INIT_VALUE.
     */
    private boolean isValidKeyEvent = false;
    private final boolean INIT_VALUE = false;
    /**
     * Lets onResume tell the first resume after onCreate from later returns.
     */
    private boolean isFirstEnter = true;

    /**
     * 上一次的长按kayCode
     */
    private int preLongPressKeyCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventlist);
        webview = (WebView) findViewById(R.id.webview);
        // A plain WebChromeClient is set so that browser UI callbacks have a handler.
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new LetvWebViewClient());
        // 设置背景透明
        webview.setBackgroundColor(0x00000000);

        // 初始化要拦截的KEycode
        setUpOverrideKeys();
        // 设置配置
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 使用宽视口并缩放至屏幕大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 根据屏幕密度设置默认缩放
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int density = dm.densityDpi;
        // Only the five listed densities set a zoom; any other densityDpi keeps the WebView
        // default.
        if (density == DisplayMetrics.DENSITY_HIGH)
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        else if (density == DisplayMetrics.DENSITY_MEDIUM)
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        else if (density == DisplayMetrics.DENSITY_LOW)
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        else if (density == DisplayMetrics.DENSITY_XHIGH)
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        else if (density == DisplayMetrics.DENSITY_TV)
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置缓存
        webSettings.setDomStorageEnabled(true);
        // The cache path is set only when the application cache directory exists and its path is
        // non-empty.
        String cacheDir = null;
        if (getApplicationContext().getCacheDir() != null)
            cacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        if (!StringUtils.equalsNull(cacheDir)) {
            webSettings.setAppCachePath(cacheDir);
        }
        webSettings.setAllowFileAccess(true);
        // 设置启用缓存
        webSettings.setAppCacheEnabled(true);

        mDataErrorView = (DataErrorView) findViewById(R.id.data_error_view);
        mDataErrorView.showLoading();
        // The WebView does not take focus, so key events reach this activity's onKeyDown, onKeyUp
        // and onKeyLongPress, which decide what to forward.
        webview.setFocusable(false);

        mJump = getIntent().getStringExtra("jump");
        // A jump string that fastjson parses to null ends the activity with a toast before any URL
        // work.
        JSONObject HomePageJumpJsonObj = JSON.parseObject(mJump);

        if (HomePageJumpJsonObj == null) {
            LetvToast.makeTextInstance(this, R.string.no_activity_tips, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        JSONObject argsJsonObj = HomePageJumpJsonObj.getJSONObject("value");
        if (argsJsonObj == null) {
            LetvToast.makeTextInstance(this, R.string.no_activity_tips, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // getIntValue yields 0 when openType is absent, which equals JUMP_NONE.
        jumpType = argsJsonObj.getIntValue(OPEN_TYPE);

        mOriginalUrl = getHomePageH5Url(mJump);
        Logger.print(TAG, "onCreate, original url:" + mOriginalUrl);
        // Cookies are cleared before the first load, so the page authenticates through the SSOTK
        // header and not through stored cookies.
        CookieManager.getInstance().removeAllCookie();

        if (!TextUtils.isEmpty(mOriginalUrl)) {
            // The URL passed through PlayUtil.buildNewUrl is the one loaded and recorded;
            // mOriginalUrl is kept raw for the start-page checks in intelligentGoBack and
            // shouldOverrideUrlLoading.
            mCurrentUrl = PlayUtil.buildNewUrl(mOriginalUrl);
            loadHistoryUrls.add(mCurrentUrl);
            // max-age=86400 lets the page be cached for one day (86400 seconds).
            CacheHeaders.put(EventlistActivity.CACHE_CONTROL, EventlistActivity.CACHE_ONE_DAY);
            CacheHeaders.put(EventlistActivity.SSOTK, LeLoginUtils.getToken());
            webview.loadUrl(mCurrentUrl, CacheHeaders);
        } else {
            LetvToast.makeTextInstance(this, R.string.no_activity_tips, Toast.LENGTH_LONG).show();
            finish();
        }
        // The bridge is added after loadUrl is called. The page then sees it as
        // window.stvAppInterface, the name the injected back-press script calls.
        webview.addJavascriptInterface(new JsInteration(), "stvAppInterface");
        // Kept invisible until onPageFinished, while mDataErrorView shows its loading state.
        webview.setVisibility(View.INVISIBLE);
        PathTrack.getInstance(PathTrack.Path.PAY).onAdd(mCurrentUrl);
    }

    private void setUpOverrideKeys() {
        // The six D-pad and Enter codes plus the numeric codes 167 and 166 are forwarded to the
        // page.
        mOverrideKeyCodes = new int[] { KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 167, 166 };
    }

    /*****
     * 分发引起页面变化的事件（暂只有backPressed ）
     *
     * @param eventType
     *            事件类型
     * @param data
     *            数据
     ******/
    public void trigerInputEvent(String eventType, final int data) {
        // Only data 0 acts, so the page can veto the native back handling by passing any other
        // value. For example, _fireInputEvt('backPressed', 1) does nothing.
        if (data != 0) {
            return;
        }
        //backPressed
        if (EventType.get(eventType) == null) {
            return;
        }
        // EventType.get returns null for unknown or null names; that case has already returned.
        switch (EventType.get(eventType)) {
        case backPressed:
            // When the WebView does not step back, the base activity's back handling runs instead
            // of this class's onBackPressed, which would only inject the event again.
            if (!intelligentGoBack()) {
                super.onBackPressed();
            }
            break;

        default:
            break;
        }
    }

    /**
     * Creates an installer for the package and wires its callbacks to installPackageNotice. The
     * page receives "-100" when the service connection fails and the app is absent, a fraction
     * formatted like "0.46" for each progress tick, "100" when the download completes and "101"
     * when the install completes. The download begins only after the service connects.
     */
    private AppStoreInstaller installPackage(final String packageName) {
        final AppStoreInstaller installer = new AppStoreInstaller(packageName, 0L, true);
        AppStoreDownloadImpl impl = new AppStoreDownloadImpl() {
            @Override
            public void onServiceConnect() {
                super.onServiceConnect();
                installer.startDownload();
            }

            @Override
            public void onServiceConnectFailed() {
                super.onServiceConnectFailed();
                if (!installer.checkAppInstall()) {
                    installPackageNotice("-100");
                }
            }

            @Override
            public boolean onDownloadprogress(double progress) {
                // A progress tick is reported to the page only when the superclass returns false
                // for it.
                if (super.onDownloadprogress(progress)) {
                    return true;
                }
                installPackageNotice(new DecimalFormat("0.00").format(progress));
                return false;
            }

            @Override
            public boolean onDownloadSuccess(DownloadAppInfo info) {
                installPackageNotice("100");
                return super.onDownloadSuccess(info);
            }

            @Override
            public boolean onDownloadInstallSucess(DownloadAppInfo info) {
                installPackageNotice("101");
                return super.onDownloadInstallSucess(info);
            }
        };
        installer.init(impl);
        return installer;
    }

    /**
     * Posts through asyncLoadJavascriptAction, so the script runs from the WebView's message queue
     * whatever thread the installer callback arrives on.
     */
    private void installPackageNotice(String progress) {
        if (installKtcpHandlerStr != null && installKtcpHandlerStr.length() > 0) {
            // The generated script calls the handler only if the page defines it as a function.
            // For example, handler "onInstall" with "100" becomes "javascript:if(typeof
            // window['onInstall'] == 'function'){window['onInstall']('100')};".
            final String templeJSstr = "javascript:if(typeof window['%1$s'] == 'function'){window['%1$s']('%2$s')};";
            asyncLoadJavascriptAction(String.format(templeJSstr, installKtcpHandlerStr, progress));
        }
    }

    /*****
     * 分发键盘事件
     *
     * @param keyCode
     *            type 事件类型
     ******/
    public void handleKeyInjection(final int keyCode, String type) {
        final String key = SEND_JS_KEY_EVENT + keyCode + ";" + type + ";');";
        loadJavascriptAction(key);
    }

    /*****
     * 发送当前页面状态
     *
     * @param focus
     *            是否有焦点
     * @param status
     *            页面状态
     ******/
    public void setPageCurentState(int focus, String status) {

        // For focus 1 and "new", this builds "javascript:androidKeyHandler.isFocus(1, 'new');".
        final String key = SEND_JS_FOCUS_AND_STATE + focus + ", '" + status + "');";
        loadJavascriptAction(key);
    }

    public void handleEventInjection(final String event) {
        final String key = String.format(SEND_JS_EVENT, event);
        loadJavascriptAction(key);
    }

    /*****
     * 加载JavaScript
     *
     * @param javascript
     *            要执行的JavaScript
     ******/
    private void loadJavascriptAction(String javascript) {
        // Runs the script by loading it as a "javascript:" URL in the current page; a null script
        // is skipped.
        if (javascript != null) {
            webview.loadUrl(javascript);
        }
    }

    /*****
     * 异步加载JavaScript
     *
     * @param javascript
     *            要执行的JavaScript
     ******/
    private void asyncLoadJavascriptAction(final String javascript) {
        // Defers the load to the WebView's queue, for callers that may be off the UI thread.
        webview.post(new Runnable() {
            @Override
            public void run() {
                loadJavascriptAction(javascript);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume reports "new"; later resumes report "video" with focus 1, and onStop
        // reports "video" with focus 0.
        if (isFirstEnter) {
            setPageCurentState(1, STATE_NEW);
            isFirstEnter = false;
        } else {
            setPageCurentState(1, STATE_VIDEO);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        setPageCurentState(0, STATE_VIDEO);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Logger.print(TAG, "onKeyLongPress,, keycode:" + keyCode + ", jumpType:" + jumpType + ", preLongPressKeyCode:" + preLongPressKeyCode);
        // Fires only in common-page mode, and only when this key differs from preLongPressKeyCode.
        // A forwarded key returns before preLongPressKeyCode is updated, so only keys outside the
        // override list are recorded.
        if (jumpType == JUMP_COMMON_PAGE && preLongPressKeyCode != keyCode) {
            for (int i = 0; i < mOverrideKeyCodes.length; i++) {
                if (keyCode == mOverrideKeyCodes[i]) {
                    handleKeyInjection(keyCode, STATE_KEY_LONGKEYPRESS);
                    return true;
                }
            }
            preLongPressKeyCode = keyCode;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Recorded for every key before the mode checks, so onKeyUp can ignore releases after
        // auto-repeat.
        isValidKeyEvent = (event.getRepeatCount() == 0);

        Logger.print(TAG, "onKeyDown,keycode:" + keyCode + ", jumpType:" + jumpType);

        if (jumpType == JUMP_COMMON_PAGE && event.getRepeatCount() == 0) {
            // startTracking on the first press is what lets Android deliver onKeyLongPress for
            // this key later.
            event.startTracking();
            for (int i = 0; i < mOverrideKeyCodes.length; i++) {
                if (keyCode == mOverrideKeyCodes[i]) {
                    handleKeyInjection(keyCode, STATE_KEY_DOWN);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.print(TAG, "onKeyUp, keycode:" + keyCode + ", jumpType:" + jumpType);
        if (jumpType == JUMP_COMMON_PAGE) {
            for (int i = 0; i < mOverrideKeyCodes.length; i++) {
                if (keyCode == mOverrideKeyCodes[i]) {
                    handleKeyInjection(keyCode, STATE_KEY_UP);
                    return true;
                }
            }
        }
        // A release whose last down event was a repeat is consumed here, as is a release with no
        // down seen since the last reset.
        if (!isValidKeyEvent) {
            return true;
        }
        isValidKeyEvent = INIT_VALUE;
        // In cash-desk mode, releasing Enter or D-pad center reports the action, hands mJump to
        // PaymentUtil.jump2LePay and closes this page.
        if ((KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) && jumpType == JUMP_CASH_DESK) {
            reportActionData();
            PaymentUtil.jump2LePay(this, mJump);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean canGoBack() {
        return webview.canGoBack();
    }

    @Override
    public void onBackPressed() {
        // Back is not handled natively here. The string fills SEND_JS_EVENT as the arguments to
        // window.stvAppInterface.triggerEvent, so the page receives the event and calls
        // _fireInputEvt('backPressed', p), which leads to trigerInputEvent.
        String backPressedJs = "window,'backPressed',function(e,p){stvAppInterface._fireInputEvt('backPressed',p)}";
        Logger.print(TAG, "onBackPressed:" + backPressedJs);
        handleEventInjection(backPressedJs);
    }

    public void reinitPage() {
        // Resets WebView history and loadHistoryUrls together, so the reloaded page becomes the
        // single entry intelligentGoBack sees.
        webview.clearHistory();
        loadHistoryUrls.clear();
        // Rebuilt from the current URL, not from mOriginalUrl, so any in-page URL that was current
        // is reloaded.
        mCurrentUrl = PlayUtil.buildNewUrl(mCurrentUrl);
        loadHistoryUrls.add(mCurrentUrl);
        CookieManager.getInstance().removeAllCookie();
        CacheHeaders.put(EventlistActivity.CACHE_CONTROL, EventlistActivity.CACHE_ONE_DAY);
        CacheHeaders.put(EventlistActivity.SSOTK, LeLoginUtils.getToken());
        webview.loadUrl(mCurrentUrl, CacheHeaders);
        Logger.print(TAG, "reinitPage Url:" + mCurrentUrl);
        Logger.print(TAG, "reinitPage SSOTK present:" + !TextUtils.isEmpty(LeLoginUtils.getToken()));
    }
    /**
     * 拦截一次baseUrl回退
     */
    public boolean intelligentGoBack() {
        // Steps back inside the WebView only in common-page mode. It returns true when it
        // navigated, and false when the caller should leave the activity.
        if (canGoBack() && jumpType == JUMP_COMMON_PAGE) {
            // 表明网页拦截一次
            if (loadHistoryUrls.size() > 0 && loadHistoryUrls.get(loadHistoryUrls.size() - 1).contains(mOriginalUrl)) {
                return false;
            }
            // The WebView history and the recorded list are popped together to keep them aligned.
            webview.goBack();
            if (loadHistoryUrls.size() > 0) {
                loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
            }
            Logger.print(TAG, "make webview goback");
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        Logger.print(TAG, "finished");
        super.finish();
    }

    private class LetvWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link whose URL is a substring of mOriginalUrl is recorded as mOriginalUrl itself,
            // so the start-page check in intelligentGoBack matches it.
            if (!StringUtils.equalsNull(mOriginalUrl) && mOriginalUrl.contains(url)) {
                Logger.print(TAG, "shouldOverrideUrlLoading, url:" + url);
                loadHistoryUrls.add(mOriginalUrl);
            } else {
                loadHistoryUrls.add(url);
            }
            // Each link loads in this WebView and returning true stops the default handling. These
            // loads are sent without CacheHeaders.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LetvToast.makeText(EventlistActivity.this, getResources().getString(R.string.user_eventlist_loaderror), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The asset script is re-injected after every page load, before the loading view is
            // hidden and the WebView shown.
            view.loadUrl("javascript:" + invokeJSstr);

            super.onPageFinished(view, url);
            mDataErrorView.hide();
            webview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy() and the field cleared; the
        // installer exists only if the page called installKtcp.
        webview.removeAllViews();
        webview.removeJavascriptInterface("stvAppInterface");
        ((ViewGroup) webview.getParent()).removeView(webview);
        webview.destroy();
        webview = null;
        if (appStoreInstaller != null) {
            appStoreInstaller.destory();
        }

        Logger.print(TAG, "destroyed");
        super.onDestroy();
    }

    /**
     * Exposed to page scripts as window.stvAppInterface. WebView calls these methods off the UI
     * thread, which is why the navigation methods below post to the WebView.
     */
    public class JsInteration {
        @JavascriptInterface
        public void jump(String jump) {
            Logger.i("EventlistActivity", "from H5 page, jump:" + jump);
            // Passes the page's jump JSON to PageSwitchUtils with the source code "1000513".
            PageSwitchUtils.handleInternalJump(EventlistActivity.this, jump, "1000513");
        }

        @JavascriptInterface
        public void jumpOtherApp(String action, int type, String value) {
            Logger.i("EventlistActivity", "from H5 page, action:" + action + ", value:" + value + ", type:" + type);
            // Builds an intent from the page's action with type, value and this app's package as
            // "from". NEW_TASK is required because the start goes through the application context;
            // any exception from the start falls back to broadcasting the same intent.
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("type", type);
            intent.putExtra("value", value);
            intent.putExtra("from", SystemUtil.getPackageName(ContextProvider.getApplicationContext()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Logger.i("EventlistActivity", "use startActivity");
                ContextProvider.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                Logger.i("EventlistActivity", "fail to use startActivity, use sendBroadcast");
                ContextProvider.getApplicationContext().sendBroadcast(intent);
            }
        }

        @JavascriptInterface
        public void openKtcp() {
            openKtcp("tenvideo2://?action=4&pull_from=1023300");
        }

        @JavascriptInterface
        public void openKtcp(String uriSchema) {
            Intent intent = new Intent();
            Uri uri = Uri.parse(uriSchema);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(TENCENT_VIDEO_APP_PACKAGE_NAME);
            if (isKtcpExist() == 1) {
                startActivity(intent);
            } else {
                Toast.makeText(EventlistActivity.this, "未安装腾讯视频，无法跳转", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public int isKtcpExist() {
            Intent intent = new Intent();
            intent.setPackage(TENCENT_VIDEO_APP_PACKAGE_NAME);
            // Answers 1 when any activity in that package matches the package-only intent,
            // otherwise 0, so scripts get a number and not a boolean.
            return getPackageManager().queryIntentActivities(intent, 0).size() > 0 ? 1 : 0;
        }

        @JavascriptInterface
        public void installKtcp() {
            // Each call replaces the stored installer; onDestroy releases only the latest one.
            appStoreInstaller = installPackage(TENCENT_VIDEO_APP_PACKAGE_NAME);
        }

        @JavascriptInterface
        public void setInstallKtcpListener(String installHandler) {
            // Takes the name of a global JS function that installPackageNotice will call with
            // progress strings.
            installKtcpHandlerStr = installHandler;
        }

        @JavascriptInterface
        public String getLocalIp() {
            return SystemUtil.getLocalIpAddress();
        }

        @JavascriptInterface
        public String getMacAddress() {
            return SystemUtil.getMacAddress();
        }

        @JavascriptInterface
        public String getToken() {
            return LeLoginUtils.getToken();
        }

        @JavascriptInterface
        public String getUid() {
            return LeLoginUtils.getUid();
        }

        @JavascriptInterface
        public void login() {
            LeLoginUtils.jumpUserLoginPage();
        }

        @JavascriptInterface
        public boolean isLogin() {
            return LeLoginUtils.isLogin();
        }

        @JavascriptInterface
        public void updateAccountInfo() {
            LeLoginUtils.updateAccountInfo();
        }

        @JavascriptInterface
        public boolean fromPlayChargeStream() {
            return EventlistActivity.this.fromPlayChargeStream();
        }

        @JavascriptInterface
        public boolean isVIPLogin() {
            return LeLoginUtils.isVIPLogin();
        }

        @JavascriptInterface
        public int getVipLeftDays() {
            return LeLoginUtils.getVipLeftDays();
        }

        @JavascriptInterface
        public void closeSelf() {
            finish();
        }

        @JavascriptInterface
        public void goBack() {
            // Posted so intelligentGoBack and the WebView navigation run on the WebView's thread
            // instead of the bridge thread.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    intelligentGoBack();
                }
            });
        }

        @JavascriptInterface
        public void _fireInputEvt(final String eventType, final int data) {
            // The page's answer to the injected back-press event, posted to the WebView's thread
            // before trigerInputEvent runs.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    trigerInputEvent(eventType, data);
                }
            });
        }

        @JavascriptInterface
        public void reinit() {
            // Lets the page request a full reload with fresh cookies, history and token header.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    reinitPage();
                }
            });

        }
        /**
         * 获取渠道号
         */
        @JavascriptInterface
        public int getChannelSource() {
            return ResourceProvider.getInstance().getResource();
        }

        /**
         * 获取千里眼每个页面的上报公共参数
         *
         * @return publicData
         */
        @JavascriptInterface
        public String getStargazerReportData() {
            return HierarchyUtil.getInstance().getReportDataString();
        }
        /**
         * 获取外部上报参数及来源，格式为 "&参数&from=来源"
         */
        @JavascriptInterface
        public String getExtensionReportData() {
            String parameters = ExternalParametersUtils.getInstance().getReportParameters();
            String from = ExternalParametersUtils.getInstance().getFrom();
            // For parameters "a=1" and from "tv", this returns "&a=1&from=tv". Empty parameters
            // give "&from=tv", and a null from is appended as the text "null".
            String data = "";
            if (!TextUtils.isEmpty(parameters)) {
                data = data + "&" + parameters;
            }
            data += "" + "&from=";
            data += from;
            return data;
        }

        /**
         * 获取视频页到H5页面的路径hierarchy
         */
        @JavascriptInterface
        public String getHierarchyPath() {
            return HierarchyUtil.getInstance().getHierarchy();
        }
        /**
         *获取设备号
         */
        @JavascriptInterface
        public String getDeviceKey(){
            return DevicesUtils.getDeviceKey();
        }

        /**
         * 仅供H5调试使用
         */
        @JavascriptInterface
        public void androidLog(String log) {
            Logger.i(TAG, "from H5 log:" + log);
        }

        /**
         * 应用包版本，直接取 PackageInfo.versionCode
         */
        @JavascriptInterface
        public int getAppCode() {
            PackageInfo info = SystemUtil.getPackageInfo(ContextProvider.getApplicationContext());
            // Returns 0 when no PackageInfo is available.
            return (info != null) ? info.versionCode : 0;
        }

        /**
         * 应用APP版本名
         *
         * @return
         */
        @JavascriptInterface
        public String getAppVersionName() {
            PackageInfo info = SystemUtil.getPackageInfo(ContextProvider.getApplicationContext());
            // Returns "" when no PackageInfo is available.
            return (info != null) ? info.versionName : "";
        }

        /**
         * 获取当前播放样式
         */
        @JavascriptInterface
        public int getPDevType() {
            return DevicesUtils.getPDevType();
        }

        @JavascriptInterface
        public void handleInternalJump(String data, String from) {
            // Unlike jump, the page supplies the source value and the application context is used.
            PageSwitchUtils.handleInternalJump(ContextProvider.getApplicationContext(), data, from);
        }
    }

    /**
     * Picks the page URL from the jump JSON's "value" object. With more than one urlMap entry, key
     * "2" is used on 3D-capable devices and "1" otherwise, falling back to "0" when that entry is
     * empty. With exactly one entry, key "0" is used even if the entry has another key. When no
     * map is parsed, "url" stands. Any exception gives "".
     */
    private static String getHomePageH5Url(String jump) {
        String url = "";
        try {
            JSONObject HomePageJumpJsonObj = JSON.parseObject(jump);
            JSONObject argsJsonObj = HomePageJumpJsonObj.getJSONObject("value");
            url = argsJsonObj.getString("url");

            String urlMapStr = argsJsonObj.getString("urlMap");
            Map<String, String> map = JSON.parseObject(urlMapStr, new TypeReference<Map<String, String>>() {
            });
            if (map != null && map.size() > 1) {
                if (DevicesUtils.isSupport3D()) {
                    url = map.get("2");
                } else {
                    url = map.get("1");
                }
                if (TextUtils.isEmpty(url)) {
                    url = map.get("0");
                }
            } else if (map != null) {
                url = map.get("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }

    private enum EventType {
        /**
         * 返回键
         */
        backPressed;

        /**
         * Maps a name to the enum constant. valueOf throws for unknown or null names; both are
         * RuntimeExceptions, so callers get null.
         */
        public static EventType get(String eventName) {
            try {
                return EventType.valueOf(eventName);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /**
     * Sends one action record with fixed page, rank and acode values and the current page URL;
     * onKeyUp calls this before the pay jump.
     */
    public void reportActionData() {
        ReportTools.reportAction(ActionDataModel.getBuilder().page("1").rank("1").acode("0").cur_url(mCurrentUrl)
                .build());
    }

    private void reportPVData() {
        // Builds a PV record from the current URL, the PAY path track route and the previous page
        // id passed in the intent extra "report_pre_page_id_key".
        String prePageId = getIntent().getStringExtra("report_pre_page_id_key");

        ReportTools.reportPv(PvDataModel.getBuilder().cur_url(mCurrentUrl).route(PathTrack.getInstance(PathTrack.Path.PAY).getPath()).ref(prePageId).build());
    }
}
