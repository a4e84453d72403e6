package com.letv.core.time;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.letv.coresdk.request.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class TimeSyncerTest {

    @Test
    public void clockTakesTheServerDateAndStaysUnsyncedWithoutAnswer() throws Exception {
        LocalServer server = new LocalServer("");
        try {
            TimeSyncer syncer = new TimeSyncer(server.url() + " ");
            syncer.doSync();
            assertTrue(syncer.getClock().isSynced());
            assertTrue(Math.abs(syncer.getClock().currentTime() - System.currentTimeMillis()) < 5000);
        } finally {
            server.stop();
        }

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TimeSyncer unreachable = new TimeSyncer("http://localhost:" + closedPort + "/");
        unreachable.doSync();
        assertFalse(unreachable.getClock().isSynced());
    }
}
