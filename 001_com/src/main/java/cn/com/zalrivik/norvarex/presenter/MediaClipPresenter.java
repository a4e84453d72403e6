/*
 * Shows a cached video clip over the player when playback reaches a time node's start time, and
 * removes it once playback passes the node's end time. startDownloadMedia must run first: it sets
 * the cache path and fetches the content length, which checkFileIsDownloaded compares against the
 * local file. After that, the host calls updatePosition again and again, and each call decides
 * whether to create the clip view, skip it, or tear it down. While the clip plays, the view's
 * listener pauses the host media, sends tracking and monitor calls, and notifies the location
 * model's show and close listeners. onDestroy aborts the download request and clears the parent
 * container.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexFileUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.FlowNode;
import cn.com.zalrivik.norvarex.constuct.NewFlowData;
import cn.com.zalrivik.norvarex.constuct.NewFlowNode;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.httpconnect.StatUtil;
import cn.com.zalrivik.norvarex.listener.IMediaControlListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.mediaclip.MediaClipView;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.TrackUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频内容管理
 */
public class MediaClipPresenter extends BasePresenter {


    /**
     * Container that receives the clip view; the constructor resets its layout params to fill its
     * own parent, anchored at the top end.
     */
    private ViewGroup mParentGroup;

    private OnVideoOsTagClickListener mTagClickListener;

    /**
     * Window bounds in playback milliseconds, set by the host through setMediaStartTime and
     * setMediaEndTime and read by isMatchTime and isOutOfTime.
     */
    private long startTime;
    private long endTime;
    private TimeNode mTimeNode;

    /**
     * Non-null from the moment a clip is created until playback leaves the window or the presenter
     * is destroyed, so at most one clip is built per pass through the window.
     */
    private MediaClipView view;

    //广告只能最多展示次数
    private int lifeLimit = -1;

    //缓存文件总大小
    private long mFileTotalSize = 0;

    /**
     * Makes sure the "not downloaded" warning is reported only once per pass through the window;
     * it is reset together with view.
     */
    private boolean hasReported = false;

    /**
     * Host player control, paused when the clip starts or pauses and restarted when the clip
     * finishes.
     */
    private IMediaControlListener controlListener;

    private ILocationModel locationModel;
    /**
     * Show and click monitor lists, taken from nodeData.video.monitors; they stay null when that
     * array is missing.
     */
    private List<String> monitorsShows;
    private List<String> monitorsClicks;

    /**
     * Reads the node's JSON once. lifeLimit becomes optInt's 0 when the key is absent, which means
     * unlimited plays, and stays -1 only when nodeData itself is null.
     */
    public MediaClipPresenter(ViewGroup parentGroup, TimeNode timeNode, OnVideoOsTagClickListener tagClickListener, ILocationModel locationModel) {
        this.mParentGroup = parentGroup;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        parentGroup.setLayoutParams(layoutParams);
        controlListener = locationModel.getMediaControlListener();
        this.locationModel = locationModel;
        this.mTimeNode = timeNode;
        this.mTagClickListener = tagClickListener;

        JSONObject nodeData = mTimeNode.getNode().getFlowNode().getNodeData();
        if (nodeData != null) {
            lifeLimit = nodeData.optInt("lifeLimit");
            JSONObject object = nodeData.optJSONObject("video");
            if (object != null) {
                JSONArray jsonArray = object.optJSONArray("monitors");
                if (jsonArray != null) {
                    monitorsShows = LocationTypeUtil.getShowAdmaster(jsonArray);
                    monitorsClicks = LocationTypeUtil.getClickAdmaster(jsonArray);
                }
            }
        }
        registerObserver();
    }

    public void setMediaStartTime(long mediaStartTime) {
        startTime = mediaStartTime;
    }

    public void setMediaEndTime(long mediaEndTime) {
        endTime = mediaEndTime;
    }

    /**
     * URL passed to startDownloadMedia; it is used only for logging and for the missing-file
     * report.
     */
    private String mUrl;

    /**
     * 视频缓存过程的文件存放的地址
     */
    private String clipFilePath;

    private IRequestConnect connect;

    private Request mRequest;


