package com.letv.search.plugin.jump2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.plugin.bridge.PluginBridge;
import com.letv.search.plugin.detail.activity.StarDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail screens' jumps: the host gets the jump first; else a VIP item of the Tencent package
 * waits for its wrap data, and any other jump runs in the plugin. Its own sandbox, so the Tencent
 * wrap data has not been asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.letv.search.plugin.jump2")
public class JumpLauncherTest {

    private final List<Object[]> hostCalls = new ArrayList<Object[]>();
    private boolean hostOpens;

    @Test
    public void theHostGoesFirstThenAVipTencentItemWaitsForItsWrapData() {
        Application app = RuntimeEnvironment.getApplication();
        PluginCallable host = (code, model, unused) -> {
            hostCalls.add(new Object[] {code, model});
            return hostOpens;
        };
        // Call 2 hands the plugin the host's callable; every later host call lands in hostCalls
        // and answers with hostOpens.
        new PluginBridge().call(2, host, null);
        String starJump = "{\"type\":4,\"value\":{\"starId\":\"s1\"}}";

        hostOpens = true;
        // The host takes the jump: code 100 with the jump string unchanged, and the plugin starts
        // nothing itself.
        assertTrue(JumpLauncher.jumpWithVipCheck(app, starJump, "Star", null));
        assertEquals(100, hostCalls.get(0)[0]);
        assertEquals(starJump, hostCalls.get(0)[1]);
        assertNull(shadowOf(app).getNextStartedActivity());

        hostOpens = false;
        Bundle vipTencent = new Bundle();
        vipTencent.putBoolean("Tencent_Is_Tencent", true);
        vipTencent.putBoolean("Tencent_CurItemIsVIP", true);
        // The host declines and the bundle marks a VIP item of that package: false, and nothing
        // starts while its wrap data has not come.
        assertFalse(JumpLauncher.jumpWithVipCheck(app, starJump, "Star", vipTencent));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same jump without the bundle, the host still declining: the plugin opens the star
        // detail itself.
        assertTrue(JumpLauncher.jumpWithVipCheck(app, starJump, "Star", null));
        Intent star = shadowOf(app).getNextStartedActivity();
        assertEquals(StarDetailActivity.class.getName(), star.getComponent().getClassName());
    }
}
