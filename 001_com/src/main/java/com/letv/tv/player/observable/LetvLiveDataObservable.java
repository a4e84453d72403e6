/*
 * Keeps one shared list of LetvLiveModel objects, one per live channel, and keeps it current while
 * the app runs. Callers use getInstance and then initData. initData builds the list on a
 * background thread: channels near the default one get programs from local storage, and the rest
 * are fetched from the network afterwards. From then on, messages on the work looper drive two
 * cycles. One refreshes the whole list every hour. The other updates the channel whose current
 * program ends soonest and then schedules the next such update. Listener callbacks and Observable
 * notifications are posted to the main thread, and observers receive clones of the models.
 */
package com.letv.tv.player.observable;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.utils.ThreadUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.LetvLiveModel;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.PlayLiveFrag;
import com.letv.tv.player.live.listener.OnLetvDataChangedListener;
import com.letv.tv.player.live.listener.OnLetvDataInitOverListener;
import com.letv.tv.player.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 调用getInstance(Context context).initData();开始初始化并监听letv频道数据
 */
public class LetvLiveDataObservable extends Observable {

    private static final int UPDATE_LETV_PLAYING_PROGRAM = 1; // 刷新Letv频道正在播放的节目
    private static final int TIMER_REFRESH_LETV_DATA = 2; // 定时刷新letv数据
    /**
     * Milliseconds slept between consecutive per-channel network requests in
     * getLetvLiveModelFromServer.
     */
    private static final int INIT_DATA_DELAY = 50;// 逐个请求频道节目单之间的延迟
    /**
     * Width of the window of channels whose programs are read from local storage during initData;
     * getRange starts the window three channels before the default channel.
     */
    private static final int RANGE_COUNT = 10; // 默认目标频道之前后的数据
    private static final long ONE_SECOND = 1 * 1000; // 1秒
    private static final long ONE_HOUR = 60 * 60 * 1000; // 1小时
    private final Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Every listener and observer callback is posted through this handler, so callers always
     * receive them on the main thread, whichever thread produced the data.
     */
    private final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    private static LetvLiveDataObservable sInstance;
    private static Context sContext;
    /**
     * Positions match positions in sInfos. setLetvLiveModels replaces the whole list, while
     * setLetvLiveData and updateLetvPlayingProgram change single entries in place.
     */
    private static ArrayList<LetvLiveModel> sLetvLiveModels; // 当前播放节目信息列表
    private static List<OnLetvDataInitOverListener> sOnLetvDataInitOverListeners; // 数据初始化完成后的回调监听
    private static List<OnLetvDataChangedListener> sOnLetvDataChangedListeners; // 定时刷新数据后的回调监听
    private static ArrayList<LiveTVChannelInfo> sInfos;
    private boolean isInitDataOver; // 初始化数据是否完成的标志
    /**
     * Chosen by getChangeLiveDataModel as the model whose current program ends soonest, then
     * modified in place by updateLetvPlayingProgram.
     */
    private LetvLiveModel mChangeModel;
    private PlayLiveModel mCurPlayLiveModel; // 当前的播放列表
    private boolean isStartObservable; // 是否开启后台监听
    
    private LetvLiveDataObservable() {
        // Field initializers, including the null given to mHandler, run before this body, so this
        // assignment is the one that stays; both message types are handled on the work thread's
        // looper.
        mHandler = new MyHandler(WorkLooper.getWorkThread().getLooper());
    }

    /**
     * sContext is overwritten on every call, even after the instance exists. The listener lists
     * are created only with the first instance, so the other methods depend on getInstance having
     * been called first.
     */
    public static synchronized LetvLiveDataObservable getInstance(Context context) {
        sContext = context;
        if (sInstance == null) {
            sInstance = new LetvLiveDataObservable();
            // 保存当前的letv频道信息
            sLetvLiveModels = new ArrayList<LetvLiveModel>();
            sOnLetvDataInitOverListeners = new ArrayList<OnLetvDataInitOverListener>();
            sOnLetvDataChangedListeners = new ArrayList<OnLetvDataChangedListener>();
        }
        return sInstance;
    }
    
