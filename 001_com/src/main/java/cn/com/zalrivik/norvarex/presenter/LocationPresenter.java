/*
 * Runs an interactive overlay on top of a video player. start() requests configuration, then video
 * or flow, global, summary and push data, and parses the responses into TimeNode lists held here.
 * Each playback position reported through updatePosition shows or removes the tag, window and push
 * views whose time windows contain it. Each view is built from a template file chosen by node
 * type, and a missing template is downloaded first. MQTT messages reach notifyChanged and pass
 * through VideoOsHander to show or hide flow nodes and pushes live. Setters must run before
 * start(), and stop() and destroy() tear everything down.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.IgnoreHttps;
import cn.com.norvarex.Platform;
import cn.com.norvarex.PlatformInfo;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.download.MultDownloadListener;
import cn.com.norvarex.common.interf.IWidgetClickListener;
import cn.com.norvarex.common.interf.IWidgetCloseListener;
import cn.com.norvarex.common.interf.IWidgetShowListener;
import cn.com.norvarex.common.mqtt.NorvarexMqttClientHelper;
import cn.com.norvarex.common.observer.NorvarexObservable;
import cn.com.norvarex.common.observer.NorvarexObserver;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexAsyncTaskUtil;
import cn.com.norvarex.common.utils.NorvarexDeviceUtil;
import cn.com.norvarex.common.utils.NorvarexFileUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexPreferenceHelper;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.webview.Effectstype;
import cn.com.norvarex.common.webview.WebViewDialog;
import cn.com.zalrivik.norvarex.VideoActivityStausHelper;
import cn.com.zalrivik.norvarex.VideoPositionHelper;
import cn.com.zalrivik.norvarex.base.FitTagView;
import cn.com.zalrivik.norvarex.base.TagView;
import cn.com.zalrivik.norvarex.base.TipsView;
import cn.com.zalrivik.norvarex.constuct.DownLoadVersionNode;
import cn.com.zalrivik.norvarex.constuct.FlowData;
import cn.com.zalrivik.norvarex.constuct.FlowNode;
import cn.com.zalrivik.norvarex.constuct.NewFlowData;
import cn.com.zalrivik.norvarex.constuct.NewFlowNode;
import cn.com.zalrivik.norvarex.constuct.PortIn;
import cn.com.zalrivik.norvarex.constuct.PortOut;
import cn.com.zalrivik.norvarex.constuct.Pushe;
import cn.com.zalrivik.norvarex.constuct.Summary;
import cn.com.zalrivik.norvarex.constuct.SummaryData;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.constuct.VideoData;
import cn.com.zalrivik.norvarex.helper.DownloadFrameWorkHelper;
import cn.com.zalrivik.norvarex.httpconnect.HttpStringConnectUtil;
import cn.com.zalrivik.norvarex.httpconnect.StatUtil;
import cn.com.zalrivik.norvarex.listener.IMediaControlListener;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.LoadErrorListener;
import cn.com.zalrivik.norvarex.listener.LoadSuccessListener;
import cn.com.zalrivik.norvarex.listener.OnAdWindowListener;
import cn.com.zalrivik.norvarex.listener.OnCloudWindowShowListener;
import cn.com.zalrivik.norvarex.listener.OnCurrentListener;
import cn.com.zalrivik.norvarex.listener.OnLiveListener;
import cn.com.zalrivik.norvarex.listener.OnMediaPlayingListener;
import cn.com.zalrivik.norvarex.listener.OnOutsideLinkClickListener;
import cn.com.zalrivik.norvarex.listener.OnPositiveListener;
import cn.com.zalrivik.norvarex.listener.OnTagClickListener;
import cn.com.zalrivik.norvarex.listener.OnTagShowListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsVoteOptionItemClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.FileUtil;
import cn.com.zalrivik.norvarex.utils.FrameworkUtil;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.ParseUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.utils.RandomUtils;
import cn.com.zalrivik.norvarex.utils.ReportUtil;
import cn.com.zalrivik.norvarex.utils.TimeUitl;
import cn.com.zalrivik.norvarex.utils.TrackUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;
import cn.com.zalrivik.norvarex.views.AdGiftWindow;
import cn.com.zalrivik.norvarex.views.AdInfoWindow;
import cn.com.zalrivik.norvarex.views.BasicMixWindow;
import cn.com.zalrivik.norvarex.views.BasicWikiWindow;
import cn.com.zalrivik.norvarex.views.BubbleWindow;
import cn.com.zalrivik.norvarex.views.CardGameWindow;
import cn.com.zalrivik.norvarex.views.CardTipTagView;
import cn.com.zalrivik.norvarex.views.CodeGiftWindow;
import cn.com.zalrivik.norvarex.views.CouponGiftWindow;
import cn.com.zalrivik.norvarex.views.EasyShopWindow;
import cn.com.zalrivik.norvarex.views.GatTipTagView;
import cn.com.zalrivik.norvarex.views.ImageTipView;
import cn.com.zalrivik.norvarex.views.LotteryTipWindow;
import cn.com.zalrivik.norvarex.views.PushWindow;
import cn.com.zalrivik.norvarex.views.Tree;
import cn.com.zalrivik.norvarex.views.VoteWindow;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:   互动管理类
 */
public class LocationPresenter extends BasePresenter implements NorvarexObserver {
    /**
     * Receives summary-detail network results and MQTT messages and handles them on the thread the
     * handler was created on. The handler holds this presenter only weakly.
     */
    private VideoOsHander mHander;
    /**
     * Jump threshold in milliseconds. updatePosition treats a position that differs from the last
     * accepted one by at least 1500 as suspect, and keeps the old position until the jump has been
     * reported more than three times in a row.
     */
    private static final int POINT_WRONG = 1500;

    /**
     * Tag of the background parse of video and flow responses. stop() cancels the task by this
     * tag.
     */
    private static final String PARSE_JSON = "parse_json";
    /**
     * 请求网络回调
     */
    private static final int NET_SUCCESS_SUMMARY_DETAIL = 610;
    /**
     * Handler message code for a raw MQTT payload forwarded from notifyChanged.
     */
    private static final int MESSAGE_MQTT_GET = 207;
    /**
     * Values of the MQTT payload field "type". handleMessage maps each of them to an action.
     */
    private static final String MQTT_TAG_HIDE_FLOW = "hideFlow";
    private static final String MQTT_TAG_HIDE_PUSH = "hidePush";
    private static final String MQTT_TAG_SHOW_FLOW = "showFlow";
    private static final String MQTT_TAG_SHOW_PUSH = "showPush";
    /**
     * 最大缓存个数
     */
    private static final int MAX_CACHE_NUM = 10;
    /**
     * 缓存清理时间(ms)
     */
    private static final long THREE_DAY = 3 * 24 * 60 * 60 * 1000L;
    /**
     * Static, so it is shared by every instance. initPlatform creates it once, and it then serves
     * reporting, image and media preloading and the MQTT client. The static media-cache helpers
     * reach the application context through it.
     */
    public static Platform mPlatFrom;

    /**
     * Tags of the background parses of global data and summary detail data, cancelled by stop().
     */
    private static final String PARSE_GLOBE_JSON = "parse_globe_json";
    private static final String PARSE_SUMMARY_JSON = "parse_summary_json";

    private Context mContext;
    /**
     * View tag put on coupon windows so they can be told apart among the window layout's children.
     */
    private static final int TAG_COUPON = 6;

    private List<NewFlowData> mNewFlowDatas = new LinkedList<>();
    /**
     * Timed nodes collected from the video/flow and global responses. buildVideoView scans all of
     * them on every position update.
     */
    private List<TimeNode> mTimeTimeNodes = new LinkedList<>();
    /**
     * Nodes whose views were added by the position scans. deleteTimeNode removes entries when a
     * node leaves its time window.
     */
    private List<TimeNode> currentTimeNodes = new LinkedList<>();
    /**
     * Summary entries. When playback enters one entry's time window, a detail request is sent for
     * that entry's query key.
     */
    private List<SummaryData> mSummaryDates = new ArrayList<>();

    /**
     * Last node shown through addWindowView. onCloseCloudWindow removes that node's window view.
     */
    private TimeNode mCurWindowTimeNode;
    /**
     * Maps a summary query key to the ad nodes parsed from its detail response. A later response
     * for the same key, or a same-day frequency block, can then find the old nodes and remove
     * them.
     */
    private Map<String, List<TimeNode>> mSummaryKeyTimeNode = new HashMap<>();

    /**
     * Live pushes keyed by push id. An entry's duration counts down in place, and the presence of
     * the key keeps the countdown running.
     */
    private Map<String, Pushe> mPushViews = new HashMap<>();

    /**
     * Ad nodes from summary detail responses. buildSummaryDataView scans these nodes on each
     * position update.
     */
    private List<TimeNode> mSummaryTimeNodes = new LinkedList<>();

    /**
     * Nodes shown through MQTT, keyed by flow id. Presence of the key means the node is live: its
     * countdown keeps running and a second show of the same flow is ignored.
     */
    private Map<String, TimeNode> mMqttTimeNodes = new HashMap<>();
    /**
     * Framework names collected from every parsed flow response.
     */
    private Set<String> mOsFramework = new HashSet<>();
    /**
     * Last playback position accepted by updatePosition, the reference for its jump filter.
     */
    private long CURRENT_LAST_TIME = 0;
    /**
     * Number of consecutive position reports that jumped at least POINT_WRONG away from the
     * accepted position.
     */
    private int mSeekToCount;


    protected IVideoOslistener videoOsListener;
    private VideoPositionHelper mVideoPositionHelper;
    private HttpStringConnectUtil mHttpStringConnectUtil;
    protected ILocationModel locationModel;
    private ConfigDataPresenter mConfigDataPresenter;

    private NorvarexMqttClientHelper mMqttClient;
    private MqttServePresenter mMqttServePresenter;
    private FlowDataPresenter mFlowDataPresenter;
    private VideoDataPresenter mVideoDataPresenter;
    private GlobalDataPresenter mGlobalDataPresenter;
    private DownloadFrameWorkHelper mDownloadFrameWorkHelper;
    private FrameworkUpdatePresenter mFrameworkUpdatePresenter;
    private SummaryDataPresenter mSummaryDataPresenter;

    private PushOnlinePresenter mPushOnlinePresenter;
    private RetryDownFrameworkPresenter mDownFrameworkPresenter;

    /**
     * Media clip presenters. They are forwarded orientation changes and destroyed in stop().
     */
    private List<BasePresenter> basePresenters = new ArrayList<>();
    /**
     * VideoClip nodes. An MQTT hideFlow message for one of their flows marks them offline.
     */
    private List<TimeNode> mediaTimeNode = new ArrayList<>();

    /**
     * Tips view shown in portrait when a response contains flows marked as uncompatible. While it
     * is set, addTipsView adds no second one.
     */
    TipsView tipsView = null;

    /**
     * Id of the most recently added push. buildWidgetInfo uses it for both ids when it is given no
     * node.
     */
    private String  mCurNewId;


    /**
     * 重试请求缓存防止多次请求
     */
    private Set<String> mRetryFrameworkUrl = new HashSet<>();
    /**
     * Created once in start(). It is constructed with this presenter, which implements the
     * observer that receives activity status changes in notifyChanged.
     */
    private VideoActivityStausHelper activityStausHelper;
    /**
     * The in-app web dialog. createWebView dismisses any open one before showing another, so at
     * most one is held.
     */
    private WebViewDialog mBuilder;


