/*
 * Places, tracks and removes the timed tag views and cloud windows of an OTT video on the layouts
 * supplied by videoOsListener, sharing locationModel with its LocationPresenter base. addTagView
 * builds one view per TimeNode, records a show event, and attaches the view to the vertical layout
 * in portrait or to the landscape layout otherwise. finishView reverses that: it restores bubble
 * timing, sends close events and detaches the view. Only one cloud window is kept at a time, and a
 * 60-second CountDownTimer, restarted by each onTagAdded, closes it. On live streams the class
 * also subscribes to MQTT topics and starts a MqttServePresenter once connected, and it moves key
 * focus between the cloud window and the tag layout.
 */
package cn.com.zalrivik.norvarex.ott.ottlocation;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.com.norvarex.Platform;
import cn.com.norvarex.PlatformInfo;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.interf.IWidgetPrepareShowListener;
import cn.com.norvarex.common.interf.OnTagKeyListener;
import cn.com.norvarex.common.mqtt.NorvarexMqttClientHelper;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.base.FitTagView;
import cn.com.zalrivik.norvarex.base.TagView;
import cn.com.zalrivik.norvarex.constuct.NewFlowData;
import cn.com.zalrivik.norvarex.constuct.NewFlowNode;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.httpconnect.StatUtil;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.LoadSuccessListener;
import cn.com.zalrivik.norvarex.ott.ottlistener.OTTCloudWindowCloseListener;
import cn.com.zalrivik.norvarex.ott.ottlistener.OttTagDeleteListener;
import cn.com.zalrivik.norvarex.ott.otturl.OTTUrl;
import cn.com.zalrivik.norvarex.ott.ottutils.FocusHelper;
import cn.com.zalrivik.norvarex.ott.ottview.OTTADFitWindowView;
import cn.com.zalrivik.norvarex.ott.ottview.OTTCardGameWindow;
import cn.com.zalrivik.norvarex.ott.ottview.OTTCardTipTagView;
import cn.com.zalrivik.norvarex.ott.ottview.OTTFitTagBaseView;
import cn.com.zalrivik.norvarex.ott.ottview.OTTFitTagView;
import cn.com.zalrivik.norvarex.ott.ottview.OTTRPFitTagView;
import cn.com.zalrivik.norvarex.ott.ottview.OTTVoteTagView;
import cn.com.zalrivik.norvarex.ott.ottview.OTTVoteView;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;
import cn.com.zalrivik.norvarex.presenter.MqttServePresenter;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.TrackUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;
import cn.com.zalrivik.norvarex.views.BubbleWindow;
import cn.com.zalrivik.norvarex.views.EasyShopWindow;
import cn.com.zalrivik.norvarex.views.LotteryTipWindow;

import org.json.JSONObject;

import java.util.List;

public class OTTLocationPresenter extends LocationPresenter {
    private Context mContext;
    /**
     * Holds the latest cloud-window countdown; startCountDown replaces it and onCloseCloudWindow
     * cancels it, so only one running timer is referenced at a time.
     */
    OTTTimeCountUtil countTimer = null;
    private MqttServePresenter mMqttServePresenter;
    /**
     * Non-null only between startMqtt on a live stream and destroyMqtt.
     */
    private NorvarexMqttClientHelper mMqttClientHelper;

    public OTTLocationPresenter(Context context, IVideoOslistener videoOsListener) {
        super(context, videoOsListener);
        mContext = context;
    }


