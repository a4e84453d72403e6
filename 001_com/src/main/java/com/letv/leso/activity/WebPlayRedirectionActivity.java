/*
 * Prepares a web play request and forwards it after a minimum on-screen delay. onCreate checks the
 * URL, sets the title, and then either schedules the browser fallback for web-only sites or
 * requests play info for the URL (formatted, except for "nets"). buildStreamModel and
 * putStreamExtras turn a WebPlayModel into the stream extras WebPlayActivity reads, and
 * forwardUrls queues the start. Start and fallback are both sent as delayed messages, so the
 * screen stays up for at least WEB_FORCE_PLAY_DELAY.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.utils.UrlFormatter;
import com.letv.leso.R;
import com.letv.leso.http.request.WebPlayInfoRequest;
import com.letv.leso.http.task.WebPlayInfoTask;
import com.letv.leso.model.StreamPlayModel;
import com.letv.leso.model.WebPlayModel;
import com.letv.leso.stream.SiteFilter;
import com.letv.leso.utils.StreamArrayUtils;
import com.letv.leso.utils.UrlTemplateUtils;
import com.letv.search.core.view.LetvToast;

/**
 * 网页播放跳转页面,在onCreate中请求视频播放地址。<br>
 */
public class WebPlayRedirectionActivity extends LesoBaseActivity {

    /**
     * Queued by scheduleStartPlay; MSG_TIMEOUT is queued by scheduleFallbackToWeb, and onDestroy
     * removes both.
     */
    private static final int MSG_START = 1000;

    private static final int MSG_TIMEOUT = 1001;

    private static final long WEB_FORCE_PLAY_DELAY = 2000L;

    private final Logger logger = new Logger("WebPlayRedirectionActivity");

    Intent intent;

    private final Handler handler = new WebPlayRedirectionHandler(this);

    // 视频名称
    private String videoName;

    private String playUrl; // 播放地址url

    private String playableUrl; // 真正可播放的url

    /**
     * True for the "nets" site, whose URL is played as given instead of going through
     * UrlFormatter.
     */
    boolean isNetsSource;

    private long startTime;

    private String website; // 网站

    String extraUrl;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_play_redirection);
        // 初始化数据
        intent = getIntent();
        videoName = intent.getStringExtra("web_play_name");
        playUrl = intent.getStringExtra("web_play_url");
        website = intent.getStringExtra("web_play_website");
        if (StringUtils.isEmpty(playUrl)) {
            LetvToast.makeText(this, R.string.web_play_redirection_error, Toast.LENGTH_LONG).show();
            finish();
        } else {
            titleView = (TextView) findViewById(R.id.web_play_redirection_title);
            if (StringUtils.isEmpty(videoName)) {
                titleView.setText(getString(R.string.web_play_redirection_goto_play));
            } else {
                titleView.setText(getString(R.string.web_play_redirection_playing, videoName));
            }

            startTime = System.currentTimeMillis();
            // Web-only sites skip the play-info request and go straight to the browser fallback.
            if (SiteFilter.isWebOnly(website)) { // 直接转到网页播放的站点
                scheduleFallbackToWeb();
            } else {
                if ("nets".equals(website)) {
                    isNetsSource = true;
                    playableUrl = playUrl;
                } else {
                    playableUrl = UrlFormatter.format(playUrl);
                }
                fetchPlayInfo(playableUrl);
            }
        }
    }

    StreamPlayModel buildStreamModel(WebPlayModel model, String url) {
        // The passed model is changed in place: each template is filled with the URL. leg and toe
        // become the API list, arm and foot the direct URLs, and knee and finger the type
        // parameters, which WebPlayActivity.getTypeParam uses only when there are exactly two.
        model.foot = UrlTemplateUtils.fill(model.foot, url);
        model.toe = UrlTemplateUtils.fill(model.toe, url);
        model.arm = UrlTemplateUtils.fill(model.arm, url);
        model.leg = UrlTemplateUtils.fill(model.leg, url);
        StreamPlayModel streamModel = new StreamPlayModel();
        streamModel.urlApis = StreamArrayUtils.toApiArray(model.leg, model.toe);
        streamModel.urls = StreamArrayUtils.toArray(model.arm, model.foot);
        // The API type is "mp4" when leg is empty and "m3u8" otherwise.
        streamModel.apiType = StringUtils.isEmpty(model.leg) ? "mp4" : "m3u8";
        streamModel.typeParams = StreamArrayUtils.toArray(model.knee, model.finger);
        return streamModel;
    }

    void putStreamExtras(StreamPlayModel streamModel) {
        // The API type is only added together with an API list, while type parameters are always
        // added.
        if (streamModel.urlApis != null) {
            intent.putExtra("web_stream_uriapis", streamModel.urlApis);
            intent.putExtra("web_stream_apitype", streamModel.apiType);
        }
        intent.putExtra("web_stream_typeparam", streamModel.typeParams);
        forwardUrls(streamModel.urls);
    }

    void forwardUrls(String[] urls) {
        intent.putExtra("web_play_key", urls);
        // Adding the URLs is the last step, so the start is scheduled here.
        scheduleStartPlay();
    }

    private void fetchPlayInfo(String url) {
        new WebPlayInfoTask(this, new WebPlayInfoCallback(this, url)).execute(new WebPlayInfoRequest(url, website).build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both messages keeps a queued start or fallback from running after destruction.
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_TIMEOUT);
    }

    final void scheduleStartPlay() {
        long duration = System.currentTimeMillis() - startTime;
        // The remaining delay is the shortfall from 2000 ms: after 500 ms elapsed the message
        // waits 1500 ms, and after 2500 ms it is sent at once.
        handler.sendEmptyMessageDelayed(MSG_START, duration >= WEB_FORCE_PLAY_DELAY ? 0 : WEB_FORCE_PLAY_DELAY - duration);
    }

    final void scheduleFallbackToWeb() {
        logger.d("no enable stream,go to web: " + playUrl + ",ua:" + intent.getStringExtra("web_play_ua"));
        long duration = System.currentTimeMillis() - startTime;
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, duration >= WEB_FORCE_PLAY_DELAY ? 0 : WEB_FORCE_PLAY_DELAY
                - duration);
    }
}
