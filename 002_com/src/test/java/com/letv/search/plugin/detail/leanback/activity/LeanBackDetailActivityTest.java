package com.letv.search.plugin.detail.leanback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The album detail as the plugin opens it (aid and src extras), filled from the plugin's detail
 * request, its source switch, and its play and episode buttons, which open the video on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land", instrumentedPackages = "com.letv.search.plugin.detail")
public class LeanBackDetailActivityTest {

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // the host app sets up the image loader that the plugin's image views use
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        // the request parameters fix the device of DeviceManager for the process: a sandbox of its own (see Config)
        LesoBaseParameter.init();
        ApiServerStandIn.pointPluginAt(ApiServerStandIn.start());
    }

    /** Opens the album's detail and waits up to 10 s for the text "until" (or the time). */
    private static LeanBackDetailActivity open(String albumId, String until, List<String> shown) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeanBackDetailActivity.class)
                .putExtra("aid", albumId).putExtra("src", "1");
        LeanBackDetailActivity activity = Robolectric.buildActivity(LeanBackDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !shown.contains(until); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        return activity;
    }

    @Test
    public void showsTheAlbumsHeaderAndEpisodesAndSwitchesSource() throws Exception {
        List<String> shown = new ArrayList<String>();
        LeanBackDetailActivity activity = open("2001", "Harbour Lights", shown);
        // the header row: name, channel and staff; then the episode row, one button an episode
        assertTrue(shown.toString(), shown.contains("Harbour Lights"));
        assertTrue(shown.toString(), shown.contains("Series"));
        assertTrue(shown.toString(), shown.contains("Mira Stone,Lena Fox"));
        int episodes = 0;
        for (String text : shown) {
            episodes += text.startsWith("Harbour Lights ") ? 1 : 0;
        }
        assertEquals(3, episodes);
        // the episodes have pictures, so their cards show them
        View card = activity.findViewById(R.id.detail_card_view);
        assertTrue(((TextView) card.findViewById(R.id.tx_video_name)).getText().toString().startsWith("Harbour Lights "));
        assertTrue(card.findViewById(R.id.video_icon) != null);

        // the header's source button opens the source switch over the rows, one button a website
        activity.findViewById(R.id.btn_change_source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sources = (ViewGroup) activity.findViewById(R.id.source_change_grid_view);
        assertEquals(1, sources.getChildCount());
        assertEquals("Home site", ((TextView) sources.getChildAt(0).findViewById(R.id.source_name)).getText().toString());
        // picking one opens the album's detail on that site in place of this one
        sources.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeanBackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("aid"));
        assertEquals("1", next.getStringExtra("websiteId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAlbumTheServerDoesNotKnowShowsTheErrorView() throws Exception {
        LeanBackDetailActivity activity = open("9999", "-", new ArrayList<String>());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_error_view).getVisibility());
    }

    @Test
    public void playAndAnEpisodeOpenTheirVideoOnTheHost() throws Exception {
        // the plugin runs in the host, whose entry from outside takes the jumps
        PackageInfo host = new PackageInfo();
        host.packageName = "com.letv.tv";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
        TvRemote remote = new TvRemote();
        Activity detail = remote.start(new Intent(RuntimeEnvironment.getApplication(), LeanBackDetailActivity.class)
                .putExtra("aid", "2001").putExtra("src", "1"));
        for (int i = 0; i < 100 && !TvRemote.texts(detail.getWindow().getDecorView()).contains("Harbour Lights"); i++) {
            Thread.sleep(20);
            remote.idle(100);
        }
        // the header: the album's second title and its site's mark
        List<String> header = TvRemote.texts(detail.getWindow().getDecorView());
        assertTrue(header.toString(), header.contains("Directed by Mira Stone") && header.contains("Home site"));
        assertFalse(header.toString(), header.contains("null"));
        // play (focused first): the host opens the album at the video of the play record, the first here
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertHostOpens(remote, "200101");
        // the second episode
        remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertHostOpens(remote, "200102");
    }

    @Test
    public void theSpokenPlayCommandOpensTheVideoOnTheHost() throws Exception {
        PackageInfo host = new PackageInfo();
        host.packageName = "com.letv.tv";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
        TvRemote remote = new TvRemote();
        LeanBackDetailActivity detail = (LeanBackDetailActivity) remote.start(new Intent(RuntimeEnvironment.getApplication(),
                LeanBackDetailActivity.class).putExtra("aid", "2001").putExtra("src", "1"));
        for (int i = 0; i < 100 && !TvRemote.texts(detail.getWindow().getDecorView()).contains("Harbour Lights"); i++) {
            Thread.sleep(20);
            remote.idle(100);
        }
        // the voice service hands back the play word that the screen registered as its command
        detail.onCommand(detail.getString(R.string.play), "");
        remote.idle(100);
        assertHostOpens(remote, "200101");
    }

    private static void assertHostOpens(TvRemote remote, String videoId) {
        assertFalse(remote.sent().isEmpty());
        Intent entry = remote.sent().remove(remote.sent().size() - 1);
        assertEquals("com.letv.external.new", entry.getAction());
        assertEquals("com.letv.tv", entry.getPackage());
        JSONObject jump = JSON.parseObject(entry.getStringExtra("jump"));
        assertEquals(1, jump.getIntValue("type"));
        assertEquals("2001", jump.getJSONObject("value").getString("albumId"));
        assertEquals(videoId, jump.getJSONObject("value").getString("videoId"));
        // the host's detail jump opens only an album with TV rights (PageSwitchUtils.handleJumpDetailPage)
        assertEquals(Integer.valueOf(1), jump.getJSONObject("value").getInteger("tvCopyright"));
    }
}
