package com.le.lepay.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the billing servers of the united pay SDK (cashier, promotion cashier, order status
 * and agreement), which are not rebuilt. A plain HTTP server on this machine: it offers the SKUs
 * it is given, and every order stays unpaid until a caller's own call to {@link #pay} marks it
 * paid. The SDK is pointed at it by its server-override setting (lds.cfg, see LocalServerOverride).
 */
public class BillingStandIn {
    private final HttpServer server;
    /** spuNo -> (skuId -> sku JSON) */
    private final Map<String, Map<Integer, JSONObject>> offers = new HashMap<>();
    private final Map<String, String> uniqKeys = new HashMap<>();
    /** "uniqKey/skuId" of paid orders */
    private final Set<String> paid = new HashSet<>();
    private String agreement = "";
    private long pollingTimer = 60000;
    private long refreshTimer = 2000;

    public BillingStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The base URL to put in the override setting. The SDK appends some paths with a leading
     * slash and some without, so the base ends in a path segment and the paths are matched by
     * their ends.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/billing";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void offer(String spuNo, int skuId, String skuNo, String name, String price, String vendorNo) {
        JSONObject sku = new JSONObject();
        sku.put("skuId", skuId);
        sku.put("skuNo", skuNo);
        sku.put("name", name);
        sku.put("showName", name);
        sku.put("price", price);
        sku.put("priceInfo", price);
        sku.put("payChannel", "1,2");
        sku.put("vendorNos", new JSONArray().fluentAdd(vendorNo));
        if (!offers.containsKey(spuNo)) {
            offers.put(spuNo, new LinkedHashMap<Integer, JSONObject>());
            uniqKeys.put(spuNo, UUID.randomUUID().toString());
        }
        offers.get(spuNo).put(skuId, sku);
    }

    public synchronized void setAgreement(String text) {
        agreement = text;
    }

    /** How long (ms) the cashier polls an order, and how often. */
    public synchronized void setPolling(long pollingTimer, long refreshTimer) {
        this.pollingTimer = pollingTimer;
        this.refreshTimer = refreshTimer;
    }

    /** Marks the order of one SKU of a product paid. */
    public synchronized void pay(String spuNo, int skuId) {
        paid.add(uniqKeys.get(spuNo) + "/" + skuId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JSONObject answer;
        synchronized (this) {
            if (path.endsWith("/order/u/showCashier.json")) {
                answer = cashier(query.get("spuNo"));
            } else if (path.endsWith("iptv/api/new/vip/v3/promotion")) {
                JSONObject cashier = cashier(query.get("spuNo"));
                JSONObject data = new JSONObject();
                data.put("data", cashier.get("data"));
                data.put("promotions", new JSONArray());
                answer = new JSONObject();
                answer.put("status", cashier.getIntValue("code") == 0 ? 1 : 0);
                answer.put("data", data);
            } else if (path.endsWith("/order/u/status.json")) {
                answer = orderStatus(query.get("uniqKey"), query.get("skuId"));
            } else if (path.contains("api/conf/terminal/insurance/agreement")) {
                JSONObject content = new JSONObject();
                content.put("shorDesc", agreement);
                content.put("remark", "");
                JSONObject data = new JSONObject();
                data.put("blockContent", new JSONArray().fluentAdd(content));
                answer = response(200, data);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject cashier(String spuNo) {
        Map<Integer, JSONObject> skus = spuNo == null ? null : offers.get(spuNo);
        if (skus == null) {
            return response(1, null);
        }
        JSONObject spu = new JSONObject();
        spu.put("spuNo", spuNo);
        spu.put("uniqkey", uniqKeys.get(spuNo));
        spu.put("systemTime", System.currentTimeMillis());
        spu.put("pollingTimer", pollingTimer);
        spu.put("refreshTimer", refreshTimer);
        spu.put("skuInfos", new JSONArray(new java.util.ArrayList<Object>(skus.values())));
        JSONObject template = new JSONObject();
        template.put("spuNo", spuNo);
        JSONObject data = new JSONObject();
        data.put("spuDetails", spu);
        data.put("templateInfos", template);
        data.put("vendorVipNames", new JSONObject());
        data.put("vipInfos", new JSONArray());
        return response(0, data);
    }

    private JSONObject orderStatus(String uniqKey, String skuIds) {
        JSONArray list = new JSONArray();
        if (skuIds != null) {
            for (String id : skuIds.split(",")) {
                String key = uniqKey + "/" + id.trim();
                JSONObject status = new JSONObject();
                status.put("skuId", Integer.parseInt(id.trim()));
                status.put("status", paid.contains(key) ? 1 : 0);
                status.put("orderNo", paid.contains(key) ? "order-" + Math.abs(key.hashCode()) : null);
                list.add(status);
            }
        }
        return response(0, list);
    }

    private static JSONObject response(int code, Object data) {
        JSONObject response = new JSONObject();
        response.put("code", code);
        response.put("data", data);
        return response;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
