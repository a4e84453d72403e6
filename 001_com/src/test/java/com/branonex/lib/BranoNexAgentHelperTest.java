package com.branonex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.branonex.lib.branonexEvent.BranoNexInitEvent;
import com.branonex.lib.branonexEvent.BranoNexReply;
import com.branonex.lib.branonexEvent.ProgramPauseEvent;
import com.branonex.lib.branonexEvent.StarProgramEventListener;
import com.branonex.lib.branonexEvent.StartProgramErrorState;
import com.branonex.lib.branonexEvent.StartProgramEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a loopback HTTP server before each test, points the SDK at it and checks the reply or
 * error that a StartProgramEvent produces.
 */
@RunWith(RobolectricTestRunner.class)
public class BranoNexAgentHelperTest {
    private HttpServer server;
    private int status;
    private String answer;
    /**
     * Read once per instance, before setup changes it, so stopServer can put the static URL back
     * for later tests in this process.
     */
    private final String defaultServer = HttpApiCatchMi.sServerUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // SDK URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Only the /applycode reply carries the test's status. Every other path always gets
            // 200, so a test can make just that request fail.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/applycode") ? status : 200,
                    body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before the init event is sent, so the helper is initialised against this server
        // rather than the default one.
        HttpApiCatchMi.sServerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk";
        Context context = RuntimeEnvironment.getApplication();
        BranoNexAgentHelper.getInstance().disposeEvent(new BranoNexInitEvent(context, "key", context.getPackageName()));
    }

    @After
    public void stopServer() {
        // Sent while the server is still up, before it stops and the URL is restored.
        BranoNexAgentHelper.getInstance().disposeEvent(new ProgramPauseEvent());
        server.stop(0);
        HttpApiCatchMi.sServerUrl = defaultServer;
    }

    private List<Object> start() throws Exception {
        final List<Object> results = new ArrayList<>();
        BranoNexAgentHelper.getInstance().setStartProgramEventListener(new StarProgramEventListener() {
            public void onStartProgramSuccess(BranoNexReply reply) {
                results.add(reply);
            }

            public void onStartProgramError(StartProgramErrorState state) {
                results.add(state);
            }
        });
        BranoNexAgentHelper.getInstance().disposeEvent(
                new StartProgramEvent("v1", "title", "thumb", "http://video", "ext", "desc"));
        // Waits at most 200 × 25 ms, about 5 s, idling the main looper so callbacks posted there
        // reach the listener. On timeout the list stays empty and get(0) throws.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void programGetsItsCodeAndSound() throws Exception {
        status = 200;
        answer = "{\"code\":1234}";
        BranoNexReply reply = (BranoNexReply) start().get(0);
        assertEquals(1234, reply.getSoundinkCode());
        assertTrue(reply.getBuffer().length > 22);
    }

    @Test
    public void refusedProgramReportsTheServersMessage() throws Exception {
        status = 403;
        answer = "{\"message\":\"bad key\"}";
        StartProgramErrorState state = (StartProgramErrorState) start().get(0);
        // A refused code request is reported as status 1002, carrying the message field of the
        // server's JSON.
        assertEquals(1002, state.getStatus());
        assertEquals("bad key", state.getMsg());
    }
}
