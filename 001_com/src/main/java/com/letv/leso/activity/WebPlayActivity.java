/*
 * Plays a video whose sources arrive as intent extras, falling back stage by stage. It first tries
 * the direct stream URLs, then the stream API task, then server-side parsing of the page, and
 * finally hands the intent to a browser. onPlayError moves between these stages by reading
 * playStage. Unless the site is "nets", a full-screen WebView shows the page while the player
 * prepares, and onPrepared holds playback until that page has been up for WEB_FORCE_PLAY_DELAY.
 * The album and source ids are static, so a later instance opened for the same album reuses the
 * fetched episode list, and onCompletion uses that list to launch the next episode.
 */
package com.letv.leso.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.leso.R;
import com.letv.leso.common.webplayer.tools.GlobalConfigUtils;
import com.letv.leso.http.request.AlbumListRequest;
import com.letv.leso.http.request.AnotherSourceRequest;
import com.letv.leso.http.request.StreamParseRequest;
import com.letv.leso.http.task.AlbumListTask;
import com.letv.leso.http.task.AnotherSourceTask;
import com.letv.leso.http.task.StreamApiTask;
import com.letv.leso.http.task.StreamParseTask;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.model.StreamPlayModel;
import com.letv.leso.play.activity.LesoPlayActivity;
import com.letv.leso.stream.StreamResolver;
import com.letv.leso.helper.BrowserLauncher;
import com.letv.leso.utils.TypeParamDecoder;
import com.letv.search.core.view.LetvToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页播放页面<br>
 * 优先直接播放视频流，否则通过流接口或网站解析获取流地址，都失败时转到浏览器播放<br>
 */
public class WebPlayActivity extends LesoPlayActivity {

    final Logger logger = new Logger("WebPlayActivity");

    private final String userAgentHeader = "User-Agent";

    private final String refererHeader = "referer";

    /**
     * Chooses what onPlayError does once no direct URL is left: STAGE_TRYDIRECT leads to
     * requestStreamApi, STAGE_PAGSER to fetchStreamFromSite, and any other value to fallbackToWeb.
     */
    private int playStage;

    private Intent intent;

    String url;

    String website;

    /**
     * Set in onCreate; onPrepared measures the minimum page display time from this moment.
     */
    private long startTime;

    boolean destroyed;

    /**
     * Set by finish(); onPlayError returns early while it is set, so errors raised during shutdown
     * start no new stage.
     */
    private boolean finishing = false;

    private WebView webView;

    /**
     * Created in onPrepared and possibly posted with a delay; cancelPendingCallbacks removes it
     * and clears it.
     */
    Runnable playRunnable;

    private ViewGroup container;

    String defaultStreamType = "m3u8";

    StreamPlayModel streamModel;

    /**
     * These static fields outlive the activity; onCreate compares the incoming album id with
     * albumId to decide whether the cached album can be reused or must be fetched again.
     */
    private static String originalSrc = null;

    static AlbumNewDataBean album = null;

    private static String albumId = null;

    private static String otherSrcAid = null;

    Bitmap bitmap = null;

    /**
     * Every delayed message and runnable of this activity goes through this handler, so
     * cancelPendingCallbacks can drop them in one place.
     */
    final Handler handler = new WebPlayHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        startTime = System.currentTimeMillis();

        intent = getIntent();
        // Must run before the checks below, which read website and url from the fields it fills.
        loadIntentExtras();

        // 相关视频
        String currentAid = intent.getStringExtra("web_play_album_id");
        // Without an album id or a website, the static cache is cleared, so playNextVideo returns
        // false at the end of playback.
        if (StringUtils.isEmpty(currentAid) || StringUtils.isEmpty(website)) {
            albumId = null;
            album = null;
        } else {
            // A different album id (or none cached) is recorded, and album is nulled before the
            // request so the previous album's episodes cannot be used while the fetch is pending.
            if (StringUtils.isEmpty(albumId) || !currentAid.equals(albumId)) {
                albumId = currentAid;
                album = null;
                fetchAlbumInfo();
            } else if (album != null && albumId.equals(album.getAid())) {
                // fetch data
                if ((album == null || !website.equals(album.getSubSrc()))
                        && (album == null || website.equals(album.getSubSrc())
                                || album.getAnotherSouce() == null || !website.equals(album
                                .getAnotherSouce().getSite()))
                        && ((album != null && !website.equals(album.getSubSrc())) && (album
                                .getAnotherSouce() != null && !website.equals(album
                                .getAnotherSouce().getSite())))) {
                    fetchOtherSource();
                }
            } else {
                // Same id, but the cached album is missing or belongs to another aid, so it is
                // fetched again.
                album = null;
                fetchAlbumInfo();
            }
        }

