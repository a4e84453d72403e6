/*
 * Runs its own component setup from onCreate instead of the superclass chain, and always starts
 * playback at position 0, optionally with request headers. onPrepared replaces the inherited
 * handler: it reads the seek offsets and duration, hides loading, then starts buffer checking and
 * progress updates.
 */
package com.letv.leso.play.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

public class LesoPlayActivity extends PlayActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
    }

    @Override
    protected void initComponents() {
        // Does not call super.initComponents; it starts the Home watcher, services, root views and
        // listeners itself.
        startHomeWatch();
        inflater = getLayoutInflater();
        resources = getResources();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        findRootViews();
        registerPlayerListeners();
        playView.setIs3Dflag(false);
        showLoading(true);
    }

    @Override
    protected void playVideo(String url) {
        mCurPlayUrl = url;
        if (playView != null) {// 防止出现空指针情况
            playView.setVideoPath(url, 0);
        }
    }

    protected void setVideoUri(String url,Map<String, String> headers) {
        mCurPlayUrl = url;
        if (playView != null) {// 防止出现空指针情况
            // Null or empty headers use the plain path, and otherwise the URL is parsed and sent
            // with its headers.
            if (headers==null||headers.size()<=0) {
                playView.setVideoPath(url, 0);
            }else {
                playView.setVideoURI(Uri.parse(url),headers,0);
            }
        }
    }

    /**
     * Does not call super.onPrepared, so only the steps below run on prepare.
     */
    public void onPrepared(MediaPlayer mp) {
        longMoveOffset = getLongMoveOffset();
        shortMoveOffset = getShortMoveOffset();
        duration = getDuration();

        showLoading(false);
        sendThirdPartyBufferCheck();
        scheduleUpdate(true);
    }
}
