package com.letv.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.letv.tv.activity.HomeActivity;
import com.letv.tv.fragment.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The home pages from the app's start, on the API stand-in: their cards open what their jumps name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePagesTest {

    private static final Map<String, String> ALBUMS = Map.of("1001", "Sea Road", "1002", "Paper Moon Hotel",
            "1003", "The Last Ferry", "2001", "Harbour Lights", "2002", "Valley Doctors", "5001", "Little Sea Otter",
            "5002", "Robot Garden", "1101", "Kitchen Duel");

    @Test
    public void channelCardsOpenWhatTheirJumpsName() throws Exception {
        ApiServerStandIn.pointAppsAt(ApiServerStandIn.start());
        StartChainTest.upgradeServer();
        SpUtils.putBoolean("show_agreement", false);
        // a fresh process: no home pages kept by an earlier test's home screen, and ARouter on this
        // test's Application (it keeps the context of its first init)
        FragmentFactory.fragmentMap.clear();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        TvRemote remote = new TvRemote();
        remote.launch();
        Activity home = remote.idleUntil(HomeActivity.class, 20000);
        assertTrue(home instanceof HomeActivity);
        // the first tab's page (featured), its cards from the stand-in
        downToACard(remote);
        JSONObject opened = openFocusedCard(remote);
        // the detail page of a series or cartoon builds its rows: the albums like it (detailandseries/more),
        // below the fold when the page has a list of videos
        for (int i = 0; i < 4 && !TvRemote.texts(remote.top().getWindow().getDecorView()).contains("More like this"); i++) {
            remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(TvRemote.texts(remote.top().getWindow().getDecorView()).contains("More like this"));
        assertTrue(opened.toString(), List.of("2001", "1001", "5001", "2002", "1101", "1003", "1002", "5002")
                .contains(opened.getString("albumId")));
        remote.press(KeyEvent.KEYCODE_BACK);
        assertTrue(remote.top() instanceof HomeActivity);
        // the films tab's page: its cards open albums of the films channel
        remote.press(KeyEvent.KEYCODE_DPAD_UP);
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        downToACard(remote);
        opened = openFocusedCard(remote);
        assertTrue(opened.toString(), List.of("1001", "1002", "1003").contains(opened.getString("albumId")));
        assertEquals("1", opened.getString("categoryId"));
    }

    /** DOWN from the tab into its page, once the page has its cards. */
    private static void downToACard(TvRemote remote) throws InterruptedException {
        for (int i = 0; i < 100 && !remote.focused().getClass().getSimpleName().endsWith("CardView"); i++) {
            Thread.sleep(50);
            remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
    }

    /** OK on the focused card: the album detail page opens with the album of the card's jump, and shows it. */
    private static JSONObject openFocusedCard(TvRemote remote) throws InterruptedException {
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        for (int i = 0; i < 100 && !remote.top().getClass().getSimpleName().startsWith("Detail"); i++) {
            Thread.sleep(50);
            remote.idle(100);
        }
        for (int i = 0; i < 100 && !TvRemote.texts(remote.top().getWindow().getDecorView()).contains("More like this"); i++) {
            Thread.sleep(50);
            remote.idle(100);
        }
        Activity detail = remote.top();
        assertTrue(String.valueOf(detail), detail.getClass().getSimpleName().startsWith("Detail"));
        JSONObject jump = JSON.parseObject(detail.getIntent().getStringExtra("jump_value"));
        List<String> texts = TvRemote.texts(detail.getWindow().getDecorView());
        // the album's name heads the page (ellipsized when long)
        assertTrue(texts.toString(), ALBUMS.get(jump.getString("albumId")).startsWith(texts.get(0).replaceAll("(\\.\\.\\.|…)$", "")));
        return jump;
    }
}