        if (StringUtils.isEmpty(url)) {
            // Missing URL: the user sees the redirection error and the activity closes.
            LetvToast.makeText(this, R.string.web_play_redirection_error, Toast.LENGTH_LONG).show();
            finish();
        }

        container = (ViewGroup) findViewById(android.R.id.content);
        // The WEB_FORCE_PLAY_MESSAGE queued 12000 ms later marks the page-showing window;
        // onPrepared checks whether it is still pending to decide whether to hold playback.
        if (!"nets".equals(website)) { // nets is played without a web view
            createWebView();
            handler.sendEmptyMessageDelayed(WEB_FORCE_PLAY_MESSAGE, 12000);
        }

        playStage = STAGE_TRYDIRECT;

        // False when neither direct URL slot holds a stream, in which case the API stage starts at
        // once instead of waiting for a play error.
        if (!tryPlayDirectUrl()) {
            // Request the stream from the stream api
            requestStreamApi();
        }

        // Only logs disk and network access made on this thread; it does not throw.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork().penaltyLog().build());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disable platform notifications
        WebView.disablePlatformNotifications();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are cancelled so a delayed play start or force-play message does not
        // run on a destroyed activity.
        destroyed = true;
        cancelPendingCallbacks();
        super.onDestroy();
    }

    private void loadIntentExtras() {
        // The stream keys read here are the ones WebPlayRedirectionActivity writes in
        // putStreamExtras and forwardUrls.
        url = intent.getStringExtra("web_play_url");
        website = intent.getStringExtra("web_play_website");
        originalSrc = intent.getStringExtra("web_play_original_src");
        otherSrcAid = intent.getStringExtra("web_play_other_src_aid");
        streamModel = new StreamPlayModel();
        streamModel.urls = intent.getStringArrayExtra("web_play_key");
        streamModel.urlApis = intent.getStringArrayExtra("web_stream_uriapis");
        streamModel.typeParams = intent.getStringArrayExtra("web_stream_typeparam");
        streamModel.apiType = intent.getStringExtra("web_stream_apitype");
    }

    /**
     * Finds the entry after the current url in the matching episode list and relaunches with it.
     * For example, with the list [A, B, C] and url B, the loop marks at B and launches C. If url
     * is the last entry or is not found, nothing is launched and false is returned.
     */
    private boolean playNextVideo() {
        if (album == null || album.getVideoList() == null || album.getVideoList().size() == 0
                || StringUtils.isEmpty(url)) {
            return false;
        }

        List<DetailVideoInfo> subSrc = null;
        // The main list is used when website equals the album's sub-source, the other source's
        // list when its site matches, and nothing otherwise.
        if (website.equals(album.getSubSrc())) { // 域名相相等时播放这个剧集
            subSrc = album.getVideoList();
        } else if (album.getAnotherSouce() != null && website.equals(album.getAnotherSouce().getSite())) { // 另一来源的剧集
            subSrc = album.getAnotherSouce().getVideoList();
        }

        if (subSrc != null) {
            boolean mark = false;
            for (DetailVideoInfo video : subSrc) {
                if (video != null) {
                    // Until the current url is seen, entries are skipped, including the matching
                    // one itself because of the continue.
                    if (!mark) { // 点击后的第一个为下一个
                        mark = url.equals(video.getUrl());
                        continue;
                    }
                    intent.putExtra("web_play_url", video.getUrl());
                    // An empty key array keeps the next launch from replaying this episode's
                    // direct streams.
                    intent.putExtra("web_play_key", new String[] {});
                    String videoName = this.getString(R.string.web_play_screen_video_name);
                    String name = null;
                    // 如果非空字符串，并且不是videoName，那么name = getName
                    if (!StringUtils.isEmpty(video.getName())
                            && !video.getName().startsWith(videoName)) {
                        name = video.getName();
                    } else {

                        // name 是 videoName，就拼上 getName + getAorder
                        if (!StringUtils.isEmpty(album.getName())
                                && !StringUtils.isEmpty(video.getAorder())) {
                            name = album.getName() + "  " + video.getAorder();
                        } else if (!StringUtils.isEmpty(album.getName())) {
                            name = album.getName();
                        }

                    }
                    intent.putExtra("web_play_name", name);
                    BrowserLauncher.launch(intent);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The boolean result is ignored: playback stops and the activity finishes whether or not a
        // next episode was launched.
        playNextVideo();
        stopPlayback();
        finish();
    }

    /**
     * Slot 0 is played as m3u8 and slot 1 as mp4, with the matching type parameter passed on as
     * referer. Slot 1 is only tried once slot 0 is empty. For example, with ["a", "b"] the first
     * call plays "a", a call after an error plays "b", and a third call returns false.
     */
    private boolean tryPlayDirectUrl() {
        String[] urls = streamModel.urls;
        if (urls != null && urls.length > 0) {
            if (!StringUtils.isEmpty(urls[0])) {
                // Each url is nulled before use so a play error (even one raised while the url is
                // being opened) moves to the next url or the next stage instead of retrying it.
                String stream = urls[0];
                streamModel.urls[0] = null;
                playStream(stream, getTypeParam("m3u8"));
            } else if (urls.length > 1 && !StringUtils.isEmpty(urls[1])) {
                String stream = urls[1];
                streamModel.urls[1] = null;
                playStream(stream, getTypeParam("mp4"));
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    final void requestStreamApi() {
        // Set before branching, so the next error goes to site parsing; the empty-API branch then
        // moves straight to STAGE_WEBVIEW_STOP.
        playStage = STAGE_PAGSER;

        if (streamModel.urlApis == null || streamModel.urlApis.length == 0) {
            fetchStreamFromSite();
        } else {
            // Only the first API URL is requested, with a force-play message queued 10000 ms
            // later.
            handler.sendEmptyMessageDelayed(STREAM_FORCE_PLAY_MESSAGE, 10000);
            new StreamApiTask(new StreamApiCallback(this)).execute(streamModel.urlApis[0]);
        }
    }

    /**
     * The last stage: after site parsing, the next error opens the browser.
     */
    private final static int STAGE_WEBVIEW_STOP = 0;

    private final static int STAGE_TRYDIRECT = 1;

    private final static int STAGE_PAGSER = 2;

    private final static int WEB_FORCE_PLAY_MESSAGE = 1002;

    private final static int STREAM_FORCE_PLAY_MESSAGE = 1003;

    /**
     * Minimum time in ms, counted from onCreate, that the page stays shown before onPrepared
     * starts playback.
     */
    private final static long WEB_FORCE_PLAY_DELAY = 7000L;

    final void fetchStreamFromSite() {
        // Set before the request, so any later play error goes to fallbackToWeb.
        playStage = STAGE_WEBVIEW_STOP;

        new StreamParseTask(this, new StreamParseCallback(this)).execute(
                new StreamParseRequest(url,
                        defaultStreamType, website)
                        .build());
    }

    private void fetchAlbumInfo() {
        // Both ids are parsed with Integer.parseInt, so the request is only made when both strings
        // are numeric; otherwise the cache is cleared.
        if (StringUtils.isNumeric(albumId) && StringUtils.isNumeric(originalSrc)) {
            new AlbumListTask(this, new AlbumDetailCallback(this)).execute(new AlbumListRequest(Integer.parseInt(albumId),
                    Integer.parseInt(originalSrc)).build());
        } else {
            album = null;
        }
    }

    final void fetchOtherSource() {
        // A non-numeric other-source aid skips the lookup and leaves album as it is.
        if (StringUtils.isNumeric(otherSrcAid)) {
            new AnotherSourceTask(this, new OtherSourceCallback(this)).execute(new AnotherSourceRequest(otherSrcAid, website).build());
        }
    }

    @Override
    protected void onPlayError() {
        super.onPlayError();
        if (finishing) {
            return;
        }
        // A remaining direct URL is always retried before the stage advances. With both slots
        // filled at start and nothing refilling them, error 1 plays slot 1, error 2 calls the
        // stream API, error 3 parses the site, and error 4 opens the browser.
        if (!tryPlayDirectUrl()) {
            if (playStage == STAGE_TRYDIRECT) {
                // Request the stream from stream api center
                requestStreamApi();
            } else if (playStage == STAGE_PAGSER) {
                // Request the stream from the website
                fetchStreamFromSite();
            } else {
                // There is no enabled stream now, redirect url to a web
                // browser and quit
                fallbackToWeb();
            }
        }
    }

    @Override
    protected void stopPlayback() {
        super.stopPlayback();
    }

    private void loadWebPage() {
        configureWebSettings();
        // Settings are applied before the clients are attached and the URL is loaded, so the first
        // load already uses them.
        webView.setWebViewClient(new WebPlayViewClient(this));
        webView.setWebChromeClient(new WebPlayChromeClient(this));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
    }

    private void createWebView() {
        webView = new WebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        webView.setLayoutParams(params);
        // Added to the activity's content root and brought to the front so the page covers the
        // player.
        container.addView(webView);
        container.bringChildToFront(webView);
        loadWebPage();
    }

    final void releaseWebView() {
        // Calling this again is a no-op; clearing webView also lets dispatchKeyEvent pass keys to
        // the player again.
        if (webView != null) {
            webView.removeAllViews();
            container.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    final void fallbackToWeb() {
        logger.d("no enable stream,go to web: " + url + ",ua:" + intent.getStringExtra("web_play_ua"));
        // The web view is released before the browser opens, and callbacks are cancelled before
        // playback stops, so no delayed play start fires while the activity finishes.
        releaseWebView();
        BrowserLauncher.openInBrowser(intent);
        cancelPendingCallbacks();
        stopPlayback();
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 网页显示时不处理按键
        return webView != null ? true : super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // Set before super.finish so errors raised while closing are ignored by onPlayError.
        finishing = true;
        super.finish();
    }

    private void cancelPendingCallbacks() {
        // Clears the queued messages and the pending play start; cancelPendingCallbacks is shared
        // by onDestroy and fallbackToWeb.
        handler.removeMessages(1001);
        handler.removeMessages(WEB_FORCE_PLAY_MESSAGE);
        handler.removeCallbacks(playRunnable);
        playRunnable = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        playRunnable = new PlayStartRunnable(this, mp);
        // While the page window is open, playback waits for the rest of the 7000 ms. For example,
        // prepared at 3000 ms, it starts 4000 ms later and the force message stays queued. At 7000
        // ms or later the force message is removed and playback starts at once, as it also does
        // when the window has already closed.
        if (handler.hasMessages(WEB_FORCE_PLAY_MESSAGE)) {
            if (System.currentTimeMillis() - startTime < WEB_FORCE_PLAY_DELAY) {
                // Keep the web page shown for a minimum time before
                // switching to playback
                handler.postDelayed(playRunnable, startTime + WEB_FORCE_PLAY_DELAY
                        - System.currentTimeMillis());
                return;
            }
            handler.removeMessages(WEB_FORCE_PLAY_MESSAGE);
        }
        handler.post(playRunnable);
    }

    void playStream(String stream, String referer) {
        String userAgent = GlobalConfigUtils.getInstance().getUserAgentBySite(website);
        logger.d("playStream stream: " + stream + ",ua: " + userAgent + ",referer: " + referer);

        Map<String, String> map = new HashMap<String, String>();
        // Empty values are left out, so the player gets only the headers this site actually needs.
        if (!StringUtils.isEmpty(userAgent)) {
            map.put(userAgentHeader, userAgent);
        }
        if (!StringUtils.isEmpty(referer)) {
            map.put(refererHeader, referer);
        }
        setVideoUri(stream, map);
    }

    void postStream(String url, String posturl) {
        // The handler was created on the main thread, so the runnable runs there.
        handler.post(new StreamPostRunnable(this, url, posturl));
    }

    void resolveUrl(String url) {
        new StreamResolver().resolve(url, new StreamResolveCallback(this));
    }

    /**
     * Both entries are decoded only when there are exactly two; "mp4" selects index 1 and any
     * other type selects index 0. For example, ["p", "q"] with "mp4" yields the decoded "q", and
     * any other array length yields null.
     */
    String getTypeParam(String type) {
        String typeParam;
        // 第一个参数对应 m3u8，第二个对应 mp4
        if (streamModel.typeParams != null && streamModel.typeParams.length == 2) {
            String[] params = {TypeParamDecoder.decode(streamModel.typeParams[0]),
                    TypeParamDecoder.decode(streamModel.typeParams[1])};
            typeParam = "mp4".equals(type) ? params[1] : params[0];
        } else {
            typeParam = null;
        }
        return typeParam;
    }

    /**
     * 设置webview基本属性<br>
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebSettings() {
        // Each setting has its own try block, so a method missing on a given WebView skips only
        // that setting.
        WebSettings setting = webView.getSettings();

        // 自定义User-Agent
        try {
            String userAgent = GlobalConfigUtils.getInstance().getUserAgentBySite(website);
            if (!StringUtils.isEmpty(userAgent)) {
                setting.setUserAgentString(userAgent);
            }
        } catch (NoSuchMethodError e) {
        }
        try {
            // These non-standard methods are looked up at run time; if a lookup fails, only that
            // setting is skipped.
            WebSettings.class.getMethod("setLetvapkmoveFocus", int.class).invoke(setting, 100);
        } catch (ReflectiveOperationException e) {
        }
        try {
            WebSettings.class.getMethod("setWorkersEnabled", boolean.class).invoke(setting, true);
        } catch (ReflectiveOperationException e) {
        }
        try {
            WebSettings.class.getMethod("setEnableAutoplay", boolean.class).invoke(setting, true);
        } catch (ReflectiveOperationException e) {
        }
        try {
            WebSettings.class.getMethod("setDefaultFullscreen", boolean.class).invoke(setting, true);
        } catch (ReflectiveOperationException e) {
        }
        try {
            setting.setLoadsImagesAutomatically(true);// 设置加载后自动加载图片
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setJavaScriptCanOpenWindowsAutomatically(false);
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setNeedInitialFocus(true);
        } catch (NoSuchMethodError e) {
        }
        try {
            // 是否支持多窗口，若为true，WebChromeClient需要重写onCreateWindow方法。
            setting.setSupportMultipleWindows(true);
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setAppCacheEnabled(true);// 开启HTML5 缓存
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setDatabaseEnabled(true);// 开启数据库缓存
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setDomStorageEnabled(true);// 开启HTML5DomStorage
                                               // 缓存
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setGeolocationEnabled(true);// 启用地理定位
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setSaveFormData(true);
        } catch (NoSuchMethodError e) {
        }
        try {
            setting.setSavePassword(true);
        } catch (NoSuchMethodError e) {
        }
        try {
            // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if it is absent, and
            // the cache size is unbounded.
            String cacheDirPath = getApplicationContext().getDir("appcache", 0).getPath();
            setting.setAppCacheMaxSize(Long.MAX_VALUE);
            setting.setAppCachePath(cacheDirPath);
        } catch (NoSuchMethodError e) {

        }
        try { // database
            String dbDirPath = getApplicationContext().getDir("databases", 0).getPath();
            setting.setDatabasePath(dbDirPath);
            // 获取地理定位
            String geoDirPath = getApplicationContext().getDir("geolocation", 0).getPath();
            setting.setGeolocationDatabasePath(geoDirPath);
        } catch (NoSuchMethodError e) {

        }
    }

}
