package com.letv.tv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /**
     * A plain GET on the TV's HTTP port, its body read as UTF-8; a status the connection takes as
     * an error makes getInputStream throw and fails the test.
     */
    private static String get(String query) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + ProtocolConstants.HTTP_PORT + "/?" + query).openConnection();
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The entry screen shows its QR code and starts both servers; a phone then talks to them. */
    @Test
    public void phoneReachesTheTvServersThroughTheEntryScreen() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        RemoteControlEntryActivity activity = Robolectric.buildActivity(RemoteControlEntryActivity.class).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.qrimage)).getDrawable());

        // The activity's setup started the servers, so they answer at once, with no wait.
        assertEquals(ProtocolConstants.HEART_RESPONSE, get("requestType=beat"));

        // the cached page is served from the app's files; a refresh command drops it
        File page = new File(activity.getFilesDir(), ProtocolConstants.PAGE_FILE_NAME);
        // The page is written only after setup, so proxyReq serves this file.
        try (FileWriter out = new FileWriter(page)) {
            out.write("<html>remote</html>");
        }
        // Line ends the server adds around the page don't count.
        assertEquals("<html>remote</html>", get("requestType=proxyReq").trim());
        // The command's data is a JSON string inside the JSON, so its quotes are escaped twice:
        // once for Java and once for the inner JSON. It is then URL-encoded to ride in the query.
        String refresh = "{\"id\":\"7\",\"action\":\"control\",\"data\":\"{\\\"keyValue\\\":\\\"refresh\\\"}\"}";
        JSONObject answer = JSON.parseObject(get("requestType=operateReq&data=" + URLEncoder.encode(refresh, "UTF-8")));
        assertEquals("7", answer.getString("id"));
        assertEquals(ProtocolConstants.OK_STATUES, answer.getString("statues"));
        assertEquals(ProtocolConstants.REFRESH_RESPONSE, answer.getString("data"));
        assertFalse(page.exists());

        // the WebSocket keeps the phone's page alive: each heartbeat is answered
        final CompletableFuture<String> reply = new CompletableFuture<>();
        // The default onOpen asks for one message and onText asks for no more, so only the first
        // text frame reaches the future.
        WebSocket socket = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + ProtocolConstants.WEBSOCKT_POTR + "/"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        reply.complete(data.toString());
                        return null;
                    }
                }).get(5, TimeUnit.SECONDS);
        socket.sendText(ProtocolConstants.BEAT_REQ, true);
        assertEquals(ProtocolConstants.HEART_RESPONSE, reply.get(5, TimeUnit.SECONDS));
        // Closed without the closing handshake, so the test doesn't wait on the server.
        socket.abort();
    }
}