    /**
     * The model is filled with device language, client id and user agent first, because every
     * later request reads them from the model. The handler is created here, so it runs on the
     * looper of the constructing thread.
     */
    public LocationPresenter(Context context, IVideoOslistener videoOsListener) {
        mContext = context;
        locationModel = new ILocationModel();



        locationModel.setLanguage(NorvarexDeviceUtil.getLanguage(mContext));
        locationModel.setClientId(NorvarexDeviceUtil.getClient());
        locationModel.setUserAgent(NorvarexDeviceUtil.getUserAgent(mContext));
        mHander = new VideoOsHander(this);
        this.videoOsListener = videoOsListener;
        // The identity is read from preferences. When it is empty, a new one is made from the
        // current millisecond time followed by 8 random characters and stored. For example, a
        // 13-digit time plus 8 characters gives a 21-character identity that is reused in every
        // later session.
        String identity = PreferenceUtils.getStringIdentity(context, null);
        if (TextUtils.isEmpty(identity)) {
            identity = String.valueOf(System.currentTimeMillis());
            StringBuilder builder = new StringBuilder(identity);
            builder.append(RandomUtils.getRandomNumbersAndLetters(8));
            identity = builder.toString();
            PreferenceUtils.putStringIdentity(context, identity);
        }
        locationModel.setIdentity(identity);

        // Shared click handler passed to every tag, window and push view. Branch "0" marks the
        // node clicked and then acts on actionId: SLOT_CLOSE removes the view. SLOT_LINK, in
        // actionId or ptId, removes the view and opens the web view. Any other non-empty action
        // removes the view and jumps to the node wired to that slot. Branch "1" opens the web view
        // and leaves the node shown. In both web cases nodeId is passed as the URL.
        tagClickListener = new OnVideoOsTagClickListener() {
            @Override
            public void OnVideoOsTagClick(TimeNode initimeNode, String actionId, String branch, String slotId, String ptId, String nodeId) {
                if (!TextUtils.isEmpty(branch)) {
                    switch (branch) {
                        case "0":
                            if (initimeNode != null) {
                                // Marking the node clicked keeps buildVideoView from adding it
                                // again while its time window is still active. The mark is reset
                                // only after the node leaves its window.
                                initimeNode.setClick(true);
                            }
                            if ("SLOT_CLOSE".equals(actionId)) {
                                removeNodeView(initimeNode);
                            } else if ("SLOT_LINK".equals(actionId) || "SLOT_LINK".equals(ptId)) {
                                removeNodeView(initimeNode);
                                createWebView(initimeNode, locationModel, nodeId, ptId);
                            } else if (!TextUtils.isEmpty(actionId)) {
                                removeNodeView(initimeNode);
                                // The actionId is passed as the slot id whose output port leads to
                                // the next node of the same flow.
                                skipNode(initimeNode, locationModel, actionId, null);
                            }
                            break;
                        case "1":
                            createWebView(initimeNode, locationModel, nodeId, ptId);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }


    /**
     * Empty or null arguments leave the stored values unchanged. The Base64 form, with no line
     * wrapping, becomes the app key in initPlatform, so this method must run before the first
     * start(). For example, the bytes of "abc" encode to "YWJj".
     */
    public void setKey(String key, String packageName) {
        if (!TextUtils.isEmpty(key) && locationModel != null) {
            locationModel.setKey(key);
            String baseKey = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
            locationModel.setKeyBase64(baseKey);
        }
        if (!TextUtils.isEmpty(packageName) && locationModel != null) {
            locationModel.setPackageName(packageName);
        }
    }

    @Override
    public void notifyChanged(NorvarexObservable observable, String tag, Bundle bundle) {
        if (!TextUtils.isEmpty(tag)) {
            if (TextUtils.equals(tag, "ACTION_ACTIVITY_STATUS")) {
                int activityStaus = bundle.getInt("activity_status", -1);
                if (activityStaus == 3) {
                    startPositionHelper(locationModel.getCurrentListener(), locationModel.getPositiveListener(), locationModel.getMediaPlayingListener());
                } else if (activityStaus == 4) {
                    startPositionHelper(locationModel.getCurrentListener(), locationModel.getPositiveListener(), locationModel.getMediaPlayingListener());
                } else if (activityStaus == 6) {
                    stopPositionHelper();
                } else if (activityStaus == 5) {
                    stopPositionHelper();
                }
            } else if (mMqttClient != null && TextUtils.equals(tag, mMqttClient.getTag())) {
                String msgInfo = bundle.getString("msgInfo");
                NorvarexLog.i("===MQTT_MSG_RECEIVE==msg=" ,msgInfo);
                // The payload is posted to the handler so that parsing and view changes run on the
                // handler's looper instead of the MQTT callback thread.
                Message message = new Message();
                message.what = MESSAGE_MQTT_GET;
                message.obj = msgInfo;
                mHander.sendMessage(message);

            }
        }
    }

    public void setVideoType(int type) {
        if (locationModel != null) {
            locationModel.setVideoType(type);

        }
    }

    /**
     * Stores the video size and a "WxH" resolution string that is later sent with tracking. For
     * example, 1920 and 1080 become "1920x1080".
     */
    public void setVideoRenderView(int widthPixels, int heightPixels) {
        if (locationModel != null) {
            locationModel.setVideoWidth(widthPixels);
            locationModel.setVideoHight(heightPixels);

            int deviceWidth = widthPixels;
            int deviceHeight = heightPixels;
            StringBuilder pixelsBuilder = new StringBuilder();
            pixelsBuilder.append(deviceWidth);
            pixelsBuilder.append("x");
            pixelsBuilder.append(deviceHeight);
            locationModel.setResolution(pixelsBuilder.toString());
        }
    }


    /**
     * Reads the view's current size. A view that has not been laid out yet reports 0x0, and with
     * both values at zero hasVideoSize refuses to add any tag or window.
     */
    public void setVideoRenderView(View renderView) {
        if (locationModel != null) {
            if (renderView != null) {
                int deviceWidth = renderView.getWidth();
                int deviceHeight = renderView.getHeight();
                locationModel.setVideoWidth(deviceWidth);
                locationModel.setVideoHight(deviceHeight);

                StringBuilder pixelsBuilder = new StringBuilder();
                pixelsBuilder.append(deviceWidth);
                pixelsBuilder.append("x");
                pixelsBuilder.append(deviceHeight);
                locationModel.setResolution(pixelsBuilder.toString());
            }
        }

    }

    /**
     * The larger value is always stored as the width, so the model holds a landscape size whatever
     * the current rotation. For example, 1080x1920 is stored as width 1920 and height 1080.
     * calculateVideoBlackSize relies on this.
     */
    public void setScreenSize(int screenWidthPixels, int screenHeightPixels) {
        if (locationModel != null) {

            if (screenWidthPixels > screenHeightPixels) {
                locationModel.setScreenWidth(screenWidthPixels);
                locationModel.setScreenHight(screenHeightPixels);
            } else {
                locationModel.setScreenWidth(screenHeightPixels);
                locationModel.setScreenHight(screenWidthPixels);
            }
        }

    }

    /**
     * Removes only the window of the node most recently shown through addWindowView.
     */
    public void onCloseCloudWindow() {
        if(mCurWindowTimeNode != null) {
            deleteWindowView(mCurWindowTimeNode);
        }
    }


    /**
     * Stores the path and its Base64 form with no line wrapping. Empty or null paths are ignored.
     */
    public void setVideoPath(String videoPath) {
        if (!TextUtils.isEmpty(videoPath) && locationModel != null) {
            locationModel.setVideoPath(videoPath);
            String base64Path = Base64.encodeToString(videoPath.getBytes(), Base64.NO_WRAP);
            locationModel.setVideoBase64Path(base64Path);
        }
    }


    public void setVideoTitle(String videoTitle) {
        if (!TextUtils.isEmpty(videoTitle) && locationModel != null) {
            locationModel.setVideoTitle(videoTitle);

        }
    }

    public void setCurrentListener(OnCurrentListener currentListener) {
        if (currentListener != null && locationModel != null) {
            locationModel.setCurrentListener(currentListener);
        }
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        if (positiveListener != null && locationModel != null) {
            locationModel.setPositiveListener(positiveListener);
        }
    }

    public void setMediaPlayingListener(OnMediaPlayingListener listener) {
        if (listener != null && locationModel != null) {
            locationModel.setMediaPlayingListener(listener);
        }
    }


    public void setLiveListener(OnLiveListener liveListener) {
        if (liveListener != null && locationModel != null) {
            locationModel.setLiveListener(liveListener);
        }
    }

    public void setMediaControlListener(IMediaControlListener mediaControlListener) {
        if (locationModel != null) {
            locationModel.setMediaControlListener(mediaControlListener);
        }
    }

    public void setOutsideLinkListener(OnOutsideLinkClickListener listener) {
        if (listener != null && locationModel != null) {
            locationModel.setOutsideLinkClickListener(listener);
        }
    }

    public void setTagShowListener(OnTagShowListener listener) {
        if (listener != null && locationModel != null) {
            locationModel.setTagShowListener(listener);
        }
    }

    public void setWidgetShowListener(IWidgetShowListener listener) {
        if (listener != null && locationModel != null) {
            locationModel.setWidgetShowListener(listener);
        }
    }

    public void setWidgetCloseListener(IWidgetCloseListener listener) {
        if (listener != null && locationModel != null) {
            locationModel.setWidgetCloseListener(listener);
        }
    }

    public void setTagClickListener(OnTagClickListener listener) {
        if (listener != null && locationModel != null) {
            locationModel.setTagClickListener(listener);
        }
    }

    public void setWidgetClickListener(IWidgetClickListener listener) {
        if (listener != null && locationModel != null) {
            locationModel.setWidgetClickListener(listener);
        }
    }

    public void setCloudWindowShowListener(OnCloudWindowShowListener listener){
        if (listener != null && locationModel != null) {
            locationModel.setCloudWindowShowListener(listener);
        }
    }

    /**
     * A pop-up flag of true means the node is not on screen. When the position falls inside a
     * node's window and the flag is set, the flag is cleared, the view is added and the node is
     * recorded in currentTimeNodes. Outside the window a shown node has its flag and click mark
     * reset and its view removed. Positions of 0 or less do nothing.
     */
    private void buildVideoView(long currentPosition, boolean onConfigurationChanged) {
        if (currentPosition > 0) {
            if (mTimeTimeNodes != null && mTimeTimeNodes.size() > 0) {
                for (TimeNode timeNode : mTimeTimeNodes) {
                    // An end time of Integer.MAX_VALUE marks a bubble that addTagView has
                    // extended. Its start is treated as -1, so any positive position is inside the
                    // window and the bubble stays until finishView restores its real end time. For
                    // example, start 5000 with end MAX matches position 100.
                    int starttime = (timeNode.getEndTime() == Integer.MAX_VALUE) ? -1 : timeNode.getStartTime();

                    int endtime = timeNode.getEndTime();

                    if (starttime <= currentPosition && endtime >= currentPosition) {
                        // Clicked nodes are not added again while their window lasts.
                        if (timeNode.isPopUpFlag() && !timeNode.isClick()) {
                            timeNode.setPopUpFlag(false);
                            addWhichView(timeNode);
                            currentTimeNodes.add(timeNode);
                        }
                    } else {
                        if (!timeNode.isPopUpFlag()) {
                            timeNode.setPopUpFlag(true);
                            timeNode.setClick(false);
                            deleteTimeNode(currentTimeNodes, timeNode, onConfigurationChanged);
                        }

                    }
                }
            }
        }
    }

    /**
     * Each entry triggers at most one detail request per stay inside its window. The pop-up flag
     * is cleared on entry and set again when the position leaves. isArrowQueryHttp can block the
     * request for the rest of the day. The response returns through the handler as
     * NET_SUCCESS_SUMMARY_DETAIL and ends in loadSummaryData. Start and end times are strings
     * parsed with Long.valueOf, so non-numeric values throw.
     */
    private void startSummaryAd(long currentPosition) {
        if (mSummaryDates != null && mSummaryDates.size() > 0) {
            for (SummaryData summaryData : mSummaryDates) {
                long starTime = Long.valueOf(summaryData.getStartTime());
                long endTime = Long.valueOf(summaryData.getEndTime());
                String key = summaryData.getQuery();
                if (starTime <= currentPosition && endTime >= currentPosition) {
                    if (summaryData.isPopUpFlag()) {
                        summaryData.setPopUpFlag(false);
                        if (isArrowQueryHttp(summaryData)) {
                            // Created lazily with this presenter's handler, which receives the
                            // summary detail responses.
                            if (mHttpStringConnectUtil == null) {
                                mHttpStringConnectUtil = new HttpStringConnectUtil(mContext, mHander);

                            }
                            mHttpStringConnectUtil.getSummaryDetail(key, NET_SUCCESS_SUMMARY_DETAIL);
                        }
                    }
                } else {
                    if (!summaryData.isPopUpFlag()) {
                        summaryData.setPopUpFlag(true);
                    }
                }
            }

        }

    }

    /**
     * Works like buildVideoView for summary ad nodes, but without the Integer.MAX_VALUE start rule
     * and without checking the click mark.
     */
    private void buildSummaryDataView(long currentPosition, boolean onConfigurationChanged) {
        if (currentPosition > 0) {
            if (mSummaryTimeNodes != null && mSummaryTimeNodes.size() > 0) {
                for (TimeNode timeNode : mSummaryTimeNodes) {

                    if (timeNode.getStartTime() <= currentPosition && timeNode.getEndTime() >= currentPosition) {
                        if (timeNode.isPopUpFlag()) {
                            timeNode.setPopUpFlag(false);
                            addWhichView(timeNode);
                            currentTimeNodes.add(timeNode);
                        }
                    } else {
                        if (!timeNode.isPopUpFlag()) {
                            timeNode.setPopUpFlag(true);
                            deleteTimeNode(currentTimeNodes, timeNode, onConfigurationChanged);
                        }

                    }
                }
            }
        }
    }

    private OnVideoOsTagClickListener tagClickListener;

    /**
     * In landscape, each border is half the gap between screen and video along that axis. For
     * example, a 1920x1080 screen with 1440x1080 video gives x 240 and y 0. Portrait always gives
     * 0 and 0. The result reaches every view through setParentSize.
     */
    private void calculateVideoBlackSize() {
        int calculateVideoBlackX;
        int calculateVideoBlackY;
        if (!NorvarexUIUtil.isScreenOriatationPortrait(mContext)) {
            calculateVideoBlackX = (int) ((locationModel.getScreenWidth() - locationModel.getVideoWidth()) / 2f);
            calculateVideoBlackY = (int) ((locationModel.getScreenHight() - locationModel.getVideoHight()) / 2f);
        } else {
            calculateVideoBlackX = 0;
            calculateVideoBlackY = 0;
        }
        locationModel.setBlackWidth(calculateVideoBlackX);
        locationModel.setBlackHight(calculateVideoBlackY);
    }

    /**
     * For each VideoClip node, a clip presenter is created on the landscape hide layout and the
     * node is recorded in mediaTimeNode. The node's video.src URL is downloaded, and the node's
     * start and end times are handed to the presenter, which is then kept in basePresenters. A
     * VideoClip node without a src URL ends the whole loop, so later nodes in the list are not
     * handled.
     */
    private void buildMediaClipView(List<TimeNode> timeNodes) {
        if (timeNodes == null || timeNodes.size() == 0) {
            return;
        }
        for (TimeNode timeNode : timeNodes) {

            TimeNode node = timeNode;
            String nodeType = node.getNode().getFlowNode().getNodeType();
            if (TextUtils.equals(nodeType, "VideoClip")) {
                mediaTimeNode.add(node);
                // The presenter is built before the URL is checked, so a node without a URL is
                // still recorded in mediaTimeNode.
                MediaClipPresenter mediaClipPresenter = new MediaClipPresenter(videoOsListener.getLandscapeHideLayout(), node, tagClickListener, locationModel);

                String url = null;
                JSONObject nodeData = node.getNode().getFlowNode().getNodeData();
                if (nodeData != null) {
                    JSONObject video = nodeData.optJSONObject("video");
                    if (video != null) {
                        url = video.optString("src");
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    mediaClipPresenter.startDownloadMedia(mContext, url);
                    mediaClipPresenter.setMediaStartTime(node.getStartTime());
                    mediaClipPresenter.setMediaEndTime(node.getEndTime());
                    basePresenters.add(mediaClipPresenter);
                    continue;
                }
                return;

            }

        }

    }


    /**
     * The steps run in a fixed order. The stored http flag is restored, then the platform is
     * created from the key set by setKey. The activity-status helper is attached, and the config
     * and framework requests are started. Finally the black borders are computed from the sizes
     * set earlier. Any exception is printed and reported when the platform exists.
     */
    public void start() {
        try {
            NorvarexLog.i("=video++=start=");
            // Uses the useHttp value saved by the last config response until the new config
            // response overrides it.
            IgnoreHttps.sIsIgnoreHttps = PreferenceUtils.getBoolean(mContext, false);
            initPlatform();
            initActivityStausHelper();
            startServer(mContext);
            ReportUtil.reportManual(this, "The interactive layer videoos open");

            calculateVideoBlackSize();
        } catch (Exception e) {
            e.printStackTrace();
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(getClass().getName(), e);
            }

        }

    }

    /**
     * Clears all node, summary, MQTT and push state and empties the five overlay layouts. It also
     * stops the position helper, destroys the clip presenters, cancels the network helpers and
     * detaches from MQTT. The MQTT client itself, the handler and the platform stay alive, and
     * destroy() releases them.
     */
    public void stop() {
        ReportUtil.reportManual(this, "The interactive layer videoos stop");
        mediaTimeNode.clear();
        mNewFlowDatas.clear();
        mTimeTimeNodes.clear();
        currentTimeNodes.clear();
        mSummaryDates.clear();
        mSummaryKeyTimeNode.clear();
        mSummaryTimeNodes.clear();
        mMqttTimeNodes.clear();
        mPushViews.clear();
        mOsFramework.clear();

        if(tipsView != null) {
            tipsView = null;
        }

        if (videoOsListener != null) {
            videoOsListener.getWindowLayout().clearAnimation();
            clearLandscapeLayout();
            videoOsListener.getLandscapeShowLayout().clearAnimation();

            videoOsListener.getLandscapeHideLayout().clearAnimation();
            clearPushLayout();
            videoOsListener.getVerticalLayout().clearAnimation();

            videoOsListener.getWindowLayout().removeAllViews();
            videoOsListener.getLandscapeShowLayout().removeAllViews();
            videoOsListener.getPushLayout().removeAllViews();
            videoOsListener.getVerticalLayout().removeAllViews();
            videoOsListener.getLandscapeHideLayout().removeAllViews();
        }

        stopPositionHelper();

        if(basePresenters != null){
            for(BasePresenter presenter: basePresenters){
                presenter.onDestroy();
            }
        }

        // closeHttp nulls the presenters it cancels, so the next start() creates fresh ones
        // through startServer.
        closeHttp();
        removeMqttObserver();

        if (mPlatFrom != null) {

            mPlatFrom.stopBackgroundThread();
        }

        if (mBuilder != null) {
            mBuilder.dismiss();
            mBuilder = null;
        }
        NorvarexAsyncTaskUtil.cancel(PARSE_JSON);
        NorvarexAsyncTaskUtil.cancel(PARSE_SUMMARY_JSON);
        NorvarexAsyncTaskUtil.cancel(PARSE_GLOBE_JSON);
    }

    /**
     * Each network helper is cancelled and its field nulled. A helper that was never created is
     * skipped.
     */
    private void closeHttp() {
        if (mFrameworkUpdatePresenter != null) {
            mFrameworkUpdatePresenter.cancel();
            mFrameworkUpdatePresenter = null;
        }

        if (mConfigDataPresenter != null) {
            mConfigDataPresenter.cancel();
            mConfigDataPresenter = null;
        }

        if (mSummaryDataPresenter != null) {
            mSummaryDataPresenter.cancel();
            mSummaryDataPresenter = null;
        }

        if (mVideoDataPresenter != null) {
            mVideoDataPresenter.cancel();
            mVideoDataPresenter = null;
        }

        if (mGlobalDataPresenter != null) {
            mGlobalDataPresenter.cancel();
            mGlobalDataPresenter = null;
        }

        if (mDownloadFrameWorkHelper != null) {
            mDownloadFrameWorkHelper.stop();
            mDownloadFrameWorkHelper = null;
        }

        if (mFlowDataPresenter != null) {
            mFlowDataPresenter.cancel();
            mFlowDataPresenter = null;
        }

        if (mMqttServePresenter != null) {
            mMqttServePresenter.cancel();
            mMqttServePresenter = null;
        }




    }

    /**
     * Runs stop() first so views and requests are gone before the position helper, MQTT client,
     * handler queue, tracking, platform and activity helper are released.
     */
    public void destroy() {
        super.onDestroy();
        stop();
        destroyPositionHelper();
        destroyMqtt();
        if (mHander != null) {
            // Passing null removes every pending message and callback, so no summary or MQTT
            // message is handled after teardown.
            mHander.removeCallbacksAndMessages(null);
        }
        StatUtil.cancel();
        TrackUtil.onDestroy();

        if (mPlatFrom != null) {
            mPlatFrom.onDestroy();
        }
        if(activityStausHelper != null) {
            activityStausHelper.destroy();
        }

    }

    /**
     * Shows or hides the landscape, push and window layouts. A layout is only touched when its
     * visibility actually changes. In both cases the five data presenters then have their requests
     * cancelled but keep their fields, so a later start() reuses them.
     */
    public void setPositive(boolean isPositive) {
        View landscapeShowLayout = videoOsListener.getLandscapeShowLayout();
        View pushLayout = videoOsListener.getPushLayout();
        View windowShowLayout = videoOsListener.getWindowLayout();
        if (isPositive) {
            if (landscapeShowLayout != null && landscapeShowLayout.getVisibility() == View.GONE) {
                landscapeShowLayout.setVisibility(View.VISIBLE);
            }

            if (pushLayout != null && pushLayout.getVisibility() == View.GONE) {
                pushLayout.setVisibility(View.VISIBLE);
            }

            if (windowShowLayout != null && windowShowLayout.getVisibility() == View.GONE) {
                windowShowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (landscapeShowLayout != null && landscapeShowLayout.getVisibility() == View.VISIBLE) {
                landscapeShowLayout.setVisibility(View.GONE);
            }

            if (pushLayout != null && pushLayout.getVisibility() == View.VISIBLE) {
                pushLayout.setVisibility(View.GONE);
            }

            if (windowShowLayout != null && windowShowLayout.getVisibility() == View.VISIBLE) {
                windowShowLayout.setVisibility(View.GONE);
            }
        }

        if(mFrameworkUpdatePresenter != null){
            mFrameworkUpdatePresenter.cancel();
        }

        if(mConfigDataPresenter != null) {
            mConfigDataPresenter.cancel();
        }

        if(mSummaryDataPresenter != null) {
            mSummaryDataPresenter.cancel();
        }

        if(mVideoDataPresenter != null) {
            mVideoDataPresenter.cancel();
        }

        if(mGlobalDataPresenter != null) {
            mGlobalDataPresenter.cancel();
        }

    }


    /**
     * Animations are cleared on each child before the children are removed, so none keeps running
     * on a detached view.
     */
    private void clearPushLayout(){
        ViewGroup viewGroup = videoOsListener.getPushLayout();
        for(int index = 0; index < viewGroup.getChildCount(); index++){
            View view = viewGroup.getChildAt(index);
            if(view != null){
                view.clearAnimation();
            }
        }
        viewGroup.removeAllViews();

    }

    private void clearLandscapeLayout(){
        ViewGroup viewGroup = videoOsListener.getLandscapeShowLayout();
        for(int index = 0; index < viewGroup.getChildCount(); index++){
            View view = viewGroup.getChildAt(index);
            if(view != null){
                view.clearAnimation();
            }
        }
        viewGroup.removeAllViews();

    }


    /**
     * The overlay is visible only when the player is enabled and playing in landscape. Every other
     * combination hides it. updatePosition calls this on every tick, so visibility follows the
     * player continuously. Unlike the one-argument form, this method cancels no requests.
     */
    public void setPositive(boolean isPositive, boolean isPlaying) {
        View landscapeShowLayout = videoOsListener.getLandscapeShowLayout();
        View pushLayout = videoOsListener.getPushLayout();
        View windowShowLayout = videoOsListener.getWindowLayout();
        boolean show = false;
        if (isPositive && isPlaying && !NorvarexUIUtil.isScreenOriatationPortrait(mContext)) {
            show = true;
        }

        if (show) {
            if (landscapeShowLayout != null && landscapeShowLayout.getVisibility() == View.GONE) {
                landscapeShowLayout.setVisibility(View.VISIBLE);
            }

            if (pushLayout != null && pushLayout.getVisibility() == View.GONE) {
                pushLayout.setVisibility(View.VISIBLE);
            }

            if (windowShowLayout != null && windowShowLayout.getVisibility() == View.GONE) {
                windowShowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (landscapeShowLayout != null && landscapeShowLayout.getVisibility() == View.VISIBLE) {
                landscapeShowLayout.setVisibility(View.GONE);
            }

            if (pushLayout != null && pushLayout.getVisibility() == View.VISIBLE) {
                pushLayout.setVisibility(View.GONE);
            }

            if (windowShowLayout != null && windowShowLayout.getVisibility() == View.VISIBLE) {
                windowShowLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onConfigurationChanged(boolean isPortrait) {
        ReportUtil.reportManual(this, "The interactive layer videoos  switch screen direction");


        calculateVideoBlackSize();

        // removeTipsView empties the whole vertical layout, so portrait tags go with the tips
        // view.
        removeTipsView();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isPortrait) {
            lp.width = locationModel.getVideoWidth();
            lp.height = locationModel.getVideoHight();

            videoOsListener.getVerticalLayout().setVisibility(View.VISIBLE);
            videoOsListener.getLandscapeShowLayout().setVisibility(View.GONE);
            videoOsListener.getWindowLayout().setVisibility(View.GONE);
            videoOsListener.getPushLayout().setVisibility(View.GONE);

        } else {
            videoOsListener.getVerticalLayout().setVisibility(View.GONE);
            videoOsListener.getLandscapeShowLayout().setVisibility(View.VISIBLE);
            videoOsListener.getWindowLayout().setVisibility(View.VISIBLE);
            videoOsListener.getPushLayout().setVisibility(View.VISIBLE);


        }



        videoOsListener.getLandscapeHideLayout().setLayoutParams(lp);
        videoOsListener.getLandscapeShowLayout().setLayoutParams(lp);
        videoOsListener.getWindowLayout().setLayoutParams(lp);
        videoOsListener.getPushLayout().setLayoutParams(lp);

        // The rescan removes nodes that are now outside their window and adds only nodes whose
        // pop-up flag is set. Nodes that reTagView re-arms below are added on the next position
        // update.
        if (locationModel.getCurrentListener() != null) {
            long currentPosition = locationModel.getCurrentListener().getCurrentPosition();
            buildVideoView(currentPosition, true);
            buildSummaryDataView(currentPosition, true);
        }

        if(basePresenters != null){
            for(BasePresenter presenter: basePresenters){
                presenter.onConfigurationChanged(isPortrait);
            }
        }

        reShowPushView();
        reTagView();
        reShowMqttView();

    }

    /**
     * Clears the animations of the landscape layout's children before removing every child.
     */
    private void removeLandscapeLayout() {
        ViewGroup viewGroup = videoOsListener.getLandscapeShowLayout();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view != null) {
                view.clearAnimation();
            }
        }
        viewGroup.removeAllViews();
    }


    /**
     * 删除
     *
     * @param currentTimeNodes 当前任务
     * @param timeNode         删除节点
     * @param onConfig         横竖屏
     */
    private void deleteTimeNode(List<TimeNode> currentTimeNodes, TimeNode timeNode, boolean onConfig) {
        // Matches on id and end time together, so only the instance that left its window is
        // removed. Removing through the iterator keeps the loop valid while the list shrinks.
        int maxEndTime = timeNode.getEndTime();
        Iterator<TimeNode> iterator = currentTimeNodes.iterator();
        while (iterator.hasNext()) {
            TimeNode next = iterator.next();
            int endTime = next.getEndTime();
            if (next.getId().equals(timeNode.getId()) && maxEndTime == endTime) {
                iterator.remove();
                removeNodeView(next);
            }
        }

    }

    /**
     * A tree sizefit of "0" marks a full window in the window layout. Any other value marks a tag
     * view, which is told to finish itself. A node whose view was never built has no tree, and is
     * ignored without calling the onNodeRemoved hook.
     */
    protected void removeNodeView(TimeNode timeNode) {
        if (timeNode != null) {
            Tree tree = timeNode.getNode().getTree();
            if (tree != null) {
                if (TextUtils.equals("0", tree.getSizefit())) {
                    deleteWindowView(timeNode);
                } else {
                    finishView(timeNode);
                }
                onNodeRemoved();
            }
        }
    }

    /**
     * Setting the flag again and dropping the map entry also stops the node's countdown, because
     * the countdown runnable first checks that the flow id is still in mMqttTimeNodes.
     */
    private void deleteMqttNodeView(TimeNode timeNode) {
        timeNode.setPopUpFlag(true);
        mMqttTimeNodes.remove(timeNode.getOrderFlowData().getId());
        removeNodeView(timeNode);
    }


    /**
     * Track code 20 is the code this class sends alongside every close notification. Code 10 marks
     * a show and code 9 a click.
     */
    private void deleteWindowView(TimeNode timeNode) {
        if (videoOsListener != null) {
            TagView windowView = timeNode.getNode().getTagView();
            if (windowView != null) {
                windowView.clearAnimation();
                videoOsListener.getWindowLayout().removeView(windowView);
                windowView.removeAllViews();

                TrackUtil.track(mContext, timeNode, String.valueOf(20),null);
                notifyWidgetClose(locationModel, buildWidgetInfo(timeNode, null, null));

            }
        }
    }

    /**
     * Resets the node's track count and lets the view finish itself. A bubble that was extended to
     * Integer.MAX_VALUE gets its stored end time back, so it can leave its window. Setting
     * needAddBubble again allows the bubble to be added on a later pass.
     */
    protected void finishView(TimeNode timeNode) {
        if (timeNode != null) {
            timeNode.setTrackCount(0);
            if (timeNode.getNode() != null) {
                if (timeNode.getNode().getTagView() != null) {
                    // For example, a bubble ending at 30000 was stored as bubble end 30000 with
                    // end MAX in addTagView, and goes back to end 30000 here.
                    if (timeNode.getEndTime() == Integer.MAX_VALUE && timeNode.getBubbleEndTime() != 0) {
                        timeNode.setEndTime(timeNode.getBubbleEndTime());
                    }

                    if (!timeNode.isNeedAddBubble()) {
                        timeNode.setNeedAddBubble(true);
                    }
                    if (videoOsListener != null) {
                        TagView tagView = timeNode.getNode().getTagView();
                        timeNode.getNode().getTagView().FinishView(videoOsListener, tagView);
                    }
                }
            }
        }
    }


    /**
     * Chooses the view for a node from its template file and builds it. When the template is
     * missing, retryDownFrameWork downloads it and sets the pop-up flag again, so the node is
     * retried. Exceptions, such as a node without flow map data, are reported and leave the node
     * unshown.
     */
    private void addWhichView(TimeNode timeNode) {
        if (timeNode != null) {
            try {
                String nodeType = timeNode.getNode().getFlowMapNode().getNodeType();
                // A template name is the node type, with "_" and the theme name appended when a
                // theme is set. For example, type CardTip with theme dark reads CardTip_dark.
                if (!timeNode.getNode().getFlowMapNode().getThemeName().equals("")) {
                    nodeType += "_" + timeNode.getNode().getFlowMapNode().getThemeName();
                }
                String readFile = FileUtil.readFile(mContext, nodeType);
                if (!TextUtils.isEmpty(readFile)) {
                    Tree tree = ParseUtil.onJsonTree(readFile);

                    if (tree != null) {
                        // A bubble that already has a tree keeps it, so adding the bubble again
                        // does not replace its state.
                        if (timeNode.getNode().getTree() == null) {
                            timeNode.getNode().setTree(tree);
                        } else if (!timeNode.isBubble()) {
                            timeNode.getNode().setTree(tree);
                        }
                        // isAllowTag counts a showing every time it allows an ad node, so each
                        // pass through this line uses up one of the ad's allowed showings.
                        if (isAllowTag(timeNode)) {
                            if (TextUtils.equals("0", tree.getSizefit())) {
                                addWindowView(timeNode);
                            } else {
                                addTagView(timeNode);

                            }
                        }
                    }
                } else {
                    retryDownFrameWork(timeNode, nodeType);
                }

            } catch (Exception e) {
                if (mPlatFrom != null) {
                    mPlatFrom.getReport().report(getClass().getName(), e);
                }
            }
        }

    }

    /**
     * Called only after a retried template download. The tree is always replaced and windows are
     * shown at once. Tag views are skipped when isRetry is true. retryDownFrameWork already set
     * the pop-up flag again, so the next position scan adds the tag through addWhichView.
     */
    private void addWhichView(TimeNode timeNode, boolean isRetry) {
        if (timeNode != null) {
            try {
                String nodeType = timeNode.getNode().getFlowMapNode().getNodeType();
                if (!timeNode.getNode().getFlowMapNode().getThemeName().equals("")) {
                    nodeType += "_" + timeNode.getNode().getFlowMapNode().getThemeName();
                }
                NorvarexLog.i("====readfilename====" + nodeType);
                String readFile = FileUtil.readFile(mContext, nodeType);
                if (!TextUtils.isEmpty(readFile)) {
                    Tree tree = ParseUtil.onJsonTree(readFile);

                    if (tree != null) {

                        timeNode.getNode().setTree(tree);
                        if (isAllowTag(timeNode)) {
                            if (TextUtils.equals("0", tree.getSizefit())) {
                                addWindowView(timeNode);
                            } else {
                                if (!isRetry) {
                                    addTagView(timeNode);
                                }

                            }
                        }
                    }
                }

            } catch (Exception e) {
                if (mPlatFrom != null) {
                    mPlatFrom.getReport().report(getClass().getName(), e);
                }
            }
        }

    }

    /**
     * Adds the tips view only when none exists and the vertical layout has no children. It is one
     * third of the video size and sits at the bottom right with a 30 px margin. For example,
     * 1080x606 video gives 360x202 at left 690 and top 374.
     */
    private void addTipsView(){
        if (videoOsListener != null) {
            FrameLayout verticalLayout = (FrameLayout) videoOsListener.getVerticalLayout();
            if (verticalLayout != null) {
                int childCount = verticalLayout.getChildCount();

                if(null==tipsView && childCount <= 0) {
                    tipsView = new TipsView(mContext);
                    FrameLayout.LayoutParams layoutParams;
                    int tipWidth=locationModel.getVideoWidth()/3;
                    int tipHeight=locationModel.getVideoHight()/3;
                    layoutParams = new FrameLayout.LayoutParams(tipWidth
                            , tipHeight);
                    layoutParams.setMargins(locationModel.getVideoWidth()-tipWidth-30,locationModel.getVideoHight()-tipHeight-30, 30, 30);

                    verticalLayout.addView(tipsView,layoutParams);
                    tipsView.startTips();
                }

            }
        }

    }

    /**
     * Removes every child of the vertical layout, the tips view included. The tipsView field stays
     * set, so addTipsView adds no new tips view until stop() clears the field.
     */
    private void removeTipsView() {
        if (videoOsListener != null) {
            ViewGroup verticalLayout = videoOsListener.getVerticalLayout();
            if (verticalLayout != null) {
                int childCount = verticalLayout.getChildCount();
                if(childCount > 0){
                    verticalLayout.removeAllViews();
                }

            }
        }

    }

    /**
     * Needs a known video size. The window class is chosen by the tree's node name, and empty or
     * VideoClip names add nothing. Tracking parameters and the show event are recorded before the
     * null check on the created window.
     */
    private void addWindowView(TimeNode timeNode) {
        if (!hasVideoSize()) {
            return;
        }

        String node = timeNode.getNode().getTree().getNode();
        if (TextUtils.isEmpty(node)
                || TextUtils.equals("VideoClip", node)) {
            return;
        }
        TagView tree = null;
        switch (node) {
            case "BasicWiki":
                tree = new BasicWikiWindow(mContext);
                break;
            case "BasicMix":
                tree = new BasicMixWindow(mContext);
                break;
            case "AdInfo":
                tree = new AdInfoWindow(mContext);
                break;
            case "Vote":
                tree = createVoteView();
                break;
            case "CouponGift":
                tree = new CouponGiftWindow(mContext);
                tree.setTag(TAG_COUPON);
                break;
            case "CodeGift":
                tree = new CodeGiftWindow(mContext);
                break;
            case "AdGift":
                tree = createAdGiftView();
                break;
            case "CardGame":
                tree = createCardGameView();
                break;
            case "Bubble":
                tree = new BubbleWindow(mContext);
                break;
            default:

                break;
        }
        TrackUtil.setTrackParam(mContext, timeNode, locationModel, false);
        timeNode.setTrack(true);
        timeNode.setUnix(UnixUtil.getUnix(mContext));

        TrackUtil.track(mContext, timeNode, String.valueOf(10),null);

        if (tree != null) {
            // Before a window is shown, every push is offered for removal. Iterating over a copy
            // of the keys lets deletePush remove map entries during the loop. With isWindow and
            // isAotuPlay both true, a push is removed only when its window does not report its
            // delete state.
            Iterator<String> iterator = new ArrayList<>(mPushViews.keySet()).iterator();
            while (iterator.hasNext()) {
                boolean isWindow = true;

                String pushId = iterator.next();
                deletePush(pushId, isWindow, true);
            }
            // The window receives request parameters from the model. Vote option clicks are
            // tracked with code 9 and the option id.
            tree.setHttpParams(locationModel);
            tree.setVideoOsVoteOptionListener(new OnVideoOsVoteOptionItemClickListener() {
                @Override
                public void onVoteOptionItemClickListener(String voteOptionId) {
                    TrackUtil.track(mContext, timeNode, String.valueOf(9), voteOptionId);
                }
            });
            // The window sizes itself from the video size and the black borders computed by
            // calculateVideoBlackSize.
            tree.setParentSize(locationModel.getVideoWidth(), locationModel.getVideoHight(), locationModel.getBlackWidth(), locationModel.getBlackHight());
            tree.initView(timeNode, tagClickListener);
            timeNode.getNode().setTagView(tree);
            videoOsListener.getWindowLayout().addView(tree);
            tree.setBackgroundColor(Color.TRANSPARENT);

            // Recording the node here lets onCloseCloudWindow remove this window later.
            mCurWindowTimeNode = timeNode;
            onTagAdded(timeNode);

            notifyWidgetShow(locationModel, buildWidgetInfo(timeNode, null, null));
        }
    }

    protected TagView createVoteView() {
        return new VoteWindow(mContext);
    }


    /**
     * Adds a tag view in the current orientation. Duplicates by id in the landscape layout are
     * skipped. Bubbles are extended until a timer removes them, MQTT nodes get a countdown, and
     * tracking happens when the view attaches to or detaches from the window.
     */
    public void addTagView(TimeNode timeNode) {
        if (!hasVideoSize()) {
            return;
        }

        boolean needShowInPortrait = timeNode.getNode().getFlowMapNode().isNeedShowInPortrait();
        boolean isScreenOriatationPortrait = NorvarexUIUtil.isScreenOriatationPortrait(mContext);
        boolean isNeedShowWindow = locationModel.isNeedShowWindow();
        // In portrait a tag shows only if the model allows windowed display and the node asks for
        // portrait. Otherwise its flag is set again so a later scan can retry. For example,
        // windowed display on with a node not set for portrait is refused.
        if (isScreenOriatationPortrait && (!isNeedShowWindow || !needShowInPortrait)) {
            timeNode.setPopUpFlag(true);
            return;
        }
        // A portrait-capable node first loses its landscape copy, but only when its flow has a
        // single node.
        if (needShowInPortrait && isScreenOriatationPortrait) {
            removeLandscapeView(timeNode);
        }
        timeNode.setNeedShowInPortrait(needShowInPortrait);

        String node = timeNode.getNode().getTree().getNode();
        if (TextUtils.isEmpty(node)
                || TextUtils.equals("VideoClip", node)) {

            return;
        }

        // A bubble already on screen has needAddBubble false and is not added again until
        // finishView resets it.
        if (TextUtils.equals(node, "Bubble") && !timeNode.isNeedAddBubble()) {
            return;
        }

        // Duplicates are checked only against the landscape layout. Each child is cast to TagView,
        // so that layout must hold only TagView children.
        int childCount = this.videoOsListener.getLandscapeShowLayout().getChildCount();
        boolean isAdd = true;
        for (int i = 0; i < childCount; i++) {
            TagView childAt = (TagView) this.videoOsListener.getLandscapeShowLayout().getChildAt(i);
            TimeNode timeNode1 = childAt.getTimeNode();
            if (timeNode1 != null) {
                if (TextUtils.equals(timeNode1.getId(), timeNode.getId())) {
                    isAdd = false;
                    break;
                }
            }
        }

        if (isAdd) {
            TagView tree;
            switch (node) {
                case "CardTip":
                    tree = createCardTipView(timeNode);
                    break;
                case "GatTip":
                    tree = createGatTipView();
                    break;
                case "ImageTip":
                    tree = createImageTipView(timeNode);
                    break;
                case "EasyShop":
                    tree = new EasyShopWindow(mContext);
                    break;
                case "Bubble":
                    tree = new BubbleWindow(mContext);
                    // The original end time is saved once as the bubble end time. The end time
                    // then becomes Integer.MAX_VALUE, so buildVideoView keeps the bubble inside
                    // its window until a timer, a click or finishView ends it.
                    if (timeNode.getBubbleEndTime() == 0) {
                        timeNode.setBubbleEndTime(timeNode.getEndTime());
                    }
                    timeNode.setEndTime(Integer.MAX_VALUE);
                    timeNode.setBubble(true);
                    break;
                case "LotteryTip":
                    tree = new LotteryTipWindow(mContext);
                    break;
                default:
                    tree = new FitTagView(mContext);
                    break;
            }
            TrackUtil.setTrackParam(mContext, timeNode, locationModel, true);
            timeNode.setUnix(UnixUtil.getUnix(mContext));
            tree.setHttpParams(locationModel);
            tree.setParentSize(locationModel.getVideoWidth(), locationModel.getVideoHight(), locationModel.getBlackWidth(), locationModel.getBlackHight());
            tree.initView(timeNode, tagClickListener);
            // The attach and detach callbacks count showings. For portrait-capable nodes only the
            // first attach counts. A later attach, such as after rotation, clears the track flag
            // and reports nothing, and a detach while the count is 1 reports nothing either.
            tree.setOnAdWindowListener(new OnAdWindowListener() {
                @Override
                public void onDatachedFromWindow() {
                    int trackCount = timeNode.getTrackCount();
                    if(needShowInPortrait && trackCount==1){
                        return;
                    }
                    notifyWidgetClose(locationModel, buildWidgetInfo(timeNode, null, null));

                    NewFlowData orderFlowData = timeNode.getOrderFlowData();

                    // The count defaults to 1 when the node has no flow data or an empty node
                    // list. The close track code 20 is sent only for single-node flows.
                    int nodeSize = 1;
                    if (orderFlowData != null) {
                        List<NewFlowNode> nodes = orderFlowData.getNodes();
                        if (nodes != null && nodes.size() > 0) {
                            nodeSize = nodes.size();
                        }
                    }

                    if(nodeSize == 1)
                    {
                        TrackUtil.track(mContext, timeNode, String.valueOf(20), null);
                    }
                }

                @Override
                public void onAttachedToWindow() {
                    int trackCount = timeNode.getTrackCount();

                    if(needShowInPortrait && trackCount!=0){
                        timeNode.setTrack(false);
                        return;
                    }
                    timeNode.setTrackCount(trackCount + 1);
                    timeNode.setTrack(true);
                    notifyWidgetShow(locationModel, buildWidgetInfo(timeNode, null, null));
                    TrackUtil.track(mContext, timeNode, String.valueOf(10), null);

                    // Sends the show-monitor URLs taken from the node data's "monitors" array each
                    // time an attach is counted.
                    StatUtil.startHttpWithAdmasters(mContext, LocationTypeUtil.getShowAdmaster(timeNode.getNode().getFlowNode().getNodeData().optJSONArray("monitors")));

                }
            });

            timeNode.getNode().setTagView(tree);
            // An MQTT node counts down its own display span, end time minus start time. The
            // countdown starts 600 ms later on the UI thread.
            if (timeNode.isMqtt()) {
                tree.setDurationTime(timeNode.getEndTime() - timeNode.getStartTime());
                NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        tree.startCountDown();
                    }
                },600);
            }

            if (TextUtils.equals(node, "Bubble")) {
                timeNode.setNeedAddBubble(false);
                // The bubble is removed after its duration in milliseconds. A duration of 0 means
                // no removal timer is set.
                long bubbleDuration = getBubbleDuration(timeNode);
                if (bubbleDuration != 0) {
                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            removeNodeView(timeNode);
                        }
                    },bubbleDuration);

                }

            }
            // Portrait tags go to the vertical layout and landscape tags to the landscape show
            // layout.
            if (isScreenOriatationPortrait) {
                videoOsListener.getVerticalLayout().addView(tree);
            } else {
                videoOsListener.getLandscapeShowLayout().addView(tree);
            }
        }

    }

