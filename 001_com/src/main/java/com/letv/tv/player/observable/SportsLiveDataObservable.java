/*
 * Keeps one shared copy of the sports program list fetched through LiveDAO, along with the
 * positions of its live, preview and Huikan items as worked out by DataUtils. initData fetches the
 * list on a background thread, marks init as done, tells init-over listeners on the main thread
 * and starts a ten-minute refresh on the WorkLooper thread's handler. A fetch that finds a live or
 * preview item schedules UPDATE_SPORTS_DATA for when that item ends or starts. That message
 * fetches again and then sends the switch listener the item to play. A list-changed notice follows
 * 100 ms later. Listener callbacks are posted to the main looper, while fetches run on threads
 * started by ThreadUtils.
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
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.SportsLiveProgramList;
import com.letv.tv.player.PlaySportsFrag;
import com.letv.tv.player.R;
import com.letv.tv.player.live.listener.OnSportsDataChangedListener;
import com.letv.tv.player.live.listener.OnSportsDataInitOverListener;
import com.letv.tv.player.live.listener.OnSportsSwitchProgramListener;
import com.letv.tv.player.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 体育赛事数据管理类
 * 主要用于维护体育赛事列表数据及状态更新
 */
public class SportsLiveDataObservable extends Observable {

    private final Logger logger = new Logger(getClass().getSimpleName());

    private static SportsLiveDataObservable sInstance;
    /**
     * Replaced by every getInstance call; LiveDAO and the no-program string resource read it.
     */
    private static Context sContext;

    /**
     * Set by updateLiveSportsProgram from the live index and null when there is none;
     * switchSportsLiveProgram prefers it over any Huikan item.
     */
    private SportsLiveProgram mLiveSportsLiveProgram;
    /**
     * Used by getSportsLiveProgramName as the fallback when neither a live nor a Huikan item
     * exists.
     */
    private SportsLiveProgram mPreviewSportsLiveProgram;

    private List<OnSportsDataChangedListener> mOnSportsDataChangedListeners;
    private List<OnSportsDataInitOverListener> mOnSportsDataInitOverListeners;
    private OnSportsSwitchProgramListener mOnSportsSwitchProgramListener;
    /**
     * Set after the first fetch in initData even when that fetch failed, so init-over listeners
     * added later are notified at once.
     */
    private boolean isInitDataOver;


    /**
     * The program passed with the switch listener; the item just before it in the list is the
     * first Huikan choice when nothing is live.
     */
    private SportsLiveProgram mPlayingSportsLiveProgram;
    /**
     * Holds the result of the last getCurrentPostionForSports call, -1 when nothing could be
     * chosen.
     */
    private int mPlayingIndex;
    private final Handler mUiThreadHandler;

    // 十分钟刷新数据
    private static final long ONE_HUNDRED_MS = 100;
    private static final long TEN_MINUTES = 10 * 60 * 1000;

    //体育直播列表条目数据对象
    private com.letv.tv.model.SportsLiveProgramList mSportsLiveProgramList;
    //体育直播条目数据列表
    private List<SportsLiveProgram> mSportsLivePrograms;

    //体育直播条目位置
    private Integer mLiveIndex;
    //体育预告条目位置
    private Integer mPreviewIndex;
    //体育回看条目位置
    private Integer mHuikanIndex;

    private boolean isStartObservable;

    /**多线程之间通信的Handler*/
    private MyHandler mHandler = null;

    /**
     * The message codes below are handled by MyHandler on the WorkLooper thread.
     */
    private static final int UPDATE_SPORTS_DATA = 1;

    private static final int INIT_SPORTS_DATA_OVER = 2;

    private static final int NOTIFY_SPORTS_LIST_DATA_CHANGE = 3;

    private static final int SWITCH_SPORTS_LIVE_PROGRAM = 4;

    private static final int REFRESH_TIMER_SPORTS_DATA = 5;


    private SportsLiveDataObservable() {

        mUiThreadHandler = new Handler(Looper.getMainLooper());
        // 使用WorkLooper线程处理消息
        mHandler = new MyHandler(WorkLooper.getWorkThread().getLooper());
    }

