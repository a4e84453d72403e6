package com.letv.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.router.RouterJump;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;
import com.letv.tv.uidesign.card.ExitCardView;
import com.letv.tv.uidesign.view.PageGridView;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app shell's screens as the program opens them: by route, or by their intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    private static HttpServer server;
    /** The answer of the local API server, by request path. */
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        FrescoUtils.init(app);
        // ARouter keeps the context of its first init in the process; each test has its own Application
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        RouterJump.initRouter(app);
        answers.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                String answer = answers.get(exchange.getRequestURI().getPath().replace("//", "/"));
                byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        config.setCommonDomain(host);
        config.setCommonStaticDomain(host);
        config.setCommonIps(host);
        config.setCommonStaticIps(host);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        server = null;
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The activity that the route opened, created from the intent the router sent. */
    private <T extends android.app.Activity> T open(String route, Class<T> type) {
        RouterJump.navigation(route);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void accountRouteShowsTheSignedOutAccount() {
        AccountCenterActivity page = open("/app/account", AccountCenterActivity.class);
        assertEquals(app.getString(R.string.login_no_open),
                ((TextView) page.findViewById(R.id.text_service_deadline)).getText().toString());
        assertEquals(app.getString(R.string.payguide_open_vip),
                ((TextView) page.findViewById(R.id.bind_text)).getText().toString());

        // Logging out asks first: cancel keeps the page, confirm signs out and closes it.
        page.findViewById(R.id.logout).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_dialog_btn_right).performClick();
        assertTrue(!dialog.isShowing() && !page.isFinishing());
        page.findViewById(R.id.logout).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_btn_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutUsShowsTheFirstEntryOfItsContent() throws Exception {
        answers.put("/iptv/api/new/channel/data/block/content/get.json", "{\"resultStatus\":1,\"data\":{\"dataList\":["
                + "{\"name\":\"Us\",\"shortDesc\":\"About the app\",\"img\":\"\"},{\"name\":\"Other\"}]}}");
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitFor(() -> text(page, R.id.pic_left_name).length() > 0);
        assertEquals("Us", text(page, R.id.pic_left_name));
        assertEquals("About the app", text(page, R.id.tv_content));
    }

    private ExitAppActivity exitPageAfter(String recommendation) throws Exception {
        answers.put("/iptv/api/new/leVideo/exit/getContent.json", "{\"resultStatus\":1,\"data\":" + recommendation + "}");
        HomeDataProvider.get().initExitRecommendModel();
        waitFor(() -> HomeDataProvider.get().getExitRecommendModel() != null
                && recommendation.contains(HomeDataProvider.get().getExitRecommendModel().title));
        return Robolectric.buildActivity(ExitAppActivity.class).setup().get();
    }

    @Test
    public void exitPageShowsThreeRecommendationsOrElseTheDefaultButtons() throws Exception {
        ExitAppActivity page = exitPageAfter("{\"title\":\"Stay\",\"dataList\":[{\"name\":\"A\"},{\"name\":\"B\"},{\"name\":\"C\"}]}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_root).getVisibility());
        assertEquals("Stay", text(page, R.id.tv_title));
        assertEquals("C", ((TextView) page.findViewById(R.id.card3).findViewById(R.id.tv_title)).getText().toString());

        // Two cards and no promotion cannot fill the three places.
        page = exitPageAfter("{\"title\":\"Two\",\"dataList\":[{\"name\":\"A\"},{\"name\":\"B\"}]}");
        assertEquals(View.GONE, page.findViewById(R.id.layout_root).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_default).getVisibility());
        page.findViewById(R.id.btn_default_keep_watch).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void sortRouteLoadsTheChannelsMenusAndFilterRows() throws Exception {
        answers.put("/iptv/api/new/media/cibn/firstLevel/get", "{\"resultStatus\":1,\"data\":["
                + "{\"blockName\":\"Films\",\"channelId\":\"1\"},{\"blockName\":\"Series\",\"channelId\":\"2\"}]}");
        answers.put("/iptv/api/new/media/cibn/secondary/page.json", "{\"resultStatus\":1,\"data\":["
                + "{\"contentTitle\":\"Hot\",\"searchContent\":\"or=1\"}]}");
        answers.put("/iptv/api/new/search/condition/list.json", "{\"resultStatus\":1,\"data\":["
                + "{\"scType\":1,\"scName\":\"Year\",\"status\":1,\"items\":[{\"scName\":\"2020\",\"scType\":1,\"scValue\":\"2020\"}]},"
                + "{\"scType\":2,\"scName\":\"Area\",\"status\":1,\"items\":[{\"scName\":\"All\",\"scType\":2,\"scValue\":\"0\"}]},"
                + "{\"scType\":3,\"scName\":\"Fixed\",\"status\":2,\"items\":[{\"scName\":\"x\",\"scType\":3,\"scValue\":\"9\"}]}]}");
        RouterJump.navigation("/app/sort", "{\"channelId\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), started.getComponent().getClassName());
        FilterActivity page = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        android.view.ViewGroup channels = page.findViewById(R.id.type_recommend_layout);
        android.view.ViewGroup menus = page.findViewById(R.id.label_recommend_layout);
        android.view.ViewGroup rows = page.findViewById(R.id.choose_label_wrap);
        waitFor(() -> channels.getChildCount() > 0 && menus.getChildCount() > 0 && rows.getChildCount() > 0);
        assertEquals(2, channels.getChildCount());
        assertEquals(1, menus.getChildCount());
        // A row of status 2 is a fixed condition: it gets no view.
        assertEquals(2, rows.getChildCount());
        // the filter label and a menu label made in code hold their layout once
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.label_filter)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) menus.getChildAt(0)).getChildCount());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void topicRouteOpensTheMultiAlbumTopicWithItsPackages() throws Exception {
        answers.put("/iptv/api/new/channel/data/subject/content/get.json", "{\"resultStatus\":1,\"data\":{\"id\":\"t1\","
                + "\"packageList\":[{\"name\":\"Films\",\"ptype\":\"1\",\"dataList\":[{\"id\":\"a1\"},{\"id\":\"a2\"}]},"
                + "{\"name\":\"Videos\",\"ptype\":\"2\",\"dataList\":[{\"id\":\"v1\"}]},"
                + "{\"name\":\"Series\",\"ptype\":\"1\",\"dataList\":[{\"id\":\"a3\"}]}]}}");
        RouterJump.navigation("/topic/multalbum", "{\"subjectId\":\"t1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MutiAlbumPackagesActivity.class.getName(), started.getComponent().getClassName());
        MutiAlbumPackagesActivity page = Robolectric.buildActivity(MutiAlbumPackagesActivity.class, started).setup().get();
        android.widget.ListView packages = page.findViewById(R.id.album_listView);
        waitFor(() -> packages.getAdapter() != null);
        // Only album packages (ptype 1) are listed.
        assertEquals(2, packages.getAdapter().getCount());
        View second = packages.getAdapter().getView(1, null, packages);
        assertEquals("Series", text(second, R.id.album_type));
        assertEquals(app.getString(R.string.total_album_count, 1), text(second, R.id.album_num_and_select_pos));
    }

    @Test
    public void chartsRouteLoadsTheChartsAndAChartItsEntries() throws Exception {
        answers.put("/iptv/api/new/channel/data/list.json", "{\"resultStatus\":1,\"data\":["
                + "{\"chartsId\":\"c1\",\"title\":\"Films\",\"chartsType\":3},{\"chartsId\":\"c2\",\"title\":\"New\",\"chartsType\":1}]}");
        answers.put("/iptv/api/new/channel/data/charts/content/get.json", "{\"resultStatus\":1,\"data\":"
                + "{\"chartsName\":\"Films\",\"contentAmount\":\"2\",\"chartsType\":3,\"dataList\":["
                + "{\"name\":\"Sea\",\"rankTitle\":\"1\"},{\"name\":\"Sky\",\"rankTitle\":\"2\"}]}}");
        ChartsActivity charts = open("/app/rank_charts", ChartsActivity.class);
        PageGridView grid = charts.findViewById(R.id.charts_gridview);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals(2, grid.getAdapter().getCount());

        Intent detail = new Intent(charts, ChartsDetailActivity.class).putExtra(ChartsDetailActivity.CHARTSID, "c1")
                .putExtra(ChartsDetailActivity.CHARTSTYPE, 3);
        ChartsDetailActivity page = Robolectric.buildActivity(ChartsDetailActivity.class, detail).setup().get();
        TextView title = page.findViewById(R.id.charts_detail_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Films2", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
