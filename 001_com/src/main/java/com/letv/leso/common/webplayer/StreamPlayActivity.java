/*
 * Plays a video by trying candidate stream addresses while a full-screen WebView showing the
 * source page covers the player. On create it takes a play descriptor and a stream model from the
 * shared StreamDataManager, loads the page in the WebView and starts the model's first stream:
 * type 0 holds URLs resolved locally from JS, keyed by API index, and type 1 holds a
 * server-supplied list. A failure before the player prepares moves along a fallback chain: next
 * API model (JS fetched and run to resolve a URL), then next server stream model, then playback
 * inside the web page. Once prepared, the WebView is removed no sooner than seven seconds after
 * entry, or by a forced message at twelve. On completion the next segment plays, or the next
 * episode from an album detail kept in static fields is launched.
 */
package com.letv.leso.common.webplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.http.parameter.DetailParameter;
import com.letv.leso.common.detail.http.parameter.DetailWebInfoParameter;
import com.letv.leso.common.detail.http.request.DetailRequest;
import com.letv.leso.common.detail.http.request.DetailWebInfoRequest;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.AlbumWebSiteBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.search.core.view.LetvToast;
import com.letv.leso.common.webplayer.model.StreamModel;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;
import com.letv.leso.common.webplayer.tools.GlobalConfigUtils;
import com.letv.leso.common.webplayer.tools.StreamDataManager;
import com.letv.leso.common.webplayer.tools.StreamGetByApiTool;
import com.letv.leso.common.webplayer.tools.StreamRequestManager;
import com.letv.leso.common.webplayer.tools.WebPlayJumpUtils;
import com.letv.leso.play.activity.LesoPlayActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 播放器界面
 */

public class StreamPlayActivity extends LesoPlayActivity {
    /**
     * Delay between the page reaching 100% progress and MSG_SHOW_VIDEO_VIEW firing, which removes
     * the WebView.
     */
    private static final int SHOW_VIDEO_DELAY_AFTER_WEB_LOADED = 1000;

    /**
     * Upper bound on how long the page covers the player; onCreate queues
     * MSG_SHOW_VIDEO_VIEW_FORCED with this delay.
     */
    private static final int MAX_STAY_TIME_ON_WEBVIEW = 12 * 1000;
    /**
     * Lower bound: onPrepared defers showing video until this long after mInitialGetInTime, but
     * only while the forced message is still pending.
     */
    private static final int MIN_STAY_TIME_ON_WEBVIEW = 7 * 1000;

    /**
     * Timeout armed as MSG_GOTO_WEBPAGE before each JS API request; the request's callback removes
     * it.
     */
    private static final int MAX_STAY_TIME = 10 * 1000;
    /**
     * Separator used to join resolved stream URLs into one upload string.
     */
    private static final String SEMICOLON = ";";
    /* 显示播放界面 */
    private static final int MSG_SHOW_VIDEO_VIEW = 0x3E9;
    /* 强制显示播放界面 */
    private static final int MSG_SHOW_VIDEO_VIEW_FORCED = 0x3EA;
    /* 跳转到网页界面 */
    private static final int MSG_GOTO_WEBPAGE = 0x3EB;
    /**
     * Static, so it outlives this activity: the album detail last fetched for sAid, reused by the
     * next instance when the album id matches, and set to null whenever a response is missing or
     * incomplete.
     */
    private static AlbumNewDataBean sDetailModel = null;
    /**
     * Album id that sDetailModel was requested for; compared with the incoming descriptor to
     * decide whether detail must be fetched again.
     */
    private static String sAid = null;
    /**
     * True from onPrepared until the next playStream call with a non-empty URL; onPlayError uses
     * it to tell a failure before first playback from one after it.
     */
    private boolean isPrepared = false;
    /**
     * Non-null only while the page covers the player; dispatchKeyEvent and removeWebView both test
     * it.
     */
    private WebView mWebView;
    private ViewGroup mLayoutParent;
    /**
     * Set in onDestroy; async callbacks check it and drop their results so they don't touch a
     * torn-down activity.
     */
    private boolean isDestroyed;
    /**
     * Set by finish(); once true, onPlayError starts no further fallbacks.
     */
    private boolean mFinishing = false;
    private Bitmap mDefaultVideoPoster = null;
    /**
     * Built in onPrepared and kept in a field so removeMsg can cancel a delayed post of it.
     */
    private Runnable showVideoViewRunnable;
    /** 进来的时间戳 */
    private long mInitialGetInTime;
    /**
     * The stream source currently played; replaced as the fallback chain moves to the next API or
     * stream model.
     */
    private StreamModel mStreamModel;
    /**
     * Play descriptor holding page URL, site and album ids; playNext rewrites its URL and name
     * before jumping to the next episode.
     */
    private WebStreamPlayPo mStreamPo;

