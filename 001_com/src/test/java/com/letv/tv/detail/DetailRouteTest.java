package com.letv.tv.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.router.RouterJump;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.detail.activity.DetailHighActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The route /detail/newactivity opens the album detail page, which shows the album from the detail API. */
@RunWith(RobolectricTestRunner.class)
public class DetailRouteTest {

    @Test
    public void routeOpensTheDetailPageOfTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        FrescoUtils.init(app);
        // ARouter keeps the context of its first init in the process; this test has its own Application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        RouterJump.initRouter(app);
        // Port 0 lets the system pick a free port, and the server listens on loopback only. A
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only the detail-and-series path gets the album. Every other path gets the play data
            // of video v1 of album 77, so any other call the page makes still gets resultStatus 1.
            String body = exchange.getRequestURI().getPath().endsWith("/detailandseries/get.json")
                    ? "{\"resultStatus\":1,\"data\":{\"albumId\":\"77\",\"name\":\"Long River\",\"categoryId\":\"2\",\"episodes\":\"1\",\"positiveSeries\":[{\"videoId\":\"v1\",\"episode\":\"1\"}]}}"
                    : "{\"resultStatus\":1,\"data\":{\"videoId\":\"v1\",\"albumId\":\"77\",\"duration\":\"5400\","
                    + "\"currentStream\":\"720p\",\"playMediaFormat\":\"1\",\"playUrl\":\"http://127.0.0.1/v1.m3u8\","
                    + "\"albumDetailTvodDto\":{\"iconType\":\"0\"},\"streams\":[{\"code\":\"720p\",\"canPlay\":\"1\"}]}}";
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the string length, and it must be sent
            // before the body is written.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Both domains end in "/" so the app's relative paths join onto the local server.
            AppConfigUtils.getHttpConfig().setCommonDomain(base);
            AppConfigUtils.getHttpConfig().setCommonReportDomain(base + "report/");
            RouterJump.navigation("/detail/newactivity", "{\"albumId\":\"77\",\"categoryId\":\"2\"}");
            // The navigation is posted to the main looper; idling runs it so the started intent is
            // recorded.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(DetailHighActivity.class.getName(), started.getComponent().getClassName());

            org.robolectric.android.controller.ActivityController<DetailHighActivity> controller = Robolectric.buildActivity(DetailHighActivity.class, started).setup();
            DetailHighActivity page = controller.get();
            // The detail loads off the main thread. This polls at most 500 times with 10 ms sleeps
            // (about 5 s), idling so posted callbacks run. On timeout the model is still null, and
            // the next line fails with a NullPointerException.
            for (int i = 0; i < 500 && page.getDetailModel() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("Long River", page.getDetailModel().getName());
            android.view.ViewGroup rows = page.findViewById(com.letv.tv.R.id.vertical_list);
            // The rows fill only after the model arrives; same 5 s bound.
            for (int i = 0; i < 500 && rows.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            TextView title = rows.getChildAt(0).findViewById(com.letv.tv.R.id.stv_vertical_detail_header_title);
            assertEquals("Long River", title.getText().toString());
            // the page's player lets go of the process-wide watchers
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // In finally, so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
