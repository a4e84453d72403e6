package com.letv.tv.uidesign.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.task.HomeTaskPlusCallBack;
import com.letv.core.model.HomeTabCodeIdResult;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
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
import java.util.ArrayList;
import java.util.List;

/** A home template page: channel content from the portal (a local server) drawn as rows, as TemplateFragment does. */
@RunWith(RobolectricTestRunner.class)
public class TemplateRowsTest {

    @Test
    public void channelContentIsShownAsRows() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "{\"resultStatus\":1,\"data\":[{\"contentStyle\":7,\"contentTitle\":\"Hot\",\"dataList\":[{\"name\":\"A\"}]}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            HttpConfigBean config = AppConfigUtils.getHttpConfig();
            config.setCommonDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            final List<List<TemplateContentResult>> got = new ArrayList<>();
            HomeDataProvider.get().fetchHomeChannelData("cat8", "ch8",
                    new HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult>() {
                        @Override
                        public void onSuccess(List<TemplateContentResult> response, HomeTabCodeIdResult plus) {
                            got.add(response);
                        }

                        @Override
                        public void onError(String msg, String errorCode) {
                        }
                    }, false);
            for (int i = 0; i < 500 && got.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, got.size());

            ArrayListDataAdapter rows = RowFactory.parseContentResult("ch8", "Hot", null, got.get(0), new HomeEventListenerImpl());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            HomeVerticalRecyclerView list = new HomeVerticalRecyclerView(activity);
            activity.setContentView(list);
            RowTemplateRVAdapter adapter = new RowTemplateRVAdapter();
            adapter.bindRecyclerView(list);
            adapter.setDataAdapter(rows);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1920, 4000);
            shadowOf(Looper.getMainLooper()).idle();
            // The content row is drawn, with its card.
            assertEquals(1, rows.size());
            assertEquals(1, list.getChildCount());
            assertTrue(list.getChildAt(0).getHeight() > 0);
        } finally {
            server.stop(0);
        }
    }
}