    /**
     * Uses the node's own sustain time when it is non-zero. Otherwise the string "duration" in the
     * node data is parsed as milliseconds, so "5000" gives 5000. The result is 0 when any part is
     * missing, and a non-numeric string throws.
     */
    protected long getBubbleDuration(TimeNode timeNode) {
        long bubbleDuration = 0;
        if (timeNode == null) {
            return bubbleDuration;
        }
        bubbleDuration = timeNode.getBubbleSustaTime();
        if (bubbleDuration != 0) {
            return bubbleDuration;
        }


        NewFlowNode node = timeNode.getNode();
        if (node == null) {
            return bubbleDuration;
        }
        FlowNode flowNode = node.getFlowNode();
        if (flowNode == null) {
            return bubbleDuration;
        }
        JSONObject nodeData = flowNode.getNodeData();
        if (nodeData == null) {
            return bubbleDuration;
        }
        String duration = nodeData.optString("duration");
        if (!TextUtils.isEmpty(duration)) {
            bubbleDuration = Long.valueOf(duration);
        }

        return bubbleDuration;

    }

    /**
     * Hook that runs after a window is added. It does nothing here, so subclasses can override it.
     */
    protected void onTagAdded(TimeNode timeNode) {
    }

    /**
     * Factory methods for the tag and window classes. Subclasses can override them to supply other
     * views for these node names.
     */
    protected TagView createImageTipView(TimeNode timeNode) {
        return new ImageTipView(mContext);
    }

