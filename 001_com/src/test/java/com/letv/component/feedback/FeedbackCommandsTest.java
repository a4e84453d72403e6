package com.letv.component.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.letv.component.feedback.cmd.FeedbackCmd;
import com.letv.component.feedback.mgr.FeedCallBack;
import com.letv.component.feedback.request.GetRequestUrl;
import com.letv.component.feedback.request.HttpFeedbackRequest;
import com.letv.component.feedback.request.LetvUpLogTask;
import com.letv.component.feedback.request.LetvZipFileTask;
import com.letv.standin.api.ApiServerStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FeedbackCommandsTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The feedback's alarms, as the service intents they would start. */
    private static List<Intent> alarms(AlarmManager alarmManager) {
        List<Intent> intents = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            intents.add(shadowOf(alarm.operation).getSavedIntent());
        }
        return intents;
    }

    private static Intent find(List<Intent> intents, String what) {
        for (Intent intent : intents) {
            String kind = "1".equals(intent.getStringExtra("close")) ? "close"
                    : "0".equals(intent.getStringExtra("cmdType")) ? "upload" : "command";
            if (kind.equals(what)) {
                return intent;
            }
        }
        return null;
    }

    /**
     * A feedback starts on the server with the user's log folder, and the server's commands are set
     * as alarms; the command's service run measures a download, the upload alarm sends its result
     * with the app's logs, and the end alarm cancels the commands.
     */
    @Test
    public void feedbackRunsTheServersCommandsAndSendsTheResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = ApiServerStandIn.start();
        HttpFeedbackRequest.initUrl = base + "fb/init";
        LetvUpLogTask.uploadUrl = base + "fb/logUpload?fbid=%s";
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        File userLogs = new File(app.getFilesDir(), "Logs/player");
        userLogs.mkdirs();
        try (FileWriter out = new FileWriter(new File(userLogs, "play.log"))) {
            out.write("play failed\n");
        }
        List<String> replies = new ArrayList<>();
        FeedCallBack recorder = replies::add;

        GetRequestUrl.getInstance().startFeedback("1", "tv", "3", "1.0", "rom", "u1", "user", "1", "0",
                "", "", "", "", "", "", "", "", "", "", "no picture", "", "", "", "wifi", null,
                userLogs.getParent(), recorder, app);
        await(() -> GetRequestUrl.fbId != null && !replies.isEmpty());
        // the user's log folder went up with the feedback
        assertEquals(List.of("A000000"), replies);
        List<Intent> alarms = alarms(alarmManager);
        assertEquals(3, alarms.size());

        ServiceController<FeedbackCmd> service = Robolectric.buildService(FeedbackCmd.class, find(alarms, "command")).create();
        service.startCommand(0, 1);
        await(() -> FeedbackCmd.list.size() == 1);
        assertEquals(1, FeedbackCmd.list.size());

        service.withIntent(find(alarms, "upload")).startCommand(0, 2);
        String results = new String(Files.readAllBytes(new File(LogPaths.getLogDir(app), "rs.json").toPath()), "UTF-8");
        assertTrue(results, results.contains("\"fbId\":" + GetRequestUrl.fbId) && results.contains("kb/s"));
        assertEquals(0, FeedbackCmd.list.size());
        // the server's answer to the upload gives the commands again: one more command alarm
        await(() -> alarms(alarmManager).size() == 4);
        assertEquals(4, alarms(alarmManager).size());

        service.withIntent(find(alarms, "close")).startCommand(0, 3);
        assertEquals(null, find(alarms(alarmManager), "command"));

        // a log upload to a server that is down is reported as failed
        try (ServerSocket socket = new ServerSocket(0)) {
            LetvUpLogTask.uploadUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/fb/logUpload?fbid=%s";
        }
        new LetvZipFileTask(userLogs.getParent(), "1", "2", recorder).execute();
        await(() -> replies.size() == 2);
        assertEquals("uploadFaild", replies.get(1));
    }

    /** A speed command whose node list comes back empty leaves the next such command free to run. */
    @Test
    public void anEmptyNodeListLetsTheNextSpeedCommandRun() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "<nodes></nodes>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/nodes.xml";
            ServiceController<FeedbackCmd> service = Robolectric.buildService(FeedbackCmd.class).create();
            for (long id = 1; id <= 2; id++) {
                service.withIntent(new Intent().putExtra("cmdId", id).putExtra("cmdType", 9).putExtra("cmdUrl", url))
                        .startCommand(0, (int) id);
                final long reported = id;
                await(() -> FeedbackCmd.list.size() == reported);
            }
            assertEquals(2, FeedbackCmd.list.size());
        } finally {
            server.stop(0);
        }
    }
}
