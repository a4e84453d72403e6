package com.lecloud.uploadservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogUploadRequestTest {

    /**
     * Queues one line per callback so the test can wait on each in order. Progress is not
     * recorded.
     */
    private static UploadStatusListener recorder(final BlockingQueue<String> events) {
        return new UploadStatusListener() {
            public void onGetHelpNumber(String uploadId, String helpNumber) {
                events.add("help " + helpNumber);
            }

            public void onProgress(String uploadId, int progress) {
            }

            public void onError(String uploadId, int errCode, String errMsg) {
                events.add("error " + errCode);
            }

            public void onCompleted(String uploadId) {
                events.add("completed " + uploadId);
            }

            public void onCancelled(String uploadId) {
                events.add("cancelled");
            }
        };
    }

    @Test
    public void logFolderIsZippedAndPosted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UploadService.doInit(context, null);
        File logs = new File(context.getFilesDir(), "logs");
        logs.mkdirs();
        try (FileWriter writer = new FileWriter(new File(logs, "player.log"))) {
            writer.write("line one");
        }
        // Capacity one: the handler expects a single POST, and a second would make add throw
        // inside the handler.
        final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                int n;
                // Reads the whole body to end of stream before replying.
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            bodies.add(exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(body.toByteArray(), StandardCharsets.ISO_8859_1));
            // This helpNumber should come back through onGetHelpNumber.
            byte[] answer = "{\"helpNumber\":\"H-7\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            BlockingQueue<String> events = new ArrayBlockingQueue<>(5);
            LogUploadRequest request = new LogUploadRequest("u1",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            request.setUploadStatusListener(recorder(events));
            // Returns the upload id at once. The upload itself runs on another thread, hence the
            // polls with timeouts below.
            String id = request.startUpload(new String[] {logs.getPath()},
                    Collections.singletonMap("contact", "tv"), null);

            assertEquals("u1", id);
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body.startsWith("multipart/form-data"));
            assertTrue(body.contains("name=\"contact\""));
            // The zip is named after the upload id, and entry paths keep the folder name, as in
            // logs/player.log.
            assertTrue(body.contains("filename=\"u1.zip\""));
            assertTrue(body.contains("logs/player.log"));
            // The help number is reported before completion.
            assertEquals("help H-7", events.poll(10, TimeUnit.SECONDS));
            assertEquals("completed u1", events.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void missingInputIsReportedAsACompressionError() throws Exception {
        UploadService.doInit(RuntimeEnvironment.getApplication(), null);
        BlockingQueue<String> events = new ArrayBlockingQueue<>(5);
        // No server listens here. The missing folder fails before any send.
        LogUploadRequest request = new LogUploadRequest("u2", "http://127.0.0.1:9/upload");
        request.setUploadStatusListener(recorder(events));
        // A missing input path makes startUpload return null and report error 5.
        assertNull(request.startUpload(new String[] {"/no/such/folder"}, null, "logs"));
        assertEquals("error 5", events.poll(1, TimeUnit.SECONDS));
    }
}
