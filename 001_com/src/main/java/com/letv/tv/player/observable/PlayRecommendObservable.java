/*
 * Builds related-recommendation episode lists off the main thread and hands them to an init
 * listener and an update listener. initPlayRecommendData and updatePlayRecommenddata wrap their
 * arguments in Messages for RecommendThreadHandler on the shared work looper. The handler runs
 * initData or updateData there, and those call the listeners directly on that thread. getInstance
 * creates a new object on every call, so each caller owns its listeners and should call onDestory,
 * which drops its pending messages and clears both listeners. Although the class extends
 * Observable, the code here never notifies observers.
 */
package com.letv.tv.player.observable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.tv.dao.AlbumDAO;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.player.PlayActivity;
import com.letv.tv.player.live.listener.PlayRecommendInitOverListener;
import com.letv.tv.player.live.listener.PlayRecommendUpdateOverListener;
import com.letv.tv.player.statics.PvToolUtils;
import com.letv.tv.utils.LoginUtils;

import java.util.List;
import java.util.Observable;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/** 
 *Description:相关推荐数据请求类
 */
public class PlayRecommendObservable extends Observable {

    private final Logger logger = new Logger(getClass().getSimpleName());
    private final Context mContext;
    /**
     * Read once in the constructor and sent with every album request.
     */
    private String lc = "";
    private PlayRecommendInitOverListener mInitOverListener;// 初始化数据完成监听器
    private PlayRecommendUpdateOverListener mUpdateOverListener;// 更新数据完成监听器

    private static final int INIT_DATA = 1;

    private static final int UPDATE_DATA = 2;

    // 相关推荐handler，负责处理业务逻辑的问题
    private final RecommendThreadHandler mHandler = new RecommendThreadHandler(
            WorkLooper.getWorkThread().getLooper());

    /**
     * 在工作线程中处理相关推荐数据的初始化和更新请求
     * 
     */
    private class RecommendThreadHandler extends Handler {