    /**
     * Created with no looper argument, so it binds to the looper of the thread constructing the
     * activity. Both show messages do the same removal; they differ only in who queues them, and
     * onPrepared checks whether the forced one is still pending.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_VIDEO_VIEW:
                case MSG_SHOW_VIDEO_VIEW_FORCED:
                    // Removing the WebView also makes dispatchKeyEvent stop consuming keys.
                    removeWebView();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
        // Start time for the MIN_STAY_TIME_ON_WEBVIEW check in onPrepared.
        mInitialGetInTime = System.currentTimeMillis();

        // Both inputs arrive through the StreamDataManager singleton, which finish() and onDestroy
        // reset.
        mStreamPo = StreamDataManager.getInstance().getWebStreamPlayPo();
        mStreamModel = StreamDataManager.getInstance().getCurStream();

        // Without both inputs there is nothing to play; returning keeps later steps from
        // dereferencing null.
        if (mStreamPo == null || mStreamModel == null) {
            finish();
            return;
        }

        // Starts the episode-list fetch early so it can finish while the stream plays; playNext
        // relies on it at completion.
        dealRequestDetailAgain();

        // The page URL is what the WebView loads and what stream resolution, upload and update
        // requests send, so without it the activity closes.
        if (StringUtils.equalsNull(mStreamPo.getPlayUrl())) {
            LetvToast.makeText(this, R.string.web_play_redirection_error, Toast.LENGTH_LONG).show();
            finish();
        }

        // The WebView is layered over the player inside the window's content frame.
        mLayoutParent = (ViewGroup) findViewById(android.R.id.content);

        initWebView();
        // After 12 s the handler removes the WebView whatever the page progress or player state.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_VIDEO_VIEW_FORCED, MAX_STAY_TIME_ON_WEBVIEW);

        // Playback starts while the page is still loading; the WebView stays on top until
        // onPrepared or a show message removes it.
        dealStartPlayUrl();

        // penaltyLog only logs disk and network access on this thread; it never throws.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
    }

    /**
     * 重新请求详情页面
     */
    private void dealRequestDetailAgain() {
        // Without an album id and a site no episode list can be matched, so the shared cache is
        // cleared and playNext will find nothing.
        if (StringUtils.equalsNull(mStreamPo.getAlbumId()) || StringUtils.equalsNull(mStreamPo.getWebsite())) {
            sAid = null;
            sDetailModel = null;
            return;
        }

        // A new album invalidates the cache: previous sAid "100" and incoming id "200" reset the
        // detail and fetch it for "200".
        if (StringUtils.equalsNull(sAid) || !mStreamPo.getAlbumId().equals(sAid)) {
            sAid = mStreamPo.getAlbumId();
            sDetailModel = null;
            requestAlbumDetailData();
        } else if (sDetailModel == null || (sDetailModel != null && !sAid.equals(sDetailModel.getAid()))) {
            sDetailModel = null;
            requestAlbumDetailData();
        } else if ((sDetailModel != null && mStreamPo.getWebsite().equals(sDetailModel.getSubSrc())) || (sDetailModel != null && (!mStreamPo.getWebsite().equals(sDetailModel.getSubSrc()) && (sDetailModel.getAnotherSouce() != null && mStreamPo.getWebsite().equals(sDetailModel.getAnotherSouce().getSite()))))) {

        } else if (sDetailModel != null && !mStreamPo.getWebsite().equals(sDetailModel.getSubSrc()) && (sDetailModel.getAnotherSouce() != null && !mStreamPo.getWebsite().equals(sDetailModel.getAnotherSouce().getSite()))) {
            // The site matches neither the main sub source nor the loaded alternative source, so
            // only the alternative source is fetched for this site.
            requestAnotherSrcData();
        }
    }

