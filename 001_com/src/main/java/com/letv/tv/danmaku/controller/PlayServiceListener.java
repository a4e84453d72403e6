/*
 * A callback contract that the playback side uses to tell a danmaku controller about activity
 * lifecycle changes, player state and seek or buffering events, and to ask it to send danmaku. The
 * context arrives through onActivityCreate, and the container view through initViewGroup.
 */
package com.letv.tv.danmaku.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.letv.tv.danmaku.senddanmaku.SendDanmakuItemModel;

public interface PlayServiceListener {

    public void onActivityCreate(Context context);

    public void onActivityRestart();

    public void onActivityStop();

    public void onActivityDestroy();

    public void onStart();

    public void onPause();

    public void onStop();

    public void onDanmakuManuStateChanged(int state);

    public void onVideoSizeChanged(boolean fullSize);

    /**
     * Gives the video id, album id and start position, and says whether this start is a replay.
     */
    public void onPlayStart(String vid, String aid, long position, boolean isRePlay);

    public void onPlayTimerUpdate();

    public void onSeekComplete(long toTime);

    public void onNeedBuffer();

    public void onBufferOver();

    /**
     * There are two send overloads: one takes a filled SendDanmakuItemModel, the other only the
     * text content.
     */
    public void onSendDanmaku(SendDanmakuItemModel model);

    public void onSendDanmaku(String content);

    public void initViewGroup(ViewGroup view);

    public void onSendVoiceDanmuku(String tag, String category, String albumId, String videoId, String text);
}