        public RecommendThreadHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) { // 监听到消息后的处理行为
            switch (msg.what) {
            // 初始化类型消息
                case INIT_DATA:
                    // obj may be null; initData then fetches the album list itself.
                    List<AlbumInfo> mAlbumInfoList = (List<AlbumInfo>) msg.obj;
                    logger.debug("handleMessage ,initdata");
                    initData(mAlbumInfoList);// 需要在这个方法中向UI层进行数据传递
                    break;
                // 更新类型消息
                case UPDATE_DATA:
                    // Message carries a single obj, so UpdateModel bundles the four update
                    // arguments.
                    UpdateModel model = (UpdateModel) msg.obj;
                    updateData(model.getVrsVideoInfoId(), model.getPlayTime(),
                            model.getTotalTime(), model.getFeedback());
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 内部类 ，model中包含的是参数的一些信息
     * 
     */
    private class UpdateModel {
        // 请求更新相关推荐数据所需的参数
        private String vrsVideoInfoId;// vrs id

        private int playTime;// 当前播放位置

        private int totalTime;// 视频总长度

        private int feedback;// 用户反馈

        public UpdateModel(String id, int time, int total, int back) {// 构造函数
            vrsVideoInfoId = id;
            playTime = time;
            totalTime = total;
            feedback = back;
        }

        public String getVrsVideoInfoId() {
            return vrsVideoInfoId;
        }

        public void setVrsVideoInfoId(String vrsVideoInfoId) {
            this.vrsVideoInfoId = vrsVideoInfoId;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getFeedback() {
            return feedback;
        }

        public void setFeedback(int feedback) {
            this.feedback = feedback;
        }

    }

    private PlayRecommendObservable(Context c) {// 构造函数
        this.mContext = c;
        lc = PvToolUtils.getLc();
    }

    // 数据初始化
    private void initData(List<AlbumInfo> list) { // list为空时向后台请求推荐专辑
        // Collects the episodes of every album in the order the albums are listed; the whole queue
        // goes to the init listener.
        Queue<AlbumSeries> mSeries = new LinkedBlockingQueue<AlbumSeries>();// mSeries为一个线程安全的Queue的实现

        try {
            T2UserInfo userInfo = LoginUtils.getT2UserInfo(mContext);
            // An empty uid is sent when no user info is available.
            String uid = (userInfo != null ? userInfo.getUid() : "");

            AlbumDAO dao = new AlbumDAO(mContext);
            if (list == null) {
                // 请求后台获取推荐专辑数据
                list = dao.getRecommendAlbumInfos(uid, lc, 2, mContext);
            }

            for (AlbumInfo info : list) {
                List<AlbumSeries> albumSeries = dao.getRecommendAlbumSeries(
                        info.getIptvAlbumId().toString(), mContext);
                if (albumSeries != null && !albumSeries.isEmpty()) {
                    // The last episode of each album is marked with setVisiable(false) before the
                    // album's episodes are queued.
                    albumSeries.get(albumSeries.size() - 1).setVisiable(false);
                    mSeries.addAll(albumSeries);
                }

                // The queue holds these same series objects, so episodes and vv set here also show
                // up on the queued entries.
                if (albumSeries != null) {
                    for (AlbumSeries series : albumSeries) {// 为每一条剧集数据设置所属专辑的集数和播放量
                        series.setEpisodes(info.getEpisodes());
                        series.setVv(info.getVv());
                    }
                }
            }

            if (this.mInitOverListener != null) {
                this.mInitOverListener.initedData(mSeries);
            }
            logger.debug("initData over");
        } catch (Exception e) {
            ((PlayActivity) mContext).handleException(e);

            e.printStackTrace();
        }
    }

    /**
     * @function 更新相关内容
     * @param vrsVideoInfoId 视频vrs id
     * @param playTime 当前播放位置
     * @param totalTime 视频总长度
     * @param feedback 用户反馈
     */
    public void updateData(String vrsVideoInfoId, int playTime, int totalTime, int feedback) {
        try {
            logger.debug("updateData");
            AlbumDAO dao = new AlbumDAO(mContext);
            T2UserInfo userInfo = LoginUtils.getT2UserInfo(mContext);
            String uid = (userInfo != null ? userInfo.getUid() : "");
            List<AlbumInfo> list = dao.getFeedBackAlbumInfos(uid, lc, 1,
                    vrsVideoInfoId, playTime, totalTime, feedback, mContext);

            // albumSeries is reassigned for each album, so the listener receives only the last
            // album's series, or null when the returned list is empty.
            List<AlbumSeries> albumSeries = null;
            for (AlbumInfo info : list) {
                Long iptvAlbumId = info.getIptvAlbumId();
                albumSeries = dao.getRecommendAlbumSeries(iptvAlbumId
                        .toString(), mContext);
                if (albumSeries != null && !albumSeries.isEmpty()) {
                    albumSeries.get(albumSeries.size() - 1).setVisiable(false);
                }

                if (albumSeries != null) {
                    for (AlbumSeries series : albumSeries) {
                        series.setEpisodes(info.getEpisodes());
                        series.setVv(info.getVv());
                    }
                }
            }

            if (this.mUpdateOverListener != null) {
                this.mUpdateOverListener.updatedData(albumSeries);
            }
            logger.debug("updateData over");
        } catch (Exception e) {
            // On any failure, including a null album list, the listener still gets a callback,
            // with null.
            if (this.mUpdateOverListener != null) {
                this.mUpdateOverListener.updatedData(null);
            }
            e.printStackTrace();
        }
    }

    /**
     * 获取相关推荐观察者实例
     */
    public static PlayRecommendObservable getInstance(Context c) {
        // Returns a new object on each call, not a singleton.
        return new PlayRecommendObservable(c);
    }

    public PlayRecommendInitOverListener getmInitOverListener() {
        return mInitOverListener;
    }

    public void setmInitOverListener(
            PlayRecommendInitOverListener mInitOverListener) {
        this.mInitOverListener = mInitOverListener;
    }

    public PlayRecommendUpdateOverListener getmUpdateOverListener() {
        return mUpdateOverListener;
    }

    public void setmUpdateOverListener(
            PlayRecommendUpdateOverListener mUpdateOverListener) {
        this.mUpdateOverListener = mUpdateOverListener;
    }

    /**
     * 初始化相关推荐数据
     * 
     * @param mAlbumInfoList
     *            推荐专辑列表，为null时向后台请求
     */
    public void initPlayRecommendData(List<AlbumInfo> mAlbumInfoList) {
        // obtainMessage sets what to INIT_DATA; the album list, which may be null, travels in obj.
        Message msg = this.mHandler.obtainMessage(INIT_DATA);
        msg.obj = mAlbumInfoList;// 将传入的参数作为初始化请求相关数据的参数
        this.mHandler.sendMessage(msg);
    }

    /**
     * @function 更新相关数据
     * @param vrsVideoInfoId 视频vrs id
     * @param playTime 当前播放位置
     * @param totalTime 视频总长度
     * @param feedback 用户反馈
     */
    public void updatePlayRecommenddata(String vrsVideoInfoId, int playTime,
            int totalTime, int feedback) {
        logger.debug("updatePlayRecommenddata");
        Message msg = this.mHandler.obtainMessage(UPDATE_DATA);
        UpdateModel model = new UpdateModel(vrsVideoInfoId, playTime,
                totalTime, feedback);
        msg.obj = model;
        this.mHandler.sendMessage(msg);
    }

    /**
     * Removes only messages that are still pending. A message already being handled completes, but
     * a listener cleared here is skipped by the null checks.
     */
    public void onDestory() {
        if (this.mHandler != null) {
            this.mHandler.removeMessages(INIT_DATA);
            this.mHandler.removeMessages(UPDATE_DATA);
        }
        this.mInitOverListener = null;
        this.mUpdateOverListener = null;
    }
}