    /** 播放下一个URL */
    private boolean playNext() {
        boolean isPlayNext = false;

        // Returns false without jumping when there is no detail, no episodes or no current URL.
        if (sDetailModel == null || sDetailModel.getVideoList() == null || sDetailModel.getVideoList().size() == 0 || StringUtils.equalsNull(mStreamPo.getPlayUrl())) {
            // 参数不完整或没有视频
        } else {
            // 获取当前所在剧集列表
            List<DetailVideoInfo> videoList = null;
            // The list is chosen by site: the main list when the site equals the sub source, the
            // alternative source's list when it equals that site, otherwise none.
            if (mStreamPo.getWebsite().equals(sDetailModel.getSubSrc())) {
                // 原爬虫
                videoList = sDetailModel.getVideoList();
            } else if (sDetailModel.getAnotherSouce() != null && mStreamPo.getWebsite().equals(sDetailModel.getAnotherSouce().getSite())) {
                // 其他爬虫
                videoList = sDetailModel.getAnotherSouce().getVideoList();
            }
            // 获取下一集
            if (videoList != null) {
                // Set once the current URL is seen; the next non-null entry is the next episode.
                // If the current URL is last or absent, nothing is launched.
                boolean findId = false;
                for (DetailVideoInfo video : videoList) {
                    if (video != null) {
                        if (findId) {
                            // 下一集
                            mStreamPo.setPlayUrl(video.getUrl());
                            String screenStr = getString(R.string.web_play_screen_video_name);
                            String name = null;
                            // Name rule: the episode name unless empty or starting with the
                            // screen-video prefix; else album name, two spaces and aorder, e.g.
                            // "X" and "3" give "X  3"; else album name alone; else null.
                            if (!StringUtils.equalsNull(video.getName()) && !video.getName().startsWith(screenStr)) {
                                name = video.getName();
                            } else if (!StringUtils.equalsNull(sDetailModel.getName()) && !StringUtils.equalsNull(video.getAorder())) {
                                name = sDetailModel.getName() + "  " + video.getAorder();
                            } else if (!StringUtils.equalsNull(sDetailModel.getName())) {
                                name = sDetailModel.getName();
                            }
                            mStreamPo.setName(name);
                            // Launches the next episode with the updated descriptor;
                            // startPlayNextVideo then closes this activity.
                            LesoCommonJumpUtils.jumpToWebPlayVideo(mStreamPo);
                            isPlayNext = true;
                            break;
                        } else if (mStreamPo.getPlayUrl().equals(video.getUrl())) {
                            findId = true;
                        }
                    }
                }
            }
        }
        return isPlayNext;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion first advances within the current model and moves to another episode only
        // when its list is used up.
        dealOnCompletion();
    }

    private void startPlayNextVideo() {
        // The result is ignored: this activity closes whether or not a next episode was launched.
        playNext();
        handleBackPressed();
        finish();
    }

    @Override
    public void finish() {
        // Set first so any onPlayError raised during teardown is ignored.
        mFinishing = true;

        // Shared stream data is cleared here and again in onDestroy, so the next launch must
        // supply fresh data.
        StreamDataManager.getInstance().reset();

        super.finish();
    }

    /** 播放流 */
    private void dealStartPlayUrl() {
        // Type 0 reads the URL under key 0 of the streams map; type 1 plays entry 0 of the server
        // list. Any other type, or an empty collection, plays nothing.
        if (mStreamModel.getType() == 0) {
            // 播放本地流
            if (mStreamModel.getStreams() != null && mStreamModel.getStreams().size() > 0) {
                playStream(mStreamModel.getStreams().get(0));
            }
        } else if (mStreamModel.getType() == 1) {
            // 播放服务器地址
            if (mStreamModel.getStreamList() != null && mStreamModel.getStreamList().size() > 0) {
                playStream(mStreamModel.getStreamList().get(0));
            }
        }
    }

    /** 获取下一条API视频地址 */
    private void goToNextApiModel() {
        // API models are consumed in the order the data manager yields them; when it runs out or
        // the model has no JS API, the chain falls through to server stream models.
        final StreamModel apiModel = StreamDataManager.getInstance().getNextApiData();
        if (apiModel == null || StringUtils.equalsNull(apiModel.getJsApi())) {
            goToNextStreamModel();
            return;
        }

        // Timeout armed before the async request; the callback removes it.
        mHandler.sendEmptyMessageDelayed(MSG_GOTO_WEBPAGE, MAX_STAY_TIME);
        StreamRequestManager.requestGetContentByApi(apiModel.getJsApi(), new StreamRequestManager.StreamRequestCallBack() {
            @Override
            public void callBack(String result) {
                if (isDestroyed) {
                    return;
                }
                mHandler.removeMessages(MSG_GOTO_WEBPAGE);
                if (!StringUtils.equalsNull(result)) {
                    // A non-empty result makes the model a local one: type 0, the content stored
                    // under key 0 until a resolved URL replaces it, then it becomes current and
                    // its JS runs as index 0.
                    apiModel.setType(0);
                    apiModel.getStreams().put(0, result);
                    mStreamModel = apiModel;
                    getStreamByNextJs(result, mStreamModel.getRule(), true);
                } else {
                    // Empty content moves to the next API model, repeating until none remain.
                    goToNextApiModel();
                }
            }
        });
    }

