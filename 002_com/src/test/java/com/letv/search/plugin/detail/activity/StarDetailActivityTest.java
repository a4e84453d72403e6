package com.letv.search.plugin.detail.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gardario.voiceassistant.service.talk.ITalkService;

import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.standin.api.ApiServerStandIn;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The star detail as the plugin opens it (starId extra): the star's profile, then its work tabs and works. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land", instrumentedPackages = "com.letv.search.plugin.detail")
public class StarDetailActivityTest {

    /**
     * Collects shown TextViews keyed by their text. Hidden ones are skipped. Of two views with the
     * same text, the later one in tree order wins.
     */
    private static void texts(View view, Map<String, TextView> into) {
        if (view instanceof TextView && view.isShown()) {
            into.put(((TextView) view).getText().toString(), (TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The shown texts once one of them is "text" (the requests answer on their own threads), or after 10 s. */
    private static Map<String, TextView> waitFor(Activity activity, String text) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus a 20 ms sleep. It returns the last snapshot
        // even without "text", so callers assert on it.
        Map<String, TextView> shown = new HashMap<String, TextView>();
        for (int i = 0; i < 100 && !shown.containsKey(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Cleared each round, so a text that has gone is not reported.
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    @Test
    public void showsTheStarsProfileAndWorks() throws Exception {
        // the TV's release version (the voice manager reads it), and no voice assistant on it
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        // Binding to the talk service fails rather than waiting on a service that is not there.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(ITalkService.class.getName());
        // Both holders are set before the activity starts, since the plugin code reads them.
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // the host app sets up the image loader that the plugin's image views use
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        // the request parameters fix the device of DeviceManager for the process: a sandbox of its own (see Config)
        LesoBaseParameter.init();
        ApiServerStandIn.pointPluginAt(ApiServerStandIn.start());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarDetailActivity.class)
                .putExtra("starId", "9001");
        StarDetailActivity activity = Robolectric.buildActivity(StarDetailActivity.class, intent).setup().get();
        // Sea Road comes with the works, the last request, so waiting on it covers the profile and
        // tabs too.
        Map<String, TextView> shown = waitFor(activity, "Sea Road");
        // Mira Stone plays in a film and a series (which she directs): a tab each, the first one's works shown
        assertTrue(shown.keySet().toString(), shown.containsKey("Mira Stone"));
        assertTrue(shown.keySet().toString(), shown.containsKey("Films"));
        assertTrue(shown.keySet().toString(), shown.containsKey("Sea Road"));
        assertFalse(shown.keySet().toString(), shown.containsKey("Harbour Lights"));

        // the other tab's works take their place
        shown.get("Series").performClick();
        shown = waitFor(activity, "Harbour Lights");
        assertTrue(shown.keySet().toString(), shown.containsKey("Harbour Lights"));
        // The first tab's works are gone, not just added to.
        assertFalse(shown.keySet().toString(), shown.containsKey("Sea Road"));
    }
}
