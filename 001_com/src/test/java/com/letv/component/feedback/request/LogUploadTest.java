package com.letv.component.feedback.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.letv.component.feedback.mgr.FeedCallBack;
import com.letv.standin.api.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    private static String upload(String folder) throws InterruptedException {
        final List<String> replies = new ArrayList<>();
        new LetvZipFileTask(folder, "42", "2", new FeedCallBack() {
            @Override
            public void response(String data) {
                replies.add(data);
            }
        }).execute();
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return replies.isEmpty() ? null : replies.get(0);
    }

    /** The user's log folder is zipped and posted under the feedback id; a dead server is reported. */
    @Test
    public void logFolderIsZippedAndUploaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File logs = new File(context.getFilesDir(), "Logs");
        new File(logs, "player").mkdirs();
        try (FileWriter out = new FileWriter(new File(logs, "player/play.log"))) {
            out.write("play failed\n");
        }

        LetvUpLogTask.uploadUrl = ApiServerStandIn.start() + "fb/logUpload?fbid=%s";
        assertEquals("A000000", upload(logs.getPath()));
        assertFalse(new File(logs, "logFile.zip").exists());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LetvUpLogTask.uploadUrl = "http://127.0.0.1:" + closedPort + "/fb/logUpload?fbid=%s";
        assertEquals("uploadFaild", upload(logs.getPath()));
    }
}
