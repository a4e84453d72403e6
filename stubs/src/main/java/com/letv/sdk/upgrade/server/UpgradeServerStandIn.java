package com.letv.sdk.upgrade.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's upgrade server (the app's and the widgets' upgrades), on 127.0.0.1.
 * Packages are published to it with their version; it answers mobile/app/upgrade.json with the
 * envelope the upgrade SDK parses (CommonResponse of UpgradeModel): status "6" (or "5" when the
 * package is published as forced) when a newer version than the asked versionCode exists, else
 * "7"; it serves the package files under packages/ (with "Range: bytes=N-" for resumed
 * downloads; asked with format=1 it answers as the download scheduler, with the node list to fetch
 * the file from) and acknowledges mobile/app/upgradeCount.json.
 */
public final class UpgradeServerStandIn {

    private static final class Published {
        int versionCode;
        String versionName;
        File file;
        boolean forced;
    }

    private final HttpServer mServer;
    private final Map<String, Published> mPackages = new HashMap<>();

    public UpgradeServerStandIn() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/mobile/app/upgrade.json", this::upgrade);
        mServer.createContext("/mobile/app/upgradeCount.json", exchange -> send(exchange, 200,
                JSON.toJSONString(envelope("ok")).getBytes(StandardCharsets.UTF_8)));
        mServer.createContext("/packages/", this::download);
        mServer.start();
    }

    /** "127.0.0.1:port", what the app's domain-IP setting holds to reach this server. */
    public String getAddress() {
        return "127.0.0.1:" + mServer.getAddress().getPort();
    }

    public synchronized void publish(String name, int versionCode, String versionName, File file, boolean forced) {
        Published p = new Published();
        p.versionCode = versionCode;
        p.versionName = versionName;
        p.file = file;
        p.forced = forced;
        mPackages.put(name, p);
    }

    public void stop() {
        mServer.stop(0);
    }

    private void upgrade(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String name = params.get("terminalApplication");
        int asked;
        try {
            asked = Integer.parseInt(params.get("versionCode"));
        } catch (NumberFormatException e) {
            asked = 0;
        }
        Published p;
        synchronized (this) {
            p = mPackages.get(name);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("packageName", name);
        if (p == null || p.versionCode <= asked) {
            data.put("status", "7");
        } else {
            String url = "http://" + getAddress() + "/packages/" + name;
            data.put("status", p.forced ? "5" : "6");
            data.put("versionCode", String.valueOf(p.versionCode));
            data.put("versionName", p.versionName);
            data.put("versionId", name + "-" + p.versionCode);
            data.put("versionUrl", url);
            data.put("versionIpUrl", url);
            data.put("dstMd5", md5(p.file));
            data.put("size", String.valueOf(p.file.length()));
            data.put("description", name + " " + p.versionName);
            data.put("timeStamp", String.valueOf(p.file.lastModified()));
        }
        send(exchange, 200, JSON.toJSONString(envelope(data)).getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/packages/".length());
        Published p;
        synchronized (this) {
            p = mPackages.get(name);
        }
        if (p == null || !p.file.isFile()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && ("&" + query + "&").contains("&format=1&")) {
            // the download scheduler's answer: the nodes the package is fetched from (this server)
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("location", "http://" + getAddress() + "/packages/" + name);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("nodelist", java.util.Collections.singletonList(node));
            send(exchange, 200, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
            return;
        }
        long from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-') > 6 ? range.indexOf('-') : range.length());
            from = Math.min(Long.parseLong(start.trim()), p.file.length());
        }
        long length = p.file.length() - from;
        if (from > 0) {
            exchange.getResponseHeaders().add("Content-Range",
                    "bytes " + from + "-" + (p.file.length() - 1) + "/" + p.file.length());
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, length == 0 ? -1 : length);
        try (RandomAccessFile in = new RandomAccessFile(p.file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static Map<String, Object> envelope(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("data", data);
        return envelope;
    }

    /** Query-string and form-body parameters together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
