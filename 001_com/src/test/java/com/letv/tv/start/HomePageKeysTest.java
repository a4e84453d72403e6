package com.letv.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.home.HomeDataCache;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.parameter.UpdatePlayHistoryParameter;
import com.letv.core.http.request.UpdatePlayHistoryRequest;
import com.letv.core.login.LoginUtils;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.letv.tv.R;
import com.letv.tv.activity.ExitAppActivity;
import com.letv.tv.activity.HomeActivity;
import com.letv.tv.fragment.FragmentFactory;
import com.letv.tv.uidesign.card.MineHistroyCardView;
import com.letv.tv.uidesign.card.MineMoreCardView;
import com.letv.tv.uidesign.card.T010643CardView;
import com.letv.tv.uidesign.card.T010444CardView;
import com.letv.tv.uidesign.view.LetvNoticeDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The home page from the launcher, with the remote's keys: the cards of a channel page (the row of
 * style 43 and one of style 44), BACK and the exit page; the Mine page's rows, its footer and UP back
 * to its tab; signed in, its history cards and the logout dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageKeysTest {
    private TvRemote tv;

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the context of its first init, FragmentFactory its pages and HomeDataProvider
        // the tabs and channels it has read, in the process; each test has its own Application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        FragmentFactory.fragmentMap.clear();
        HomeDataCache cache = ReflectionHelpers.getField(HomeDataProvider.get(), "mHomeDataCache");
        ReflectionHelpers.setField(cache, "mTabList", null);
        cache.doRelease();
        // the home pages of earlier tests are never destroyed: their Mine rows would still hear the login change
        ((java.util.List<?>) ReflectionHelpers.getField(HomeDataProvider.get().getHomeEventDispatch(), "listObservers")).clear();
        ApiServerStandIn.pointAppsAt(standIn());
        StartChainTest.upgradeServer();
        SpUtils.putBoolean("show_agreement", false);
        tv = new TvRemote();
    }

    private void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            tv.idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @After
    public void signOut() {
        if (LoginUtils.getInstance().isLogin()) {
            LoginUtils.getInstance().kickOut();
        }
    }

    private HomeActivity home() {
        tv.launch();
        Activity home = tv.idleUntil(HomeActivity.class, 60000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        tv.idle(1000);
        return (HomeActivity) home;
    }

    private int focusedId() {
        View focused = tv.focused();
        return focused == null ? View.NO_ID : focused.getId();
    }

    /** Presses the key until the focused view passes the check, at most n times. */
    private void pressUntil(int keyCode, int n, BooleanSupplier done) {
        for (int i = 0; i < n && !done.getAsBoolean(); i++) {
            tv.press(keyCode);
        }
        assertTrue("focus on " + tv.focused(), done.getAsBoolean());
    }

    /** The notice dialog that shows (the licence check's window may show too). */
    private static Dialog logoutDialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LetvNoticeDialog && dialog.isShowing()) {
                shown = dialog;
            }
        }
        return shown;
    }

    /** As the window manager does for a dialog that shows: its window takes the focus. */
    private static View focusWindowOf(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        ((ShadowViewRootImpl) Shadow.extract(root.getParent())).callWindowFocusChanged(true);
        return root;
    }

    /** The tab the focus is on, by its name. */
    private String focusedTab(HomeActivity home) {
        View focused = tv.focused();
        assertEquals(home.getTabLayout(), focused.getParent());
        return TvRemote.texts(focused).get(0);
    }

    /**
     * The stand-in, with each channel page given a second row of its cards in style 44, and its play
     * logs marked as not ended (isEnd, which it leaves out).
     */
    private static String standIn() throws Exception {
        String base = ApiServerStandIn.start();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + exchange.getRequestURI().toString().substring(1)).openConnection();
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            byte[] answer;
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                answer = in == null ? new byte[0] : in.readAllBytes();
            }
            if (exchange.getRequestURI().getPath().endsWith("/channel/get") && code == 200) {
                JSONObject page = JSON.parseObject(new String(answer, StandardCharsets.UTF_8));
                JSONObject row = JSON.parseObject(page.getJSONArray("data").getJSONObject(0).toJSONString());
                row.put("contentStyle", 44);
                page.getJSONArray("data").add(row);
                answer = page.toJSONString().getBytes(StandardCharsets.UTF_8);
            } else if (exchange.getRequestURI().getPath().endsWith("/getPlaylog.json") && code == 200) {
                JSONObject page = JSON.parseObject(new String(answer, StandardCharsets.UTF_8));
                page.getJSONArray("items").forEach(log -> ((JSONObject) log).put("isEnd", false));
                answer = page.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * A channel's cards have their template's size, and a row of style 44 shows; BACK opens the exit
     * page, whose "keep watching" brings the home page back, and whose "exit" ends the app.
     */
    @Test
    public void channelCardsShowAndBackAsksBeforeTheAppEnds() throws Exception {
        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("电影", focusedTab(home));
        tv.idle(2000);
        tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
        View card = tv.focused();
        View other;
        if (card instanceof T010444CardView) {
            tv.press(KeyEvent.KEYCODE_DPAD_UP);
            other = card;
            card = tv.focused();
        } else {
            tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
            other = tv.focused();
        }
        assertTrue(String.valueOf(card), card instanceof T010643CardView);
        assertEquals(181, card.getWidth());
        assertEquals(140, card.getHeight());
        assertEquals(card.getWidth(), card.findViewById(R.id.le_home_card_poster_img).getWidth());
        assertTrue(String.valueOf(other), other instanceof T010444CardView);
        assertEquals(284, other.getWidth());
        // the row's title stands over it
        assertTrue(TvRemote.texts((View) other.getParent().getParent()).contains("Films"));
        tv.save("channel-cards");

        tv.press(KeyEvent.KEYCODE_BACK);
        assertTrue(tv.top() instanceof ExitAppActivity);
        // (unattached views count as in touch mode on this SDK, so its own requestFocus may not hold)
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 1, () -> focusedId() == R.id.btn_default_keep_watch);
        tv.save("exit-page");
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(home, tv.top());
        // BACK on the exit page is no exit either
        tv.press(KeyEvent.KEYCODE_BACK);
        tv.press(KeyEvent.KEYCODE_BACK);
        assertEquals(home, tv.top());

        tv.press(KeyEvent.KEYCODE_BACK);
        tv.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.btn_default_exit, focusedId());
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(home.isFinishing());
    }

    /**
     * The Mine page: UP from its top row goes back to its tab; every card of the function row can be
     * reached, and 会员专区 opens the filter page; the footer's entries take the focus, and "back to
     * top" gives it to the Mine tab.
     */
    @Test
    public void minePageRowsAndFooterAreReachedByKeys() {
        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("我的", focusedTab(home));
        tv.idle(1000);
        tv.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(R.id.le_home_mine_login, focusedId());
        tv.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("我的", focusedTab(home));

        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 4, () -> ((View) tv.focused().getParent()).findViewById(R.id.card_function_vip) != null);
        pressUntil(KeyEvent.KEYCODE_DPAD_LEFT, 4, () -> focusedId() == R.id.card_function_vip);
        tv.save("mine-function-row");
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.letv.tv.activity.FilterActivity", tv.top().getClass().getName());
        tv.press(KeyEvent.KEYCODE_BACK);
        assertEquals(home, tv.top());
        assertEquals(R.id.card_function_vip, focusedId());

        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 8, () -> focusedId() == R.id.ll_footer_search);
        assertTrue(TvRemote.texts(tv.focused()).contains("搜索"));
        assertTrue(tv.focused().getWidth() > 50);
        tv.save("mine-footer");
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 2, () -> focusedId() == R.id.ll_footer_back_top);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("我的", focusedTab(home));
    }

    /** Signed in: the Mine page lists the plays as history cards; the logout dialog's cancel keeps the user in. */
    @Test
    public void signedInMinePageShowsHistoryAndLogoutCanBeCancelled() throws Exception {
        SpUtils.putString("userinfouid", "70001");
        SpUtils.putString("userinfotoken", "t-70001");
        SpUtils.putString("userinfoname", "ann");
        LoginUtils.getInstance().onAccountChanged();
        until(() -> LoginUtils.getInstance().isLogin());
        AtomicInteger played = new AtomicInteger();
        for (String[] video : new String[][] {{"1001", "100101"}, {"2001", "200102"}}) {
            new UpdatePlayHistoryRequest(RuntimeEnvironment.getApplication(), (code, msg, url, result) -> played.incrementAndGet())
                    .execute(new UpdatePlayHistoryParameter(video[0], video[1], "ann", "", "1", "720p", 3000, 600, 0).combineParams());
        }
        until(() -> played.get() == 2);

        HomeActivity home = home();
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        tv.idle(2000);
        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 5, () -> tv.focused() instanceof MineHistroyCardView);
        View card = tv.focused();
        assertTrue(card.getWidth() > 200);
        assertTrue(TvRemote.texts(card).toString(), TvRemote.texts(card).contains("Harbour Lights") || TvRemote.texts(card).contains("Sea Road"));
        tv.save("mine-history");

        pressUntil(KeyEvent.KEYCODE_DPAD_DOWN, 4, () -> tv.focused() instanceof MineMoreCardView);
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 6, () -> TvRemote.texts(tv.focused()).contains("退出登录"));
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = logoutDialog();
        assertNotNull(dialog);
        View root = focusWindowOf(dialog);
        View exit = root.findViewById(R.id.exit_dialog_btn_left);
        View cancel = root.findViewById(R.id.exit_dialog_btn_right);
        assertTrue(exit.getRight() <= cancel.getLeft());
        // BACK closes it, as cancel does
        tv.press(root, KeyEvent.KEYCODE_BACK);
        assertTrue(!dialog.isShowing());
        // as the window manager does when the dialog goes: the page's window takes the focus back
        ((ShadowViewRootImpl) Shadow.extract(home.getWindow().getDecorView().getParent())).callWindowFocusChanged(true);
        pressUntil(KeyEvent.KEYCODE_DPAD_RIGHT, 6, () -> TvRemote.texts(tv.focused()).contains("退出登录"));
        // the row drops a click that comes within 150 ms (wall clock) of the one before
        Thread.sleep(300);
        tv.press(KeyEvent.KEYCODE_DPAD_CENTER);
        dialog = logoutDialog();
        assertNotNull("focus on " + tv.focused(), dialog);
        root = focusWindowOf(dialog);
        tv.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.exit_dialog_btn_right, root.findFocus().getId());
        tv.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(!dialog.isShowing());
        assertTrue(LoginUtils.getInstance().isLogin());
    }
}
