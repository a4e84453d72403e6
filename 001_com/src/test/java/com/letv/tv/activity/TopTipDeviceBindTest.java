package com.letv.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TopTipDeviceBindTest {

    /** A bind that comes back done waits for the account refresh, not for the one-second logged-out finish. */
    @Test
    public void bindDoneWaitsForTheAccountRefresh() {
        ComponentName bindScreen = new ComponentName("com.letv.leso", "com.letv.leso.VipBindActivity");
        IntentFilter filter = new IntentFilter("com.letv.leso.openeco.VipBindActivity");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(bindScreen);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(bindScreen, filter);

        ActivityController<TopTipDeviceBindActivity> controller =
                Robolectric.buildActivity(TopTipDeviceBindActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity screen = shadowOf((Activity) controller.get());
        ShadowActivity.IntentForResult bind = screen.getNextStartedActivityForResult();
        assertEquals(10102, bind.requestCode);

        controller.pause().stop().restart();
        screen.receiveResult(bind.intent, 1, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertFalse(controller.get().isFinishing());

        // the refresh never answers here: the five-second fallback reports the outcome
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(controller.get().isFinishing());
        assertEquals(TopTipDeviceBindActivity.TOP_TIP_DEVICE_BIND_RESULT_UNKNOWN, screen.getResultCode());
    }
}