    protected TagView createGatTipView() {
        return new GatTipTagView(mContext);
    }

    protected TagView createAdGiftView() {
        return new AdGiftWindow(mContext);
    }

    protected TagView createCardTipView(TimeNode timeNode) {
        return new CardTipTagView(mContext);
    }

    protected TagView createCardGameView() {
        return new CardGameWindow(mContext);
    }


    /**
     * The platform is created only once because the field is static. Its app key is the Base64
     * key, so setKey must come before the first start(). Reporting is switched on at every call.
     */
    protected void initPlatform() {
        if (mPlatFrom == null) {

            PlatformInfo platformInfo = new PlatformInfo.Builder().setApplicationContext(mContext)
                    .setAppKey(locationModel.getKeyBase64())
                    .setBuId("videoos")
                    .setSdkVersion("1.7.0.58")
                    .setServiceVersion(UrlConfig.getServerVersion())
                    .builder();
            mPlatFrom = new Platform(platformInfo);

        }
        if (mPlatFrom.getReport() != null) {
            mPlatFrom.getReport().setReportAble(true);
        }

    }

    private void initActivityStausHelper(){
        if(activityStausHelper == null){
            activityStausHelper = new VideoActivityStausHelper(this);
        }
    }

    /**
     * Adds a window for each push in order. A push whose template cannot be read, or whose window
     * is already on the push layout, stops the rest of the list. A push is stored in mPushViews
     * before the portrait check, so reShowPushView can show it after rotation.
     */
    private void addPush(List<Pushe> msg) {
        if (msg != null && msg.size() > 0) {
            ViewGroup pushLayout = videoOsListener.getPushLayout();
            if (pushLayout != null) {
                for (Pushe pushe : msg) {
                    String pushId = pushe.getId();
                    Pushe push = setNewTree(pushe);

                    if (push != null) {
                        mPushViews.put(pushId, pushe);
                        if (NorvarexUIUtil.isScreenOriatationPortrait(mContext) && !pushe.isNeedShowInPortrait()) {
                            continue;
                        }
                        int childCount = videoOsListener.getPushLayout().getChildCount();
                        boolean isAdd = true;
                        for (int i = 0; i < childCount; i++) {
                            View childAt = videoOsListener.getPushLayout().getChildAt(i);
                            if (childAt instanceof PushWindow) {
                                PushWindow childPush = (PushWindow) childAt;
                                String childPushId = childPush.getPushId();
                                if (TextUtils.equals(childPushId, pushId)) {
                                    isAdd = false;
                                }
                            }
                        }
                        if (isAdd) {
                            final PushWindow window = new PushWindow(mContext);
                            mPushViews.put(pushId, pushe);
                            TrackUtil.setTrackParam(mContext, push, locationModel, true);
                            TrackUtil.track(mContext, push, String.valueOf(10),null);
                            // The countdown removes the push when its duration runs out. The
                            // pull-up listener removes the push only when the window reports its
                            // delete state, and the close button always removes it.
                            startTaskForDelayClosePush(pushId, push);
                            push.setTagView(window);
                            window.setPullUpListener(new PushWindow.OnPullUpListener() {
                                @Override
                                public void onPushUp(String id) {
                                    deletePush(id, false, false);
                                }
                            });
                            window.setCloseButtonClickListener(new PushWindow.OnCloseButtonClickListener() {
                                @Override
                                public void onCloseButtonClick(String id) {
                                    deletePush(id, true, false);
                                }
                            });

                            window.setParentSize(locationModel.getVideoWidth(), locationModel.getVideoHight(), locationModel.getBlackWidth(), locationModel.getBlackHight());
                            window.initView(push, tagClickListener);


                            videoOsListener.getPushLayout().addView(window);
                            mCurNewId = pushId;

                            WidgetInfo info = new WidgetInfo.Builder()
                                    .setWidgetType(WidgetInfo.WidgetType.NEWS)
                                    .setAdId(pushId)
                                    .setResourceId(pushId)
                                    .build();
                            notifyWidgetShow(locationModel, info);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }

    }

    /**
     * The template is the file named by the push type. The method returns null when the file is
     * empty or reading fails, which tells addPush to stop processing.
     */
    private Pushe setNewTree(Pushe pushe) {
        String readFile = "";
        try {
            String fileName = pushe.getPushType();
            readFile = FileUtil.readFile(mContext, fileName);

            if (!TextUtils.isEmpty(readFile)) {

                Tree tree = ParseUtil.onJsonTree(readFile);
                pushe.setTree(tree);
            } else {
                pushe = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(readFile)) {
            pushe = null;
        }
        return pushe;
    }

    /**
     * Acts only on flows with exactly one node, so a view belonging to a multi-node flow stays in
     * the landscape layout.
     */
    protected void removeLandscapeView(TimeNode timeNode) {
        if (timeNode != null) {
            NewFlowData orderFlowData = timeNode.getOrderFlowData();
            if (orderFlowData != null) {
                List<NewFlowNode> nodes = orderFlowData.getNodes();
                if (nodes != null) {
                    int size = nodes.size();
                    if (size == 1) {
                        NewFlowNode node = timeNode.getNode();
                        if (node != null) {
                            TagView tagView = node.getTagView();
                            if (tagView != null) {
                                tagView.clearAnimation();
                                videoOsListener.getLandscapeShowLayout().removeView(tagView);
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Removal needs a PushWindow. With isWindow true and isAotuPlay false, or from the close
     * button, the push is always removed. With isWindow false, as from the pull-up listener and
     * the countdown, the push is removed only when the window reports its delete state. With both
     * flags true, only pushes not in that state are removed.
     */
    private void deletePush(String pushId, boolean isWindow, boolean isAotuPlay) {
        if (!(videoOsListener.getPushLayout() == null || TextUtils.isEmpty(pushId))) {
            Pushe push = mPushViews.get(pushId);
            if (push != null) {
                TagView tagView = push.getTagView();
                PushWindow pushWindow = null;
                if (tagView != null) {
                    if (tagView instanceof PushWindow) {
                        pushWindow = (PushWindow) tagView;
                    }
                }
                if (pushWindow != null) {
                    boolean isUpPush = pushWindow.getDelteStat();
                    if (isUpPush || isWindow) {
                        if (!isUpPush || !isAotuPlay || !isWindow) {
                            pushWindow.clearAnimation();

                            videoOsListener.getPushLayout().removeView(pushWindow);

                            mPushViews.remove(pushId);

                            TrackUtil.track(mContext, push, String.valueOf(20),null);

                            WidgetInfo widgetInfo = new WidgetInfo.Builder()
                                    .setWidgetType(WidgetInfo.WidgetType.NEWS)
                                    .setAdId(pushId)
                                    .setResourceId(pushId)
                                    .build();
                            notifyWidgetClose(locationModel, widgetInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when either dimension is non-zero. Both at zero means no size has been set or measured
     * yet.
     */
    protected boolean hasVideoSize() {
        return locationModel.getVideoWidth() != 0 || locationModel.getVideoHight() != 0;
    }

    /**
     * Returns the first node of the same flow whose input ports include toPort. An empty port,
     * missing flow data or no match gives null.
     */
    private NewFlowNode getNextPortFlowNode(TimeNode timeNode, String toPort) {
        if(!toPort.equals("")){
            NewFlowData orderFlowData = timeNode.getOrderFlowData();
            if(orderFlowData == null){
                return null;
            }

            List<NewFlowNode> nodes = orderFlowData.getNodes();
            if(nodes == null){
                return null;
            }

            for(NewFlowNode node : nodes){
                List<PortIn> portIns = node.getFlowMapNode().getPortIn();
                if(portIns != null){
                    for(PortIn portIn : portIns){
                        String portId = portIn.getPortId();
                        if(toPort.equals(portId)){
                            return node;
                        }
                    }
                }
            }

        }

        return null;
    }

    /**
     * Searches the output ports of every node in the flow for the slot. The break only leaves the
     * inner loop, so a match in a later node overrides an earlier one. The result is an empty
     * string when no port matches.
     */
    private String getToPortId(TimeNode timeNode, String slotId) {
        String toPortId = "";
        NewFlowData orderFlowData = timeNode.getOrderFlowData();
        if(orderFlowData != null) {
            List<NewFlowNode> nodes = orderFlowData.getNodes();
            if(nodes != null) {
                for(NewFlowNode node: nodes){
                    List<PortOut> portOuts = node.getFlowMapNode().getPortOut();
                    if(portOuts != null){
                        for(PortOut portOut : portOuts){
                            String slotId1 = portOut.getSlotId();
                            if(slotId.equals(slotId1)){
                                toPortId = portOut.getToPort();
                                break;
                            }
                        }
                    }
                }
            }
        }

        return toPortId;
    }

    protected void removeMqttObserver() {
        if (mMqttClient != null) {
            mMqttClient.removeObserver(this);
        }
    }

    protected void destroyMqtt() {
        if (mMqttClient != null) {
            mMqttClient.destory("videoos");
            mMqttClient = null;
        }
    }

    /**
     * A node whose flow id is already in mMqttTimeNodes is skipped. Other nodes are marked shown,
     * and those with a positive end time are added, recorded and given a 1-second countdown. Here
     * the end time holds the remaining display time in milliseconds.
     */
    private void showMqtt(List<TimeNode> newTimeNodes) {
        try {
            if (newTimeNodes != null && newTimeNodes.size() > 0) {
                for (TimeNode newTimeNode : newTimeNodes) {
                    String id = newTimeNode.getOrderFlowData().getId();
                    TimeNode timeNode = mMqttTimeNodes.get(id);
                    //如果需要播放的节点在播放列表中 则暂时不推送
                    if (timeNode == null) {
                        newTimeNode.setPopUpFlag(false);


                        if (newTimeNode.getEndTime() > 0) {
                            addWhichView(newTimeNode);

                            mMqttTimeNodes.put(id, newTimeNode);
                            startTaskForDelayCloseMqtt(id, newTimeNode);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NorvarexLog.e(getClass().getName(), e);
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(getClass().getName(), e);
            }
        }
    }

    /**
     * Every second, 1000 ms are subtracted from the end time while the flow id is still in the
     * map. At 0 or less the view is removed. For example, 3500 goes to 2500, 1500, 500 and -500,
     * so the view is removed on the fourth tick.
     */
    private void startTaskForDelayCloseMqtt(final String id, final TimeNode timeNode) {
        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (mMqttTimeNodes.containsKey(id)) {
                    int time = timeNode.getEndTime();
                    time = time - 1000;
                    timeNode.setEndTime(time);
                    mMqttTimeNodes.put(id, timeNode);
                    if (time <= 0) {
                        deleteMqttNodeView(timeNode);
                    } else {
                        startTaskForDelayCloseMqtt(id, timeNode);
                    }
                }
            }
        },1000);
    }

    /**
     * Same countdown as for MQTT nodes, using the push duration string. For example, "3000" goes
     * to 2000, 1000 and 0, and deletePush runs on the third tick. The countdown stops when the id
     * leaves the map or the duration reaches 0 or less.
     */
    private void startTaskForDelayClosePush(final String id, final Pushe pushData) {
        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (mPushViews.containsKey(id)) {
                    int endTime = Integer.valueOf(pushData.getDuration());
                    endTime = endTime - 1000;
                    pushData.setDuration(String.valueOf(endTime));
                    mPushViews.put(id, pushData);
                    if (endTime <= 0) {
                        deletePush(id, false, false);
                    } else {
                        startTaskForDelayClosePush(id, pushData);
                    }
                }
            }
        },1000);

    }


    /**
     * After rotation, nodes with time left that were not clicked are added again. The others are
     * collected and removed after the loop, so the map is not changed while it is being iterated.
     */
    private void reShowMqttView() {
        if (mMqttTimeNodes != null && mMqttTimeNodes.size() > 0) {
            List<String> removeTimeNodes = new ArrayList<>();
            Iterator<Map.Entry<String, TimeNode>> iterator = mMqttTimeNodes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, TimeNode> entry = iterator.next();
                TimeNode timeNode = entry.getValue();
                timeNode.setPopUpFlag(false);

                if (timeNode.getEndTime() > 0 && !timeNode.isClick()) {
                    addWhichView(timeNode);
                } else {
                    removeTimeNodes.add(entry.getKey());
                }
            }
            if (removeTimeNodes != null && removeTimeNodes.size() > 0) {
                for (String id : removeTimeNodes) {
                    mMqttTimeNodes.remove(id);
                }
            }
        }
    }

    /**
     * Sets the pop-up flag again on unclicked portrait-capable nodes, so the next position scan
     * adds them in the new orientation.
     */
    private void reTagView() {
        if (mTimeTimeNodes != null && mTimeTimeNodes.size() > 0) {
            for (TimeNode node : mTimeTimeNodes) {

                if (node != null) {
                    if (node.isNeedShowInPortrait()) {
                        if (!node.isClick()) {
                            node.setPopUpFlag(true);
                        }

                    }
                }
            }
        }
    }

    /**
     * Works from an array snapshot of the entries, so addPush can update the map during the loop.
     * Pushes with duration left are added one at a time, and expired ones are dropped afterwards.
     */
    private void reShowPushView() {
        if (mPushViews != null && mPushViews.size() > 0) {
            Object[] instances = mPushViews.entrySet().toArray();
            List<String> needTimeNodes = new ArrayList<>();
            for (int i = 0; i < mPushViews.size(); i++) {
                String key = ((Map.Entry<String, Pushe>) instances[i]).getKey();
                Pushe pushData = ((Map.Entry<String, Pushe>) instances[i]).getValue();
                int upTime = Integer.valueOf(pushData.getDuration());

                if (upTime > 0) {
                    List<Pushe> pushes = new LinkedList<>();
                    pushes.add(pushData);
                    addPush(pushes);
                } else {
                    needTimeNodes.add(key);
                }
            }

            if (needTimeNodes != null && needTimeNodes.size() > 0) {
                for (String id : needTimeNodes) {
                    mPushViews.remove(id);
                }
            }
        }

    }

    private Context getContext() {
        return mContext;
    }


    @Override
    public void updatePosition(long currentPosition, boolean isEnable, boolean isPlaying) {
        NorvarexLog.i("=video++=isPositive="+isEnable+"=isPlaying="+isPlaying+"=="+"position=="+currentPosition);
        setPositive(isEnable, isPlaying);

        if (currentPosition > 0) {
            if (Math.abs(CURRENT_LAST_TIME - currentPosition) >= POINT_WRONG) {
                mSeekToCount++;
                if (mSeekToCount > 3) {
                    mSeekToCount = 0;
                    CURRENT_LAST_TIME = currentPosition;
                }

                currentPosition = CURRENT_LAST_TIME;
            } else {
                mSeekToCount = 0;
            }

            CURRENT_LAST_TIME = currentPosition;

            buildVideoView(currentPosition, false);
            startSummaryAd(currentPosition);
            buildSummaryDataView(currentPosition, false);

        }


    }

    /**
     * Framework and config requests start together. A framework result creates the download
     * helper. A config result goes through loadConfigSuccess and, when a video id was received,
     * starts the video or flow, global, summary and push requests. The listeners are attached
     * after connect().
     */
    private void startServer(final Context context) {

        if(mFrameworkUpdatePresenter == null) {
            mFrameworkUpdatePresenter = new FrameworkUpdatePresenter(mContext, locationModel);

        }

        if(mConfigDataPresenter == null){
            mConfigDataPresenter = new ConfigDataPresenter(mContext, locationModel);
        }

        mFrameworkUpdatePresenter.connect();
        mConfigDataPresenter.connect();

        mFrameworkUpdatePresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                mDownloadFrameWorkHelper = new DownloadFrameWorkHelper(context, mPlatFrom, data);

            }
        });


        mConfigDataPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                loadConfigSuccess(data);
                //根据配置信息 选择是否发起下一步请求
                if (locationModel == null || !TextUtils.isEmpty(locationModel.getVideoId())) {

                    initVideoDataPresenter();
                    initGlobalDataPresenter();

                    initSummaryDataPresenter();
                    // Video data comes from videoDataUrl when that URL is set, and from the flow
                    // request otherwise. Both paths end in loadVideoDataSuccess.
                    if (locationModel.isHasVideoData()) {
                        /*配置是否有单视频数据*/
                        if (!TextUtils.isEmpty(locationModel.getVideoDataUrl())) {
                            mVideoDataPresenter.connect();
                        } else {
                            //发起flow请求
                            requestFlowMethod();
                        }
                    }

                    if (mGlobalDataPresenter != null) {
                        //发起全局请求
                        mGlobalDataPresenter.connect();
                    }

                    if (mSummaryDataPresenter != null) {
                        // Summary data is requested only when the config enables ads.
                        if (locationModel.isEnabledAd()) {
                            mSummaryDataPresenter.connect();
                        }
                    }

                    // Push data is fetched over HTTP only when a live listener is set and reports
                    // not live. Live streams get their pushes through MQTT instead.
                    if (locationModel.isHasPushData()) {
                        if (locationModel.getLiveListener() != null && !locationModel.getLiveListener().isLive()) {
                            initVideoPushOnline();
                            mPushOnlinePresenter.connect();
                        }
                    }
                }
            }
        });

    }

    /**
     * Each init method creates its presenter on first use and sets the success listener again on
     * every call.
     */
    private void initSummaryDataPresenter(){
        if(mSummaryDataPresenter == null){
            mSummaryDataPresenter = new SummaryDataPresenter(mContext, locationModel);
        }
        mSummaryDataPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                loadSummaryDataSuccess(data);
            }
        });
    }

    private void initGlobalDataPresenter(){
        if(mGlobalDataPresenter == null) {
            mGlobalDataPresenter = new GlobalDataPresenter(mContext, locationModel);
        }

        mGlobalDataPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                loadGlobalDataSuccess(data);
            }
        });
    }

    private void initVideoDataPresenter(){
        if(mVideoDataPresenter == null) {
            mVideoDataPresenter = new VideoDataPresenter(mContext, locationModel);
        }
        mVideoDataPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                loadVideoDataSuccess(data);
            }
        });
    }