    /** 获取下一条流地址 */
    private void goToNextStreamModel() {
        // When no further server model has a stream, the last fallback is playing inside the web
        // page.
        StreamModel streamModel = StreamDataManager.getInstance().getNextStreamData();
        if (streamModel == null || streamModel.getStreamList() == null || streamModel.getStreamList().size() <= 0) {
            gotoWebPage();
            return;
        }
        // Marked type 1 so completion and error handling treat it as a server list, starting at
        // entry 0.
        streamModel.setType(1);
        mStreamModel = streamModel;
        playStream(mStreamModel.getStreamList().get(0));
    }

    /** 解析下一条JS内容 */
    private void onDealWithNextJs(final String result, final String rule, final boolean isFirstApi) {
        // Refetches the model's JS API content for a later segment; unlike goToNextApiModel, an
        // empty response is passed on and getStreamByNextJs decides.
        mHandler.sendEmptyMessageDelayed(MSG_GOTO_WEBPAGE, MAX_STAY_TIME);
        StreamRequestManager.requestGetContentByApi(result, new StreamRequestManager.StreamRequestCallBack() {
            @Override
            public void callBack(String result) {
                if (!isDestroyed) {
                    mHandler.removeMessages(MSG_GOTO_WEBPAGE);
                    getStreamByNextJs(result, rule, isFirstApi);
                }
            }
        });
    }

    /** 获取下一条流地址 */
    private void getStreamByNextJs(final String result, final String rule, boolean isFirstApi) {
        // isFirstApi forces index 0; otherwise the index already advanced by dealOnCompletion is
        // used. Empty content at index 0 moves to the next API model; at a later index playback
        // had already succeeded, so the activity closes.
        final int apiIndex = isFirstApi ? 0 : mStreamModel.getApiIndex();
        if (!StringUtils.equalsNull(result)) {
            requestStreamByJs(apiIndex, result, rule);
        } else {
            if (apiIndex == 0) {
                goToNextApiModel();
            } else {
                handleBackPressed();
                finish();
            }
        }
    }

    /** 执行JS获得流地址 */
    private void requestStreamByJs(final int apiIndex, final String js, final String rule) {
        String efJs = null;
        // The stream list entry at this index is passed along as efJs when present; with a shorter
        // or absent list it stays null.
        if (mStreamModel.getStreamList() != null && mStreamModel.getStreamList().size() > apiIndex) {
            efJs = mStreamModel.getStreamList().get(apiIndex);
        }
        // The page URL, fetched JS and the model's rule go to the resolver, and the listener
        // delivers one URL or an empty value.
        StreamRequestManager.requestStreamByJs(mStreamPo.getPlayUrl(), js, efJs, rule, new StreamGetByApiTool.OnGetStreamUrlListener() {
            @Override
            public void OnGetStreamUrl(String url) {
                if (isDestroyed) {
                    return;
                }
                if (!StringUtils.equalsNull(url)) {
                    // The URL is recorded under its index; dealUploadLocalStreamToServer later
                    // counts these entries to see whether every segment resolved.
                    mStreamModel.getStreams().put(apiIndex, url);
                    // Playback is posted to the handler rather than started inside the listener.
                    retryPlayStream(url);
                } else {
                    if (apiIndex == 0) {
                        // 解析失败，重新获取JS
                        goToNextApiModel();
                    } else {
                        handleBackPressed();
                        finish();
                    }
                }
            }
        });

    }

