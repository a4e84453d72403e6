/*
 * Keeps one process-wide copy of the general live program list, fetched through LiveDAO, and tells
 * UI listeners when it first loads, when it changes, and when playback should move to another
 * program. Fetches run through ThreadUtils.startRunInThread, timers run as messages on a handler
 * bound to the WorkLooper work thread, and every listener callback is posted to the main looper.
 * After each fetch, DataUtils yields the live, preview and huikan indexes, and an update is timed
 * for the live end or the preview start; that update refetches, fires the switch listener and, 100
 * ms later, the data-changed listeners. initData must be called to start loading and the
 * thirty-minute refresh cycle.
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
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.GeneralLiveProgramList;
import com.letv.tv.player.PlayGeneralFrag;
import com.letv.tv.player.R;
import com.letv.tv.player.live.listener.OnGeneralDataChangedListener;
import com.letv.tv.player.live.listener.OnGeneralInitOverListener;
import com.letv.tv.player.live.listener.OnGeneralSwitchProgramListener;
import com.letv.tv.player.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class GeneralLiveDataObservable extends Observable
{

    private final Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Message codes handled by MyHandler on the work looper; UPDATE refetches and then switches,
     * and REFRESH_TIMER drives the thirty-minute cycle.
     */
    private static final int UPDATE_GENERAL_DATA = 1;
    private static final int INIT_GENERAL_DATA_OVER = 2;
    private static final int NOTIFY_GENERAL_LIST_DATA_CHANGE = 3;
    private static final int SWITCH_GENERAL_LIVE_PROGRAM = 4;
    private static final int REFRESH_TIMER_GENERAL_DATA = 5;
    /**
     * Every listener callback is posted through this handler, so listeners run on the UI thread
     * whichever thread did the fetch.
     */
    private final Handler mUiThreadHandler = new Handler(
            Looper.getMainLooper());
    /**
     * Static and replaced on each getInstance call, so LiveDAO and the string lookup use the
     * context most recently passed in.
     */
    private static Context mContext;
    private static GeneralLiveDataObservable sInstance;
    private GeneralLiveProgramList mGeneralLiveProgramList;
    private List<OnGeneralDataChangedListener> mOnGeneralDataChangedListeners;
    private List<OnGeneralInitOverListener> mOnGeneralInitOverListeners;
    /**
     * Only one switch listener is held; setting another replaces it.
     */
    private OnGeneralSwitchProgramListener mOnGeneralSwitchProgramListeners;
    /**
     * Program at mLiveIndex after the last fetch, or null when nothing is live;
     * switchGeneralLiveProgram prefers it over any other choice.
     */
    private GeneralLiveProgram mLiveGeneralLiveProgram;
    // 当前正在播放的节目
    private GeneralLiveProgram mPlayingGeneraLiveProgram;
    /**
     * Next program due to start, taken from mPreviewIndex; getGeneralLiveProgramName falls back to
     * it when there is no live or huikan program.
     */
    private GeneralLiveProgram mPreviewGeneraLiveProgram;
    /**
     * Result of the last getCurrentPostionForSports call, where -1 means no program could be
     * chosen.
     */
    private int mPlayingIndex;
    /**
     * Indexes into mGeneralLivePrograms set by DataUtils; null means there is no such program, so
     * each reader checks for null first.
     */
    private Integer mLiveIndex;
    private Integer mPreviewIndex;
    private Integer mHuikanIndex;
    /**
     * Set once the first fetch in initData has finished, so init-over listeners that register
     * later can be told at once.
     */
    private boolean isInitDataOver;
    private List<GeneralLiveProgram> mGeneralLivePrograms;
    /**
     * Number of programs asked of LiveDAO in each fetch.
     */
    private static final int PAGE_SIZE = 1000;
    // 是否启动自动更新
    private boolean isStartObservable;
    /**
     * Gap between the switch callback and the data-changed callback.
     */
    private static final long ONE_HUNDRED_MS = 100l;
    /**
     * Refresh period of 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long THIRTY_MINUTES = 1800000l;

    /**
     * Private so the one instance comes from getInstance; the handler sits on the work thread
     * looper, so timer messages are never handled on the UI thread.
     */
    private GeneralLiveDataObservable()
    {
        mHandler = new MyHandler(WorkLooper.getWorkThread().getLooper());
    }

    /**
     * Synchronized so the instance is created once; the listener lists are made here rather than
     * in the constructor, so they exist before any caller gets the instance.
     */
    public static synchronized GeneralLiveDataObservable getInstance(
            Context context)
    {
        mContext = context;
        if (null == sInstance)
        {
            sInstance = new GeneralLiveDataObservable();
            sInstance.mOnGeneralDataChangedListeners = new ArrayList<OnGeneralDataChangedListener>();
            sInstance.mOnGeneralInitOverListeners = new ArrayList<OnGeneralInitOverListener>();
        }
        return sInstance;
    }

    public synchronized void addGeneralDataChangedListener(
            OnGeneralDataChangedListener listener)
    {
        // Null and duplicate registrations are ignored, so each listener is called once per
        // notification.
        if (null != listener
                && !mOnGeneralDataChangedListeners.contains(listener))
        {
            mOnGeneralDataChangedListeners.add(listener);
        }
    }

    public synchronized void removeGeneralDataChangedListener(
            OnGeneralDataChangedListener listener)
    {
        if (null != listener
                && mOnGeneralDataChangedListeners.contains(listener))
        {
            mOnGeneralDataChangedListeners.remove(listener);
        }
    }

    /**
     * The posted runnable reads mGeneralLiveProgramList when it runs on the UI thread, so
     * listeners get the newest list at that moment rather than the one at call time.
     */
    private synchronized void notifyAllGeneralDataChangedListener()
    {
        // Nothing is posted when no listener is registered.
        if (mOnGeneralDataChangedListeners.size() <= 0)
        {
            return;
        }
        mUiThreadHandler.post(new Runnable()
        {
            public void run()
            {
                for (OnGeneralDataChangedListener listener : mOnGeneralDataChangedListeners)
                {
                    if (null != listener)
                    {
                        listener.onDataChanged(mGeneralLiveProgramList);
                    }
                }
            }
        });
    }

    public synchronized void setGeneralSwitchProgramListener(
            OnGeneralSwitchProgramListener listener,
            GeneralLiveProgram currentGeneralLiveProgram)
    {
        // A null listener is ignored here; clearGeneralSwitchProgramListener is the way to detach.
        if (listener != null)
        {
            mOnGeneralSwitchProgramListeners = listener;
            mPlayingGeneraLiveProgram = currentGeneralLiveProgram;
            // Drops any timed update and queues one now, so the data is refetched and the new
            // listener gets a switch call for the current state.
            mHandler.removeMessages(UPDATE_GENERAL_DATA);
            mHandler.sendEmptyMessage(UPDATE_GENERAL_DATA);
        }
    }

    /**
     * Clears only the listener; queued messages still run, but switchGeneralLiveProgram then has
     * nobody to notify.
     */
    public synchronized void clearGeneralSwitchProgramListener()
    {
        mOnGeneralSwitchProgramListeners = null;
    }

    /**
     * Picks the target in order: the live program; else the program just before the one playing;
     * else the huikan program. Example: nothing is live and the playing program is at index 4, so
     * index 3 is sent; at index 0 or absent from the list, mHuikanIndex is used. The result may be
     * null.
     */
    private void switchGeneralLiveProgram()
    {
        GeneralLiveProgram switchProgramForGeneral = null;
        if (mLiveGeneralLiveProgram != null)
        {
            switchProgramForGeneral = mLiveGeneralLiveProgram;
        } else
        {
            switchProgramForGeneral = getLastHuikanProgramForGeneral(mPlayingGeneraLiveProgram);
            if (null == switchProgramForGeneral)
            {
                switchProgramForGeneral = getHuikanProgramForGeneral();
            }
        }
        if (mOnGeneralSwitchProgramListeners != null)
        {
            notifyAllGeneralSwitchProgramListener(switchProgramForGeneral);
        }
    }

    // 定时闹钟用
    private synchronized void notifyAllGeneralSwitchProgramListener(
            final GeneralLiveProgram switchGeneralLiveProgram)
    {
        // Checked again inside the runnable, since the listener may be cleared before the UI
        // thread runs it.
        if (mOnGeneralSwitchProgramListeners != null)
        {
            mUiThreadHandler.post(new Runnable()
            {
                public void run()
                {
                    OnGeneralSwitchProgramListener listener = mOnGeneralSwitchProgramListeners;
                    if (listener != null)
                    {
                        listener.switchProgram(switchGeneralLiveProgram);
                    }
                }
            });
        }
    }

    public synchronized void addGeneralDataInitOverListener(
            OnGeneralInitOverListener listener)
    {
        if (null != listener)
        {
            if (!mOnGeneralInitOverListeners.contains(listener))
            {
                mOnGeneralInitOverListeners.add(listener);
            }
            // A listener that joins after the first load is told at once with the current list
            // instead of waiting for a load that already happened.
            if (isInitDataOver)
            {
                notifyAllGeneralDataInitOverListener(mGeneralLiveProgramList);
            }
        }
    }

    public synchronized void removeGeneralDataInitOverListener(
            OnGeneralInitOverListener listener)
    {
        if (null != listener
                && mOnGeneralInitOverListeners.contains(listener))
        {
            mOnGeneralInitOverListeners.remove(listener);
        }
    }

    /**
     * Unlike the data-changed variant, the list is captured when this is called, not when the
     * runnable runs.
     */
    private synchronized void notifyAllGeneralDataInitOverListener(
            final GeneralLiveProgramList list)
    {
        if (mOnGeneralInitOverListeners.size() <= 0)
        {
            return;
        }
        mUiThreadHandler.post(new Runnable()
        {
            public void run()
            {
                for (OnGeneralInitOverListener listener : mOnGeneralInitOverListeners)
                {
                    if (null != listener)
                    {
                        listener.initDataOver(list);
                    }
                }
            }
        });
    }

    /**
     * 当前直播中的节目(直播节目)
     * 
     * @return GeneralLiveProgram
     */
    public synchronized GeneralLiveProgram getLiveProgramForGeneral()
    {
        // Null when there is no live index, no list yet, or the index is past the end of the list.
        return (null != mLiveIndex && null != mGeneralLivePrograms && mLiveIndex < mGeneralLivePrograms
                .size()) ? mGeneralLivePrograms.get(mLiveIndex) : null;
    }

    /**
     * 历史的直播节目(回看节目)
     * 
     * @return GeneralLiveProgram
     */
    public synchronized GeneralLiveProgram getHuikanProgramForGeneral()
    {
        return (null != mHuikanIndex && null != mGeneralLivePrograms && mHuikanIndex < mGeneralLivePrograms
                .size()) ? mGeneralLivePrograms.get(mHuikanIndex) : null;
    }

    /**
     * Finds currentLiveProgram by id and returns the entry just before it, or null when it is
     * null, not in the list, or at index 0.
     */
    public GeneralLiveProgram getLastHuikanProgramForGeneral(
            GeneralLiveProgram currentLiveProgram)
    {
        if (null == currentLiveProgram)
        {
            return null;
        }
        int index = -1;
        GeneralLiveProgram lastHuikanProgram = null;
        // 获取按钮对应的指定节目的上一个节目
        index = getGeneralProgramIndex(currentLiveProgram);
        if (index != -1)
        {
            int lastIndex = index - 1;
            if (lastIndex >= 0)
            {
                lastHuikanProgram = mGeneralLivePrograms.get(lastIndex);
            }
        }
        return lastHuikanProgram;
    }

    /**
     * @return GeneralLiveProgram
     */
    public GeneralLiveProgram getSelectedProgramForSports(Integer index)
    {
        // Same null and upper-bound checks as the getters above, here for an index given by the
        // caller.
        return null != index && null != mGeneralLivePrograms
                && index < mGeneralLivePrograms.size() ? mGeneralLivePrograms
                .get(index) : null;
    }

    /**
     * @param fragment
     * @describe 获取当前选中的节目index
     */
    public synchronized int getCurrentPostionForSports(Fragment fragment)
    {

        // Priority: the program shown in a PlayGeneralFrag, else the live index, else the huikan
        // index, else -1. The fragment branch gives 0 when the fragment holds no program and -1
        // when its program is not in the list.
        if (isPlayingGeneral(fragment))
        {
            mPlayingIndex = getPlayingGeneralProgram(fragment);
        } else if (null != mLiveIndex)
        {
            mPlayingIndex = mLiveIndex;
        }
        else if (null != mHuikanIndex)
        {
            mPlayingIndex = mHuikanIndex;
        } else
        {
            mPlayingIndex = -1;// PLAY_LIVE
        }

        return mPlayingIndex;
    }

    /**
     * @describe 获取当前选中节目index
     * @return int
     */
    private int getGeneralProgramIndex(GeneralLiveProgram currentLiveProgram)
    {

        // Matches by id, not by reference, since each fetch replaces the program objects; the
        // first match wins.
        if (currentLiveProgram == null || mGeneralLivePrograms == null)
        {
            return -1;
        }
        for (int i = 0; i < mGeneralLivePrograms.size(); i++)
        {
            GeneralLiveProgram liveProgramTemp = mGeneralLivePrograms.get(i);
            if (currentLiveProgram.getId().equals(liveProgramTemp.getId()))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns what the last getCurrentPostionForSports call stored, without recomputing it.
     */
    public int getPlayingSportsProgramIndex()
    {
        return mPlayingIndex;
    }

    /**
     * Live program first, then huikan; null when neither index is set.
     */
    public synchronized GeneralLiveProgram getDefaultGeneralLiveProgram()
    {
        GeneralLiveProgram defaultGeneralLiveProgram = getLiveProgramForGeneral();
        if (null == defaultGeneralLiveProgram)
        {
            defaultGeneralLiveProgram = getHuikanProgramForGeneral();
        }

        return defaultGeneralLiveProgram;
    }

    /**
     * @name isPlayingGeneral
     */
    public boolean isPlayingGeneral(Fragment fragment)
    {
        // True only when the fragment's manager holds a fragment tagged with the PlayGeneralFrag
        // class name; a fragment with no manager gives false.
        FragmentManager fm = fragment.getFragmentManager();
        if (null != fm)
        {
            Fragment frag = fm
                    .findFragmentByTag(PlayGeneralFrag.class.getName());
            if (null != frag)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @describe 获取当前通用正在播放的节目的index
     * @name getPlayingGeneralProgram
     */
    public int getPlayingGeneralProgram(Fragment fragment)
    {
        // Returns 0 when there is no manager, no tagged fragment, or no program in it, and -1 when
        // that program is not in the current list.
        FragmentManager fm = fragment.getFragmentManager();
        if (null != fm)
        {
            // The cast relies on this tag only ever being given to PlayGeneralFrag instances.
            PlayGeneralFrag frag = (PlayGeneralFrag) fm
                    .findFragmentByTag(PlayGeneralFrag.class.getName());
            if (null != frag)
            {
                GeneralLiveProgram liveProgram = frag.getGeneralLiveProgram();
                if (null != liveProgram)
                {
                    return getGeneralProgramIndex(liveProgram);
                }
            }
        }
        return 0;
    }

    /**
     * @describe 定时任务，每30分钟拉取一次节目数据
     */
    private void timerRefreshSportsData()
    {
        logger.debug("timerRefreshSportsData");
        ThreadUtils.startRunInThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Fetch, then notify, then reschedule, so listeners see the new list and the next
                // run is timed from when this one finished.
                getGeneralLiveData();
                mHandler.removeMessages(NOTIFY_GENERAL_LIST_DATA_CHANGE);
                mHandler.sendEmptyMessage(NOTIFY_GENERAL_LIST_DATA_CHANGE);
                // Removing first keeps at most one refresh pending.
                mHandler.removeMessages(REFRESH_TIMER_GENERAL_DATA);
                mHandler.sendEmptyMessageDelayed(REFRESH_TIMER_GENERAL_DATA,
                        THIRTY_MINUTES);
            }
        });
    }

    public synchronized void initData()
    {

        logger.debug("initData");
        // Set before the fetch starts, so isStartObservable reports true while the first load is
        // still running.
        isStartObservable = true;
        // 开始拉取数据
        ThreadUtils.startRunInThread(new Runnable()
        {
            @Override
            public void run()
            {
                getGeneralLiveData();
                // Set before the notification, so listeners that register from here on are told
                // when they register.
                isInitDataOver = true;
                notifyAllGeneralDataInitOverListener(mGeneralLiveProgramList);
                // The first refresh comes 30 minutes after the first load; timerRefreshSportsData
                // schedules each later one.
                mHandler.removeMessages(REFRESH_TIMER_GENERAL_DATA);
                // 三十分钟开启定时拉取
                mHandler.sendEmptyMessageDelayed(REFRESH_TIMER_GENERAL_DATA,
                        THIRTY_MINUTES);

            }
        });
    }

    private void updateGeneralData()
    {

        // SWITCH is sent only after the fetch returns, so the switch choice uses the new list and
        // indexes.
        ThreadUtils.startRunInThread(new Runnable()
        {
            @Override
            public void run()
            {
                getGeneralLiveData();
                mHandler.removeMessages(SWITCH_GENERAL_LIVE_PROGRAM);
                mHandler.sendEmptyMessage(SWITCH_GENERAL_LIVE_PROGRAM);
            }
        });
    }

    public String getGeneralLiveProgramName()
    {
        // The empty string is returned when there is no program and no usable context.
        String name = "";
        GeneralLiveProgram LiveProgram = getDefaultGeneralLiveProgram();
        if (null == LiveProgram)
        {
            LiveProgram = mPreviewGeneraLiveProgram;
        }
        if (null != LiveProgram)
        {
            // Built as state name, a colon, then live name.
            name = LiveProgram.getStateName() + ":"
                    + LiveProgram.getLiveName();
        } else
        {
            if (mContext != null && mContext.getResources() != null)
            {
                name = mContext.getResources()
                        .getString(R.string.no_sports_program);
            }
        }
        return name;
    }

    /**
     * 拉取直播数据
     */
    private void getGeneralLiveData()
    {
        // Any exception is logged and dropped, which leaves the previous list and indexes in
        // place; a null list from the DAO has the same effect.
        try
        {
            LiveDAO liveDao = new LiveDAO(mContext);
            liveDao.setParams();
            GeneralLiveProgramList list = liveDao
                    .getGeneralLivePrograms(PAGE_SIZE);
            if (null != list)
            {
                // The indexes and the update timer are recomputed right after the list is
                // replaced, so they come from the new data.
                setGeneralLiveProgramList(list);
                initGeneralProgramIndex();
            }
        } catch (Exception e)
        {
            logger.error("初始化综合直播列表失败！");
        }
    }

    /**
     * @describe 更新数据时调用
     */
    private synchronized void setGeneralLiveProgramList(
            GeneralLiveProgramList tempList)
    {
        // Both fields change together under the lock; mGeneralLivePrograms is the program list
        // inside the wrapper that listeners receive.
        mGeneralLiveProgramList = tempList;
        mGeneralLivePrograms = mGeneralLiveProgramList.getProgram();

    }

    /**
     * @describe 初始化数据时调用
     */
    private void initGeneralProgramIndex()
    {
        // DataUtils returns the live, preview and huikan indexes in that order, and any of them
        // may be null.
        Integer[] result = DataUtils.getGeneralProgramIndexs(mGeneralLivePrograms);
        mLiveIndex = result[0];
        mPreviewIndex = result[1];
        mHuikanIndex = result[2];
        logger.debug("mLiveIndex = " + mLiveIndex + "  mPreviewIndex = "
                + mPreviewIndex + "  mHuikanIndex = " + mHuikanIndex);
        // The preview step runs second. When both exist, the earlier of the live end and the
        // preview start stays scheduled.
        updateLiveGeneralProgram();
        updatePreviewGeneralProgram();
    }

    private void updateLiveGeneralProgram()
    {
        logger.debug("general updatePlayingGeneralProgram");
        long nowTime = TimerUtils.getCurrentTimer();

        // The delay is end time minus now, so both values must share a millisecond base. Example:
        // a program ending 5 minutes from now gives 300,000 ms; the negative delay of a program
        // that has already ended is treated by Handler as zero, so the update runs at once.
        if (null != mLiveIndex && mLiveIndex < mGeneralLivePrograms.size())
        {

            mLiveGeneralLiveProgram = mGeneralLivePrograms.get(mLiveIndex);
            mHandler.removeMessages(UPDATE_GENERAL_DATA);
            mHandler.sendEmptyMessageDelayed(UPDATE_GENERAL_DATA, mLiveGeneralLiveProgram.getEndTime()
                    - nowTime);
        } else
        {
            // An update queued by an earlier fetch is not removed here.
            mLiveGeneralLiveProgram = null;
        }

    }

    private void updatePreviewGeneralProgram()
    {
        logger.debug("general updatePreviewGeneralProgram");
        long nowTime = TimerUtils.getCurrentTimer();

        // Example: the live program ends in 20 minutes and the preview starts in 10, so the update
        // moves to 10 minutes; were the preview to start in 30, the 20-minute update would stay.
        if (null != mPreviewIndex && mPreviewIndex < mGeneralLivePrograms.size())
        {
            mPreviewGeneraLiveProgram = mGeneralLivePrograms.get(mPreviewIndex);
            // 预约节目开始时刷新; the live-end refresh stays when the live program ends first
            if (null == mLiveGeneralLiveProgram
                    || mPreviewGeneraLiveProgram.getStartTime() < mLiveGeneralLiveProgram.getEndTime())
            {
                mHandler.removeMessages(UPDATE_GENERAL_DATA);
                mHandler.sendEmptyMessageDelayed(UPDATE_GENERAL_DATA,
                        mPreviewGeneraLiveProgram.getStartTime() - nowTime);
            }

        } else
        {
            mPreviewGeneraLiveProgram = null;
        }

    }

    /**
     * Fetches on the caller's thread and holds the instance lock throughout; indexes and timers
     * are recomputed, but no listener is notified.
     */
    public synchronized void refreshGeneralData()
    {
        logger.debug("GeneralLiveDataObservable refreshGeneralData");
        getGeneralLiveData();
    }

    public boolean isInitDataOver()
    {
        return isInitDataOver;
    }

    /**
     * Linear search by id; a null programId, or no list yet, gives null.
     */
    public GeneralLiveProgram getGeneralLiveProgramByProgramId(String programId)
    {
        if (null != mGeneralLivePrograms)
        {
            for (GeneralLiveProgram livePro : mGeneralLivePrograms)
            {
                String id = livePro.getId();
                if (null != programId && programId.equals(id))
                {
                    return livePro;
                }
            }
        }
        return null;
    }

    /**
     * Created in the constructor; every timer and step message goes through it.
     */
    private MyHandler mHandler = null;

    public boolean isStartObservable()
    {
        return isStartObservable;
    }

    /**
     * Handles messages on the work thread looper; the fetching steps are handed to ThreadUtils
     * from here.
     */
    private class MyHandler extends Handler
    {

        public MyHandler(Looper looper)
        {
            super(looper);

        }

        @Override
        public void handleMessage(Message msg)
        {
            int what = msg.what;
            switch (what)
            {
            case UPDATE_GENERAL_DATA:
                updateGeneralData();
                break;
            case INIT_GENERAL_DATA_OVER:
                notifyAllGeneralDataInitOverListener(mGeneralLiveProgramList);
                break;
            case NOTIFY_GENERAL_LIST_DATA_CHANGE:
                notifyAllGeneralDataChangedListener();
                break;
            // The switch comes first and the list change 100 ms later; both are posted to the main
            // thread, so the switch callback runs ahead of the list update.
            case SWITCH_GENERAL_LIVE_PROGRAM:
                switchGeneralLiveProgram();
                mHandler.removeMessages(NOTIFY_GENERAL_LIST_DATA_CHANGE);
                mHandler.sendEmptyMessageDelayed(NOTIFY_GENERAL_LIST_DATA_CHANGE,
                        ONE_HUNDRED_MS);

                break;
            case REFRESH_TIMER_GENERAL_DATA:
                timerRefreshSportsData();
                break;
            default:
                break;
            }
        }
    }
}
