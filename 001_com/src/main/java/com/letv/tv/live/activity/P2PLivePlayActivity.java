/*
 * Plays a live stream given by the p2p_url intent extra. onCreate inflates the layout, reads the
 * URL (showing a toast and finishing when it is absent), and then turns it into a playable address
 * in three steps. It appends fixed query parameters, resolves the result through
 * LinkShellResolver, and converts that with PlayUrl against the play environment's play server.
 * Each step logs and returns null on empty input, and playVideo starts nothing for an empty
 * address. The activity finishes whenever it stops, so coming back to it needs a new launch.
 */
package com.letv.tv.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.letv.core.activity.LetvActivity;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.leso.MyVideoView;
import com.letv.pp.url.PlayUrl;
import com.letv.tv.R;
import com.letv.tv.play.LinkShellResolver;
import com.letv.tv.play.PlayEnvironment;
import com.letv.tv.view.LetvToast;

public class P2PLivePlayActivity extends LetvActivity {

    private MyVideoView videoView;
    View livePlayInfoView;
    private String p2pUrl;
    private final Logger logger = new Logger("P2PLivePlayActivity");

    private void playVideo(String url) {
        if (StringUtils.isEmpty(url) == false) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    private String appendPlayParams(String url) {
        String urlWithParamter = null;
        if (StringUtils.isEmpty(url)) {
            logger.error("getUrlWithParamter url is null");
        } else {
            // The parameters begin with '&', so they extend the query string already on the URL.
            urlWithParamter = url + "&platid=10&splatid=1020&termid=4&playid=1&play=0&ostype=android" + "&hwtype=" + "X60";
        }
        return urlWithParamter;
    }

    private String resolveLinkShellUrl(String url) {
        String p2pUrl = null;
        if (StringUtils.isEmpty(url)) {
            logger.error("getUrlFromLinkShell url is null");
        } else {
            p2pUrl = LinkShellResolver.resolve(url);
        }
        return p2pUrl;
    }

    private String resolveP2PUrl(String url) {
        String m3u8Url = null;
        if (StringUtils.isEmpty(url)) {
            logger.error("getP2PUrl url is null");
        } else {
            m3u8Url = new PlayUrl(PlayEnvironment.getInstance().getPlayServer(), url, "", "").getPlay();
        }
        return m3u8Url;
    }

    private void initViews() {
        videoView = (MyVideoView) findViewById(R.id.videoview);
        livePlayInfoView = findViewById(R.id.live_play_info);
        videoView.setOnPreparedListener(new PreparedListener(this));
    }

    private void readIntentUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            p2pUrl = intent.getStringExtra("p2p_url");
        }
        if (StringUtils.isEmpty(p2pUrl)) {
            LetvToast.makeText(this, getResources().getString(R.string.searchhot_noresult_tip1), Toast.LENGTH_SHORT).show();
            // finish() only schedules the close, so onCreate still goes on to call startPlayback
            // afterwards.
            finish();
        }
    }

    private void startPlayback() {
        String urlWithParamter = appendPlayParams(p2pUrl);
        // This local shadows the p2pUrl field, which keeps the original extra.
        String p2pUrl = resolveLinkShellUrl(urlWithParamter);
        playVideo(resolveP2PUrl(p2pUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_live_play);
        initViews();
        readIntentUrl();
        startPlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