    private void dealOnCompletion() {
        Logger.print("StreamPlayActivity", "dealOnCompletion");
        // Type 0 advances apiIndex: with a 3-entry list, index 0 becomes 1 and the JS runs again
        // for it; from 2 it becomes 3, not below 3, so the next episode starts. Type 1 does the
        // same with streamIndex. A null list does nothing.
        if (mStreamModel.getType() == 0) {
            // 本地流
            if (mStreamModel.getStreamList() != null) {
                int apiIndex = mStreamModel.getApiIndex() + 1;
                mStreamModel.setApiIndex(apiIndex);
                if (mStreamModel.getStreamList().size() > apiIndex) {
                    onDealWithNextJs(mStreamModel.getJsApi(), mStreamModel.getRule(), false);
                } else {
                    startPlayNextVideo();
                }
            }
        } else if (mStreamModel.getType() == 1) {
            // 服务器流
            if (mStreamModel.getStreamList() != null) {
                int streamIndex = mStreamModel.getStreamIndex() + 1;
                mStreamModel.setStreamIndex(streamIndex);
                if (mStreamModel.getStreamList().size() > streamIndex) {
                    playStream(mStreamModel.getStreamList().get(streamIndex));
                } else {
                    startPlayNextVideo();
                }
            }
        }
    }

    /** 请求乐搜详情页接口 */
    private void requestAlbumDetailData() {
        // Both ids are parsed with Integer.parseInt for the request, so both must be numeric;
        // otherwise the cache stays empty.
        if (!StringUtils.isNumeric(sAid) || !StringUtils.isNumeric(mStreamPo.getOriginalSrc())) {
            sDetailModel = null;
            return;
        }

        new DetailRequest(this, new TaskCallBack() {

            @Override
            public void callback(int taskId, String url, String header, Object obj) {

                // Only taskId 0 with a CommonResponse counts as success; anything else clears the
                // cache.
                if (taskId == 0 && obj != null && obj instanceof CommonResponse) {
                    sDetailModel = (AlbumNewDataBean) ((CommonResponse) obj).getData();
                    // Detail lacking category, src or an episode list is discarded so playNext
                    // finds nothing.
                    if (StringUtils.equalsNull(sDetailModel.getCategoryId()) || StringUtils.equalsNull(sDetailModel.getSrc())) {
                        // 参数错误
                        sDetailModel = null;
                    } else {
                        // 判断是否找到剧集列表，没找到按失败处理
                        if (sDetailModel.getVideoList() == null) {
                            sDetailModel = null;
                        } else {
                            // For any src other than "1", an empty vType defaults to "180001" and
                            // each episode without a video type gets "1".
                            if (!"1".equals(sDetailModel.getSrc())) {
                                if (StringUtils.equalsNull(sDetailModel.vType)) {
                                    sDetailModel.vType = "180001";
                                }

                                for (DetailVideoInfo detailVideoInfo : sDetailModel.getVideoList()) {
                                    if (StringUtils.equalsNull(detailVideoInfo.getVideoType())) {
                                        detailVideoInfo.setVideoType("1");
                                    }
                                }
                            }
                            // 成功找到乐搜资源，查找额外源
                            if (!mStreamPo.getWebsite().equals(sDetailModel.getSubSrc())) {
                                requestAnotherSrcData();
                            }
                        }
                    }
                } else {
                    // 参数错误
                    sDetailModel = null;
                }
            }
        }).execute(new DetailParameter(Integer.parseInt(sAid), Integer.parseInt(mStreamPo.getOriginalSrc())).combineParams());
    }

    /**
     * 额外源视频查询
     */
    private void requestAnotherSrcData() {
        // The other-source aid must be numeric; the site is sent as given.
        if (!StringUtils.isNumeric(mStreamPo.getOtherSrcAid())) {
            return;
        }

        new DetailWebInfoRequest(this, new TaskCallBack() {

            @Override
            public void callback(int taskId, String url, String header, Object obj) {
                if (taskId == 0 && obj != null && obj instanceof CommonResponse) {
                    CommonResponse rs = (CommonResponse) obj;
                    // Attached only when the main detail is still cached and the response has an
                    // episode list; it lands on the static detail, so later instances see it too.
                    if (sDetailModel != null && rs.getData() != null && ((AlbumWebSiteBean) rs.getData()).getVideoList() != null) {
                        sDetailModel.setAnotherSouce(((AlbumWebSiteBean) rs.getData()));
                    }
                }
            }
        }).execute(new DetailWebInfoParameter(mStreamPo.getOtherSrcAid(), mStreamPo.getWebsite()).combineParams());
    }

