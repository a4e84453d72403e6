package com.letv.tv.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.letv.core.login.LoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ScreenUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.LetvShellTool;
import com.letv.ads.bean.AdElementMime;
import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.ad.utils.LetvAdJointPlayUrlUtil;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.component.cde.UrlUtil;
import com.letv.tv.component.model.LetvAdItemPack;
import com.letv.tv.component.model.LetvVideoInfoBean;
import com.letv.tv.control.ILetvVVCallback;
import com.letv.tv.videoview.view.VideoViewTV;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player core as the player screens drive it: the local P2P proxy (CDE) started and handing play
 * URLs on, and the video view that asks the play-auth API for a video, gets its URL through the CDE
 * and prepares and plays it on the media player; the play-auth refusals reach the view's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreTest {

    /**
     * A server for each test, made in setUp and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Synchronized, since server threads add to it while the test reads.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set on the test thread and read on server threads. It must be set before any request reaches
     * the server.
     */
    private volatile String answer;
    private String streamUrl;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // the app's own start request (VIP promotions) may come here too
            if (!exchange.getRequestURI().getPath().contains("/vip/v2/promotion")) {
                // Recorded as path?query, e.g. "/joint?...", for the asserts on requests.get(0).
                requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        streamUrl = base + "vod/v1.m3u8?tss=ios";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void waitFor(List<String> events, String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(event + " not in " + events, events.contains(event));
    }

    @Test
    public void cdeStartsOnceAndHandsPlayUrlsOn() throws Exception {
        final List<String> events = new ArrayList<>();
        // The proxy is stopped first, so init starts it fresh whatever earlier tests left.
        CdeUtil.getInstance().stopCde();
        LetvShellTool.init(new LetvShellTool.LetvInitListener() {
            @Override
            public void onFailed(int code, String error) {
                events.add("failed " + code);
            }

            @Override
            public void onSuccess() {
                events.add("ready");
            }
        });
        waitFor(events, "ready");
        assertTrue(CdeUtil.getInstance().isCdeReady());
        assertEquals(6991, CdeUtil.getInstance().getCdePort());

        // A second start while connected starts nothing and keeps the service.
        CdeUtil.getInstance().startCde();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ready"), events);

        // Both URLs are the stream with "&uuid=u1" added.
        Pair<String, String> urls = UrlUtil.constructTrailerPlayUrlForOverload(streamUrl, "1", "720p", "u1");
        assertEquals(streamUrl + "&uuid=u1", urls.first);
        assertEquals(streamUrl + "&uuid=u1", urls.second);

        // Once stopped, the proxy hands out no URL until it is started again.
        CdeUtil.getInstance().stopCde();
        assertFalse(CdeUtil.getInstance().isCdeReady());
        // Once stopped, the pair is still returned, but its first URL is null.
        assertNull(UrlUtil.constructTrailerPlayUrlForOverload(streamUrl, "1", "720p", "u1").first);
    }

    /** Records what the video view reports to the player screen. */
    private static class Recorder implements ILetvVVCallback {
        /**
         * Synchronized, since callbacks may come from other threads than the waiting one.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        LetvVideoInfoBean info;

        @Override
        public void onGetAdInfo(ILetvAdApi api) {
            events.add("ad");
        }

        @Override
        public void onMediaPlayerVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onMediaPlayerPrepared(int type, long duration) {
            events.add("prepared " + type + " " + duration);
        }

        @Override
        public void onMediaPlayerSeekComplete() {
        }

        @Override
        public void onMediaPlayerCompletion(int type) {
        }

        @Override
        public void onMediaPlayerStart(int type) {
            events.add("start " + type);
        }

        @Override
        public void onMediaPlayerInfo(int what, int extra) {
        }

        @Override
        public void onMediaPlayerError(int what, int extra) {
            events.add("error " + what);
        }

        @Override
        public void onReadyPlay(boolean isPlayAd) {
            events.add("ready " + isPlayAd);
        }

        @Override
        public void onAuthError(String code, String reason) {
            events.add("auth " + code + " " + reason);
        }

        @Override
        public void onGetVideoInfo(LetvVideoInfoBean videoInfo) {
            info = videoInfo;
            events.add("info");
        }

        @Override
        public void onSetVideoPath(int type) {
            events.add("path " + type);
        }

        @Override
        public void onBufferStart(int percent) {
        }

        @Override
        public void onBufferUpdate(int percent) {
        }

        @Override
        public void onBufferEnd() {
        }
    }

    @Test
    public void videoViewGetsThePlayUrlAndPlaysIt() throws Exception {
        String base = ApiServerStandIn.start();
        ApiServerStandIn.pointHostAt(base);
        VideoViewTV view = new VideoViewTV(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        view.setVideoViewCallback(recorder);

        view.setDataSource("200101", "2001", 0, "720p");
        // "ready false" means ready to play with no ad first.
        waitFor(recorder.events, "ready false");

        // The video's play URL came back through the local proxy; 4K stays only for films.
        assertTrue(recorder.info.getPlayUrl(), recorder.info.getPlayUrl().startsWith(base + "vod/200101.m3u8?stream=720p&uuid="));
        assertEquals(2, recorder.info.getStreams().size());
        assertEquals("1080p", recorder.info.getStreams().get(1).getCode());
        assertFalse("no ad without ads from the ad service", recorder.events.contains("ad"));

        view.doStartPlayVideo();
        assertTrue(recorder.events.contains("path 0"));
        // prepared with the video's length in ms
        waitFor(recorder.events, "prepared 0 2700000");
        view.start();
        assertTrue(view.isPlaying());
        assertTrue(recorder.events.contains("start 0"));
        view.pause();
        assertFalse(view.isPlaying());
        view.stopPlayback();
    }

    @Test
    public void playAuthRefusalsReachTheViewCallback() throws Exception {
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        // No login is stored here, so the account is re-read as signed out.
        LoginUtils.getInstance().onAccountChanged();
        VideoViewTV view = new VideoViewTV(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        view.setVideoViewCallback(recorder);

        view.setDataSource("404", "1", 0, "720p");
        waitFor(recorder.events, "auth E0012 no such video");

        // A member-only video for a user who may not watch it (here, signed out) is refused with the tips message.
        view.setDataSource("100201", "1002", 0, "720p");
        waitFor(recorder.events, "auth -10005 members only");
        // A refused video never reports its info.
        assertFalse(recorder.events.contains("info"));
        assertNotNull(view.getView());
    }

    private static LetvAdItemPack ad(String url, int duration) {
        AdElementMime item = new AdElementMime();
        item.mediaFileUrl = url;
        item.duration = duration;
        return new LetvAdItemPack(item);
    }

    @Test
    public void preRollAdsAreJointIntoOnePlayUrl() {
        // Ad joint requests go to this test's server under "/joint".
        AppConfigUtils.getHttpConfig().setAdMarkUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/joint");
        List<LetvAdItemPack> ads = new ArrayList<>();
        ads.add(ad("http://ads/a.m3u8", 15));
        ads.add(ad("http://ads/b.m3u8", 10));
        // The joint server made the first ad (15.5 s long) and failed the second.
        answer = "{\"muri\":\"http://ads/joint.m3u8\",\"ahs\":\"1,0\",\"aht\":\"15.5,10\"}";

        // The list is changed in place: only the joint ads stay, with the real lengths from "aht".
        String url = new LetvAdJointPlayUrlUtil().jointAdPlayUrl(ads, true, 0);

        assertEquals("http://ads/joint.m3u8", url);
        assertTrue(requests.get(0), requests.get(0).startsWith("/joint"));
        // Of two ads, "ahs" 1,0 keeps the first.
        assertEquals(1, ads.size());
        assertEquals("http://ads/a.m3u8", ads.get(0).getAdItem().mediaFileUrl);
        assertEquals(15.5f, ads.get(0).getRealDuration(), 0.001f);

        // When every ad failed to be joint, there is nothing to play.
        answer = "{\"muri\":\"http://ads/joint.m3u8\",\"ahs\":\"0\"}";
        assertEquals("", new LetvAdJointPlayUrlUtil().jointAdPlayUrl(ads, true, 0));
        // With every ad failed, the list ends up empty as well.
        assertTrue(ads.isEmpty());
    }

    @Test
    public void screenRatioSizesTheVideoInsideTheView() {
        VideoViewTV view = new VideoViewTV(RuntimeEnvironment.getApplication());
        // Sizes below follow the screen height with integer division, e.g. 1080 gives 1440 for 4:3
        // and 1920 for 16:9.
        int height = ScreenUtils.getInstance().getScreenHeight();

        assertTrue(view.adjust(1));
        assertEquals(height * 4 / 3, view.getSurfaceView().getLayoutParams().width);
        assertTrue(view.adjust(2));
        assertEquals(height * 16 / 9, view.getSurfaceView().getLayoutParams().width);
        assertEquals(height, view.getSurfaceView().getLayoutParams().height);
        // The video's own size needs a player; before one exists nothing changes.
        assertFalse(view.adjust(0));
    }
}
