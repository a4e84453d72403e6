package com.letv.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.letv.core.utils.AppConfig;
import com.letv.core.utils.AppConfigUtils;
import com.letv.httpcoresdk.utils.DomainManagerController;
import com.letv.sdk.upgrade.server.UpgradeServerStandIn;
import com.letv.tv.R;
import com.letv.tv.listener.CommonUpdateListener;
import com.letv.tv.start.activity.ActiveActivity;
import com.letv.tv.start.activity.UpdateActivity;
import com.letv.tv.start.utils.UpdateResponsibityManager;
import com.letv.tv.utils.CommonUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start chain as the welcome page runs it on a Letv TV: the update check asks the upgrade
 * server (its stand-in, through the domain-IP setting), its answer picks the first step, and the
 * chain's steps end in OnStartProcessFinished.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * One server per process, created on first use.
     */
    private static UpgradeServerStandIn sServer;

    /**
     * The upgrade server of the process: the app's upgrade SDK keeps the domain IPs it started
     * with, so the start's tests share one.
     */
    static synchronized UpgradeServerStandIn upgradeServer() throws Exception {
        if (sServer == null) {
            sServer = new UpgradeServerStandIn();
        }
        // This is set on every call, so each test points the app's common IPs at this server.
        AppConfigUtils.getHttpConfig().setCommonIps("http://" + sServer.getAddress() + "/");
        // the upgrade domain keeps the server that answered first: start afresh
        DomainManagerController.getInstance().shutdownPool();
        return sServer;
    }

    private final List<Integer> updates = new ArrayList<>();
    private final List<String> steps = new ArrayList<>();

    /**
     * Runs the app's update check on the welcome page and returns the one type passed to goUpdate.
     */
    private int checkUpdate(Activity welcome) throws Exception {
        updates.clear();
        CommonUpdate update = new CommonUpdate(welcome);
        update.setCommonUpdateListener(new CommonUpdateListener() {
            @Override
            public void onValidateFailed(String errorCode) {
            }

            @Override
            public void goUpdate(int type) {
                updates.add(type);
            }
        });
        update.checkUpdate();
        // The main looper is idled up to 500 times, 10 ms apart, until goUpdate is called.
        for (int i = 0; i < 500 && updates.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one answer is expected, so a second goUpdate call fails the test.
        assertEquals(1, updates.size());
        return updates.get(0);
    }

    @Test
    public void updateCheckPicksTheStepsAndTheChainEnds() throws Exception {
        // Runs the start chain as it runs on a Letv-branded TV.
        ShadowSystemProperties.override("ro.product.brand", "Letv");
        UpgradeServerStandIn server = upgradeServer();
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();

        // no newer version: the chain goes on; a first start asks for the activation
        new UpdateResponsibityManager(checkUpdate(welcome)).startDisplay(welcome, () -> steps.add("finished"));
        Intent active = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), active.getComponent().getClassName());
        assertTrue(steps.isEmpty());
        ActiveActivity activation = Robolectric.buildActivity(ActiveActivity.class, active).setup().get();
        // Two clicks on the second button end the activation, and the chain finishes once.
        activation.findViewById(R.id.active_button2).performClick();
        activation.findViewById(R.id.active_button2).performClick();
        assertEquals(1, steps.size());
        // the activation is asked once
        new UpdateResponsibityManager(checkUpdate(welcome)).startDisplay(welcome, () -> steps.add("finished"));
        assertEquals(2, steps.size());

        // a forced upgrade opens the update page, which can't be put off
        File apk = File.createTempFile("app", ".apk");
        // Integer.MAX_VALUE as the version is newer than any installed one. The last argument
        // marks it forced, which is reported as type 2.
        server.publish(AppConfig.getTerminalApplication(), Integer.MAX_VALUE, "9.9", apk, true);
        int forced = checkUpdate(welcome);
        assertEquals(2, forced);
        new UpdateResponsibityManager(forced).startDisplay(welcome, () -> steps.add("finished"));
        Intent updatePage = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), updatePage.getComponent().getClassName());
        UpdateActivity page = Robolectric.buildActivity(UpdateActivity.class, updatePage).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.update_next_btn).getVisibility());
        // The chain does not finish while the update page is up.
        assertEquals(2, steps.size());
        // Publishes version 0, not forced, and shuts the domain pool, so later checks in the
        // process find no newer version.
        server.publish(AppConfig.getTerminalApplication(), 0, "0", apk, false);
        DomainManagerController.getInstance().shutdownPool();
    }
}