    /**
     * 开启下载
     *
     * @param context 上下文
     * @param url     视频内容
     */
    public void startDownloadMedia(Context context, final String url) {
        // The cache file name is the URL's hashCode under <cache>/media. Two URLs with equal hash
        // codes therefore map to the same file.
        mUrl = url;
        clipFilePath = NorvarexFileUtil.getCachePath(context) + "/media/" + url.hashCode();

        // This GET is used only to learn the content length: when it finishes, the platform
        // preloads the URL unless a file of exactly that length is already cached.
        Request request = HttpRequest.get(url);
        request.needReport(LocationPresenter.mPlatFrom.getReport());
        request.setRetryCount(2);
        mRequest = request;

        connect = RequestFactory.initConnect(RequestFactory.HttpPlugin.OK_HTTP, LocationPresenter.mPlatFrom);

        connect.connect(request, new IRequestHandler() {
            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                if (response != null) {
                    // Until this runs, mFileTotalSize is 0, so checkFileIsDownloaded reports false
                    // even when a file exists.
                    mFileTotalSize = response.getContentLength();
                    if (!checkFileIsDownloaded())
                        LocationPresenter.mPlatFrom.preloadMedia(new String[]{url}, null);
                }
            }

            @Override
            public void requestError(Request request, Exception e) {
            }

            @Override
            public void requestProgress(Request request, int process) {

            }
        });
    }

    /**
     * 检测广告视频是否已经下载完成，本地是否存在文件
     *
     * @return true 存在文件
     */
    private boolean checkFileIsDownloaded() {
        File file = new File(clipFilePath);
        // A partial file fails this check. For example, a 3 MB file against a 5 MB content length
        // returns false, and so does any file when the size is still 0.
        boolean isDownloaded = file.exists() && (mFileTotalSize > 0 && file.length() == mFileTotalSize);
        if (file.exists())
            NorvarexLog.i("MediaClip", "fileSize==" + file.length() + ",cacheFileTotalSize==" + mFileTotalSize + ",isDownloaded ==" + isDownloaded);
        else
            NorvarexLog.i("MediaClip", "file not exists" + "url == " + mUrl);
        return isDownloaded;
    }


    @Override
    public void updatePosition(long position, boolean visible, boolean activity) {
        // A hidden or inactive player never creates or removes the clip, so the removal branch
        // also waits until the player is visible again.
        if (!visible || !activity) {
            return;
        }

        if (isMatchTime(position)) {
            if (mTimeNode != null) {
                if (mTimeNode.isOffline()) {
                    return;
                }
                if (view == null) {
                    // Checked on every tick inside the window, so a download that completes
                    // partway through the window can still start the clip on a later tick.
                    if (checkFileIsDownloaded()) {
                        int mediaCount = mTimeNode.getMediaclipCount();
                        // Example with lifeLimit 3: a count of 2 passes and is bumped to 3, and a
                        // count of 3 fails and only logs. With lifeLimit 0 the clip plays every
                        // time and the count is never incremented.
                        if (mediaCount < lifeLimit || lifeLimit == 0) {
                            if (mediaCount <= lifeLimit && lifeLimit != 0) {
                                mTimeNode.setMediaclipCount(++mediaCount);
                            }
                            view = new MediaClipView(mParentGroup.getContext());
                            TrackUtil.setTrackParam(mParentGroup.getContext(), mTimeNode, locationModel, true);
                            TrackUtil.track(mParentGroup.getContext(), mTimeNode, String.valueOf(10), null);
                            // Portrait mode uses the model's video size and landscape fills the
                            // parent; onConfigurationChanged applies the same rule when the device
                            // rotates.
                            if (NorvarexUIUtil.isScreenOriatationPortrait(mParentGroup.getContext())) {
                                ViewGroup.LayoutParams recommendParames = new ViewGroup.LayoutParams(locationModel.getVideoWidth(),
                                        locationModel.getVideoHight());
                                mParentGroup.addView(view, recommendParames);
                            } else {
                                ViewGroup.LayoutParams recommendParames = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                mParentGroup.addView(view, recommendParames);
                            }
                            view.setVideoSource(clipFilePath);
                            // A click acts only when nodeData.video.link.url is non-empty. It then
                            // passes the link's _id and URL to the tag listener and fires the
                            // click monitors.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTimeNode != null && mTagClickListener != null) {
                                        JSONObject nodeData = mTimeNode.getNode().getFlowNode().getNodeData();
                                        if (nodeData != null) {
                                            JSONObject videoObject = nodeData.optJSONObject("video");
                                            if (videoObject != null) {
                                                JSONObject linkObject = videoObject.optJSONObject("link");
                                                if (linkObject != null) {
                                                    String url = linkObject.optString("url");
                                                    if (!TextUtils.isEmpty(url)) {
                                                        mTagClickListener.OnVideoOsTagClick(mTimeNode, "link", "1", "0", linkObject.optString("_id"), url);
                                                        if (monitorsClicks != null && monitorsClicks.size() > 0) {
                                                            StatUtil.startHttpWithAdmasters(mParentGroup.getContext(), monitorsClicks);
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }
                            });
                            view.setMediaPlayerListener(new MediaClipView.MediaPlayerListener() {
                                @Override
                                public void onStart() {
                                    TrackUtil.track(mParentGroup.getContext(), mTimeNode, String.valueOf(12), null);
                                    if (controlListener != null)
                                        controlListener.pause();
                                    WidgetInfo widgetInfo = createWidgetInfo(mTimeNode, WidgetInfo.WidgetType.VIDEOCLIP, null);
                                    if (locationModel != null && locationModel.getWidgetShowListener() != null) {
                                        locationModel.getWidgetShowListener().onShow(widgetInfo);
                                    }
                                    if (monitorsShows != null && monitorsShows.size() > 0) {
                                        StatUtil.startHttpWithAdmasters(mParentGroup.getContext(), monitorsShows);
                                    }
                                }

                                @Override
                                public void onPause() {
                                    if (controlListener != null)
                                        controlListener.pause();
                                }

                                // The view is removed, but the field is not cleared, so the clip
                                // does not replay until playback leaves the window and
                                // updatePosition resets it.
                                @Override
                                public void onFinish() {
                                    mParentGroup.removeView(view);
                                    if (controlListener != null)
                                        controlListener.restart();
                                    TrackUtil.track(mParentGroup.getContext(), mTimeNode, String.valueOf(20), null);
                                    WidgetInfo widgetInfo = createWidgetInfo(mTimeNode, WidgetInfo.WidgetType.VIDEOCLIP, null);
                                    if (locationModel != null && locationModel.getWidgetCloseListener() != null) {
                                        locationModel.getWidgetCloseListener().onClose(widgetInfo);
                                    }
                                }
                            });
                            view.bringToFront();
                            NorvarexLog.i("start play media clip, url ==" + mUrl);
                            view.play();
                        } else {
                            NorvarexLog.i("mediaCount==" + mediaCount + ",lifeLimit == " + lifeLimit);
                        }
                    } else {
                        //未下载完成记错误日志
                        if (!hasReported) {
                            if (!TextUtils.isEmpty(mUrl)) {
                                // The warning needs the flow node id; when the node chain is
                                // missing, the method returns before hasReported is set, so the
                                // check runs again on the next tick.
                                if (mTimeNode.getNode() == null || mTimeNode.getNode().getFlowNode() == null)
                                    return;
                                LocationPresenter.mPlatFrom.getReport().report(Report.ReportLevel.w, this.getClass().getName(),
                                        "[data error] MediaClip not play, cause by: media has not downloaded, url ==" + mUrl + " and timeNodeId=" + mTimeNode.getNode().getFlowNode().get_id());
                            }
                            hasReported = true;
                        }
                    }
                }
            }
        } else if (isOutOfTime(position)) {
            // Example with endTime 20000: removal starts at position 20800 and happens on every
            // later tick, and resetting view and hasReported lets the clip be shown again if
            // playback seeks back into the window.
            if (view != null) {
                mParentGroup.removeView(view);
            }
            view = null;
            hasReported = false;
        }
    }


    /**
     * 匹配时间
     *
     * @param position 当前播放位置
     * @return true 当前播放位置在范围内
     */
    private boolean isMatchTime(long position) {
        // Gives a tolerance of 1.6 s on either side of the start. With startTime 10000, positions
        // from 8400 through 11600 match.
        return position >= startTime - 1600L
                && position <= startTime + 1600L;
    }

    /**
     * 时间失效
     *
     * @param position 当前播放位置
     * @return true 当前播放位置已经失效
     */
    private boolean isOutOfTime(long position) {
        // Removal waits 800 ms past endTime, so a clip still on screen at endTime is not cut off
        // by a slightly late tick.
        return position >= endTime + 800L;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mParentGroup != null) {
            // Removes every child of the container, not only the clip view.
            mParentGroup.removeAllViews();
        }

        if (connect != null && mRequest != null) {
            // Stops the content-length request started by startDownloadMedia if it is still
            // running.
            connect.abort(mRequest);
        }

        view = null;
        hasReported = false;
    }

    @Override
    public void onConfigurationChanged(boolean isOriatationPortrait) {
        if (view != null) {
            ViewGroup.LayoutParams parames = view.getLayoutParams();
            if (isOriatationPortrait) {
                parames.width = locationModel.getVideoWidth();
                parames.height = locationModel.getVideoHight();
            } else {
                parames.width = ViewGroup.LayoutParams.MATCH_PARENT;
                parames.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.setLayoutParams(parames);

        }
    }

    /**
     * The resource id is the time node's own id, or the flow node's _id when that is empty. The ad
     * id comes from the order flow data. bubbleKey goes into the url field, and both callers here
     * pass null.
     */
    private WidgetInfo createWidgetInfo(TimeNode timeNode, WidgetInfo.WidgetType widgetType, String bubbleKey) {
        String adId = null;
        String resourceId = null;
        if (timeNode != null) {
            resourceId = timeNode.getId();
            if (TextUtils.isEmpty(resourceId)) {
                NewFlowNode node = timeNode.getNode();
                if (node != null) {
                    FlowNode flowNode = node.getFlowNode();
                    if (flowNode != null) {
                        resourceId = flowNode.get_id();
                    }
                }
            }

            NewFlowData orderFlowData = timeNode.getOrderFlowData();
            if (orderFlowData != null) {
                adId = orderFlowData.getId();
            }

        }

        return new WidgetInfo.Builder().setAdId(adId).setResourceId(resourceId).setUrl(bubbleKey).setWidgetType(widgetType).build();


    }
}