    /**
     * 本地流上传到API接口
     */
    private void dealUploadLocalStreamToServer() {
        // Only locally resolved models that came from a JS API are uploaded.
        if (mStreamModel.getType() != 0 || StringUtils.equalsNull(mStreamModel.getJsApi())) {
            return;
        }
        HashMap<Integer, String> map = mStreamModel.getStreams();
        if (map != null && map.size() > 0) {
            // Uploads once the current segment is the last map entry and the map covers the whole
            // list: streams {0,1,2} with apiIndex 2 and a 3-entry list pass; apiIndex 1 waits.
            if (mStreamModel.getApiIndex() == (map.size() - 1)
                    && (mStreamModel.getStreamList() == null || map.size() >= mStreamModel.getStreamList().size())) {
                // 只有在JS全跑完，且流都获取成功，才传到服务器
                StringBuffer streams = new StringBuffer();
                // Joined in the map's iteration order with a trailing separator that the substring
                // drops, e.g. "a;b;c".
                for (Integer key : map.keySet()) {
                    String url = map.get(key);
                    streams.append(url).append(SEMICOLON);
                }
                StreamRequestManager.requestUploadLocalStream(mStreamPo.getPlayUrl(), streams.substring(0, streams.length() - 1), String.valueOf(mStreamModel.getOsType()), mStreamModel.getFormat());
            }
        }
    }

    private void initWebViewAndLoadWebPage() {
        // Settings go in before the clients and the load so the first request already carries the
        // site's user agent.
        initWebsetting();
        mWebView.setWebViewClient(new LetvWebViewClient());

        mWebView.setWebChromeClient(new LetvWebChromeClient());

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.loadUrl(mStreamPo.getPlayUrl());
    }

    /** 初始化WebView */
    private void initWebView() {
        mWebView = new WebView(this);

        // The WebView fills the content frame and is brought in front of the player so the source
        // page shows while the stream prepares.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        mWebView.setLayoutParams(params);
        mLayoutParent.addView(mWebView);
        mLayoutParent.bringChildToFront(mWebView);

        // 初始化webview并加载页面
        initWebViewAndLoadWebPage();
    }

    // 以下仅是web相关代码
    /*
     * web client LetvWebViewClient 按站点设置UA，并在当前WebView中加载跳转的网址
	 */
    public class LetvWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The site's user agent is reapplied at every page start, covering redirects that stay
            // in this WebView.
            if (url != null) {
                String ua = GlobalConfigUtils.getInstance().getUserAgentBySite(mStreamPo.getWebsite());
                if (!StringUtils.equalsNull(ua)) {
                    view.getSettings().setUserAgentString(ua);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView; returning true tells WebView the
            // load was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /*
    LetvWebChromeClient We use this to custom video controls
    show and hide in webvideo
   */
    public class LetvWebChromeClient extends WebChromeClient {
        /**
         * Left empty, so a page's request to show its own fullscreen view is not acted on here.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public void onRequestFocus(WebView view) {
        }

        // for webvideo click 打开新窗体，提示框
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        // 进度变化监听
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any progress below 100 cancels a pending show; reaching 100 queues one, so the
            // WebView goes 1 s after loading finishes unless progress drops again first.
            if (newProgress == 100) {
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_VIDEO_VIEW, SHOW_VIDEO_DELAY_AFTER_WEB_LOADED);
            } else {
                mHandler.removeMessages(MSG_SHOW_VIDEO_VIEW);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // 当Database 空间到达上限时设置固定配额
            quotaUpdater.updateQuota(204801L);
        }

        /**
         * A required size of 4 MB grants 8 MB; the current quota is not consulted.
         */
        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // 当已用全部的Cache 空间，则扩大为所需空间的两倍
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        /*只对播放页所在站点给与定位权限*/
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The third argument false keeps the answer from being stored, so each prompt is
            // decided again against the play URL.
            callback.invoke(origin, isPlayPageOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        /**
         * Gets the default poster for video
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once on first request and reused afterwards.
            if (mDefaultVideoPoster == null) {
                mDefaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.web_play_default_video_poster);
            }
            return mDefaultVideoPoster;
        }

        /* Gets the JavaScript engine's loading video View which is shown in the web site while the video's URL is resolving */
        @Override
        public View getVideoLoadingProgressView() {
            // Null supplies no custom loading view.
            return null;
        }
    }

    /**
     * Scheme and host are compared case-insensitively while port and path are ignored, so the same
     * host on another port matches but http against https does not. An origin without a host gives
     * false.
     */
    private boolean isPlayPageOrigin(String origin) {
        if (origin == null || mStreamPo == null || StringUtils.equalsNull(mStreamPo.getPlayUrl())) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri playUri = Uri.parse(mStreamPo.getPlayUrl());
        return originUri.getHost() != null && originUri.getHost().equalsIgnoreCase(playUri.getHost())
                && originUri.getScheme() != null && originUri.getScheme().equalsIgnoreCase(playUri.getScheme());
    }

    private void retryPlayStream(final String stream) {
        // Posting defers playStream to the handler's thread, outside the resolver listener.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                playStream(stream);
            }
        });
    }

