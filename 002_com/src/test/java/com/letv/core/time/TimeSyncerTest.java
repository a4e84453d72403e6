package com.letv.core.time;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.coresdk.request.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class TimeSyncerTest {

    @Test
    public void providerTakesTheServerDateAndNoAnswerLeavesAClockUnsynced() throws Exception {
        LocalServer server = new LocalServer("");
        try {
            final boolean[] synced = new boolean[1];
            TimeProvider.setListener(new TimeSyncListener() {
                @Override
                public void onSynced() {
                    synced[0] = true;
                }

                @Override
                public void onOffsetChanged(long offset) {
                }
            });
            new TimeSyncer(server.url() + " ").fetchTime(new TimeSyncCallback());
            // Callbacks are posted to the main looper: idle it and wait, up to about 5 seconds.
            for (int i = 0; i < 250 && !synced[0]; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(TimeProvider.clock.isSynced());
            // Within 5 seconds of the device clock, since server and test share one machine.
            assertTrue(Math.abs(TimeProvider.getCurrentTime() - System.currentTimeMillis()) < 5000);
        } finally {
            server.stop();
        }

        int closedPort;
        // Port 0 gets a free port; closing it leaves a port nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TimeSyncer unreachable = new TimeSyncer("http://localhost:" + closedPort + "/");
        // Called directly, with the result checked right after.
        unreachable.doSync();
        assertFalse(unreachable.getClock().isSynced());
    }
}
