/*
 * Tracks, for every live channel, which program is on air and when it ends, and tells observers
 * each time that changes. initData builds the list on a background thread and posts it to
 * mHandler, whose INIT_DATA_OVER case replaces programInfos, sorts it by end time, notifies, and
 * schedules UPDATE_PLAYING_INDEX for the earliest end. Each UPDATE_PLAYING_INDEX advances only the
 * channel at index 0, then re-sorts, notifies and reschedules, so the list works as a queue
 * ordered by next end time. programInfos is changed only inside mHandler's messages, on that
 * handler's thread.
 */
package com.letv.tv.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.utils.ThreadUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;

public class ProgramRefresher extends Observable {

    private final Logger logger = new Logger(this.getClass().getName());
    /**
     * Built when the class loads, which also creates mHandler; new Handler() binds to that
     * thread's Looper, so the class must first load on a thread that has one.
     */
    private static ProgramRefresher programRefresher = new ProgramRefresher();
    private Context mContext;
    private final ArrayList<PlayingProgramInfo> programInfos = new ArrayList<PlayingProgramInfo>();
    private ArrayList<LiveTVChannelInfo> liveTVChannelInfos;
    /**
     * Written per channel by the loader thread and read only inside that loop.
     */
    private ArrayList<TVChannelProgram> programs;
    private final ProgramInfosComparator comparator = new ProgramInfosComparator();
    private long serverTime;

    private ProgramRefresher(){}

    public static ProgramRefresher getInstance() {
        return programRefresher;
    }

    public void initData(Context context) {
        mContext = context;
        ThreadUtils.startRunInThread(new Runnable() {
            @Override
            public void run() {
                liveTVChannelInfos = LetvApp.getLiveChannels(mContext);
                // Filled off the handler thread and handed over whole in the message, so
                // programInfos itself is never touched here.
                ArrayList<PlayingProgramInfo> loaded = new ArrayList<PlayingProgramInfo>();
                for(int i=0; i<liveTVChannelInfos.size(); i++) {
                    LiveTVChannelInfo liveTVChannelInfo = liveTVChannelInfos.get(i);
                    programs = DataUtils.getTvChannelPrograms(mContext, liveTVChannelInfo);
                    // index is the on-air program's position in this channel's list and is used
                    // directly to read its end time.
                    int index = DataUtils.refreshLiveProgramState(programs);
                    PlayingProgramInfo info = new PlayingProgramInfo();
                    info.setId(liveTVChannelInfo.getId());
                    info.setIndex(index);
                    // maxIndex is the program count, the same bound refreshProgramInfos checks the
                    // next index against.
                    info.setMaxIndex(programs.size());
                    info.setChannelName(liveTVChannelInfo.getName());
                    info.setLiveEndTime(programs.get(index).getLiveEndTime());
                    loaded.add(info);
                }
                // Drops a result still queued from an earlier load, so only the newest finished
                // load is applied.
                mHandler.removeMessages(INIT_DATA_OVER);
                mHandler.sendMessage(mHandler.obtainMessage(INIT_DATA_OVER, loaded));
            }
        });
    }

    private void refreshProgramInfos() {
        PlayingProgramInfo programInfo = programInfos.get(0);
        logger.info("refreshProgramInfos channelId = " + programInfo.getId() + "  channelName = "
                + programInfo.getChannelName() + "   index = " + programInfo.getIndex() + "   liveEndTime = "
                + TimeUtils.longToStr(programInfo.getLiveEndTime()));
        // Example: at index 3 of 5 programs the channel moves to index 4 and takes that program's
        // end time; at index 4, 5 is not below 5 and the channel is removed.
        int index = programInfo.getIndex() + 1;
        LiveTVChannelInfo info = DataUtils.getLiveTVChannelInfoByChannelId(liveTVChannelInfos, programInfo.getId());
        // A channel whose last listed program has ended is no longer tracked.
        ArrayList<TVChannelProgram> channelPrograms = DataUtils.getTvChannelPrograms(mContext, info);
        if (index < channelPrograms.size()) {
            programInfo.setIndex(index);
            programInfo.setLiveEndTime(channelPrograms.get(index).getLiveEndTime());
        } else {
            programInfos.remove(0);
        }
        // Re-sorting puts the next channel to finish at index 0, which the delay below uses.
        Collections.sort(programInfos, comparator);
        this.setChanged();
        this.notifyObservers();
        // The next delay is end time minus this time; an end time already passed gives a negative
        // delay, which Handler treats as zero, so the next channel is refreshed at once.
        serverTime = TimerUtils.getCurrentTimer();
        logger.info("refreshProgramInfos serverTime = " + TimeUtils.longToStr(serverTime));
        mHandler.removeMessages(UPDATE_PLAYING_INDEX);
        if (!programInfos.isEmpty()) {
            mHandler.sendEmptyMessageDelayed(UPDATE_PLAYING_INDEX, programInfos.get(0).getLiveEndTime() - serverTime);
        }
    }

    /**
     * Forces a notification with a null argument without changing any data, so observers re-read
     * the current state.
     */
    public void doBusiness() {
        super.setChanged();
        notifyObservers(null);
    }

    private static final int UPDATE_PLAYING_INDEX = 1;
    private static final int INIT_DATA_OVER = 2;
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case UPDATE_PLAYING_INDEX:
                refreshProgramInfos();
                break;
            case INIT_DATA_OVER:
                // Clearing before addAll makes each load replace, rather than extend, the tracked
                // list.
                programInfos.clear();
                programInfos.addAll((ArrayList<PlayingProgramInfo>) msg.obj);
                Collections.sort(programInfos, comparator);
                ProgramRefresher.this.setChanged();
                ProgramRefresher.this.notifyObservers();
                // Cancels any refresh scheduled for the previous list, whose timing no longer
                // applies.
                this.removeMessages(UPDATE_PLAYING_INDEX);
                // An empty channel list leaves nothing to schedule.
                if (programInfos.isEmpty()) {
                    break;
                }
                PlayingProgramInfo programInfo = programInfos.get(0);
                logger.info("INIT_DATA_OVER channelId = " + programInfo.getId() + "   index = " + programInfo.getIndex()
                        + "   liveEndTime = " + TimeUtils.longToStr(programInfo.getLiveEndTime()));
                serverTime = TimerUtils.getCurrentTimer();
                this.sendEmptyMessageDelayed(UPDATE_PLAYING_INDEX, programInfos.get(0).getLiveEndTime() - serverTime);
                break;
            default:
                break;
            }
        }
    };

}