    private void playStream(String stream) {
        // The model's headers travel with every URL given to the player.
        Map<String, String> headerMap = mStreamModel.getHeader();

        Logger.print("StreamPlayActivity", "playStream type: " + mStreamModel.getType() + ",apiIndex:" + mStreamModel.getApiIndex() + ",streamIndex:" + mStreamModel.getStreamIndex() + ",stream:" + stream + ",headers: " + headerMap);

        // An empty URL is ignored and leaves isPrepared as it was; a real one resets it until
        // onPrepared fires for the new source.
        if (!StringUtils.equalsNull(stream)) {
            setVideoUri(stream, headerMap);
            isPrepared = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /** 移除WebView */
    private void removeWebView() {
        // The null check lets the handler, onPrepared and gotoWebPage all call this more than
        // once; nulling the field lets dispatchKeyEvent pass keys on again.
        if (mWebView != null) {
            // removeAllViews之后destroy
            mWebView.removeAllViews();
            mLayoutParent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        isPrepared = true;
        final MediaPlayer player = mp;
        showVideoViewRunnable = new Runnable() {

            @Override
            public void run() {
                // start can throw IllegalStateException if the player left the prepared state
                // during the delay; it is only logged and the WebView is still removed.
                try {
                    player.start();
                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                }
                hideFocusView();
                removeWebView();
            }
        };
        // 播放成功
        // 上传当前地址
        dealUploadLocalStreamToServer();

        // 至少在WebView上停留MIN_STAY_TIME_ON_WEBVIEW后再显示视频
        if (mHandler.hasMessages(MSG_SHOW_VIDEO_VIEW_FORCED)) {
            // Prepared 3 s after entry, the runnable waits the remaining 4 s (7 s minus 3 s). Past
            // 7 s the forced message is dropped and video shows at once; if it had already fired,
            // the WebView is gone and the runnable only starts playback.
            if ((System.currentTimeMillis() - mInitialGetInTime) < MIN_STAY_TIME_ON_WEBVIEW) {
                mHandler.postDelayed(showVideoViewRunnable, mInitialGetInTime + MIN_STAY_TIME_ON_WEBVIEW - System.currentTimeMillis());
                return;
            } else {
                mHandler.removeMessages(MSG_SHOW_VIDEO_VIEW_FORCED);
            }
        }
        // Posted rather than run inline, keeping the start after the current callback returns.
        mHandler.post(showVideoViewRunnable);
    }

    /*
     * 播放失败，尝试根据情况执行相应的逻辑 1)尚未开始播放，获取下一条Api 2)Type=1时，请求服务更新流地址 3)已经播放成功过，直接退出
     */
    @Override
    protected void onPlayError() {
        super.onPlayError();
        if (!mFinishing) {
            // Before the first successful prepare, the chain moves to the next API model.
            if (!isPrepared) {
                goToNextApiModel();
            }

            // For server lists the page URL is reported to the server with flag 0 before first
            // prepare and 1 after.
            if (mStreamModel.getType() == 1 && mStreamModel.getStreamList() != null && mStreamModel.getStreamList().size() > 0) {
                StreamRequestManager.requestUpdateStream(mStreamPo.getPlayUrl(), !isPrepared ? 0 : 1, String.valueOf(mStreamModel.getOsType()), mStreamModel.getFormat());
            }

            // 如果已经播放成功过，失败后直接finish
            if (isPrepared) {
                handleBackPressed();
                finish();
            }

        }
    }

    @Override
    protected void onNetworkUnavailable() {
        super.onNetworkUnavailable();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView platform notifications while the activity is not in front.
        WebView.disablePlatformNotifications();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Flag set first so callbacks from pending requests return early.
        isDestroyed = true;
        StreamDataManager.getInstance().reset();
        // Drops queued show messages and the deferred start runnable so none runs after destroy.
        removeMsg();

        super.onDestroy();

    }

    /*没有可用的流,在web中直接进行播放*/
    private void gotoWebPage() {
        // Last step of the fallback chain: the descriptor, with page URL and user agent, goes to
        // web playback and this activity closes.
        Logger.print("StreamPlayActivity", "no enable stream,go to web: " + mStreamPo.getPlayUrl() + ",ua:" + mStreamPo.getUa());

        // 销毁WebView
        removeWebView();

        WebPlayJumpUtils.onPlayVideoOnWeb(mStreamPo);
        removeMsg();
        handleBackPressed();
        finish();
    }

    private void removeMsg() {
        mHandler.removeMessages(MSG_SHOW_VIDEO_VIEW);
        mHandler.removeMessages(MSG_SHOW_VIDEO_VIEW_FORCED);
        mHandler.removeCallbacks(showVideoViewRunnable);
        showVideoViewRunnable = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the WebView covers the player every key event is consumed, so neither page nor
        // player reacts to keys until it is removed.
        if (mWebView != null) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebsetting() {
        // Each setting sits in its own try so one missing method on a given WebView build doesn't
        // stop the rest.
        WebSettings mWebSettings = mWebView.getSettings();

        try {
            String ua = GlobalConfigUtils.getInstance().getUserAgentBySite(mStreamPo.getWebsite());
            if (!StringUtils.equalsNull(ua)) {
                mWebSettings.setUserAgentString(ua);
            }
        } catch (NoSuchMethodError e) {
        }

        // These methods are looked up by reflection; where WebSettings lacks them the
        // ReflectiveOperationException is swallowed and the setting skipped.
        try {
            // 屏蔽原来焦点的移动，让我们能处理焦点移动
            WebSettings.class.getMethod("setLetvapkmoveFocus", int.class).invoke(mWebSettings, 100);
        } catch (ReflectiveOperationException e) {
        }

        try {
            WebSettings.class.getMethod("setWorkersEnabled", boolean.class).invoke(mWebSettings, true);

        } catch (ReflectiveOperationException e) {
        }

        try {
            // 自动播放
            WebSettings.class.getMethod("setEnableAutoplay", boolean.class).invoke(mWebSettings, true);
        } catch (ReflectiveOperationException e) {
        }

        // 如果页面中包含有可以全屏的HTML5视频，是否要默认进入全屏状态。
        try {
            WebSettings.class.getMethod("setDefaultFullscreen", boolean.class).invoke(mWebSettings, true);
        } catch (ReflectiveOperationException e) {
        }

        try {
            mWebSettings.setLoadsImagesAutomatically(true);
        } catch (NoSuchMethodError e) {
        }

        try {
            // Script cannot open windows by itself, even though multiple-window support is turned
            // on below.
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        } catch (NoSuchMethodError e) {
        }

        try {
            mWebSettings.setNeedInitialFocus(true);
        } catch (NoSuchMethodError e) {
        }

        try {
            mWebSettings.setSupportMultipleWindows(true);

        } catch (NoSuchMethodError e) {
        }

        // 设置应用程序缓存API是否可用
        try {
            mWebSettings.setAppCacheEnabled(true);
        } catch (NoSuchMethodError e) {
        }

        // 数据库存储API是否可用
        try {
            mWebSettings.setDatabaseEnabled(true);
        } catch (NoSuchMethodError e) {
        }

        // 本地DOM存储打开（localStorage）
        try {
            mWebSettings.setDomStorageEnabled(true);

        } catch (NoSuchMethodError e) {
        }

        // 地理定位是否可用
        try {
            mWebSettings.setGeolocationEnabled(true);
        } catch (NoSuchMethodError e) {

        }

        // formdata数据存储打开
        try {
            mWebSettings.setSaveFormData(true);
        } catch (NoSuchMethodError e) {
        }

        // 启用或禁用在WebView密码。
        try {
            mWebSettings.setSavePassword(true);
        } catch (NoSuchMethodError e) {

        }

        try {
            // App cache size is unbounded and stored in the app's private appcache directory,
            // which getDir creates if absent.
            String storageDir = getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath();
            mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            mWebSettings.setAppCachePath(storageDir);
        } catch (NoSuchMethodError e) {

        }

        try {
            // Database and geolocation stores go to private app directories that getDir creates if
            // absent.
            mWebSettings.setDatabasePath(getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
            mWebSettings.setGeolocationDatabasePath(getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        } catch (NoSuchMethodError e) {

        }
    }
}
