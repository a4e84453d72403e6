package com.letv.adlib.model.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.converters.CommonAdDataConverter;
import com.letv.adlib.model.video.CommonClientInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingTest {

    @Test
    public void exposureIsSentSignedWithTheAdsValues() throws Exception {
        // Capacity 4 is only headroom. The test reads one hit, and add would throw on the server
        // thread if more than four arrived unread.
        final BlockingQueue<String> hits = new ArrayBlockingQueue<String>(4);
        // Port 0 lets the system pick a free port. The real port is read back from getAddress for
        // the tracking URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            // A length of -1 sends no body, so the exchange can be closed at once.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String json = "{\"vast\":{\"ip\":\"10.0.0.1\",\"area_id\":\"7\",\"code\":\"0\",\"version\":\"2\",\"stime\":\"1700000000\",\"Ad\":[{"
                    + "\"id\":\"a1\",\"order_id\":\"o1\",\"order_item_id\":\"oi1\",\"cuepoint_type\":\"1\",\"lc\":\"l\",\"impression_id\":\"i\",\"sub\":\"0\","
                    + "\"InLine\":{\"AdSystem\":{\"cdata\":\"ark\"},\"Impression\":[{\"cdata\":\"http://t.example/im\"}],\"Creatives\":{\"Creative\":[{\"id\":\"c1\","
                    + "\"Linear\":{\"Duration\":\"15\",\"adzone_id\":\"z1\",\"AdParameters\":\"{\\\"url\\\":\\\"http://cdn.example/a.mp4\\\"}\","
                    + "\"TrackingEvents\":{\"Tracking\":[]}}}]}}}]}}";
            CommonClientInfo client = new CommonClientInfo();
            client.appContext = RuntimeEnvironment.getApplication();
            client.dynamicParams = new java.util.HashMap<String, String>();
            client.dynamicParams.put("pcode", "p1");
            // "272" becomes the third field of the data parameter, after the adzone id z1 and the
            // area_id 7 from this JSON.
            CommonAdItem item = CommonAdDataConverter.convertWithJSONStr(json, client, "272").get(0);

            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/im?x=1";
            // The URL keeps its own query (x=1) and gets the signed parameters added. The hit
            // comes in on the server's thread, so it is polled for up to 10 s below.
            new AdTrackingService(item.extraInfo.vastAdData, client).getSendUrlString(url, "1");

            String hit = hits.poll(10, TimeUnit.SECONDS);
            assertNotNull(hit);
            Uri sent = Uri.parse(hit);
            assertEquals("/im", sent.getPath());
            assertEquals("1", sent.getQueryParameter("x"));
            assertEquals("1", sent.getQueryParameter("rt"));
            assertEquals("oi1", sent.getQueryParameter("oid"));
            assertEquals(32, sent.getQueryParameter("cuid").length());
            assertTrue(sent.getQueryParameter("data").startsWith("z1,7,272,"));
            assertTrue(sent.getQueryParameter("s").length() > 0);
        } finally {
            server.stop(0);
        }
    }
}