    /**
     * Adds a tag view for a time node unless the video size is unknown, the orientation forbids
     * it, the node type is skipped, or a view with the same node id is already in the layout it
     * would be added to.
     */
    @Override
    public void addTagView(TimeNode timeNode) {
        if (!hasVideoSize()) {
            return;
        }
        boolean mIsNeedShowInPortrait = timeNode.getNode().getFlowMapNode().isNeedShowInPortrait();
        boolean mIsPortrait = NorvarexUIUtil.isScreenOriatationPortrait(mContext);
        boolean isNeedShowWindow = locationModel.isNeedShowWindow();
        //判断如果竖屏下 不展示横屏节点
        if (mIsPortrait && (!isNeedShowWindow || !mIsNeedShowInPortrait)) {
            // popUpFlag marks a node skipped in portrait; finishView later reads it to choose
            // which close events to send.
            timeNode.setPopUpFlag(true);
            return;
        }
        // This branch runs only when the node is about to go into the vertical layout, because
        // every other portrait case has already returned above.
        if (mIsNeedShowInPortrait && mIsPortrait) {
            removeLandscapeView(timeNode);
        }
        timeNode.setNeedShowInPortrait(mIsNeedShowInPortrait);
        String nodeType = timeNode.getNode().getTree().getNode();
        //VideoClip 不会添加进列表里面
        if (TextUtils.isEmpty(nodeType) || TextUtils.equals("VideoClip", nodeType)) {
            return;
        }
        if (TextUtils.equals(nodeType, "Bubble")) {
            // isNeedAddBubble is cleared once the bubble is added and set again in finishView, so
            // a bubble node is added at most once per show-and-close cycle.
            if (!timeNode.isNeedAddBubble()) {
                return;
            }
        }


        int childCount = (mIsPortrait ? videoOsListener.getVerticalLayout() : videoOsListener.getLandscapeShowLayout()).getChildCount();
        // Stays true while no child carries the same node id; false means a duplicate was found
        // and ends the method.
        boolean hasTag = true;
        // The layout the tag would be added to is searched for duplicates: the vertical layout in
        // portrait, the landscape layout otherwise.
        for (int i = 0; i < childCount; i++) {
            // Every child of these layouts must be a TagView, or this cast throws
            // ClassCastException.
            TagView tagView1 = (TagView) (mIsPortrait ? videoOsListener.getVerticalLayout() : videoOsListener.getLandscapeShowLayout()).getChildAt(i);
            TimeNode tagTimeNode = tagView1.getTimeNode();
            // Children with no node cannot match and are skipped.
            if (tagTimeNode == null)
                continue;
            if (TextUtils.equals(tagTimeNode.getId(), timeNode.getId())) {
                hasTag = false;
                break;
            }
        }

        if (!hasTag) {
            return;
        }

        TagView tagView = null;

        // nodeType is non-empty and not VideoClip here; any type not listed below falls through to
        // a plain FitTagView.
        switch (nodeType) {
            case "GatTip":
                tagView = createGatTipView();
                break;
            case "CardTip":
                tagView = createCardTipView(timeNode);
                break;
            case "ImageTip":
                tagView = createImageTipView(timeNode);
                break;
            case "Bubble":
                tagView = new BubbleWindow(mContext);
                /**
                 * 设置气泡的一些信息
                 * 判断当前数据节点的bubbleEndTime是否初始化
                 * 如果没有初始化那么就是第一次赋值
                 */
                if (timeNode.getBubbleEndTime() == 0) {
                    // A bubbleEndTime of 0 means no end time has been saved yet. For example, a
                    // bubble with endTime 45 saves 45 here and then gets Integer.MAX_VALUE as its
                    // endTime, so its time never runs out. finishView later sees MAX_VALUE and
                    // puts 45 back. On a re-add, bubbleEndTime is already 45 and is kept.
                    timeNode.setBubbleEndTime(timeNode.getEndTime());
                }
                //永远不回收
                timeNode.setEndTime(Integer.MAX_VALUE);
                timeNode.setBubble(true);
                break;
            case "LotteryTip":
                tagView = new LotteryTipWindow(mContext);
                break;
            case "EasyShop":
                tagView = new EasyShopWindow(mContext);
                break;
            default:
                tagView = new FitTagView(mContext);
                break;
        }
        TrackUtil.setTrackParam(mContext, timeNode, locationModel, true);
        timeNode.setUnix(UnixUtil.getUnix(mContext));

        // The show event "10" and the admaster show monitors fire only on the first add.
        // trackCount goes from 0 to 1 here and this method never raises it again, so a later
        // re-add of the same node takes the else branch and only sets track to false.
        int trackCount = timeNode.getTrackCount();
        if (trackCount == 0) {
            trackCount++;
            timeNode.setTrackCount(trackCount);
            timeNode.setTrack(true);
            TrackUtil.track(mContext, timeNode, String.valueOf(10), null);
            StatUtil.startHttpWithAdmasters(mContext, LocationTypeUtil.getShowAdmaster(timeNode.getNode().getFlowNode().getNodeData().optJSONArray("monitors")));
        } else {
            timeNode.setTrack(false);
        }

        tagView.setHttpParams(locationModel);
        tagView.setParentSize(locationModel.getVideoWidth(), locationModel.getVideoHight(), locationModel.getBlackWidth(), locationModel.getBlackHight());
        tagView.initView(timeNode, tagClickListener);
        // The node keeps its view, so finishView can find it through getNode().getTagView() and
        // look for it in both layouts.
        timeNode.getNode().setTagView(tagView);
        //mqtt标签设置倒计时
        if (timeNode.isMqtt()) {
            // The duration is the node's span in TimeNode units: a start of 10 and an end of 25
            // give 15. The countdown starts 600 ms later on the UI thread.
            tagView.setDurationTime(timeNode.getEndTime() - timeNode.getStartTime());
            final TagView finalTagView = tagView;
            NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    finalTagView.startCountDown();
                }
            }, 600);
        }
        //气泡在展示时长结束后移除
        if (TextUtils.equals(nodeType, "Bubble")) {
            timeNode.setNeedAddBubble(false);
            // A duration of 0 schedules no removal, leaving the bubble on screen until something
            // else removes it, since its endTime is now Integer.MAX_VALUE.
            long duration = getBubbleDuration(timeNode);
            if (duration != 0) {
                NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        removeNodeView(timeNode);
                    }
                }, duration);
            }
        }
        notifyWidgetShow(locationModel, buildWidgetInfo(timeNode, null, null));
        // The layout chosen here matches the one searched for duplicates above, so the duplicate
        // check and the add always look at the same layout.
        if (mIsPortrait) {
            videoOsListener.getVerticalLayout().addView(tagView);
        } else {
            videoOsListener.getLandscapeShowLayout().addView(tagView);
        }
    }


    @Override
    protected void finishView(TimeNode timeNode) {
        // A node whose view was never created, or has already been cleared, has nothing to finish.
        if (timeNode == null ||
                timeNode.getNode() == null ||
                timeNode.getNode().getTagView() == null) {
            return;
        }
        //第一次消失的时候，判断气泡最后的赋值
        if (timeNode.getEndTime() == Integer.MAX_VALUE) {
            // Only addTagView's bubble branch sets Integer.MAX_VALUE, so this restores a bubble's
            // saved end time; if none was saved (0), the end time stays at MAX_VALUE.
            if (timeNode.getBubbleEndTime() != 0) {
                timeNode.setEndTime(timeNode.getBubbleEndTime());
            }
        }
        // Runs before the listener check below, so the bubble can be added again even when no view
        // gets removed.
        if (!timeNode.isNeedAddBubble()) {
            timeNode.setNeedAddBubble(true);
        }
        if (videoOsListener == null) {
            return;
        }
        TagView finishTagView = timeNode.getNode().getTagView();
        boolean isExist = false;
        //校验当前view是否存在布局里面
        int count = videoOsListener.getLandscapeShowLayout().getChildCount();
        // The view is matched by identity; the vertical search is skipped once the landscape
        // search has found it.
        for (int i = 0; i < count; i++) {
            if (videoOsListener.getLandscapeShowLayout().getChildAt(i) == finishTagView) {
                isExist = true;
                break;
            }
        }
        int verticalCount = videoOsListener.getVerticalLayout().getChildCount();
        for (int i = 0; !isExist && i < verticalCount; i++) {
            if (videoOsListener.getVerticalLayout().getChildAt(i) == finishTagView) {
                isExist = true;
            }
        }

        /**
         * 由于气泡永远没有结束时间，所以气泡处理置为true
         */
        if (timeNode.isBubble()) {
            // Bubbles are treated as present even if their view is not in either layout, so
            // their close path always runs.
            isExist = true;
        }

        // Close events go out in two cases. The first is a node skipped in portrait that was not
        // clicked, which is also hidden as a pop-up. The second is a shown node that was clicked,
        // for example through the GatTip delete listener. The other two combinations send nothing
        // and only clear the click flag.
        if (isExist) {

            // dataCount is the number of nodes in the order flow data, or 1 when there are none.
            // The close event "20" is tracked only when it is 1: with three flow nodes, the close
            // is still notified but not tracked.
            int dataCount = 1;
            NewFlowData newFlowData = timeNode.getOrderFlowData();
            if (newFlowData != null) {
                List<NewFlowNode> newNodes = newFlowData.getNodes();
                if (newNodes != null && newNodes.size() > 0) {
                    dataCount = newNodes.size();
                }
            }
            /**
             * popUp 如果是true 那就是竖屏,并且不在横屏消除的时候 统计
             * popUp 如果是false 那就是横屏,也不在竖屏消除的时候 统计
             */

            if (timeNode.isPopUpFlag() && !timeNode.isClick()) {
                if (dataCount == 1) {
                    TrackUtil.track(mContext, timeNode, String.valueOf(20), null);
                }
                WidgetInfo widgetInfo = buildWidgetInfo(timeNode, null, null);
                notifyWidgetClose(locationModel, widgetInfo);
                hidePopUp(timeNode);
            } else if (!timeNode.isPopUpFlag() && timeNode.isClick()) {
                if (dataCount == 1) {
                    TrackUtil.track(mContext, timeNode, String.valueOf(20), null);
                }
                WidgetInfo widgetInfo = buildWidgetInfo(timeNode, null, null);
                notifyWidgetClose(locationModel, widgetInfo);
            } else {
                timeNode.setClick(false);
            }
            // Together with the vertical removal below, this clears the view from whichever layout
            // holds it; ViewGroup.removeView ignores a view that is not its child.
            timeNode.getNode().getTagView().FinishView(videoOsListener,finishTagView);
            // FinishView removes the view from the landscape layout only.
            videoOsListener.getVerticalLayout().removeView(finishTagView);
        }
    }

    //topic 要加ott_
    @Override
    protected void startMqtt() {
        // MQTT runs only for live streams. For anything else, or when there is no model or no live
        // listener, any helper left from an earlier start is destroyed.
        if (locationModel != null && locationModel.getLiveListener() != null && locationModel.getLiveListener().isLive()) {
            mMqttClientHelper = new NorvarexMqttClientHelper(mPlatFrom);
            // Each connect success starts a MqttServePresenter, until that presenter's first
            // result clears this listener.
            mMqttClientHelper.setMqttConnectListener(new NorvarexMqttClientHelper.MQTTConnectSuccessListener() {
                @Override
                public void onMqttConnectSuccess() {
                    startMqttServe();
                }
            });
            // The client id must be stored before the topics are built, because the p2p topic
            // reads it back from locationModel.
            locationModel.setMqttClientId(mMqttClientHelper.getClientId());
            // Four topics, matched by the four-entry int array given to subscribeAndConnect under
            // the same "ott" tag that destroyMqtt passes to destory.
            String[] topic = {
                    OTTUrl.getMqttTopic() + "ott_" + locationModel.getVideoId(),
                    OTTUrl.getMqttTopic() + "p2p/" + locationModel.getMqttClientId(),
                    OTTUrl.getMqttTopic() + "channels/ott_" + locationModel.getChannelId(),
                    OTTUrl.getMqttTopic() + "project/ott_" + locationModel.getProjectId()
            };

            if (topic.length > 0) {
                for (int i = 0; i < topic.length; i++) {
                    NorvarexLog.i("===topic===" + i + "======" + topic[i]);
                }
            }

            mMqttClientHelper.addObserver(this);
            //begin subscribe and connect
            mMqttClientHelper.subscribeAndConnect("ott", topic, new int[]{0, 0, 0, 0});
            return;
        }
        destroyMqtt();
    }

    @Override
    protected void startMqttServe() {
        NorvarexLog.i("=====start mqtt server=====");
        // Each call creates a new serve presenter, replacing whatever the field held before.
        mMqttServePresenter = new MqttServePresenter(mContext, locationModel);
        mMqttServePresenter.setOnSuccessListener(new LoadSuccessListener<String>() {
            @Override
            public void loadSuccess(String result) {
                //已经有了返回数据，取消mqtt连接监听
                if (mMqttClientHelper != null) {
                    NorvarexLog.i("=====set listener null=====");
                    mMqttClientHelper.setMqttConnectListener(null);
                }
            }
        });
        mMqttServePresenter.connect();
    }

    @Override
    protected void initPlatform() {
        // Built only once; later calls keep the existing platform. The app key comes from
        // locationModel, so the model must already be set.
        if (mPlatFrom == null) {
            PlatformInfo.Builder builder = new PlatformInfo.Builder();
            PlatformInfo platformInfo = builder
                    //填入你的Context
                    .setApplicationContext(mContext)
                    //获取到appkey
                    .setAppKey(locationModel.getKeyBase64())
                    //获取到bu_id
                    .setBuId(String.valueOf("ott"))
                    //设置sdk的版本
                    .setSdkVersion("1.7.0.58")
                    //请求的服务器版本
                    .setServiceVersion(UrlConfig.getServerVersion())
                    .builder();
            mPlatFrom = new Platform(platformInfo);
        }
    }

    @Override
    protected void destroyMqtt() {
        if (mMqttClientHelper != null) {
            // Clearing the field makes a second call do nothing and lets startMqtt create a fresh
            // helper.
            mMqttClientHelper.destory("ott");
            mMqttClientHelper = null;
        }
    }

    @Override
    protected TagView createGatTipView() {
        OTTFitTagView gatView = new OTTFitTagView(mContext);
        gatView.setOnTagDeleteListener(new OttTagDeleteListener() {
            @Override
            public void OnTagDelete(TimeNode timeNode) {
                // The click flag set here is what finishView reads to send close events for a tag
                // that was shown.
                timeNode.setClick(true);
                removeNodeView(timeNode);
            }
        });
        gatView.setmOnTagKeyListener(new OnTagKeyListener() {
            @Override
            public void onKey(int keyCode, KeyEvent event) {
                // Key events on the view go to the host listener stored in locationModel, which is
                // looked up on every key press.
                OTTLocationPresenter.this.tagKeyListener(keyCode, event);
            }
        });
        gatView.setOnWidgetPrepareShowListener(locationModel.getOnWidgetPrepareShowListener());
        return gatView;
    }

    @Override
    protected TagView createImageTipView(TimeNode timeNode) {
        // Built once when the view is created and captured by the delete listeners below, which
        // use it for the close notification.
        final WidgetInfo widgetInfo = buildWidgetInfo(timeNode, null, null);
        OTTFitTagBaseView tagView = new OTTFitTagView(mContext);
        // Theme "ott" uses OTTRPFitTagView and "asideott" uses OTTVoteTagView. Any other theme,
        // including the "" that checkThemeName returns for missing data, keeps the plain
        // OTTFitTagView with no delete or key listener set here.
        if (TextUtils.equals("ott", checkThemeName(timeNode))) {
            tagView = new OTTRPFitTagView(mContext);
            tagView.setOnTagDeleteListener(new OttTagDeleteListener() {
                @Override
                public void OnTagDelete(TimeNode timeNode) {
                    removeNodeView(timeNode);
                    deleteTagView(widgetInfo);
                }
            });
            tagView.setmOnTagKeyListener(new OnTagKeyListener() {
                @Override
                public void onKey(int keyCode, KeyEvent event) {
                    OTTLocationPresenter.this.tagKeyListener(keyCode, event);
                }
            });
            tagView.setOnWidgetPrepareShowListener(locationModel.getOnWidgetPrepareShowListener());
        } else if (TextUtils.equals("asideott", checkThemeName(timeNode))) {
            tagView = new OTTVoteTagView(mContext);
            //右侧打call样式
            tagView.setOnTagDeleteListener(new OttTagDeleteListener() {
                @Override
                public void OnTagDelete(TimeNode timeNode) {
                    removeNodeView(timeNode);
                    deleteTagView(widgetInfo);
                }
            });
            tagView.setmOnTagKeyListener(new OnTagKeyListener() {
                @Override
                public void onKey(int keyCode, KeyEvent event) {
                    OTTLocationPresenter.this.tagKeyListener(keyCode, event);
                }
            });
        }
        return tagView;
    }

    @Override
    protected TagView createCardTipView(TimeNode timeNode) {
        final WidgetInfo widgetInfo = buildWidgetInfo(timeNode, null, null);
        OTTCardTipTagView cardTipTagView = new OTTCardTipTagView(mContext);
        cardTipTagView.setOnTagDeleteListener(new OttTagDeleteListener() {
            @Override
            public void OnTagDelete(TimeNode timeNode) {
                removeNodeView(timeNode);
                deleteTagView(widgetInfo);
            }
        });
        cardTipTagView.setmOnTagKeyListener(new OnTagKeyListener() {
            @Override
            public void onKey(int keyCode, KeyEvent event) {
                OTTLocationPresenter.this.tagKeyListener(keyCode, event);
            }
        });
        return cardTipTagView;
    }

    @Override
    protected TagView createAdGiftView() {
        //打开云窗之前。直接先关闭之前的云窗口
        if (hasCloudWindow()) {
            // Only one cloud window is kept. Any window already in the window layout is closed
            // first, which also cancels the countdown and moves focus, before the new view is
            // built.
            onCloseCloudWindow();
        }

        OTTADFitWindowView fitWindowView = new OTTADFitWindowView(mContext);
        fitWindowView.setmOttCloudWindowCloseListener(new OTTCloudWindowCloseListener() {
            @Override
            public void OTTCloudWindowClose() {
                onCloseCloudWindow();
            }
        });
        fitWindowView.setmOnTagKeyListener(new OnTagKeyListener() {
            @Override
            public void onKey(int keyCode, KeyEvent event) {
                OTTLocationPresenter.this.tagKeyListener(keyCode, event);
            }
        });
        fitWindowView.setOnWidgetPrepareShowListener(locationModel.getOnWidgetPrepareShowListener());
        return fitWindowView;
    }

    @Override
    protected TagView createCardGameView() {
        //打开云窗之前。直接先关闭之前的云窗口
        if (hasCloudWindow()) {
            onCloseCloudWindow();
        }
        NorvarexLog.i("======create OTT 卡牌云窗view=====");
        OTTCardGameWindow cardGameWindow = new OTTCardGameWindow(mContext);
        cardGameWindow.setmOttCloudWindowCloseListener(new OTTCloudWindowCloseListener() {
            @Override
            public void OTTCloudWindowClose() {
                onCloseCloudWindow();
            }
        });
        cardGameWindow.setmOnTagKeyListener(new OnTagKeyListener() {
            @Override
            public void onKey(int keyCode, KeyEvent event) {
                OTTLocationPresenter.this.tagKeyListener(keyCode, event);
            }
        });
        return cardGameWindow;
    }

    @Override
    protected TagView createVoteView() {
        //打开云窗之前。直接先关闭之前的云窗口
        if (hasCloudWindow()) {
            onCloseCloudWindow();
        }

        OTTVoteView fitWindowView = new OTTVoteView(mContext);
        //设置点击关闭按钮关闭的接口
        fitWindowView.setmOttCloudWindowCloseListener(new OTTCloudWindowCloseListener() {
            @Override
            public void OTTCloudWindowClose() {
                onCloseCloudWindow();
            }
        });
        fitWindowView.setmOnTagKeyListener(new OnTagKeyListener() {
            @Override
            public void onKey(int keyCode, KeyEvent event) {
                OTTLocationPresenter.this.tagKeyListener(keyCode, event);
            }
        });
        return fitWindowView;
    }


    private String checkThemeName(TimeNode timeNode) {
        // Any null along the chain yields "", so callers can compare the result with
        // TextUtils.equals without further checks.
        if (timeNode != null
                && timeNode.getNode() != null
                && timeNode.getNode().getFlowMapNode() != null
                && timeNode.getNode().getFlowMapNode().getThemeName() != null) {
            return timeNode.getNode().getFlowMapNode().getThemeName();
        }
        return "";
    }


    private String checkNodeType(TimeNode timeNode) {
        if (timeNode != null
                && timeNode.getNode() != null
                && timeNode.getNode().getFlowMapNode() != null
                && timeNode.getNode().getFlowMapNode().getNodeType() != null) {
            return timeNode.getNode().getFlowMapNode().getNodeType();
        }
        return "";
    }


    @Override
    public void onCloseCloudWindow() {
        // After the base close, the countdown is cancelled so it cannot trigger this close again,
        // and onNodeRemoved then moves focus.
        super.onCloseCloudWindow();
        if (countTimer != null) {
            countTimer.cancel();
        }
        onNodeRemoved();
    }

    @Override
    protected void onTagAdded(TimeNode timeNode) {
        super.onTagAdded(timeNode);
        // Every call restarts the 60-second countdown. For example, tags added at 0 s and 40 s
        // close the cloud window at 100 s, unless something closes it first.
        startCountDown();
    }

    /**
     * 倒计时1分钟
     */
    public void startCountDown() {
        // Cancels the previous timer before replacing it, so only the latest timer can fire
        // onCloseCloudWindow.
        if (countTimer != null) {
            countTimer.cancel();
        }
        // 60 * 1000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish at the
        // end has an effect.
        countTimer = new OTTTimeCountUtil(60 * 1000, 1000);
        countTimer.start();
    }

    /**
     * 倒计时类
     */
    public class OTTTimeCountUtil extends CountDownTimer {
        /**
         * @param millisInFuture    所要倒计的时长
         * @param countDownInterval 间隔时间
         */
        public OTTTimeCountUtil(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            // Closes the cloud window through the presenter once the full time runs out without a
            // restart or cancel.
            onCloseCloudWindow();
        }
    }


    public void setAccurate(boolean accurate) {
        // Ignored while there is no model.
        if (locationModel != null) {
            locationModel.setAccurate(accurate);
        }
    }


    /**
     * 重新将焦点变为标签根布局
     */
    private void FocusTagView() {
        // Focus goes to the landscape layout, not the vertical one.
        FocusHelper.forceFocus(videoOsListener.getLandscapeShowLayout());
    }

    /**
     * 重新将焦点变为云窗根布局
     */
    private void FocusCloudWindowView() {
        FocusHelper.forceFocus(videoOsListener.getWindowLayout());
    }

    /**
     * 当标签被移除的时候回调
     */
    @Override
    protected void onNodeRemoved() {
        // A cloud window takes focus whenever one exists.
        if (hasCloudWindow()) { // 云窗存在，让云窗聚焦
            FocusCloudWindowView();
        } else { // 云窗不存在,让标签聚焦
            FocusTagView();
        }
    }

    /**
     * 是否存在云窗口
     */
    protected boolean hasCloudWindow() {
        // A cloud window counts as present when the window layout has any child; a missing
        // listener or layout counts as none.
        if (videoOsListener != null
                && videoOsListener.getWindowLayout() != null
                && videoOsListener.getWindowLayout().getChildCount() > 0) {
            return true;
        }
        return false;
    }

    private void deleteTagView(WidgetInfo widgetInfo) {
        notifyWidgetClose(locationModel, widgetInfo);
    }

    //判断是否有跳转url
    private boolean checkNodeData(TimeNode timeNode) {
        // Returns true only when the node data holds a link object whose url is non-empty.
        if (timeNode != null && timeNode.getNode() != null && timeNode.getNode().getFlowNode() != null) {
            // optJSONObject returns null when "link" is absent, in which case there is no url.
            JSONObject link = timeNode.getNode().getFlowNode().getNodeData().optJSONObject("link");
            String url = link == null ? "" : link.optString("url");
            if (!TextUtils.isEmpty(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected WidgetInfo buildWidgetInfoByIds(String adId, String paasId, String planId, WidgetInfo.WidgetType widgetType, TimeNode timeNode) {
        WidgetInfo widgetInfo;
        // Only a TAG widget of a GatTip node can get needFocus false, and only when its node data
        // has no link url. A GatTip tag with link.url set, or any other widget type, gets true.
        if (TextUtils.equals("TAG", widgetType.toString())
                && TextUtils.equals("GatTip", checkNodeType(timeNode))) {
            if (checkNodeData(timeNode)) {
                widgetInfo = new WidgetInfo.Builder().setAdId(adId).setResourceId(paasId).setUrl(planId).setWidgetType(widgetType).setNeedFocus(true).build();
            } else {
                widgetInfo = new WidgetInfo.Builder().setAdId(adId).setResourceId(paasId).setUrl(planId).setWidgetType(widgetType).setNeedFocus(false).build();
            }
        } else {
            widgetInfo = new WidgetInfo.Builder().setAdId(adId).setResourceId(paasId).setUrl(planId).setWidgetType(widgetType).setNeedFocus(true).build();
        }
        return widgetInfo;
    }

    public void forceFocus() {
        // Makes the same choice as after a node removal: the cloud window if one exists, otherwise
        // the landscape tag layout.
        onNodeRemoved();
    }

    public boolean checkFocus() {
        boolean isFocus;
        // True when focus is inside the landscape layout or the window layout; the vertical layout
        // is not checked.
        isFocus = FocusHelper.findFocus(videoOsListener.getLandscapeShowLayout())
                || FocusHelper.findFocus(videoOsListener.getWindowLayout());
        return isFocus;
    }


    public void setOnTagKeyListener(OnTagKeyListener onTagKeyListener) {
        // A null listener is ignored, so this method cannot clear an earlier listener.
        if (onTagKeyListener == null || locationModel == null) {
            return;
        }
        // Stored in the model, so views already created pick it up through tagKeyListener on their
        // next key event.
        locationModel.setOnTagKeyListener(onTagKeyListener);
    }

    private void tagKeyListener(int keyCode, KeyEvent event) {
        if (locationModel == null || locationModel.getOnTagKeyListener() == null) {
            return;
        }
        locationModel.getOnTagKeyListener().onKey(keyCode, event);
    }

    public void setOnWidgetPrepareShowListener(IWidgetPrepareShowListener listener) {
        // As with the key listener, null is ignored and nothing is stored while there is no model.
        if (listener == null || locationModel == null) {
            return;
        }
        // The view factories read this listener from the model when they build a view, so views
        // built before this call keep the old listener.
        locationModel.setOnWidgetPrepareShowListener(listener);
    }
}
