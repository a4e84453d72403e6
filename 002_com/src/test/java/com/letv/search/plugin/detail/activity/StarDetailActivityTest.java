package com.letv.search.plugin.detail.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.ArrayList;
import java.util.List;

/** The star detail as the plugin opens it (starId extra): the star's profile, then its work tabs and works. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land", instrumentedPackages = "com.letv.search.plugin.detail")
public class StarDetailActivityTest {

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void showsTheStarsProfileAndWorks() throws Exception {
        // a Letv TV (its voice manager reads the release version) with no voice assistant
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(ITalkService.class.getName());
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
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < 100 && !shown.contains("Sea Road"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        // Mira Stone plays in a film and a series (which she directs): a tab each, the first one's works shown
        assertTrue(shown.toString(), shown.contains("Mira Stone"));
        assertTrue(shown.toString(), shown.contains("Films"));
        assertTrue(shown.toString(), shown.contains("Series"));
        assertTrue(shown.toString(), shown.contains("Sea Road"));
        assertFalse(shown.toString(), shown.contains("Harbour Lights"));
    }
}