    /**
     * The listener lists are created only with the instance, so they survive later calls that swap
     * the context.
     */
    public synchronized static SportsLiveDataObservable getInstance(Context context) {
        sContext = context;
        if (sInstance == null) {
            sInstance = new SportsLiveDataObservable();
            sInstance.mOnSportsDataChangedListeners = new ArrayList<>();
            sInstance.mOnSportsDataInitOverListeners = new ArrayList<>();
        }
        return sInstance;
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public synchronized void addSportsDataChangedListener(OnSportsDataChangedListener listener) {
        if (listener !=null && !mOnSportsDataChangedListeners.contains(listener)){
            mOnSportsDataChangedListeners.add(listener);
        }
    }

    public synchronized void removeSportsDataChangedListener(OnSportsDataChangedListener listener) {
        if (listener !=null && mOnSportsDataChangedListeners.contains(listener)){
            mOnSportsDataChangedListeners.remove(listener);
        }
    }

    /**
     * The posted runnable reads both the listener list and mSportsLiveProgramList when it runs,
     * not when it is posted.
     */
    private synchronized void notifyAllSportsDataChangedListener() {
        logger.debug("sports notifyAllSportsDataChangedListener");
        if(mOnSportsDataChangedListeners.size() > 0) {
            mUiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnSportsDataChangedListener listener : mOnSportsDataChangedListeners) {
                        if (listener != null) {
                            listener.onDataChanged(mSportsLiveProgramList);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier switch listener and queues an immediate fetch; the SWITCH message that
     * follows the fetch delivers this listener's program choice.
     */
    public synchronized void setSportsSwitchProgramListener(OnSportsSwitchProgramListener listener, SportsLiveProgram sportsLiveProgram) {
        if (listener !=null){
            mOnSportsSwitchProgramListener = listener;
            mPlayingSportsLiveProgram = sportsLiveProgram;
            mHandler.removeMessages(UPDATE_SPORTS_DATA);
            mHandler.sendEmptyMessage(UPDATE_SPORTS_DATA);
        }
    }

    public synchronized void clearSportsSwitchProgramListener(){
        mOnSportsSwitchProgramListener = null;
    }


    /**
     * Example: with no live item and the playing program at index 5, the listener gets index 4; at
     * index 0 or not found, it gets the Huikan-index item, which may be null.
     */
    private  void switchSportsLiveProgram() {
        SportsLiveProgram switchSportsLiveProgram = null;
        if (mLiveSportsLiveProgram != null) {
            switchSportsLiveProgram = mLiveSportsLiveProgram;
        } else {
            //查询出当前播放的最新的体育回看
            switchSportsLiveProgram = getLastHuikanProgramForSports(mPlayingSportsLiveProgram);
            if (switchSportsLiveProgram == null) {
                switchSportsLiveProgram = getHuikanProgramForSports();
            }
        }
        if (mOnSportsSwitchProgramListener != null) {
            notifyAllSportsSwitchProgramListener(switchSportsLiveProgram);
        }
    }

    private synchronized void notifyAllSportsSwitchProgramListener(final SportsLiveProgram sportsLiveProgram) {
        if (mOnSportsSwitchProgramListener != null) {
            mUiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Read again at run time, so clearing the listener before the post runs drops
                    // the call.
                    OnSportsSwitchProgramListener listener = mOnSportsSwitchProgramListener;
                    if (listener != null) {
                        listener.switchProgram(sportsLiveProgram);
                    }
                }
            });
        }
    }


    public synchronized void addSportsDataInitOverListener(OnSportsDataInitOverListener listener) {
        if (listener !=null) {
            if (!mOnSportsDataInitOverListeners.contains(listener)){
                mOnSportsDataInitOverListeners.add(listener);
            }
            // Every registered init listener is notified again, not only the one just added.
            if (isInitDataOver) {
                notifyAllSportsDataInitOverListener(mSportsLiveProgramList);
            }
        }
    }

    public synchronized void removeSportsDataInitOverListener(OnSportsDataInitOverListener listener) {
        if (listener !=null && mOnSportsDataInitOverListeners.contains(listener)){
            mOnSportsDataInitOverListeners.remove(listener);
        }
    }

    private synchronized void notifyAllSportsDataInitOverListener(final SportsLiveProgramList sportsLiveProgramList) {
        if(mOnSportsDataInitOverListeners.size() > 0) {
            mUiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnSportsDataInitOverListener listener : mOnSportsDataInitOverListeners) {
                        if (listener != null) {
                            listener.initDataOver(sportsLiveProgramList);
                        }
                    }
                }
            });
        }

    }

    /**根据直播索引*/
    public synchronized SportsLiveProgram getLiveProgramForSports() {
        SportsLiveProgram mSportsLiveProgram = null;
        // Null when the index is unset or past the end of the current list.
        if (mLiveIndex != null && mSportsLivePrograms != null && mLiveIndex < mSportsLivePrograms.size()) {
            mSportsLiveProgram = mSportsLivePrograms.get(mLiveIndex);
        }
        return mSportsLiveProgram ;
    }

    /**根据回看索引*/
    public synchronized SportsLiveProgram getHuikanProgramForSports() {
        SportsLiveProgram mSportsLiveProgram = null;
        if (mHuikanIndex != null && mSportsLivePrograms != null && mHuikanIndex < mSportsLivePrograms.size()) {
            mSportsLiveProgram = mSportsLivePrograms.get(mHuikanIndex);
        }
        return mSportsLiveProgram;
    }

    /**
     * Matches by id; null for a null argument, an id not in the list, or the first entry.
     */
    public SportsLiveProgram getLastHuikanProgramForSports(SportsLiveProgram sportsLiveProgram) {
        SportsLiveProgram mSportsLiveProgram = null;
        if(sportsLiveProgram !=null) {
            int index = getSportsProgramIndex(sportsLiveProgram);
            if(index !=-1 && index-1 >=0) {
                mSportsLiveProgram = mSportsLivePrograms.get(index-1);
            }
        }
        return mSportsLiveProgram;
    }

    
    public SportsLiveProgram getSelectedProgramForSports(Integer selectedIndex) {
        SportsLiveProgram mSportsLiveProgram = null;
        // Null when the index is null or not below the list size.
        if (selectedIndex != null && mSportsLivePrograms != null && selectedIndex < mSportsLivePrograms.size()) {
            mSportsLiveProgram = mSportsLivePrograms.get(selectedIndex);
        }
        return mSportsLiveProgram;
    }


    /**
     * Order of choice: the program shown by an attached PlaySportsFrag, then the live index, then
     * the Huikan index, else -1.
     */
    public synchronized int getCurrentPostionForSports(Fragment parentFragment) {
        if (isPlayingSports(parentFragment)) {
            mPlayingIndex = getPlayingSportsProgram(parentFragment);
        } else if (mLiveIndex != null) {
            mPlayingIndex = mLiveIndex;
        } else if (mHuikanIndex != null) {
            mPlayingIndex = mHuikanIndex;
        } else {
            mPlayingIndex = -1;
        }
        return mPlayingIndex;
    }

    /**
     * Returns the first entry whose id equals the argument's id, or -1.
     */
    private int getSportsProgramIndex(SportsLiveProgram sportsLiveProgram) {
        int index = -1;
        if (sportsLiveProgram!=null && mSportsLivePrograms!=null) {
            for(int i=0; i<mSportsLivePrograms.size(); i++) {
                SportsLiveProgram temp = mSportsLivePrograms.get(i);
                if(sportsLiveProgram.getId().equals(temp.getId())) {
                    index= i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Not recomputed; returns what getCurrentPostionForSports last stored.
     */
    public int getPlayingSportsProgramIndex() {
        return mPlayingIndex;
    }

    public synchronized SportsLiveProgram getDefaultSportsLiveProgram() {
        SportsLiveProgram sportsLiveProgram = getLiveProgramForSports();
        if (sportsLiveProgram == null) {
            sportsLiveProgram = getHuikanProgramForSports();
        }
        return sportsLiveProgram;
    }

    public boolean isPlayingSports(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            Fragment f = fm.findFragmentByTag(PlaySportsFrag.class.getName());
            if (f != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when no PlaySportsFrag is found or it has no program, and -1 when its program is
     * not in the list.
     */
    public int getPlayingSportsProgram(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            Fragment f = fm.findFragmentByTag(PlaySportsFrag.class.getName());
            if (f != null) {
                SportsLiveProgram sportsLiveProgram = ((PlaySportsFrag) f).getSportsLiveProgram();
                if (sportsLiveProgram != null) {
                    return getSportsProgramIndex(sportsLiveProgram);
                }
            }
        }
        return 0;
    }

    private class MyHandler extends Handler {

        public MyHandler (Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_SPORTS_DATA:
                    updateSportsData();
                    break;

                case INIT_SPORTS_DATA_OVER:
                    notifyAllSportsDataInitOverListener(mSportsLiveProgramList);
                break;

                case NOTIFY_SPORTS_LIST_DATA_CHANGE:
                    notifyAllSportsDataChangedListener();
                    break;
                // Removing the pending notice first means repeated switches within 100 ms produce
                // one list-changed call.
                case SWITCH_SPORTS_LIVE_PROGRAM:
                    switchSportsLiveProgram();
                    mHandler.removeMessages(NOTIFY_SPORTS_LIST_DATA_CHANGE);
                    mHandler.sendEmptyMessageDelayed(NOTIFY_SPORTS_LIST_DATA_CHANGE, ONE_HUNDRED_MS);
                    break;
                case REFRESH_TIMER_SPORTS_DATA://十分钟刷新
                    timerRefreshSportsData();
                    break;
            }
        }
    }

    /**
     * Fetches off the worker thread, then posts a change notice and re-arms itself, so once
     * initData has run the refresh repeats every ten minutes.
     */
    private void timerRefreshSportsData() {
        logger.debug("timerRefreshSportsData");
        ThreadUtils.startRunInThread(new Runnable() {
            @Override
            public void run() {
                getSportsLiveData();

                mHandler.removeMessages(NOTIFY_SPORTS_LIST_DATA_CHANGE);
                mHandler.sendEmptyMessage(NOTIFY_SPORTS_LIST_DATA_CHANGE);

                mHandler.removeMessages(REFRESH_TIMER_SPORTS_DATA);
                mHandler.sendEmptyMessageDelayed(REFRESH_TIMER_SPORTS_DATA,TEN_MINUTES);//10分钟更新一次
            }
        });
    }




    /**初始化数据*/
    public synchronized void initData() {
        logger.debug("initData");
        // Set before the fetch starts, so it is true while initData is still in flight.
        isStartObservable = true;
        ThreadUtils.startRunInThread(new Runnable() {
            @Override
            public void run() {
                getSportsLiveData();
                isInitDataOver = true;

                // Called directly rather than through INIT_SPORTS_DATA_OVER; the call itself posts
                // to the main thread.
                notifyAllSportsDataInitOverListener(mSportsLiveProgramList);
                mHandler.removeMessages(REFRESH_TIMER_SPORTS_DATA);
                mHandler.sendEmptyMessageDelayed(REFRESH_TIMER_SPORTS_DATA, TEN_MINUTES);//10分钟刷新一次
            }
        });
    }

    /**
     * The switch message is sent only after the fetch returns, so the switch choice uses the
     * updated indexes.
     */
    private void updateSportsData() {
        ThreadUtils.startRunInThread(new Runnable() {
            @Override
            public void run() {
                getSportsLiveData();    //获取更新后的直播数据
                mHandler.removeMessages(SWITCH_SPORTS_LIVE_PROGRAM);
                mHandler.sendEmptyMessage(SWITCH_SPORTS_LIVE_PROGRAM);
            }
        });
    }

    public String getSportsLiveProgramName() {
        String name = "";
        SportsLiveProgram liveProgram = getDefaultSportsLiveProgram();
        if (liveProgram == null) {
            liveProgram = mPreviewSportsLiveProgram;
        }
        if (liveProgram != null) {
            // Formatted as state name, colon, pk; falls back to the string resource, or stays
            // empty when the context or its resources are null.
            name = liveProgram.getStateName() + ":" + liveProgram.getPk();
        } else {
            if(sContext!=null && sContext.getResources()!=null) {
                name = sContext.getResources().getString(R.string.no_sports_program);
            }
        }
        return name;
    }

    /**获取体育赛事列表*/
    private void getSportsLiveData() {
        try {
            LiveDAO dao = new LiveDAO(sContext);
            dao.setParams();
            // Exceptions are logged and swallowed, and a null result keeps the previous list and
            // indexes.
            com.letv.tv.model.SportsLiveProgramList sportsLiveProgramList = dao.getSportLivePrograms(1, 1000); //获取体育二级列表
            if(sportsLiveProgramList !=null) {
                setSportsLiveProgramList(sportsLiveProgramList);
                initSportsProgramIndex();
            }
        } catch (Exception e) {
            logger.error("初始化体育赛事列表失败！");
        }
    }

    //保存体育赛事列表数据
    private synchronized void setSportsLiveProgramList(com.letv.tv.model.SportsLiveProgramList sportsLiveProgramList) {
        mSportsLiveProgramList = sportsLiveProgramList;
        // Both fields are replaced under the instance lock so that the synchronized getters see
        // them together.
        mSportsLivePrograms = mSportsLiveProgramList.getItems();
    }

    /**体育直播状态管理*/
    private void initSportsProgramIndex() {
        //获取当前列表中更新后的体育直播状态：直播、预告、点播
        Integer procedure[] = DataUtils.getSportsProgramIndexs(mSportsLivePrograms);
        // Each of the three entries may be null, which later lookups treat as no such item.
        mLiveIndex = procedure[0]; //体育直播
        mPreviewIndex = procedure[1];   //体育预告
        mHuikanIndex = procedure[2];  //体育点播
        logger.debug("mLiveIndex = " + mLiveIndex +
                "  mPreviewIndex = " + mPreviewIndex +
                "  mHuikanIndex = " + mHuikanIndex);
        //更新体育直播状态
        updateLiveSportsProgram();
        //更新体育预告状态
        updatePreviewSportsProgram();
    }


    private void updateLiveSportsProgram() {
        logger.debug("sports updatePlayingSportsProgram");
        long serverTime = TimerUtils.getCurrentTimer();

        // Example: an end time of 1,000,000 ms and a server time of 400,000 gives a 600,000 ms
        // delay; a past end time gives a negative delay, which Handler runs immediately.
        if(mLiveIndex !=null && mLiveIndex < mSportsLivePrograms.size()) {
            mLiveSportsLiveProgram = mSportsLivePrograms.get(mLiveIndex);
            mHandler.removeMessages(UPDATE_SPORTS_DATA);
            mHandler.sendEmptyMessageDelayed(UPDATE_SPORTS_DATA, mLiveSportsLiveProgram.getEndTime() - serverTime);
            logger.debug("updateLiveSportsProgram delay = " + (mLiveSportsLiveProgram.getEndTime() - serverTime));
        } else {
            mLiveSportsLiveProgram = null;
        }
    }

    private void updatePreviewSportsProgram() {
        logger.debug("sports updatePreviewSportsProgram");
        long serverTime = TimerUtils.getCurrentTimer();

        if(mPreviewIndex !=null && mPreviewIndex < mSportsLivePrograms.size()) {
            mPreviewSportsLiveProgram = mSportsLivePrograms.get(mPreviewIndex);
            // Refreshes when the preview item is due to start, unless the live item ends first,
            // using the same server-time difference as the live schedule.
            if (mLiveSportsLiveProgram == null
                    || mPreviewSportsLiveProgram.getStartTime() < mLiveSportsLiveProgram.getEndTime()) {
                mHandler.removeMessages(UPDATE_SPORTS_DATA);
                // Runs after the live schedule, so when it applies it replaces that message;
                // example: preview start 700,000, live end 900,000, server time 400,000 gives a
                // 300,000 ms delay.
                mHandler.sendEmptyMessageDelayed(UPDATE_SPORTS_DATA, mPreviewSportsLiveProgram.getStartTime() - serverTime);
            }
        } else {
            mPreviewSportsLiveProgram = null;
        }
    }


    /**刷新体育赛事数据*/
    public synchronized void refreshSportsData() {
        // Fetches on the caller's thread while holding the lock and sends no listener notice.
        logger.debug("LiveDataObservable refreshSportsData");
        getSportsLiveData();
    }

    public boolean isInitDataOver() {
        return isInitDataOver;
    }

    /**
     * Not synchronized; a null programId always gives null.
     */
    public SportsLiveProgram getSportsLiveProgramByProgramId(String programId) {
        SportsLiveProgram result = null;
        if (mSportsLivePrograms != null) {

            for (SportsLiveProgram sportsLiveProgram : mSportsLivePrograms) {
                String programIdTemp = sportsLiveProgram.getId();
                if (programId!=null && programId.equals(programIdTemp)) {
                    result = sportsLiveProgram;
                    break;
                }
            }
        }
        return result;
    }

    public boolean isStartObservable() {
        return isStartObservable;
    }
}