    /**
     * A listener is added only once. If initialization has already finished, every registered
     * listener is notified again, so a listener added late still receives the list.
     */
    public synchronized void addLetvDataInitOverListener(OnLetvDataInitOverListener l) {
        if (l != null) {
            if (!sOnLetvDataInitOverListeners.contains(l)) {
                sOnLetvDataInitOverListeners.add(l);
            }
            if (isInitDataOver) {
                notifyAllLetvDataInitOverListener();
            }
        }
    }

    public synchronized void removeLetvDataInitOverListener(OnLetvDataInitOverListener l) {
        if (l != null && sOnLetvDataInitOverListeners.contains(l)) {
            sOnLetvDataInitOverListeners.remove(l);
        }
    }

    /**
     * The posted Runnable reads sLetvLiveModels when it runs, not when it is posted, so listeners
     * get whichever list is current at that moment.
     */
    private synchronized void notifyAllLetvDataInitOverListener() {
        if (sOnLetvDataInitOverListeners.size() > 0) {
            mUiThreadHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    for (OnLetvDataInitOverListener l : sOnLetvDataInitOverListeners) {
                        if (l != null) {
                            l.initDataOver(sLetvLiveModels);
                        }
                    }
                }
            });
        }
    }

    public synchronized void addLetvDataChangedListener(OnLetvDataChangedListener l) {
        if (l != null) {
            if (!sOnLetvDataChangedListeners.contains(l)) {
                sOnLetvDataChangedListeners.add(l);
            }
        }
    }

    public synchronized void removeLetvDataChangedListener(OnLetvDataChangedListener l) {
        if (l != null && sOnLetvDataChangedListeners.contains(l)) {
            sOnLetvDataChangedListeners.remove(l);
        }
    }

    /**
     * Works the same way as the init notification, but is fired only after each hourly refresh.
     */
    private synchronized void notifyAllLetvDataChangedListener() {
        if (sOnLetvDataChangedListeners.size() > 0) {
            mUiThreadHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    for (OnLetvDataChangedListener l : sOnLetvDataChangedListeners) {
                        if (l != null) {
                            l.onDataChanged(sLetvLiveModels);
                        }
                    }
                }
            });
        }
    }

    /**
     * setChanged is required first, because Observable skips notifyObservers otherwise. A clone is
     * sent so observers cannot alter the shared model.
     */
    private synchronized void notifyObserversTV(final LetvLiveModel letvLiveModel) {
        if (this.countObservers() > 0) {
            mUiThreadHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    try {
                        LetvLiveModel clone = letvLiveModel.clone();
                        setChanged();
                        notifyObservers(clone);
                        clearChanged();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Unlike notifyObserversTV, delivery waits one second, and afterwards getChangeLiveDataModel
     * schedules the next program change. With no observers, it schedules at once; either way the
     * update cycle keeps going.
     */
    private void notifyObserversTV2(final LetvLiveModel letvLiveModel) {
        if (this.countObservers() <= 0) {
            getChangeLiveDataModel();
            return;
        }
        mUiThreadHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    LetvLiveModel clone = letvLiveModel.clone();
                    setChanged();
                    notifyObservers(clone);
                    clearChanged();
                    getChangeLiveDataModel();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }, ONE_SECOND);
    }

    /**
     * isStartObservable is set at once, but isInitDataOver is set only after getLetvLiveData
     * returns. That happens once the stored-data pass is published, while network fetches may
     * still be running on their own thread. Removing pending refresh messages first means repeated
     * calls leave one hourly refresh pending.
     */
    public synchronized void initData() {
        logger.debug("\u5f00\u59cb\u521d\u59cb\u5316\u6570\u636e");
        isStartObservable = true;
        ThreadUtils.startRunInThread(new Runnable() {

            @Override
            public void run() {
            	 getLetvLiveData();// 请求所有频道的信息，目标频道附近的频道包含节目信息
		          isInitDataOver = true;
		          notifyAllLetvDataInitOverListener();
		          mHandler.removeMessages(TIMER_REFRESH_LETV_DATA);
		          mHandler.sendEmptyMessageDelayed(TIMER_REFRESH_LETV_DATA, ONE_HOUR);
            }
        });
    }
    
    /**
     * Runs from the work looper and hands the work to another thread, so the handler is not
     * blocked. After the rebuild it notifies change listeners and schedules itself again one hour
     * later.
     */
    private synchronized void timerRefreshLetvData() {
        ThreadUtils.startRunInThread(new Runnable() {

            @Override
            public void run() {
            	timerGetLetvLiveData();
	            notifyAllLetvDataChangedListener();
	            mHandler.removeMessages(TIMER_REFRESH_LETV_DATA);
	            mHandler.sendEmptyMessageDelayed(TIMER_REFRESH_LETV_DATA, ONE_HOUR);
            }
        });
    }

    /**
     * 先取目标频道附近频道的节目信息，返回LetvLiveModel集合；
     * 没有节目信息的频道随后再去网络请求
     */
    private void getLetvLiveData() {
        // The list is built locally and swapped in with a single call, so readers never see a
        // half-built list.
        ArrayList<LetvLiveModel> tmpLetvLiveModels = new ArrayList<LetvLiveModel>();
        sInfos = LetvApp.getLiveChannels(sContext);// 获取频道列表
        Map<Integer, LiveTVChannelInfo> mapNeedRequest = null;
        try {
            if (sInfos == null) {
                sInfos = DataUtils.getLiveChannel(sContext);
            }
            // Only channels whose position falls in the half-open window [range[0], range[1]) read
            // stored programs.
            int[] range = getRange();
            mapNeedRequest = new HashMap<Integer, LiveTVChannelInfo>();
            for (int i = 0; i < sInfos.size(); i++) {// 遍历频道集合
                LiveTVChannelInfo info = sInfos.get(i);// 取得频道
                long serverTimer = TimerUtils.getCurrentTimer(); // 获取服务器时间，为了下面获取当天的节目单
                ArrayList<TVChannelProgram> ps = null;
                if (i >= range[0] && i < range[1]) {// 从数据库中取节目信息
                    ps = LetvApp.loadPrograms(sContext, info.getId(), DataUtils.getToday(serverTimer));// 获取当前频道的节目信息;
                }
                LetvLiveModel model = DataUtils.getLetvLiveModel(sContext, info, ps, i);// 获取频道的实体
                tmpLetvLiveModels.add(model);// 获取在线的频道集合
                // ps is null for every channel outside the window, and for any channel with
                // nothing stored. Such channels are keyed by list position so the network result
                // can replace the same slot.
                if (ps == null) {// 没有节目信息的频道要走网络请求
                    mapNeedRequest.put(i, info);// 收集没有缓存的频道
                }
            }
            // The list is published before any network request, so init listeners see every
            // channel, although some have no program data yet.
            setLetvLiveModels(tmpLetvLiveModels);
            getLetvLiveModelFromServer(mapNeedRequest); // 请求频道的节目单数据
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("\u521d\u59cb\u5316\u6b63\u5728\u64ad\u653e\u5217\u8868\u5931\u8d25\uff01");
        }
    }
    
    /**
     * Unlike getLetvLiveData, this reads stored programs for every channel, makes no network
     * requests and schedules no program-change update.
     */
    private void timerGetLetvLiveData() {
    	ArrayList<LetvLiveModel> tmpLetvLiveModels = new ArrayList<LetvLiveModel>();
        sInfos = LetvApp.getLiveChannels(sContext);// 获取频道列表
        try {
            if (sInfos == null) {
                sInfos = DataUtils.getLiveChannel(sContext);
            }
            for (int i = 0; i < sInfos.size(); i++) {// 遍历频道集合
                LiveTVChannelInfo info = sInfos.get(i);// 取得频道
                long serverTimer = TimerUtils.getCurrentTimer(); // 获取服务器时间，为了下面获取当天的节目单
                ArrayList<TVChannelProgram> ps = LetvApp.loadPrograms(sContext, info.getId(), DataUtils.getToday(serverTimer));// 获取当前频道的节目信息;
                LetvLiveModel model = DataUtils.getLetvLiveModel(sContext, info, ps, i);// 获取频道的实体
                tmpLetvLiveModels.add(model);// 获取在线的频道集合
            }
            setLetvLiveModels(tmpLetvLiveModels);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("\u521d\u59cb\u5316\u6b63\u5728\u64ad\u653e\u5217\u8868\u5931\u8d25\uff01");
        }
    }
    
    /**
     * 获取初始化频道的默认范围
     */
    private int[] getRange() {
        // Example: with the default channel at position 5 of 30, the range is [2, 12); at position
        // 1 it is [0, 10); with only 6 channels it is [0, 6). A default channel missing from
        // sInfos counts as position 0.
        int[] range = new int[2];
        int index = 0;
        LiveTVChannelInfo curLiveTVChannelInfo = DataUtils.getDefaultLiveTVChannelInfo(sContext);
        if (sInfos.contains(curLiveTVChannelInfo)) {
            index = sInfos.indexOf(curLiveTVChannelInfo);
        } else {
            index = 0;
        }
        if (index - 3 >= 0) {
            range[0] = index - 3;
        } else {
            range[0] = 0;
        }

        if (range[0] + RANGE_COUNT < sInfos.size()) {
            range[1] = range[0] + RANGE_COUNT;
        } else {
            range[1] = sInfos.size();
        }
        return range;
    }

    private synchronized void setLetvLiveModels(ArrayList<LetvLiveModel> tmpLetvLiveModels) {
        sLetvLiveModels = tmpLetvLiveModels;
    }

    /**
     * 
     * @param infoMap 没有缓存的频道去获取网络数据
     */
    private void getLetvLiveModelFromServer(final Map<Integer, LiveTVChannelInfo> infoMap) {
        ThreadUtils.startRunInThread(new Runnable() {

            @Override
            public void run() {
                // HashMap iteration does not follow channel position, so channels are fetched in
                // no guaranteed order.
                Iterator<Integer> keyIt = infoMap.keySet().iterator();
                while (keyIt.hasNext()) {
                    Integer key = keyIt.next();
                    LiveTVChannelInfo info = infoMap.get(key);
                    ArrayList<TVChannelProgram> ps = DataUtils.getTvChannelPrograms(sContext, info);// 获取TV的节目列表
                    LetvLiveModel model = DataUtils.getLetvLiveModel(sContext, info, ps, key);// 装配TV节目对象
                    // Each fetched model replaces its slot and notifies observers on its own, so
                    // the UI fills in channel by channel.
                    setLetvLiveData(model, key);// 设置对应频道号的频道信息
                    try {
                        Thread.sleep(INIT_DATA_DELAY);// 休眠50ms
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // This call starts the program-change cycle after initialization, once every
                // missing channel has been requested.
                getChangeLiveDataModel();
            }
        });
    }

    private synchronized void setLetvLiveData(LetvLiveModel model, int key) {
        // If the list was replaced by a shorter one in the meantime, a slot beyond its end is
        // skipped rather than throwing.
        if (key < sLetvLiveModels.size()) {
            sLetvLiveModels.set(key, model);
            notifyObserversTV(model);
        }
    }

    /**
     * Picks the model with the smallest current-program end time and posts an update for that
     * moment; a gap that is already past, or under one second, waits one second.
     */
    private void getChangeLiveDataModel() {
        // A null or empty list schedules nothing, which ends the program-change cycle.
        if (sLetvLiveModels != null && sLetvLiveModels.size() > 0) {
            mChangeModel = sLetvLiveModels.get(0);
            for (LetvLiveModel model : sLetvLiveModels) {
                // Strict less-than keeps the earlier model on ties; with end times 100, 90 and 90,
                // the second model is chosen.
                if (model.getCurProgramEndTime() < mChangeModel.getCurProgramEndTime()) {
                    mChangeModel = model;
                }
            }
            long serverTimer = TimerUtils.getCurrentTimer();
            // Example: a program ending 30000 ms from now gives a 30000 ms delay. One that ended
            // 5000 ms ago gives -5000, which Math.max raises to 1000.
            long gap = mChangeModel.getCurProgramEndTime() - serverTimer;
            mHandler.sendEmptyMessageDelayed(UPDATE_LETV_PLAYING_PROGRAM, Math.max(gap, ONE_SECOND));
        }
    }

    private void updateLetvPlayingProgram() {
        // Programs are fetched again for that channel. refreshLiveProgramState returns the
        // position of the program now playing, and that position is used to index ps.
        ArrayList<TVChannelProgram> ps = DataUtils.getTvChannelProgramsByChannelId(sContext, mChangeModel.getChannelId());
        if (ps != null && ps.size() > 0) {
            int index = DataUtils.refreshLiveProgramState(ps);// 刷新当前TV频道节目状态，返回当前播的节目位置
            TVChannelProgram map = ps.get(index);
            if (map != null) {
                mChangeModel.setCurProgramIndex(index);
                mChangeModel.setCurProgramName(map.getTitle());
                mChangeModel.setCurProgramPlayTime(map.getPlayTime());
                mChangeModel.setCurProgramStartTime(map.getLiveBeginTime());
                mChangeModel.setCurProgramEndTime(map.getLiveEndTime());
                mChangeModel.setTimeType(map.timeType);
            }
            // Next-program fields change only when a later program exists; otherwise they keep
            // their earlier values.
            if (index + 1 < ps.size()) {
                mChangeModel.setNextProgramName(ps.get(index + 1).getTitle());
                mChangeModel.setNextProgramPlayTime(ps.get(index + 1).getPlayTime());
                mChangeModel.setNextProgramStartTime(ps.get(index + 1).getLiveBeginTime());
                mChangeModel.setNextProgramEndTime(ps.get(index + 1).getLiveEndTime());
            }
        }
        logger.debug("updateLetvPlayingProgram mChangeModel = " + mChangeModel.toString());
        // Delivery through notifyObserversTV2 schedules the next getChangeLiveDataModel, which
        // keeps the loop going.
        notifyObserversTV2(mChangeModel);
    }

    /**
     * Linear search by channel id; returns null when no entry matches or the list has not been
     * built.
     */
    public LetvLiveModel getLetvLiveModel(int channelId) {
        if (sLetvLiveModels != null) {
            LetvLiveModel model = null;
            int index = -1;
            for (int i = 0; i < sLetvLiveModels.size(); i++) {
                if (channelId == sLetvLiveModels.get(i).getChannelId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                model = sLetvLiveModels.get(index);
            }
            return model;
        }
        return null;
    }

    /**
     * Returns true when the fragment's manager holds any fragment tagged with PlayLiveFrag's class
     * name; nothing else about playback is checked.
     */
    public boolean isPlayingLetv(Fragment f) { // 是否正在播
        FragmentManager fragmentManager = f.getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(PlayLiveFrag.class.getName());
            if (fragment != null) {
                return true;
            }
        }
        return false;
    }

    public PlayLiveModel getCurPlayLiveModel() {
        return mCurPlayLiveModel;
    }

    public synchronized void setCurPlayLiveModel(PlayLiveModel curPlayLiveModel) {
        mCurPlayLiveModel = curPlayLiveModel;
    }

    private MyHandler mHandler = null;

    private class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Both cases run on the work looper thread; the hourly refresh then moves its work
            // onto another thread.
            switch (msg.what) {
            case UPDATE_LETV_PLAYING_PROGRAM:
                updateLetvPlayingProgram();
                break;
            case TIMER_REFRESH_LETV_DATA:
                timerRefreshLetvData();
                break;
            }
        }
    }

    public boolean isStartObservable() {
        return isStartObservable;
    }

}
