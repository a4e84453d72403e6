package com.letv.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.login.LoginUtils;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The report jobs as the app calls them (play session, page view, action, login state), each sent
 * to a local report server that the report domain setting points at; the test reads what arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    private HttpServer server;
    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer = path.endsWith("tokenLogin.json") ? "{\"resultStatus\":1,\"data\":{\"uid\":\"u7\",\"token\":\"tk7\"}}"
                    : path.endsWith("getUserAccount.json") ? "{\"resultStatus\":1,\"data\":{}}" : "";
            received.add(new String[]{path, exchange.getRequestURI().getRawQuery()});
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ContextProvider.init(RuntimeEnvironment.getApplication());
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AppConfigUtils.getHttpConfig().setCommonReportDomain(base + "/report/");
        AppConfigUtils.getHttpConfig().setCommonDomain(base + "/api/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Waits for the next report on that path ("pl", "env", ...) and returns its parameters. */
    private Map<String, String> report(String kind) throws Exception {
        String path = "/report/" + kind + "/";
        for (int i = 0; i < 500; i++) {
            synchronized (received) {
                for (String[] request : received) {
                    if (request[0].equals(path)) {
                        received.remove(request);
                        Map<String, String> params = new HashMap<>();
                        for (String pair : request[1].split("&")) {
                            int eq = pair.indexOf('=');
                            if (eq > 0) {
                                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                            }
                        }
                        return params;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("no " + kind + " report");
    }

    /** The next login-state report; the app's own start report (st 2) may come here too. */
    private Map<String, String> loginReport() throws Exception {
        Map<String, String> login = report("lg");
        while ("2".equals(login.get("st"))) {
            login = report("lg");
        }
        return login;
    }

    @Test
    public void playSessionSendsInitEnvPlayAndErrorUnderOneUuid() throws Exception {
        ReportPlayUtil.reportInit("1", "p10", "v20", "5400", "ref1", "720p", "Film", "z3", "ipt1", "c9", 0);
        Map<String, String> init = report("pl");
        assertEquals("init", init.get("ac"));
        assertEquals("v20", init.get("vid"));
        assertEquals("164", init.get("vt"));
        assertEquals("21", init.get("p2"));
        String uuid = init.get("uuid");
        assertNotNull(uuid);
        Map<String, String> env = report("env");
        // the app's own start sends an env report too
        if (!uuid.equals(env.get("uuid"))) {
            env = report("env");
        }
        assertEquals(uuid, env.get("uuid"));
        assertEquals("pl", env.get("src"));
        String runId = env.get("apprunid");
        assertTrue(runId.length() > 1);

        // Later reports of the session keep its uuid and carry the run id of the env report.
        ReportPlayUtil.reportPlay("play", "1", "p10", "v20", "5400", "ref1", "1080p", "Film", "z3", "ipt1",
                "-", "-", "-", "-", 1, 0, 0, 0, "&ext=1", 0, 12, 3);
        Map<String, String> play = report("pl");
        assertEquals("play", play.get("ac"));
        assertEquals(uuid, play.get("uuid"));
        assertEquals("165", play.get("vt"));
        assertEquals("12", play.get("pt"));
        assertEquals(runId, play.get("apprunid"));
        assertTrue(play.get("py").contains("&ext=1"));

        // Called as the player does on an error: category, album, video, topic, code, message.
        ReportPlayUtil.reportPlayError("1", "p10", "v20", "z3", "0302", "auth");
        Map<String, String> err = report("er");
        assertEquals("0302", err.get("err"));
        assertEquals("v20", err.get("vid"));
        assertEquals("z3", err.get("zid"));
        assertEquals(uuid, err.get("uuid"));
        assertEquals("from=auth", err.get("ep"));
    }

    @Test
    public void playErrorBeforeAnyVideoOfTheAlbumIsKnownIsReportedToo() throws Exception {
        // Called as the player does on an error: category, album, no video yet, topic, code, message.
        ReportPlayUtil.reportPlayError("1", "p10", null, "z3", "0302", "auth");
        Map<String, String> err = report("er");
        assertEquals("0302", err.get("err"));
        assertEquals("p10", err.get("pid"));
        assertEquals("z3", err.get("zid"));
    }

    @Test
    public void pageViewAndActionCarryPageIdsAndPositions() throws Exception {
        ReportPlayUtil.reportPv("1", "p10", "v20", 1, "ref1", "Film", "", "1000102");
        Map<String, String> pv = report("pgv");
        assertEquals("p10", pv.get("pid"));
        assertEquals("v20", pv.get("vid"));
        assertEquals("2", pv.get("ct"));
        assertEquals("1000102", pv.get("cur_url"));
        assertTrue(pv.get("py").contains("&name=Film"));

        ReportTools.reportHttpAction("1000102", 3, 5);
        Map<String, String> action = report("op");
        assertEquals("31000102_3", action.get("cur_url"));
        assertEquals("5", action.get("rank"));
        assertEquals(ActionDataModel.ACTION_SUC, action.get("acode"));
        assertEquals("-", action.get("pid"));
    }

    @Test
    public void loginObserverReportsAutoLoginAndLogout() throws Exception {
        LoginUtils login = LoginUtils.getInstance();
        login.addLoginObserver(ReportLoginObserver.getInstance());
        try {
            login.kickOut();
            Map<String, String> logout = loginReport();
            assertEquals("1", logout.get("st"));
            assertEquals("-", logout.get("uid"));

            SpUtils.putString("userinfouid", "u7");
            SpUtils.putString("userinfotoken", "tk7");
            login.login(null);
            Map<String, String> auto = loginReport();
            assertEquals("0", auto.get("st"));
            assertEquals("u7", auto.get("uid"));
            assertTrue(auto.get("lc").endsWith("_u7"));
        } finally {
            // The login state is process-wide: leave it logged out for the other tests.
            login.deleteLoginObserver(ReportLoginObserver.getInstance());
            login.kickOut();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
