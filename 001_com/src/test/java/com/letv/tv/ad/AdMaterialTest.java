package com.letv.tv.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.ads.bean.AdElementMime;
import com.letv.core.imagecache.ImageCacheConfig;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.ad.impl.FloatAdApiImpl;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.util.AdJointPlayUrlUtil;
import com.letv.tv.ad.view.FloatAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ads' materials on their way to the screen: the pre-roll ads joint into one play URL by the
 * joint server, and the float ad's pictures loaded one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMaterialTest {

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
    }

    private static AdItemPack ad(String url, int commonType) {
        AdElementMime item = new AdElementMime();
        item.mediaFileUrl = url;
        item.commonType = commonType;
        item.duration = 15;
        return new AdItemPack(item);
    }

    @Test
    public void preRollAdsThatAllFailToBeJointGiveAnEmptyUrl() throws Exception {
        final String[] answer = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            AppConfigUtils.getHttpConfig().setAdMarkUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/joint");
            List<AdItemPack> ads = new ArrayList<>(Arrays.asList(ad("http://ads/a.m3u8", 0), ad("http://ads/b.m3u8", 0)));
            answer[0] = "{\"muri\":\"http://ads/joint.m3u8\",\"ahs\":\"1,0\"}";
            assertEquals("http://ads/joint.m3u8", new AdJointPlayUrlUtil().jointAdPlayUrl(ads, null, true, AdType.PRE_VIDEO_AD));
            assertEquals(1, ads.size());

            // The joint server failed every ad: nothing is left to play.
            ads.add(ad("http://ads/c.m3u8", 0));
            answer[0] = "{\"muri\":\"http://ads/joint.m3u8\",\"ahs\":\"0,0\"}";
            assertEquals("", new AdJointPlayUrlUtil().jointAdPlayUrl(ads, null, true, AdType.PRE_VIDEO_AD));
            assertTrue(ads.isEmpty());
        } finally {
            server.stop(0);
        }
    }

    private static FloatAdView.FloatAdViewCallback floatCallback(final RelativeLayout container, final List<AdItemPack> ended) {
        return new FloatAdView.FloatAdViewCallback() {
            @Override
            public void showView(View adView) {
                container.addView(adView);
            }

            @Override
            public void dismissView(View adView) {
                container.removeView(adView);
            }

            @Override
            public RelativeLayout getAdViewContainer() {
                return container;
            }

            @Override
            public void onStartDisplay(AdItemPack adItem) {
            }

            @Override
            public void onEndDisplay(AdItemPack adItem) {
                ended.add(adItem);
            }

            @Override
            public void onPauseDisplay(AdItemPack adItem) {
            }

            @Override
            public void onResumeDisplay(AdItemPack adItem) {
            }
        };
    }

    @Test
    public void floatAdItemWithoutPictureIsDroppedAndTheNextOneLoads() {
        FloatAdView.FloatAdViewCallback callback = floatCallback(new RelativeLayout(RuntimeEnvironment.getApplication()), new ArrayList<AdItemPack>());
        AdItemPack poster = ad("http://ads/poster.png", 5);
        List<AdItemPack> items = new ArrayList<>(Arrays.asList(ad(null, 5), poster));
        new FloatAdView(RuntimeEnvironment.getApplication(), new FloatAdApiImpl(), callback, false).start(items);
        assertEquals(Arrays.asList(poster), items);

        // A QR-code ad without its picture, alone in the list: nothing is left to show.
        List<AdItemPack> qrOnly = new ArrayList<>(Arrays.asList(ad(null, 15)));
        new FloatAdView(RuntimeEnvironment.getApplication(), new FloatAdApiImpl(), callback, false).start(qrOnly);
        assertTrue(qrOnly.isEmpty());
    }

    @Test
    public void floatAdStartedWhilePausedShowsItsTimeAfterTheResume() {
        ImageCacheConfig.initConfig(RuntimeEnvironment.getApplication());
        List<AdItemPack> ended = new ArrayList<>();
        FloatAdView view = new FloatAdView(RuntimeEnvironment.getApplication(), new FloatAdApiImpl(),
                floatCallback(new RelativeLayout(RuntimeEnvironment.getApplication()), ended), true);
        AdItemPack first = ad("http://ads/qr1.png", 15);
        view.start(new ArrayList<>(Arrays.asList(first, ad("http://ads/qr2.png", 15))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        view.onResume();
        // the first ad's 15 s count from the resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(Arrays.asList(first), ended);
    }
}
