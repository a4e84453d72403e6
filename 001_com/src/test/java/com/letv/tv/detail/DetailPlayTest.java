package com.letv.tv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.http.parameter.UpdatePlayHistoryParameter;
import com.letv.core.http.request.UpdatePlayHistoryRequest;
import com.letv.core.jump.LePageJump;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.SeriesModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LePlaySpeed;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.letv.tv.R;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.adapter.holder.DetailMoviesTrailerHolder;
import com.letv.tv.detail.activity.DetailCompatActivity;
import com.letv.tv.detail.activity.DetailHighActivity;
import com.letv.tv.detail.activity.DetailLowActivity;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.history.PlayHistoryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The album detail page as a home card opens it (its jump), on a low-memory and on a full device:
 * episodes, full-screen play and the player's bottom menu (episode, stream, skip titles, speed),
 * driven with the remote's keys against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailPlayTest {

    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static String base;
    /** The play record request (singlePlayLog) fails while this is set. */
    private static volatile boolean failPlayRecord;
    /** The recommendations (detailandseries/more) fail on the server while this is set. */
    private static volatile boolean failRecommendations;
    private TvRemote remote;

    /**
     * The API stand-in, with what it doesn't answer yet filled in on the way: the detail page's
     * recommendations (`detailandseries/more`), the album's `streams` in its detail, and the play
     * answer's `playType` (1: the whole video, not a preview) and its streams' `markType` ("0": free).
     */
    private static synchronized String api() throws IOException {
        if (base == null) {
            String standIn = ApiServerStandIn.start();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().toString();
                requests.add(path);
                HttpURLConnection call = (HttpURLConnection) new URL(standIn + path.substring(1)).openConnection();
                call.setRequestMethod(exchange.getRequestMethod());
                if ("POST".equals(exchange.getRequestMethod())) {
                    call.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                    call.setDoOutput(true);
                    call.getOutputStream().write(exchange.getRequestBody().readAllBytes());
                }
                int code = call.getResponseCode();
                InputStream in = code < 400 ? call.getInputStream() : call.getErrorStream();
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (failPlayRecord && path.contains("/singlePlayLog")) {
                    code = 500;
                    body = "";
                } else if (failRecommendations && path.contains("/detailandseries/more")) {
                    code = 200;
                    body = "{\"resultStatus\":0,\"errorCode\":\"E500\",\"message\":\"busy\"}";
                } else if (code == 404 && path.contains("/detailandseries/more")) {
                    code = 200;
                    body = "{\"resultStatus\":1,\"data\":{\"tags\":[],\"favStatus\":0,\"dataList\":[]}}";
                } else if (path.contains("/detailandseries/get.json") || path.contains("/video/play/get.json")) {
                    JSONObject answer = JSON.parseObject(body);
                    JSONObject data = answer.getJSONObject("data");
                    if (data != null && data.containsKey("positiveSeries")) {
                        data.putIfAbsent("streams", JSON.parseArray("[{\"code\":\"720p\"},{\"code\":\"1080p\"},{\"code\":\"4k\"}]"));
                    } else if (data != null && data.containsKey("playUrl")) {
                        data.putIfAbsent("playType", 1);
                        data.getJSONArray("streams").forEach(stream -> ((JSONObject) stream).putIfAbsent("markType", "0"));
                    }
                    body = answer.toJSONString();
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return base;
    }

    /** Opens the album's detail page as OK on its home card does, with the card's jump. */
    private Activity open(String albumId, String categoryId, boolean lowMemory) throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = (lowMemory ? 400L : 500L) * 1024 * 1024;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        DevicesUtils.initImageScale();
        ApiServerStandIn.pointAppsAt(api());
        requests.clear();
        // ARouter keeps the context of its first init in the process; this test has its own Application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        remote = new TvRemote();
        LePageJump.doInnerPageJump(RuntimeEnvironment.getApplication(), "{\"type\":1,\"value\":{\"albumId\":\""
                + albumId + "\",\"categoryId\":\"" + categoryId + "\"}}", "");
        Activity page = remote.idleUntil(lowMemory ? DetailLowActivity.class : DetailHighActivity.class, 5000);
        assertTrue(String.valueOf(page), (lowMemory ? DetailLowActivity.class : DetailHighActivity.class).isInstance(page));
        remote.idle(3000);
        return page;
    }

    @After
    public void closePages() {
        if (LoginUtils.getInstance().isLogin()) {
            LoginUtils.getInstance().kickOut();
        }
        for (int i = 0; i < 5 && remote != null && remote.top() != null; i++) {
            remote.top().finish();
            remote.idle(300);
        }
    }

    /** Lets the app run, its HTTP threads about 5 s of wall clock, until the check passes. */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            remote.idle(50);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What the eye waits for once OK asked for a video: it plays, its name on the player's panel. */
    private void untilPlaying(Activity page) throws InterruptedException {
        until(() -> {
            TextView name = page.findViewById(R.id.play_video_name);
            return name != null && name.isShown() && name.length() > 0;
        });
    }

    private List<String> focusedTexts() {
        return TvRemote.texts(remote.focused());
    }

    private static boolean isFullScreen(Activity page) {
        View player = page.findViewById(R.id.player_root_view);
        return player.isShown() && player.getWidth() == page.getWindow().getDecorView().getWidth();
    }

    /** Down from the page to its poster (the small window), OK: the player takes the screen and plays. */
    private void playFullScreen(Activity page) throws InterruptedException {
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.img, remote.focused().getId());
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        untilPlaying(page);
        remote.idle(2500);
        assertTrue(isFullScreen(page));
    }

    private boolean asked(String part) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.contains("/video/play/get.json") && r.contains(part));
        }
    }

    @Test
    public void lowMemoryPageLetsTheFocusReachTheEpisodesAndPlaysOneFullScreen() throws Exception {
        Activity page = open("2001", "2", true);
        View player = page.findViewById(R.id.player_root_view);
        assertTrue(!player.isShown());
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[1]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("[2]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // the menu opens once the episode plays, which its answer may keep waiting
        untilPlaying(page);
        remote.idle(2000);
        remote.save("low-episode-2");
        assertTrue(isFullScreen(page));
        assertTrue(asked("videoid=200102"));
        // the menu's rows take the focus in turn, and the player stays on
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[HD]", focusedTexts().toString());
        assertTrue(isFullScreen(page));
    }

    /** OK pauses the full-screen video: its name on top, the mark, times and seek bar across the bottom. */
    @Test
    public void okPausesThePlayAndThePanelShowsTheNameAboveAndTheSeekBarBelow() throws Exception {
        Activity page = open("1001", "1", false);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        untilPlaying(page);
        remote.idle(2000);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(1000);
        remote.save("pause-panel");
        View screen = page.getWindow().getDecorView();
        Rect name = box(page, R.id.play_video_name);
        Rect mark = box(page, R.id.play_btn_mark);
        Rect now = box(page, R.id.play_current_time);
        Rect bar = box(page, R.id.play_seek_bar);
        Rect total = box(page, R.id.play_total_time);
        assertEquals("[Sea Road]", TvRemote.texts(page.findViewById(R.id.play_video_name)).toString());
        assertTrue(name.toString(), name.top < screen.getHeight() / 4 && name.left < screen.getWidth() / 4);
        for (Rect part : List.of(mark, now, bar, total)) {
            assertTrue(part.toString(), part.top > screen.getHeight() * 3 / 4);
        }
        assertTrue(mark + " " + now + " " + bar + " " + total, mark.left < screen.getWidth() / 4
                && mark.right <= now.left && now.right <= bar.left && bar.right <= total.left);
        assertTrue(bar.toString(), bar.width() > screen.getWidth() / 2);
    }

    private static Rect box(Activity page, int id) {
        Rect box = new Rect();
        page.findViewById(id).getGlobalVisibleRect(box);
        return box;
    }

    /**
     * Signed in, a cartoon played part way and paused with OK (the player sends its record), and the
     * record the player sends of another played to its end: the history page shows how much of
     * the first was watched, the second as watched to the end.
     */
    @Test
    public void historyShowsHowMuchOfEachPlayedVideoWasWatched() throws Exception {
        signIn("70002", "bob");
        // Robot Garden, 11 minutes long: 10 s of it played
        Activity page = open("5002", "5", false);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        untilPlaying(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int sent = records();
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> records() > sent);
        // Little Sea Otter 1, 12 minutes long, at its end
        new UpdatePlayHistoryRequest(RuntimeEnvironment.getApplication(), (code, msg, url, result) -> { }).execute(
                new UpdatePlayHistoryParameter("5001", "500101", "bob", "", "1", "720p", 720000, 720000, 0).combineParams());
        until(() -> records() > sent + 1);
        LePageJump.doInnerPageJump(RuntimeEnvironment.getApplication(), 34);
        Activity history = remote.idleUntil(PlayHistoryActivity.class, 5000);
        RecyclerView list = history.findViewById(R.id.history_recycler_view);
        Map<String, String> watched = new HashMap<>();
        until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                watched.put(TvRemote.texts(card.findViewById(R.id.title)).toString(),
                        TvRemote.texts(card.findViewById(R.id.watch_percent)).toString());
            }
            return watched.size() >= 2;
        });
        remote.save("history-watched");
        assertTrue(watched.toString(), String.valueOf(watched.get("[Robot Garden]")).matches("\\[Watched [1-9]%]"));
        assertEquals(watched.toString(), "[Watched to the end]", watched.get("[Little Sea Otter]"));
    }

    private static int records() {
        synchronized (requests) {
            return (int) requests.stream().filter(r -> r.contains("/updatePlaytime.json")).count();
        }
    }

    /** Signed in with a saved account of the API's users, as the login page leaves it. */
    private static void signIn(String uid, String name) throws Exception {
        ApiServerStandIn.pointAppsAt(api());
        SpUtils.putString("userinfouid", uid);
        SpUtils.putString("userinfotoken", "t-" + uid);
        SpUtils.putString("userinfoname", name);
        LoginUtils.getInstance().onAccountChanged();
        for (int i = 0; i < 100 && !LoginUtils.getInstance().isLogin(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void seriesEpisodeRowTakesTheFocusAndPlaysTheEpisodePicked() throws Exception {
        Activity page = open("2001", "2", false);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[1]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // past the last episode the focus stays on it
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("[3]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(2000);
        assertTrue(asked("videoid=200103"));
        assertEquals("200103", ((DetailCompatActivity) page).mDetailHistoryVideoId);
    }

    /** Signed in, with no play record of the album: the player asks for the record and plays from the start. */
    @Test
    public void smallWindowSitsOnItsPosterAndOkPlaysFullScreen() throws Exception {
        signIn("70002", "bob");
        Activity page = open("1001", "1", false);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_UP);
        View poster = remote.focused();
        assertEquals(R.id.img, poster.getId());
        Rect posterBox = new Rect();
        Rect windowBox = new Rect();
        poster.getGlobalVisibleRect(posterBox);
        page.findViewById(R.id.player_root_view).getGlobalVisibleRect(windowBox);
        assertTrue(windowBox + " in " + posterBox, posterBox.contains(windowBox) && windowBox.width() > 0);
        // left stays on the small window
        remote.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.img, remote.focused().getId());
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(2500);
        remote.save("film-full-screen");
        assertTrue(isFullScreen(page));
        synchronized (requests) {
            assertTrue(requests.stream().anyMatch(r -> r.contains("/singlePlayLog") && r.contains("albumId=1001")));
        }
        assertTrue(asked("videoid=100101"));
    }

    @Test
    public void menuRowsTakeTheFocusAndSetSkipTitlesAndSpeed() throws Exception {
        Activity page = open("1001", "1", false);
        playFullScreen(page);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[Sea Road]", focusedTexts().toString());
        // episodes, streams, skip titles: "off" is chosen, left takes "on"
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[关闭]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_LEFT);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(LePlaySettingManager.isSkipHeadAndTail());
        assertTrue(isFullScreen(page));

        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 5; i++) {
            remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        remote.save("menu-speed");
        assertEquals("[1X]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(LePlaySpeed._125_DOUBLE_SPEED, LePlaySettingManager.getDefLePlaySpeed());
    }

    @Test
    public void streamRowListsTheStreamsAndSwitchesToThePickedOne() throws Exception {
        Activity page = open("1001", "1", false);
        playFullScreen(page);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.save("menu-streams");
        assertEquals("[HD]", focusedTexts().toString());
        assertTrue(TvRemote.texts(page.getWindow().getDecorView()).containsAll(List.of("清晰度", "HD", "Full HD", "4K")));
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("[Full HD]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(2000);
        assertTrue(requests.toString(), asked("stream=1080p"));
        assertTrue(isFullScreen(page));
    }

    @Test
    public void seriesMenuListsTheEpisodesAndChangesEpisode() throws Exception {
        Activity page = open("2001", "2", false);
        playFullScreen(page);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.save("menu-series");
        assertTrue(TvRemote.texts(page.getWindow().getDecorView()).contains("选集列表 按确认键播放"));
        assertEquals("[1]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("[2]", focusedTexts().toString());
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(2000);
        assertTrue(asked("videoid=200102"));
        assertTrue(isFullScreen(page));
    }
    /**
     * Both pages open on the header's full-screen button: the first OK plays full screen. Each
     * header button, focused, shows its label (the collect button its picture's word) readable on
     * its ground, and its frame on the screen.
     */
    @Test
    public void fullPageOpensOnItsFullScreenButtonAndOkPlays() throws Exception {
        Activity page = open("1001", "1", false);
        assertEquals(R.id.rl_template_header_switch_screen, remote.focused().getId());
        int[] labels = {R.id.tv_template_header_full_screen_text, R.id.buy_vip_view_vip_title, R.id.rl_collec, R.id.tv_more};
        for (int i = 0; i < labels.length; i++) {
            remote.save("head-" + i);
            Rect button = new Rect();
            remote.focused().getGlobalVisibleRect(button);
            assertTrue(button.toString(), button.right + 3 <= page.getWindow().getDecorView().getWidth());
            double contrast = contrast(screen(page), remote.focused().findViewById(labels[i]));
            assertTrue(i + ": " + contrast, contrast >= 4.5);
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        for (int i = 0; i < labels.length && remote.focused().getId() != R.id.rl_template_header_switch_screen; i++) {
            remote.press(KeyEvent.KEYCODE_DPAD_LEFT);
        }
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(2500);
        assertTrue(isFullScreen(page));
    }

    /** The low page opens framing its full-screen button; OK plays full screen, over that frame. */
    @Test
    public void lowMemoryPageOpensOnItsFullScreenButtonAndOkPlays() throws Exception {
        Activity page = open("2001", "2", true);
        View opening = remote.focused();
        assertEquals(R.id.rl_template_header_switch_screen, opening == null ? View.NO_ID : opening.getId());
        Rect button = new Rect();
        opening.getGlobalVisibleRect(button);
        assertEquals(Color.WHITE, screen(page).getPixel(button.left - 2, button.centerY()));
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(2500);
        assertTrue(isFullScreen(page));
        remote.save("low-full-screen");
        assertEquals(Color.BLACK, screen(page).getPixel(button.left - 2, button.centerY()));
    }

    /** A view's lightest pixel on the picture against its darkest: its text on its ground. */
    private static double contrast(Bitmap shown, View view) {
        Rect box = new Rect();
        view.getGlobalVisibleRect(box);
        float light = 0;
        float dark = 1;
        for (int x = box.left; x < box.right; x++) {
            for (int y = box.top; y < box.bottom; y++) {
                light = Math.max(light, Color.luminance(shown.getPixel(x, y)));
                dark = Math.min(dark, Color.luminance(shown.getPixel(x, y)));
            }
        }
        return (light + 0.05) / (dark + 0.05);
    }

    /** The page's window as the screen shows it. */
    private static Bitmap screen(Activity page) {
        View decor = page.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        return picture;
    }

    /**
     * Down the episodes (or a film's trailers) to "More like this", which keeps the focus, then the
     * footer, whose 回到顶部 goes back up.
     */
    private void recommendationsAndFooterKeepTheFocus(Activity page) {
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.idle(1000);
        View card = remote.focused();
        assertTrue(String.valueOf(card), card != null && ((View) card.getParent()).getId() == R.id.le_home_x_list);
        remote.save("card-" + page.getClass().getSimpleName());
        frameLiesAroundTheZoomedCard(page, card);
        // the last card, the row scrolled to it
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.idle(1000);
        remote.save("last-card-" + page.getClass().getSimpleName());
        frameLiesAroundTheZoomedCard(page, remote.focused());
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.idle(1000);
        View backTop = remote.focused();
        assertEquals(R.id.ll_footer_back_top, backTop == null ? View.NO_ID : backTop.getId());
        // its focus frame lies around the whole label, the label's ground inside it
        Rect label = new Rect();
        backTop.getGlobalVisibleRect(label);
        Bitmap shown = screen(page);
        assertEquals(Color.WHITE, shown.getPixel(label.right + 1, label.centerY()));
        assertTrue(shown.getPixel(label.right - 1, label.centerY()) != Color.WHITE);
        remote.save("back-top");
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.id.rl_template_header_switch_screen, remote.focused().getId());
        // a recommendation opens its album's page
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        remote.idle(2000);
        assertTrue(String.valueOf(remote.top()), remote.top() != page && remote.top().getClass() == page.getClass());
    }

    /** The white focus frame lies around the focused card as it is drawn, zoomed, its sides on the screen. */
    private static void frameLiesAroundTheZoomedCard(Activity page, View card) {
        Rect drawn = new Rect();
        card.getGlobalVisibleRect(drawn);
        Bitmap shown = screen(page);
        assertTrue(drawn.toString(), drawn.width() > card.getWidth() * 1.05
                && new Rect(3, 3, shown.getWidth() - 3, shown.getHeight() - 3).contains(drawn));
        for (int[] at : new int[][] {{drawn.left - 2, drawn.centerY()}, {drawn.right + 1, drawn.centerY()},
                {drawn.centerX(), drawn.top - 2}, {drawn.centerX(), drawn.bottom + 1}}) {
            assertEquals(drawn + " at " + at[0] + "," + at[1], Color.WHITE, shown.getPixel(at[0], at[1]));
        }
        assertTrue(shown.getPixel(drawn.right - 2, drawn.centerY()) != Color.WHITE);
    }

    @Test
    public void fullPageRecommendationsAndFooterKeepTheFocus() throws Exception {
        recommendationsAndFooterKeepTheFocus(open("2001", "2", false));
    }

    @Test
    public void lowMemoryPageRecommendationsAndFooterKeepTheFocus() throws Exception {
        recommendationsAndFooterKeepTheFocus(open("1001", "1", true));
    }

    /** Signed in, when the play record can't be had the full page plays with none, as for a signed-out user. */
    @Test
    public void fullPagePlaysWhenThePlayRecordRequestFails() throws Exception {
        signIn("70001", "ann");
        failPlayRecord = true;
        try {
            Activity page = open("1001", "1", false);
            remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
            remote.idle(2500);
            assertTrue(requests.toString(), requests.toString().contains("/singlePlayLog"));
            assertTrue(requests.toString(), asked("videoid=100101"));
            assertTrue(isFullScreen(page));
        } finally {
            failPlayRecord = false;
            LoginUtils.getInstance().kickOut();
        }
    }

    /**
     * The recommendations failing on the server, the low-memory page shows its retry view instead of
     * an empty page; once they answer again, OK on retry builds the page.
     */
    @Test
    public void failedRecommendationsShowTheRetryViewWhoseRetryBuildsThePage() throws Exception {
        failRecommendations = true;
        try {
            Activity page = open("2001", "2", true);
            View retry = page.findViewById(R.id.tv_data_error_retry);
            until(retry::isShown);
            remote.save("recommendations-failed");
            assertEquals(R.id.tv_data_error_retry, remote.focused().getId());
            View emptyHead = page.findViewById(R.id.detail_head_layout);
            assertTrue(emptyHead == null || !emptyHead.isShown());
            failRecommendations = false;
            remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
            until(() -> {
                View head = page.findViewById(R.id.detail_head_layout);
                return !retry.isShown() && head != null && head.isShown();
            });
        } finally {
            failRecommendations = false;
        }
    }

    /** A show of nine numbered episodes: its detail page lists the nine, under tabs of five. */
    @Test
    public void showOfNineNumberedEpisodesListsThemOnItsDetailPage() throws Exception {
        api();
        List<Object> albums = ReflectionHelpers.<JSONObject>getField(
                ReflectionHelpers.getStaticField(ApiServerStandIn.class, "sApi"), "catalog").getJSONArray("albums");
        StringBuilder videos = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            videos.append(i > 1 ? "," : "").append("{\"id\": \"11900").append(i)
                    .append("\", \"name\": \"Quiz Night ").append(i).append("\", \"duration\": 1800}");
        }
        JSONObject show = JSON.parseObject("{\"id\": \"1190\", \"channel\": \"11\", \"name\": \"Quiz Night\", \"score\": \"5.0\","
                + " \"vip\": false, \"stars\": [], \"director\": \"Lena Fox\", \"videos\": [" + videos + "]}");
        albums.add(show);
        try {
            Activity page = open("1190", "11", false);
            until(() -> {
                RecyclerView episodes = page.findViewById(R.id.rv_tops);
                return episodes != null && episodes.isShown() && episodes.getAdapter() != null;
            });
            remote.save("show-nine-episodes");
            assertEquals(9, ((RecyclerView) page.findViewById(R.id.rv_tops)).getAdapter().getItemCount());
            RecyclerView tabs = page.findViewById(R.id.rv_bottoms);
            assertTrue(tabs.isShown());
            assertEquals(2, tabs.getAdapter().getItemCount());
        } finally {
            albums.remove(show);
        }
    }

    /** A show's episode titled 《show》date：subtitle shows its whole subtitle, a colon in it too. */
    @Test
    public void showEpisodeCardShowsItsWholeSubtitle() throws Exception {
        api();
        List<Object> albums = ReflectionHelpers.<JSONObject>getField(
                ReflectionHelpers.getStaticField(ApiServerStandIn.class, "sApi"), "catalog").getJSONArray("albums");
        JSONObject show = JSON.parseObject("{\"id\": \"1191\", \"channel\": \"11\", \"name\": \"Quiz Night\","
                + " \"score\": \"5.0\", \"vip\": false, \"stars\": [], \"director\": \"Lena Fox\", \"videos\": ["
                + "{\"id\": \"119101\", \"name\": \"《Quiz Night》20170101：Guests：Ann and Bo\", \"duration\": 1800},"
                + "{\"id\": \"119102\", \"name\": \"《Quiz Night》20170108：Finals\", \"duration\": 1800}]}");
        albums.add(show);
        try {
            Activity page = open("1191", "11", false);
            until(() -> {
                RecyclerView episodes = page.findViewById(R.id.rv_tops);
                return episodes != null && episodes.isShown() && episodes.getChildCount() > 0;
            });
            List<String> shown = TvRemote.texts(page.findViewById(R.id.rv_tops));
            assertTrue(shown.toString(), shown.contains("Guests：Ann and Bo") && shown.contains("Finals"));
        } finally {
            albums.remove(show);
        }
    }

    /** A VIP trailer of a movie's series row keeps its picture when the focus leaves it. */
    @Test
    public void vipTrailerKeepsItsPictureWhenTheFocusLeaves() {
        com.letv.core.utils.ContextProvider.init(RuntimeEnvironment.getApplication());
        com.letv.core.fresco.FrescoUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View item = LayoutInflater.from(activity).inflate(R.layout.layout_letv_detail_movies_trailer_select_item, null);
        SeriesModel trailer = new SeriesModel();
        trailer.setName("Trailer");
        trailer.setIconType(LetvConstants.CornerIconType.ICON_TYPE_VIP);
        new DetailMoviesTrailerHolder(item, new IRecyclerStateChangeListener() {
            public void onSelect(int position) { }
            public void onItemHasFocus(boolean hasFocus, View view, int position) { }
            public void onItemClick(View view, int position) { }
        }, activity, null).bindHolder(trailer, 0);
        item.getOnFocusChangeListener().onFocusChange(item, true);
        item.getOnFocusChangeListener().onFocusChange(item, false);
        assertEquals(View.VISIBLE, item.findViewById(R.id.siv_trailer_icon).getVisibility());
    }
}
