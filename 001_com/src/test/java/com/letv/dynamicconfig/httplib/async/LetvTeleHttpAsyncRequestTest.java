package com.letv.dynamicconfig.httplib.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.utils.ContextProvider;
import com.letv.dynamicconfig.http.GetConfigRequest;
import com.letv.dynamicconfig.http.GetConfigResponse;
import com.letv.dynamicconfig.http.HttpConstants;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.dynamicconfig.httplib.http.bean.CommonResponse;
import com.letv.dynamicconfig.httplib.http.builder.DynamicUrlBuilder;
import com.letv.dynamicconfig.httplib.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LetvTeleHttpAsyncRequestTest {

    private HttpServer server;
    private String body;
    private String query;

    @Before
    public void startServer() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/" + HttpConstants.FETCH_CONFIG, exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        HttpGlobalConfig.setNeedIpLooping(false);
        HttpGlobalConfig.setCommonLoopingIps(null);
    }

    private Object[] fetch(final String domain) throws Exception {
        final Object[] result = new Object[2];
        GetConfigRequest request = new GetConfigRequest(RuntimeEnvironment.getApplication(), new TaskCallBack() {
            @Override
            public void callback(int code, String msg, String errorCode, Object data) {
                result[0] = code;
                result[1] = data;
            }
        }) {
            @Override
            public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
                return new DynamicUrlBuilder(domain, HttpConstants.FETCH_CONFIG, params, LetvHttpBaseUrlBuilder.Type.GET);
            }
        };
        LetvBaseParameter params = new LetvBaseParameter() {
            @Override
            public LetvBaseParameter combineParams() {
                put("model", "1");
                return this;
            }
        };
        request.execute(params.combineParams(), false, 0);
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void aDeadDomainFallsBackToItsLoopingIpAndTheAnswerIsParsed() throws Exception {
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        HttpGlobalConfig.setNeedIpLooping(true);
        HttpGlobalConfig.setCommonLoopingIps(new String[]{"127.0.0.1:" + server.getAddress().getPort()});
        body = "{\"resultStatus\":1,\"errorCode\":\"0\",\"data\":{\"version\":\"7\",\"configInfo\":\"{}\"}}";

        Object[] result = fetch("http://127.0.0.1:" + deadPort + "/");
        assertEquals(0, result[0]);
        GetConfigResponse response = (GetConfigResponse) ((CommonResponse<?>) result[1]).getData();
        assertEquals("7", response.getVersion());
        assertEquals("model=1", query);
    }

    @Test
    public void failedStatusAndBadDataAreReportedAsDataErrors() throws Exception {
        String domain = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        body = "{\"resultStatus\":0,\"errorCode\":\"E1\",\"message\":\"no config\"}";
        Object[] failed = fetch(domain);
        assertEquals(1, failed[0]);
        assertTrue(failed[1] instanceof CommonResponse);

        body = "{\"resultStatus\":1,\"errorCode\":\"0\"}";
        assertEquals(1, fetch(domain)[0]);
    }
}