    private void initVideoPushOnline(){
        if(mPushOnlinePresenter == null){
            mPushOnlinePresenter = new PushOnlinePresenter(mContext, locationModel);
        }

        mPushOnlinePresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                loadPushMqttSuccess(mContext, data);
            }
        });

    }

    /**
     * Stores each node's CDN URL under its node name in the "video++_os_structor" preference
     * group. The template download lookups read URLs from that group.
     */
    private void loadFrameworkSuccess(final Context context, final String data) {
        if (!TextUtils.isEmpty(data)) {
            List<DownLoadVersionNode> versionNodes = ParseUtil.onJsonDownLoadVersion(data).getNodes();
            if (versionNodes != null) {
                for (DownLoadVersionNode node : versionNodes) {


                    NorvarexPreferenceHelper.putString(context, "video++_os_structor", node.getNodeName(), node.getCdnurl());
                }
            }
        }

    }



    /**
     * Subscribes with QoS 0 to four topics: video id, p2p client id, channel and project. The
     * client id is stored first because the second topic uses it. The observer is added before
     * subscribing, so messages reach notifyChanged from the start. Once connected, the serve
     * request is sent.
     */
    protected void startMqtt() {
        mMqttClient = new NorvarexMqttClientHelper(mPlatFrom);
        mMqttClient.setMqttConnectListener(new NorvarexMqttClientHelper.MQTTConnectSuccessListener() {
            @Override
            public void onMqttConnectSuccess() {
                startMqttServe();
            }
        });
        locationModel.setMqttClientId(mMqttClient.getClientId());
        String[] topics = new String[4];
        topics[0] = UrlConfig.getMqttTopic() + locationModel.getVideoId();
        topics[1] = UrlConfig.getMqttTopic() + "p2p/" + locationModel.getMqttClientId();
        topics[2] = UrlConfig.getMqttTopic() + "channels/" + locationModel.getChannelId();
        topics[3] = UrlConfig.getMqttTopic() + "project/" + locationModel.getProjectId();

        if (topics != null && topics.length > 0) {
            for (int i = 0; i < topics.length; i++) {
                NorvarexLog.i("===topic===" + i + "======" + topics[i]);
            }
        }

        mMqttClient.addObserver(this);
        mMqttClient.subscribeAndConnect("videoos", topics, new int[]{0, 0, 0, 0});
    }

    /**
     * After the serve request succeeds, the connect listener is cleared, so later reconnects do
     * not send the request again.
     */
    protected void startMqttServe() {
        mMqttServePresenter = new MqttServePresenter(mContext, locationModel);
        mMqttServePresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                if (mMqttClient != null) {
                    mMqttClient.setMqttConnectListener(null);
                }
            }
        });
        mMqttServePresenter.connect();
    }


    /**
     * Copies the fields of the "data" object into the model. An empty response is reported and
     * ignores the model. A missing video id is reported as abnormal. Parse errors, including a
     * missing "data" object, are caught and reported with the raw payload.
     */
    private void disposeConfigData(String data){
        if (TextUtils.isEmpty(data)) {
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(Report.ReportLevel.w, getClass().getName(), "[data error] video data is empty :" + data);
            }
            return;
        }
        try {
            JSONObject obj = new JSONObject(data);

            JSONObject innerObj = obj.optJSONObject("data");
            boolean hasVideoData = innerObj.optBoolean("hasVideoData");
            locationModel.setHasVideoData(hasVideoData);

            boolean hasPushData = innerObj.optBoolean("hasPushData");
            locationModel.setHasPushData(hasPushData);
            boolean enabledAd = innerObj.optBoolean("enabledAd");
            locationModel.setEnabledAd(enabledAd);
            String videoId = innerObj.optString("videoId");
            locationModel.setVideoId(videoId);
            if (TextUtils.isEmpty(videoId) && mPlatFrom != null) {
                mPlatFrom.getReport().report(Report.ReportLevel.w, getClass().getName(), "[data error] video data is abnormal :" + data);
            }

            String appStoreToken = innerObj.optString("appStoreToken");
            locationModel.setAppStoreToken(appStoreToken);
            String channel = innerObj.optString("channel");
            locationModel.setChannelId(channel);
            String project = innerObj.optString("project");
            locationModel.setProjectId(project);

            String videoDataUrl = innerObj.optString("videoDataUrl");
            locationModel.setVideoDataUrl(videoDataUrl);

            String configCdnUrl = innerObj.optString("videoDataUrl");
            if (!TextUtils.isEmpty(configCdnUrl)) {
                locationModel.setConfigCdnUrl(configCdnUrl);
            }

            // The http choice takes effect at once and is saved, so the next start() begins with
            // the same setting.
            boolean useHttp = innerObj.optBoolean("useHttp");
            IgnoreHttps.sIsIgnoreHttps = useHttp;
            PreferenceUtils.putBoolean(mContext, useHttp);

            // showInWindowed controls whether tags and the tips view can appear in portrait.
            // tomyapp controls whether links open in the in-app dialog or go to the widget click
            // listener.
            JSONObject jsonObject = innerObj.optJSONObject("config");
            if (jsonObject != null) {
                boolean showInWindowed = jsonObject.optBoolean("showInWindowed");
                locationModel.setNeedShowWindow(showInWindowed);

                boolean tomyapp = jsonObject.optBoolean("tomyapp");
                locationModel.setTomyapp(tomyapp);
            }

        }catch (Exception e){
            e.printStackTrace();
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(getClass().getName(), e, "[data error] video data json error :" + data);
            }

        }
    }


    /**
     * With a video id present, the MQTT presenters are prepared. A live stream connects MQTT and
     * any other stream destroys an existing client. Track code 4 is then sent with the video,
     * project and channel ids and the resolution.
     */
    private void loadConfigSuccess(String data) {
        try {
            disposeConfigData(data);
            if (locationModel == null || !TextUtils.isEmpty(locationModel.getVideoId())) {
                initMqttPresenters();

                if (locationModel != null && locationModel.getLiveListener() != null && (locationModel.getLiveListener().isLive())) {
                    startMqtt();
                } else {
                    destroyMqtt();
                }

                TrackUtil.track(mContext, String.valueOf(4),null, locationModel.getVideoId(), locationModel.getProjectId(), locationModel.getChannelId(), null, null, locationModel.getResolution(), null, null, null);

            }
        } catch (Exception e) {
            e.printStackTrace();
            NorvarexLog.e(getClass().getName(), e);
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(getClass().getName(), e);
            }

        }
    }


    /**
     * The response is parsed off the UI thread under PARSE_JSON. On completion, framework names
     * and timed nodes are appended, and the tips view appears for uncompatible flows in portrait.
     * Pictures and media are preloaded, clip presenters are built and position polling starts. An
     * empty response is only reported.
     */
    private void loadVideoDataSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(Report.ReportLevel.w, getClass().getName(), "[data error] flow data is empty :" + data);
            }
            return;
        }
        NorvarexAsyncTaskUtil.doAsyncTask(PARSE_JSON, new NorvarexAsyncTaskUtil.IDoAsyncTask<String, VideoData>() {

            @Override
            public VideoData doAsyncTask(String... strings) throws Exception {
                if (strings == null || strings.length == 0) {
                    return null;
                }
                return ParseUtil.onJsonVideoData(strings[0]);
            }
        }, new NorvarexAsyncTaskUtil.IAsyncCallback<VideoData>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(VideoData videoData) {
                if (videoData != null) {
                    FlowData flowData = videoData.getFlowData();
                    if (flowData != null) {
                        mOsFramework.addAll(FrameworkUtil.checkFramework(flowData));
                        List<NewFlowData> newFlowDatas = FrameworkUtil.checkNewFlowData(flowData);

                        List<TimeNode> timeNodes = FrameworkUtil.checkTimeNode(newFlowDatas);
                        mTimeTimeNodes.addAll(timeNodes);

                        // The value is true when the flow data contains uncompatible flows, and
                        // that is the case that shows the tips view.
                        boolean isCompatible = flowData.hasUncompatibleFlows();
                        if(isCompatible){
                            boolean isPortrait = NorvarexUIUtil.isScreenOriatationPortrait(getContext());
                            if (isPortrait && locationModel.isNeedShowWindow()) {
                                /*此时展现版本过新的弹窗*/
                                addTipsView();
                            }



                        }

                        List<String> pic = flowData.getPic();
                        List<String> video = flowData.getVideo();
                        if (pic != null && pic.size() > 0) {
                            String[] images = pic.toArray(new String[pic.size()]);
                            // mPlatFrom is set by initPlatform in start() before any request is
                            // made.
                            mPlatFrom.preloadImage(images);
                        }

                        if (video != null && video.size() > 0) {
                            String[] medias = video.toArray(new String[video.size()]);
                            mPlatFrom.preloadMedia(medias, new DownloadMediaController<>());
                        }

                        buildMediaClipView(timeNodes);
                        startPositionHelper(locationModel.getCurrentListener(), locationModel.getPositiveListener(), locationModel.getMediaPlayingListener());

                    }
                }


            }

            @Override
            public void onCancelled() {
                NorvarexLog.e("cancel");
            }

            @Override
            public void onException(Exception e) {

            }
        }, data);
    }

    /**
     * After each successful media download, the media cache is pruned by age and count.
     */
    private static class DownloadMediaController<DownloadTask, Boolean> extends MultDownloadListener<DownloadTask, Boolean> {
        @Override
        public void onTaskFailed(DownloadTask task, @Nullable Throwable throwable) {
            super.onTaskFailed(task, throwable);
        }

        @Override
        public void onTaskSuccess(DownloadTask task, Boolean aBoolean) {
            super.onTaskSuccess(task, aBoolean);
            checkMediaCache();
        }

        @Override
        public void onTaskProgress(DownloadTask task, int progress) {

        }

        @Override
        public void onTasksComplete(List<DownloadTask> finishedTask, List<DownloadTask> cancelledTask) {

        }

        @Override
        public void onTaskStart(DownloadTask task) {

        }

        @Override
        public boolean isFinishing() {
            return false;
        }
    }

    /**
     * Returns the media cache folder under the platform's cache path. The result is null when the
     * platform or its context is missing, and the cache check then does nothing.
     */
    private static String getMediaCachePath() {
        String path = null;
        if (null != mPlatFrom && null != mPlatFrom.getContext()) {
            Context context = mPlatFrom.getContext().getApplicationContext();
            path = NorvarexFileUtil.getCachePath(context) + "/media/";
        }
        return path;
    }

    static void checkMediaCache() {
        checkLocateCache();
    }

    /**
     * A missing folder is created. Otherwise files older than three days, 259,200,000 ms, are
     * deleted. If 10 or more remain, only the oldest one is deleted. For example, 12 recent files
     * leave 11 after one call, and one more is trimmed on each later download.
     */
    private static void checkLocateCache() {
        String cachePath = getMediaCachePath();
        if (!TextUtils.isEmpty(cachePath)) {
            File dir = new File(cachePath);
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        List<File> fileList = new ArrayList<>();
                        for (File file : files) {
                            long time = System.currentTimeMillis() - file.lastModified();
                            if (time > THREE_DAY) {
                                file.delete();
                            } else {
                                fileList.add(file);
                            }
                        }
                        if (fileList.size() >= MAX_CACHE_NUM) {
                            // 按照修改时间排序
                            Collections.sort(fileList, new Comparator<File>() {
                                @Override
                                public int compare(File lhs, File rhs) {
                                    return lhs.lastModified() < rhs.lastModified() ? -1 : lhs.lastModified() == rhs
                                            .lastModified() ? 0 : 1;
                                }
                            });
                            File file = fileList.get(0);
                            if (file != null) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parsed like video data under PARSE_GLOBE_JSON, and its nodes join mTimeTimeNodes. No
     * preloading or clip presenters are set up for global data.
     */
    private void loadGlobalDataSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(Report.ReportLevel.w, getClass().getName(), "[data error] global data is empty :" + data);
            }

            return;
        }
        NorvarexAsyncTaskUtil.doAsyncTask(PARSE_GLOBE_JSON, new NorvarexAsyncTaskUtil.IDoAsyncTask<String, VideoData>() {

            @Override
            public VideoData doAsyncTask(String... strings) throws Exception {
                if (strings == null || strings.length == 0) {
                    return null;
                }
                return ParseUtil.onJsonVideoData(strings[0]);
            }
        }, new NorvarexAsyncTaskUtil.IAsyncCallback<VideoData>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(VideoData videoData) {
                if (videoData != null) {
                    FlowData flowData = videoData.getFlowData();
                    if (flowData != null) {
                        if (mOsFramework != null) {
                            Set<String> framework = FrameworkUtil.checkFramework(flowData);
                            mOsFramework.addAll(framework);

                        }
                        List<NewFlowData> newFlowDatas = FrameworkUtil.checkNewFlowData(flowData);
                        List<TimeNode> timeNodes = FrameworkUtil.checkTimeNode(newFlowDatas);
                        mTimeTimeNodes.addAll(timeNodes);


                        boolean isCompatible = flowData.hasUncompatibleFlows();
                        if(isCompatible){
                            boolean isPortrait = NorvarexUIUtil.isScreenOriatationPortrait(getContext());
                            if (isPortrait && locationModel.isNeedShowWindow()) {
                                /*此时展现版本过新的弹窗*/
                                addTipsView();
                            }

                        }

                        startPositionHelper(locationModel.getCurrentListener(), locationModel.getPositiveListener(), locationModel.getMediaPlayingListener());

                    }
                }


            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onException(Exception e) {

            }
        }, data);
    }


    /**
     * Parsed on the calling thread rather than in a background task. The entries are appended and
     * the summary's track URL is sent. Position polling then starts, so startSummaryAd sees the
     * new entries.
     */
    private void loadSummaryDataSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            if (mPlatFrom != null) {
                mPlatFrom.getReport().report(Report.ReportLevel.w, getClass().getName(), "[data error] summary data is empty :" + data);
            }
            return;
        }
        Summary summary = ParseUtil.onJsonSummary(data);
        List<SummaryData> daList = summary.getData();
        if (daList != null) {
            mSummaryDates.addAll(daList);
        }

        String track = summary.getTrack();
        StatUtil.onStartHttpWithAdmaster(mContext, track);

        startPositionHelper(locationModel.getCurrentListener(), locationModel.getPositiveListener(), locationModel.getMediaPlayingListener());
    }

    /**
     * Converts an MQTT showFlow payload into timed nodes. They are shown at once when every
     * template they need is cached, and after checkMqttFramework downloads the missing ones
     * otherwise.
     */
    private void loadFlowMqttSuccess(Context context, String data) {
        NorvarexLog.i("===MQTT_MSG_RECEIVE==222=", data);
        if (!TextUtils.isEmpty(data)) {
            FlowData flowData = ParseUtil.onJsonMQTTData(data).getFlowData();

            if (flowData != null) {
                Set<String> framework = FrameworkUtil.checkFramework(flowData);
                List<NewFlowData> newFlowDatas = FrameworkUtil.checkNewFlowData(flowData);

                List<TimeNode> mqttTimeNodes = FrameworkUtil.checkMqttTimeNode(newFlowDatas);

                List<String> nodes = new ArrayList<>();
                if (FrameworkUtil.isCache(context, framework, nodes)) {
                    showMqtt(mqttTimeNodes);
                } else {
                    //先下载框架
                    checkMqttFramework(mqttTimeNodes, framework);
                }
            }

        }
    }

    private void loadPushMqttSuccess(final Context context, String data) {
        if (!TextUtils.isEmpty(data)) {
            Iterator<String> iterator = new ArrayList<>(mPushViews.keySet()).iterator();
            while (iterator.hasNext()) {
                boolean isWindow = true;
                String pushId = iterator.next();
                // Every current push is removed first, since isWindow true with isAotuPlay false
                // always removes an existing push window. The new pushes then replace them.
                deletePush(pushId, isWindow, false);
            }
            List<Pushe> msg = ParseUtil.onJsonPush(data).getMsg();
            // Templates are named by push type, so the set lists every template this batch needs.
            Set<String> pushSet = new HashSet<>();
            if (msg != null && msg.size() > 0) {
                for (Pushe pushe1 : msg) {
                    String pushType = pushe1.getPushType();
                    pushSet.add(pushType);
                }
            }
            List<String> nodes = new ArrayList<>();
            if (FrameworkUtil.isCache(context, pushSet, nodes)) {
                addPush(msg);
            } else {
                checkMqttPushFramework(msg, pushSet);
            }
        }
    }


    /**
     * The bundle carries the detail JSON and the query key it answers. The key's previous node
     * list is read before the background parse. After parsing, the old nodes and their views are
     * removed and replaced by the new ad nodes, and the response's track URL is sent.
     */
    private void loadSummaryData(Bundle bundle) {
        if (bundle != null) {
            final String data = bundle.getString("summaryJson");
            if (TextUtils.isEmpty(data)) {
                return;
            }
            final String key = bundle.getString("summaryUrl");
            final List<TimeNode> timeNode = mSummaryKeyTimeNode.get(key);
            NorvarexAsyncTaskUtil.doAsyncTask(PARSE_SUMMARY_JSON, new NorvarexAsyncTaskUtil.IDoAsyncTask<String, VideoData>() {

                @Override
                public VideoData doAsyncTask(String... strings) throws Exception {
                    if (strings == null || strings.length == 0) {
                        return null;
                    }
                    return ParseUtil.onJsonVideoData(strings[0]);
                }
            }, new NorvarexAsyncTaskUtil.IAsyncCallback<VideoData>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(VideoData videoData) {
                    if (videoData != null) {
                        FlowData flowData = videoData.getFlowData();

                        List<NewFlowData> newFlowDatas = FrameworkUtil.checkNewFlowData(flowData);
                        List<TimeNode> timeNodes = FrameworkUtil.checkAdsTimeNode(newFlowDatas);
                        if (timeNode != null) {
                            mSummaryKeyTimeNode.remove(key);
                            mSummaryTimeNodes.removeAll(timeNode);
                            for (TimeNode node : timeNode) {
                                removeNodeView(node);
                            }
                        }
                        mSummaryKeyTimeNode.put(key, timeNodes);
                        mSummaryTimeNodes.addAll(timeNodes);
                        String track = flowData.getTrack();
                        if (!TextUtils.isEmpty(track)) {
                            StatUtil.onStartHttpWithAdmaster(mContext, track);
                        }

                    }

                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onException(Exception e) {

                }
            }, data);

        }
    }

    /**
     * The file name is the node type up to its last "_", so "Vote_dark" checks "Vote". Each
     * missing file is looked up by version under "video++_os_download" and by URL under
     * name_version, for example "Vote_3", and downloaded. Each finished download starts polling
     * once all files are cached. Polling starts at once when nothing was missing.
     */
    private void checkFramework(final Set<String> nodeTypes) {
        List<String> nodes = new ArrayList<>();
        boolean isSuccess = true;
        Iterator<String> iterator = nodeTypes.iterator();
        while (iterator.hasNext()) {
            String nodeType = iterator.next();
            String fileName = nodeType.substring(0, nodeType.lastIndexOf("_"));
            NorvarexLog.i("====checkframework====nodetype===" + nodeType);
            NorvarexLog.i("====checkframework====filename===" + fileName);
            boolean isExists = NorvarexFileUtil.isExistFile(FileUtil.getCachePath(mContext) + fileName);

            if (!isExists) {
                isSuccess = false;

                String versionType = NorvarexPreferenceHelper.getString(mContext, "video++_os_download", fileName, "");
                String fileVersion = fileName + "_" + versionType;
                String url = NorvarexPreferenceHelper.getString(mContext, "video++_os_structor", fileVersion, "");
                NorvarexLog.i("=====checkFramework==url===" + url);
                if (!TextUtils.isEmpty(url)) {
                    DownFrameworkPresenter downFrameworkPresenter = new DownFrameworkPresenter(mContext, locationModel);
                    downFrameworkPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
                        @Override
                        public void loadSuccess(String data) {
                            if (FrameworkUtil.isCache(mContext, nodeTypes, nodes)) {
                                startPositionHelper(locationModel.getCurrentListener(), locationModel.getPositiveListener(), locationModel.getMediaPlayingListener());
                            }
                        }
                    });
                    downFrameworkPresenter.connect(url, fileName);
                } else {
                    nodes.add(fileName);
                }

            }

        }
        if (isSuccess) {
            startPositionHelper(locationModel.getCurrentListener(), locationModel.getPositiveListener(), locationModel.getMediaPlayingListener());
        }

    }

    /**
     * Same lookup as checkFramework, but the node type is used as the file name unchanged. Each
     * finished download shows the MQTT nodes once every listed template is cached.
     */
    private void checkMqttFramework(final List<TimeNode> mqttTimeNodes, final Set<String> nodeTypes) {
        List<String> nodes = new ArrayList<>();
        boolean isSuccess = true;
        Iterator<String> iterator = nodeTypes.iterator();
        while (iterator.hasNext()) {
            String nodeType = iterator.next();
            boolean isExists = NorvarexFileUtil.isExistFile(FileUtil.getCachePath(mContext) + nodeType);
            if (!isExists) {
                isSuccess = false;
                String versionType = NorvarexPreferenceHelper.getString(mContext, "video++_os_download", nodeType, "");
                String fileVersion = nodeType + "_" + versionType;
                String url = NorvarexPreferenceHelper.getString(mContext, "video++_os_structor", fileVersion, "");
                if (!TextUtils.isEmpty(url)) {
                    DownFrameworkPresenter downFrameworkPresenter = new DownFrameworkPresenter(mContext, locationModel);
                    downFrameworkPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
                        @Override
                        public void loadSuccess(String data) {
                            if (FrameworkUtil.isCache(mContext, nodeTypes, nodes)) {
                                showMqtt(mqttTimeNodes);
                            }
                        }
                    });
                    downFrameworkPresenter.connect(url, nodeType);
                } else {
                    nodes.add(nodeType);
                }

            }
        }

        if (isSuccess) {
            showMqtt(mqttTimeNodes);
        }
    }

    /**
     * The version for each missing template comes from a JSON object stored under "struct_json",
     * keyed by node type. When that JSON is absent, no URL is looked up and the type is only
     * collected as unavailable.
     */
    private void checkMqttPushFramework(final List<Pushe> pushes, final Set<String> nodeTypes) {

        List<String> nodes = new ArrayList<>();
        boolean isSuccess = true;
        Iterator<String> iterator = nodeTypes.iterator();
        while (iterator.hasNext()) {
            String nodeType = iterator.next();
            boolean isExists = NorvarexFileUtil.isExistFile(FileUtil.getCachePath(mContext) + nodeType);
            if (!isExists) {

                isSuccess = false;
                String structJsonStr = NorvarexPreferenceHelper.getString(mContext, "video++_os_structor", "struct_json", "");
                String versionType = "";
                String url = null;
                if (!TextUtils.isEmpty(structJsonStr)) {
                    try {

                        JSONObject structJson = new JSONObject(structJsonStr);

                        versionType = structJson.optString(nodeType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String fileVersion = nodeType + "_" + versionType;
                    url = NorvarexPreferenceHelper.getString(mContext, "video++_os_structor", fileVersion, "");
                }


                if (!TextUtils.isEmpty(url)) {
                    DownFrameworkPresenter downFrameworkPresenter = new DownFrameworkPresenter(mContext, locationModel);
                    downFrameworkPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
                        @Override
                        public void loadSuccess(String data) {
                            if (FrameworkUtil.isCache(mContext, nodeTypes, nodes)) {
                                addPush(pushes);
                            }
                        }
                    });
                    downFrameworkPresenter.connect(url, nodeType);
                } else {
                    nodes.add(nodeType);
                }
            }
        }

        if (isSuccess) {
            addPush(pushes);
        }

    }

    /**
     * With tomyapp set, the URL opens in a dialog with a 100 ms flip effect, replacing any open
     * dialog. Show and close are notified for the dialog, and a GatTip that is its flow's only
     * node also reports a tag click. Otherwise the URL goes to the widget click listener as an
     * INFO widget. Both paths track click code 9 with the slot.
     */
    private void createWebView(final TimeNode timeNode, final ILocationModel locationModel, final String url, final String slot) {
        if (locationModel != null) {
            if (locationModel.isTomyapp()) {
                if (mBuilder != null) {
                    mBuilder.dismiss();
                    mBuilder = null;
                }

                mBuilder = WebViewDialog.getInstance(mContext);
                mBuilder.loadUrl(url);
                mBuilder.withDuration(100).withEffect(Effectstype.Flipv).show();

                mBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        notifyWidgetClose(locationModel, buildWidgetInfo(timeNode, WidgetInfo.WidgetType.INFO, url));
                    }
                });

                TrackUtil.track(mContext, timeNode, String.valueOf(9), slot);


                // Without a node, buildWidgetInfo falls back to the last push id.
                if (timeNode == null) {
                    notifyWidgetShow(locationModel, buildWidgetInfo(null, WidgetInfo.WidgetType.INFO, url));

                } else {
                    notifyWidgetShow(locationModel, buildWidgetInfo(timeNode, WidgetInfo.WidgetType.INFO, url));

                    if(locationModel.getWidgetClickListener() != null){
                        NewFlowNode newFlowNode = timeNode.getNode();
                        if(newFlowNode != null){
                            Tree tree = newFlowNode.getTree();
                            if(tree != null){
                                String node = tree.getNode();
                                NewFlowData orderFlowData = timeNode.getOrderFlowData();
                                if(orderFlowData != null) {
                                    List<NewFlowNode> nodes = orderFlowData.getNodes();
                                    if (nodes != null) {
                                        int size = nodes.size();
                                        if (TextUtils.equals(node, "GatTip") && size == 1) {
                                            onWidgetClick(locationModel, buildWidgetInfo(timeNode, WidgetInfo.WidgetType.TAG, null));
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            } else {

                onWidgetClick(locationModel, buildWidgetInfo(timeNode, WidgetInfo.WidgetType.INFO, url));
                TrackUtil.track(mContext, timeNode, String.valueOf(9), slot);
            }
        }

    }

    /**
     * Hook called after a node's view is removed. It does nothing here, so subclasses can override
     * it.
     */
    protected void onNodeRemoved() {
    }

    /**
     * Follows the slot's output port to the node whose input port matches. A click is reported and
     * tracked, then the target is built as a new node carrying the flow data, ssid, parent id and
     * ptId. It is added to no time-node list, so position scans neither add nor remove it.
     */
    private void skipNode(TimeNode initTimeNode, ILocationModel locationModel, String slotId, String ptId) {
        String toPortId = getToPortId(initTimeNode, slotId);
        if (!TextUtils.isEmpty(toPortId)) {
            NewFlowNode nextFlowNode = getNextPortFlowNode(initTimeNode, toPortId);
            if (nextFlowNode != null) {

                onWidgetClick(locationModel, buildWidgetInfo(initTimeNode, WidgetInfo.WidgetType.TAG, null));
                TrackUtil.track(mContext, initTimeNode, String.valueOf(9), null);
                TimeNode timeNode = new TimeNode();
                timeNode.setNode(nextFlowNode);

                timeNode.setOrderFlowData(initTimeNode.getOrderFlowData());
                timeNode.setSsid(initTimeNode.getSsid());
                timeNode.setPcId(initTimeNode.getNode().getFlowNode().get_id());
                timeNode.setPtId(ptId);
                addWhichView(timeNode);

            }
        }

    }

    /**
     * Synchronized because the position helper is created lazily and called again after each data
     * load and on activity resume. The helper is created once and its listeners are replaced on
     * every call before start().
     */
    synchronized void startPositionHelper(OnCurrentListener currentListener, OnPositiveListener aInterface, OnMediaPlayingListener mediaPlayingListener) {
        if (mVideoPositionHelper == null) {
            mVideoPositionHelper = new VideoPositionHelper();
        }
        mVideoPositionHelper.setCurrentListener(currentListener);
        mVideoPositionHelper.setPositiveListener(aInterface);
        mVideoPositionHelper.setMediaPlayingListener(mediaPlayingListener);
        mVideoPositionHelper.start();
    }

    /**
     * cancel() pauses polling and keeps the helper for a later start. destroy() releases it during
     * teardown.
     */
    void stopPositionHelper() {
        if (mVideoPositionHelper != null) {
            mVideoPositionHelper.cancel();
        }
    }

    void destroyPositionHelper() {
        if (mVideoPositionHelper != null) {
            mVideoPositionHelper.destroy();
        }

    }

    /**
     * Static with a weak reference, so queued messages do not keep a stopped presenter alive. A
     * message that arrives after the presenter is collected, or has no context, is dropped.
     */
    private static class VideoOsHander extends Handler {
        private final WeakReference<LocationPresenter> ref;

        public VideoOsHander(LocationPresenter locationPresenter) {
            ref = new WeakReference<>(locationPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            LocationPresenter educationPresenter = ref.get();
            try {


                if (educationPresenter != null) {
                    if (educationPresenter.mContext == null) {
                        return;
                    }

                    switch (msg.what) {

                        case NET_SUCCESS_SUMMARY_DETAIL:
                            Bundle data = msg.getData();
                            educationPresenter.loadSummaryData(data);
                            break;
                        case MESSAGE_MQTT_GET:
                            String mqttData = (String) msg.obj;
                            if (!TextUtils.isEmpty(mqttData)) {
                                try {
                                    JSONObject msgObject = new JSONObject(mqttData);

                                    // The "type" field selects the action. Unknown or empty types
                                    // are ignored.
                                    String id = msgObject.optString("type");
                                    String action;

                                    if (!TextUtils.isEmpty(id)) {
                                        ReportUtil.reportManual(educationPresenter, "The interactive layer videoos  the mqtt tag: " + id);
                                        switch (id) {
                                            case MQTT_TAG_SHOW_FLOW:
                                                action = MQTT_TAG_SHOW_FLOW;
                                                break;
                                            case MQTT_TAG_HIDE_FLOW:
                                                action = MQTT_TAG_HIDE_FLOW;
                                                break;
                                            case MQTT_TAG_SHOW_PUSH:
                                                action = MQTT_TAG_SHOW_PUSH;
                                                break;
                                            case MQTT_TAG_HIDE_PUSH:
                                                action = MQTT_TAG_HIDE_PUSH;
                                                break;
                                            default:
                                                action = "";
                                                break;
                                        }

                                        switch (action) {
                                            case MQTT_TAG_SHOW_FLOW:
                                                NorvarexLog.i("===MQTT_MSG_RECEIVE===", mqttData);
                                                educationPresenter.loadFlowMqttSuccess(educationPresenter.mContext, mqttData);
                                                break;
                                            case MQTT_TAG_HIDE_FLOW:
                                                // The flow id is read from "msg". When no live MQTT
                                                // node has that id, the matching VideoClip nodes are
                                                // marked offline and handling ends. Otherwise the
                                                // node's view and its map entry are removed.
                                                msgObject = msgObject.optJSONObject("msg");
                                                NorvarexLog.i("===MQTT_MSG_DELETE===", mqttData);
                                                String flowId = msgObject.optString("flowId");

                                                if (!TextUtils.isEmpty(flowId)) {
                                                    TimeNode timeNode = educationPresenter.mMqttTimeNodes.get(flowId);
                                                    if (timeNode == null) {
                                                        for (TimeNode node : educationPresenter.mediaTimeNode) {
                                                            if (TextUtils.equals(node.getOrderFlowData().getId(), flowId)) {
                                                                node.setOffline(true);
                                                            }
                                                        }

                                                        return;
                                                    }

                                                    /*修改当前节点的 Play模式*/
                                                    timeNode.setPopUpFlag(true);
                                                    educationPresenter.deleteMqttNodeView(timeNode);
                                                    educationPresenter.mMqttTimeNodes.remove(flowId);
                                                }
                                                break;
                                            case MQTT_TAG_SHOW_PUSH:
                                                educationPresenter.loadPushMqttSuccess(educationPresenter.mContext, mqttData);
                                                break;
                                            case MQTT_TAG_HIDE_PUSH:
                                                // With isWindow true and isAotuPlay false,
                                                // deletePush always removes the named push.
                                                JSONObject msgPush = new JSONObject(mqttData).optJSONObject("msg");
                                                String pushId = msgPush.optString("pushId");
                                                boolean needClose = true;
                                                educationPresenter.deletePush(pushId, needClose, false);
                                                break;
                                            default:
                                                break;

                                        }
                                    }

                                } catch (Exception e) {
                                    NorvarexLog.e("数据解析异常====: ", e);
                                    e.printStackTrace();
                                    if (mPlatFrom != null && educationPresenter != null) {
                                        mPlatFrom.getReport().report(educationPresenter.getClass().getName(), e);
                                    }
                                }
                            }
                            break;

                    }

                }
            } catch (Exception e) {
                NorvarexLog.e("handler error: ", e);
                if (mPlatFrom != null && educationPresenter != null) {
                    mPlatFrom.getReport().report(educationPresenter.getClass().getName(), e);
                }
            }

        }
    }


    /**
     * Each notify helper does nothing when there is no model or no listener for that event.
     */
    private void onWidgetClick(ILocationModel locationModel, WidgetInfo widgetInfo) {
        if (locationModel != null) {
            IWidgetClickListener widgetClickListener = locationModel.getWidgetClickListener();
            if (widgetClickListener != null) {
                widgetClickListener.onClick(widgetInfo);
            }
        }
    }

    protected void notifyWidgetShow(ILocationModel locationModel, WidgetInfo widgetInfo) {
        if (locationModel != null) {
            IWidgetShowListener widgetShowListener = locationModel.getWidgetShowListener();
            if (widgetShowListener != null) {
                widgetShowListener.onShow(widgetInfo);
            }
        }
    }

    protected void notifyWidgetClose(ILocationModel locationModel, WidgetInfo widgetInfo) {
        if (locationModel != null) {
            IWidgetCloseListener widgetCloseListener = locationModel.getWidgetCloseListener();
            if (widgetCloseListener != null) {
                widgetCloseListener.onClose(widgetInfo);
            }

        }
    }

    /**
     * With a node, the ad id is the flow id and the resource id is the node id or, failing that,
     * the flow node's _id. Without a given type, the type comes from the tree's node name, with
     * TAG for names not listed; it stays null when there is no tree name. Without a node, both ids
     * come from the last push id.
     */
    protected WidgetInfo buildWidgetInfo(TimeNode timeNode, WidgetInfo.WidgetType type, String url) {

        String adId = null;
        String resourceId = "";
        WidgetInfo.WidgetType retType= type;
        if (timeNode != null) {
            NewFlowNode newFlowNode = timeNode.getNode();
            NewFlowData orderFlowData = timeNode.getOrderFlowData();
            resourceId = timeNode.getId();
            if (orderFlowData != null) {
                adId = orderFlowData.getId();
            }
            if (newFlowNode != null) {
                if (TextUtils.isEmpty(resourceId)) {
                    FlowNode node = newFlowNode.getFlowNode();
                    if (node != null) {
                        resourceId = node.get_id();
                    }
                }
                if (type == null) {
                    Tree tree = newFlowNode.getTree();
                    if (tree != null) {
                        String node = tree.getNode();

                        if (!TextUtils.isEmpty(node)) {
                            switch (node) {
                                case "EasyShop":
                                    retType = WidgetInfo.WidgetType.EASYSHOP;
                                    break;
                                case "Bubble":
                                    retType = WidgetInfo.WidgetType.BUBBLE;
                                    break;
                                case "LotteryTip":
                                    retType = WidgetInfo.WidgetType.LOTTERY;
                                    break;
                                case "BasicWiki":
                                    retType = WidgetInfo.WidgetType.BASICWIKI;
                                    break;
                                case "BasicMix":
                                    retType = WidgetInfo.WidgetType.BASICMIX;
                                    break;
                                case "AdInfo":
                                    retType = WidgetInfo.WidgetType.ADINFO;
                                    break;
                                case "Vote":
                                    retType = WidgetInfo.WidgetType.VOTE;
                                    break;
                                case "CouponGift":
                                    retType = WidgetInfo.WidgetType.COUPONGIFT;
                                    break;
                                case "CodeGift":
                                    retType = WidgetInfo.WidgetType.CODEGIFT;
                                    break;
                                case "AdGift":
                                    retType = WidgetInfo.WidgetType.ADGIFT;
                                    break;
                                case "CardGame":
                                    retType = WidgetInfo.WidgetType.CARDGAME;
                                    break;
                                default:
                                    retType = WidgetInfo.WidgetType.TAG;
                                    break;

                            }
                        }
                    }

                }
            }
        } else {
            adId = mCurNewId;
            resourceId = mCurNewId;
            retType = type;
        }

        WidgetInfo widgetInfo = buildWidgetInfoByIds(adId, resourceId, url, retType, timeNode);
        return widgetInfo;
    }

    /**
     * Subclasses receive the node here so they can build a different WidgetInfo.
     */
    protected WidgetInfo buildWidgetInfoByIds(String adId, String resourceId, String url, WidgetInfo.WidgetType retType, TimeNode timeNode) {
        return new WidgetInfo.Builder()
                .setAdId(adId)
                .setResourceId(resourceId)
                .setUrl(url)
                .setWidgetType(retType)
                .build();

    }



    /**
     * For EasyShop and LotteryTip nodes, clears the pop-up flag. buildVideoView reads a cleared
     * flag as already shown, so the node is not added again while its window lasts.
     */
    protected void hidePopUp(TimeNode timeNode) {
        if (timeNode != null) {
            NewFlowNode newFlowNode = timeNode.getNode();
            if (newFlowNode != null) {
                Tree tree = newFlowNode.getTree();
                if (tree != null) {
                    String node = tree.getNode();
                    if (!TextUtils.isEmpty(node)) {
                        switch (node) {
                            case "EasyShop":
                                timeNode.setPopUpFlag(false);
                                break;
                            case "LotteryTip":
                                timeNode.setPopUpFlag(false);
                                break;

                            default:
                                break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Non-ad nodes are always allowed. An ad node without flow data is refused, and one without
     * ad, frequency or times data is allowed. Otherwise each call raises a stored per-ad count and
     * allows the node while the count is at most times. Reaching the limit exactly stores the
     * first time stamp. For example, times "2" allows calls 1 and 2 and refuses call 3.
     */
    private boolean isAllowTag(TimeNode timeNode) {
        if (timeNode == null) {
            return false;
        }

        boolean isAllow = true;

        if (!timeNode.isAds()) {
            return isAllow;
        }

        NewFlowData orderFlowData = timeNode.getOrderFlowData();
        if(orderFlowData == null) {
            return false;
        }
        JSONObject ad = orderFlowData.getAd();
        if(ad == null) {
            return isAllow;
        }
        JSONObject frequency = ad.optJSONObject("frequency");
        if(frequency == null) {
            return isAllow;
        }

        String id = orderFlowData.getAdId();
        String times = frequency.optString("times");

        if(TextUtils.isEmpty(times)){
            return isAllow;
        }

        int maxTimes = Integer.valueOf(times);
        int currentTimes = PreferenceUtils.getAdsCountStat(mContext, "videoosadscount", id);
        currentTimes++;
        PreferenceUtils.putAdsCountStat(mContext, "videoosadscount", id, currentTimes);
        if (currentTimes <= maxTimes) {
            if (currentTimes == maxTimes) {
                long adsUnixStat = PreferenceUtils.getAdsUnixStat(mContext, "videoosadsunix", id);
                if (adsUnixStat == 0) {
                    long unix = UnixUtil.getUnix(mContext);
                    PreferenceUtils.putAdsUnixStat(mContext, "videoosadsunix", id, unix);
                }
                isAllow = true;
            } else {
                isAllow = true;
            }
        } else {
            isAllow = false;

        }

        return isAllow;
    }

    /**
     * With no stored stamp, the request goes ahead. A stamp from the same day means the ad hit its
     * limit today, so its nodes for this query are removed and no request is sent. A stamp from an
     * earlier day clears the count and stamp and allows the request.
     */
    private boolean isArrowQueryHttp(SummaryData summaryData) {
        if (summaryData == null) {
            return false;
        }

        String id = summaryData.getAdId();
        String key = summaryData.getQuery();
        long adsUnixStat = PreferenceUtils.getAdsUnixStat(mContext, "videoosadsunix", id);
        if (adsUnixStat != 0) {

            /*未超过一天 已超过展现频率*/
            long unix = UnixUtil.getUnix(mContext);
            boolean isEqualDay = TimeUitl.isSameDayOfMillis(adsUnixStat, unix);
            if (isEqualDay) {
                List<TimeNode> timeNode = mSummaryKeyTimeNode.get(key);
                if (timeNode != null) {
                    mSummaryKeyTimeNode.remove(key);
                    mSummaryTimeNodes.removeAll(timeNode);
                    for (TimeNode node : timeNode) {
                        removeNodeView(node);
                    }

                }
                return false;
            } else {
                /*超过一天，请求数据并删除数据*/
                PreferenceUtils.removeAdsCountStat(mContext, "videoosadscount", id);
                PreferenceUtils.removeAdsUnixStat(mContext, "videoosadsunix", id);
                return true;

            }

        }

        return true;

    }


    /**
     * A new flow presenter is made on each call. Its result is handled by loadVideoDataSuccess,
     * like the video data result.
     */
    private void requestFlowMethod() {
        mFlowDataPresenter = new FlowDataPresenter(mContext, locationModel);
        mFlowDataPresenter.connect();
        mFlowDataPresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String data) {
                loadVideoDataSuccess(data);
            }
        });
    }

    /**
     * The pop-up flag is set again so the position scan retries the node. Each node type has at
     * most one download in flight, tracked in mRetryFrameworkUrl. A finished download clears the
     * type and builds the node with the retry variant of addWhichView, and an error removes the
     * string the error listener passes. Without a stored URL, nothing is downloaded.
     */
    private void retryDownFrameWork(final TimeNode timeNode, final String nodeType) {
        if (TextUtils.isEmpty(nodeType) || timeNode == null) {
            return;
        }

        timeNode.setPopUpFlag(true);
        if (mRetryFrameworkUrl.contains(nodeType)) {
            return;
        }

        String versionType = NorvarexPreferenceHelper.getString(mContext, "video++_os_download", nodeType, "");
        String fileVersion = nodeType + "_" + versionType;
        String url = NorvarexPreferenceHelper.getString(mContext, "video++_os_structor", fileVersion, "");
        if (!TextUtils.isEmpty(url)) {

            mDownFrameworkPresenter = new RetryDownFrameworkPresenter(mContext, locationModel, timeNode);
            mDownFrameworkPresenter.setSuccessListener(new LoadSuccessListener<Object>() {
                @Override
                public void loadSuccess(Object data) {
                    try {
                        TimeNode downloadNode = (TimeNode) data;
                        mRetryFrameworkUrl.remove(nodeType);
                        addWhichView(downloadNode, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mDownFrameworkPresenter.setOnErrorListener(new LoadErrorListener<String>() {
                @Override
                public void loadError(String data) {
                    mRetryFrameworkUrl.remove(data);
                }
            });
            mDownFrameworkPresenter.connect(url, nodeType);
            // The type is recorded after connect(), and later calls for the same type return early
            // until the download succeeds or fails.
            mRetryFrameworkUrl.add(nodeType);
        }
    }


}
