package com.letv.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.http.parameter.TokenLoginParameter;
import com.letv.core.http.request.TokenLoginRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.TokenLoginInfo;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The API engine as the app's requests use it: a request built on the configured domain, sent to a
 * local server, parsed and handed to the callback; its error codes; and the fall back to the
 * domain's looping IPs when the domain fails.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCoreTest {

    private static final String LOGIN_OK = "{\"resultStatus\":1,\"data\":{\"uid\":\"u42\",\"token\":\"tk\",\"nickname\":\"Ann\"}}";

    /** One server for the class: the app config keeps the looping IP list it read first. */
    private static HttpServer server;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile because the server's handler thread reads these while the test thread sets them.
     */
    private static volatile int status;
    private static volatile String body;
    /** When set, only requests sent to a looping IP (they carry "__ip") are answered. */
    private static volatile boolean domainDown;

    private Object[] result;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        requests.clear();
        status = 200;
        body = LOGIN_OK;
        domainDown = false;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // the app's own start requests (VIP promotions) may come here too
            if (exchange.getRequestURI().getPath().contains("/tokenLogin")) {
                requests.add(exchange.getRequestURI().getPath() + "?" + query);
            }
            // Requests routed through a looping IP carry an __ip query parameter. Only those
            // escape the 500 that domainDown gives.
            boolean viaIp = query != null && query.contains("__ip=");
            int code = domainDown && !viaIp ? 500 : status;
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Cleared so that a later run of this class makes a new server in setUp.
        server = null;
    }

    /** Points the API domain at the local server (by name) and its looping IP list at the same server (by address). */
    private String pointDomainAtServer(String name) {
        int port = server.getAddress().getPort();
        String domain = "http://localhost:" + port + "/" + name + "/";
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        config.setCommonDomain(domain);
        config.setCommonIps("http://127.0.0.1:" + port + "/");
        // the bean keeps the IPs of its first read, which an earlier test in this sandbox may have made
        ReflectionHelpers.setField(config, "mDynamicDomainIps", null);
        return domain;
    }

    /**
     * Runs one token login and waits up to 500 × 10 ms = 5 s for the callback, idling the main
     * looper each round. Fails with "no callback" otherwise.
     */
    private Object[] tokenLogin() throws InterruptedException {
        result = null;
        new TokenLoginRequest(RuntimeEnvironment.getApplication(), new TaskCallBack() {
            @Override
            public void callback(int code, String msg, String pageJson, Object object) {
                // The callback's arguments in order: code, message, page JSON and parsed object.
                result = new Object[]{code, msg, pageJson, object};
            }
        }).execute(new TokenLoginParameter("u42").combineParams());
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result);
        return result;
    }

    @Test
    public void requestIsSentOnTheConfiguredDomainParsedAndCalledBack() throws Exception {
        pointDomainAtServer("job");
        Object[] r = tokenLogin();

        assertEquals(TaskCallBack.CODE_OK, r[0]);
        TokenLoginInfo info = ((CommonResponse<TokenLoginInfo>) r[3]).getData();
        assertEquals("u42", info.getUid());
        assertEquals("tk", info.getToken());
        String sent = requests.get(0);
        assertTrue(sent, sent.startsWith("/iptv/api/new/user/tokenLogin.json?"));
        // The login's own uid is sent along with the common parameters the engine adds to every
        // request.
        assertTrue(sent, sent.contains("uid=u42") && sent.contains("update=1") && sent.contains("p_devType=2"));
        assertTrue(sent, sent.contains("terminalApplication=") && sent.contains("bsChannel="));
    }

    @Test
    public void answersAndFailuresGiveTheCallbackCodes() throws Exception {
        pointDomainAtServer("codes");
        // resultStatus 0 gives a data error, with message as msg and errorCode in the pageJson
        // slot.
        body = "{\"resultStatus\":0,\"errorCode\":\"E7\",\"message\":\"refused\"}";
        Object[] r = tokenLogin();
        assertEquals(TaskCallBack.CODE_ERROR_DATA, r[0]);
        assertEquals("refused", r[1]);
        assertEquals("E7", r[2]);

        // resultStatus 2 is reported as no network. A missing status gives UN_KNOWEN_RESULT.
        body = "{\"resultStatus\":2,\"message\":\"odd\"}";
        assertEquals(TaskCallBack.CODE_ERROR_NETWORK_NO, tokenLogin()[0]);

        body = "{\"message\":\"no status\"}";
        assertEquals(TaskCallBack.UN_KNOWEN_RESULT, tokenLogin()[0]);

        // A body that is no JSON is reported as bad data.
        body = "not json";
        assertEquals(TaskCallBack.CODE_ERROR_DATA, tokenLogin()[0]);

        body = LOGIN_OK;
        // An HTTP 500 is a connect error even when the body is a good answer.
        status = 500;
        assertEquals(TaskCallBack.CODE_ERROR_NETWORK_CONNECT, tokenLogin()[0]);

        status = 200;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request fails before anything is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        int sentBefore = requests.size();
        assertEquals(TaskCallBack.CODE_ERROR_NETWORK_NO, tokenLogin()[0]);
        assertEquals("nothing is sent without a network", sentBefore, requests.size());
    }

    @Test
    public void failedDomainFallsBackToItsLoopingIpAndThatIpIsKept() throws Exception {
        String domain = pointDomainAtServer("fallback");
        domainDown = true;

        Object[] r = tokenLogin();
        assertEquals(TaskCallBack.CODE_OK, r[0]);
        // Exactly two requests: the domain one, which gets the 500, then one via the IP, which
        // succeeds.
        assertEquals(2, requests.size());
        assertFalse(requests.get(0), requests.get(0).contains("__ip="));
        assertTrue(requests.get(1), requests.get(1).contains("__ip="));
        HttpDomainManager manager = DomainManagerController.getInstance().getManager(domain);
        // The IP that worked is kept as the domain's first available one.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/", manager.getFirstAvailableDomain());

        // When the IPs fail too, the looping is switched off for the domain and the failure is reported.
        status = 500;
        assertEquals(TaskCallBack.CODE_ERROR_NETWORK_CONNECT, tokenLogin()[0]);
        // Null means the domain's manager was dropped and is not made again for this domain.
        assertNull(DomainManagerController.getInstance().getOrCreatManager(domain, new String[]{"http://127.0.0.1/"}));
    }
}
