package com.letv.standin.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.http.DomainManagerController;
import com.letv.core.utils.AppConfigUtils;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.config.model.HttpConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the maker's video API servers, which can't be had here: the TV portal (home tabs and
 * channel pages), album detail, play auth and stream address (a URL on this server, which the
 * player stand-ins never fetch), play history and favourites, account and VIP info, membership
 * orders and single purchases, topics, the user agreements, membership promotions, the About,
 * filter and charts pages, a chart's list, the Mine page's counters and liked albums, the exit page's
 * picks, the account server's QR login (a test's own call stands for the phone
 * that confirms a code), pictures (a plain grey placeholder), and the search plugin's search,
 * suggestions, hot words, album detail and star pages;
 * a speed test's download file (as many bytes as the request asks for), the feedback server (a
 * feedback's start with its diagnostic commands, then its zipped results and logs) and the crash
 * report upload.
 * A small HTTP server on 127.0.0.1 that computes its answers from a made-up catalogue
 * (catalog.json beside this class) and keeps each user's history and favourites in memory. Token
 * login is the sign-in service, not rebuilt: it accepts any token of a user of the
 * catalogue.
 * <p>
 * {@link #start()} starts it once a process and gives its base URL; {@link #pointAppsAt} points the
 * host's API domains ({@link #pointHostAt}) and the plugin's ({@link #pointPluginAt}) at it.
 */
public final class ApiServerStandIn {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static String sBase;
    private static ApiServerStandIn sApi;

    private final JSONObject catalog;
    private final String base;
    /** username -> play logs, the latest first */
    private final Map<String, List<JSONObject>> history = new HashMap<>();
    /** username -> favourite records, the latest first */
    private final Map<String, List<JSONObject>> favourites = new HashMap<>();
    /** username -> the topics the user keeps (the topic pages' collect button), the latest first */
    private final Map<String, List<JSONObject>> topicFavourites = new HashMap<>();
    /** feedback id -> the feedback: its period, end and commands, and the files sent so far */
    private final Map<String, JSONObject> feedbacks = new HashMap<>();
    /** login QR code (guid) -> the uid of the user who confirmed it on a phone, "" while not scanned */
    private final Map<String, String> loginCodes = new HashMap<>();
    private long nextRecordId = 1;

    private ApiServerStandIn(String base) throws IOException {
        this.base = base;
        try (InputStream in = ApiServerStandIn.class.getResourceAsStream("catalog.json")) {
            catalog = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts the server (once a process) and returns its base URL, "http://127.0.0.1:port/". */
    public static synchronized String start() throws IOException {
        if (sBase == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiServerStandIn api = new ApiServerStandIn(base);
            server.createContext("/", api::handle);
            server.start();
            sBase = base;
            sApi = api;
        }
        return sBase;
    }

    /**
     * Stands for a user of the data set who scans the open login QR codes with the phone app and
     * confirms them (sign-in itself is not rebuilt): their polls then answer that user's account.
     */
    public static void confirmLoginCodes(String uid) {
        synchronized (sApi) {
            if (sApi.find("users", "uid", uid) == null) {
                throw new IllegalArgumentException("no user " + uid);
            }
            sApi.loginCodes.replaceAll((guid, user) -> user.isEmpty() ? uid : user);
        }
    }

    public static void pointAppsAt(String base) {
        pointHostAt(base);
        pointPluginAt(base);
    }

    /**
     * The host's engine: the common (dynamic) and static domains and their looping IPs in its
     * HttpConfigBean; and the dynamic config library's domain, which the app config sync uses.
     * The bean keeps the IPs of its first read, which may have come before this call: the IP loop
     * of this domain is switched off for its period (DomainManagerController), so that no retry
     * goes to the IPs that the code names.
     */
    public static void pointHostAt(String base) {
        HttpGlobalConfig.setDynamicDomain(base);
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        config.setCommonDomain(base);
        config.setCommonStaticDomain(base);
        config.setCommonIps(base);
        config.setCommonStaticIps(base);
        DomainManagerController.getInstance().disableIpLoopForAPeriod(base);
    }

    /** The plugin: its dynamic config domain and the HTTP config of its search requests. */
    public static void pointPluginAt(String base) {
        HttpGlobalConfig.setDynamicDomain(base);
        HttpConfig config = new HttpConfig();
        config.setCommonDomain(base);
        config.setCommonIps(base);
        HttpManager.init(config);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), q);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(exchange.getRequestMethod()) && type != null && type.startsWith("multipart/form-data")) {
            q.put("files", zipEntries(exchange.getRequestBody().readAllBytes()));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) {
                JSON.parseObject(body).forEach((k, v) -> q.put(k, String.valueOf(v)));
            } else {
                parse(body, q);
            }
        }
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Object answer;
        synchronized (this) {
            answer = route(path, q);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[]
                ? path.startsWith("/img/") ? "image/png" : "application/octet-stream"
                : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> q) {
        if (path.startsWith("/img/")) {
            return placeholder();
        }
        switch (path) {
            case "/iptv/api/new/media/cibn/tab/get":
                return ok(tabs());
            // the terminal config, which the welcome page loads on each start
            case "/iptv/api/new/terminal/config.json":
                return ok(terminalConfig(q));
            case "/iptv/api/new/media/cibn/channel/get":
                return channel(q.get("channelId"));
            case "/proxy/api/pano/search/result/list/get.json":
                if (q.containsKey("leId")) {
                    // a star's page: its work tabs (the tab request has no stt), or a tab's works
                    return ok(q.containsKey("stt") ? starWorks(q.get("leId"), q.get("albumFilter"),
                            num(q.get("page"), 1), num(q.get("pageSize"), 30)) : starCategories(q.get("leId")));
                }
                return ok(search(q.get("word"), num(q.get("page"), 1), num(q.get("pageSize"), 40), "1".equals(q.get("pushChild"))));
            case "/iptv/api/v2/search/getSuggestList.json":
                return suggestions(q.get("q"), num(q.get("num"), 10), "1".equals(q.get("pushChild")));
            // the cards that a search without a match recommends
            case "/proxy/api/pano/recommendation/search/none/list.json":
                return ok(noMatchCards(q.get("cardId"), num(q.get("num"), 5), "1".equals(q.get("pushChild"))));
            case "/proxy/api/pano/search/hotsearchwords/get.json":
                return ok(List.of(obj("cardId", q.get("cardId"), "cardName", "Hot", "dataList", hotWords(num(q.get("num"), 10)))));
            case "/iptv/api/v2/search/getStarById.json":
                return starProfile(q.get("id"));
            case "/proxy/api/pano/album/detail/get.json":
                return pluginDetail(q.get("aid"), q.get("userId"));
            case "/iptv/api/new/user/playlog/getPlaylog.json":
                JSONObject logs = page(withPlayTimeType(list(history, q.get("username"))), num(q.get("page"), 1), num(q.get("pageSize"), 20));
                logs.put("resultStatus", 1);
                return logs;
            case "/iptv/api/new/user/playlog/updatePlaytime.json":
                return updateHistory(q) ? ok(true) : error("E404", "no such video");
            case "/iptv/api/new/user/playlog/delPlaylog.json":
                return ok(list(history, q.get("username")).removeIf(h -> h.getString("iptvAlbumId").equals(q.get("albumid"))));
            case "/iptv/api/new/user/playlog/delAllPlaylog.json":
                list(history, q.get("username")).clear();
                return ok(true);
            case "/iptv/api/new/user/fav/getTagAndAlbum.json":
                return ok(List.of(page(list(favourites, q.get("username")), num(q.get("page"), 1), num(q.get("pageSize"), 20))));
            case "/iptv/api/new/user/fav/checkPlaylist.json":
                return ok(findFavourite(q.get("username"), q.get("albumid")));
            case "/iptv/api/new/user/fav/addPlaylist.json":
                return addFavourite(q.get("username"), q.get("albumid"), num(q.get("fromtype"), 1))
                        ? ok(true) : error("E404", "no such album");
            case "/iptv/api/new/user/fav/delPlaylist.json":
                return ok(list(favourites, q.get("username")).removeIf(f -> f.getString("id").equals(q.get("id"))
                        || f.getString("pid").equals(q.get("id"))));
            case "/iptv/api/new/user/favorite/delFavorite":
                // favourite type 1 with deleteAll: all of a user's video favourites go; else topics
                if ("1".equals(q.get("favoriteType")) && "deleteAll".equals(q.get("operationType"))) {
                    list(favourites, q.get("username")).clear();
                    return ok(true);
                }
                // fall through: the user's topics
            case "/iptv/api/new/user/favorite/checkIsFavorite":
            case "/iptv/api/new/user/favorite/addFavorite":
                return topicFavourite(path.substring(path.lastIndexOf('/') + 1), q.get("username"), q.get("ztId"));
            case "/iptv/api/new/user/favorite/getFavoriteList":
                JSONObject topics = page(keptTopics(q.get("username")), num(q.get("page"), 1), num(q.get("pageSize"), 20));
                topics.put("resultStatus", 1);
                return topics;
            case "/iptv/api/new/video/album/detailandseries/get.json":
                return detail(q.get("albumid"));
            case "/iptv/api/new/video/album/v2/detailandseries/more":
                return detailMore(q.get("albumId"));
            case "/iptv/api/new/user/playLog/singlePlayLog":
                return singlePlayLog(q.get("userId"), q.get("albumId"));
            case "/iptv/api/new/video/play/get.json":
                return play(q.get("videoid"), q.get("stream"), q.get("userId"));
            case "/sdkAccount/createLoginQRCode/version/3.0":
                String guid = "qr" + nextRecordId++;
                loginCodes.put(guid, "");
                return obj("bean", obj("qr_img", base + "img/" + guid + ".png", "guid", guid));
            case "/sdkAccount/checkLoginQRCode/version/3.0":
                return loginCode(q.get("guid"));
            case "/iptv/api/new/user/tokenLogin.json":
                return tokenLogin(q.get("uid"));
            case "/iptv/api/new/user/v2/account/getUserAccount.json":
                return account(q.get("username"));
            case "/iptv/api/new/vip/v3/consume/getConsumptionRecord.json":
                return orders(q.get("username"), num(q.get("day"), 365), num(q.get("page"), 1), num(q.get("pageSize"), 50));
            case "/iptv/api/new/channel/data/subject/content/get.json":
                return topic(q.get("subjectId"));
            case "/iptv/api/new/vip/v2/promotion":
                return promotions(q.get("posIds"));
            case "/iptv/api/new/channel/data/block/content/get.json":
                // the entries of the asked content type (the About page asks for 65)
                return ok(obj("dataList", each("aboutUs").stream()
                        .filter(a -> a.getString("dataType").equals(q.get("dataType"))).toArray()));
            case "/iptv/api/new/media/cibn/firstLevel/get":
                return ok(filterChannels());
            case "/iptv/api/new/media/cibn/secondary/page.json":
                return ok(filterMenus(q.get("channelId")));
            case "/iptv/api/new/search/condition/list.json":
                return ok(filterRows(q.get("channelId")));
            case "/iptv/api/v2/search/searchTypes.json":
                return filtered(q.get("searchContent"), num(q.get("page"), 1),
                        num(q.containsKey("size") ? q.get("size") : q.get("pageSize"), 20));
            case "/iptv/api/new/channel/data/list.json":
                return ok(charts());
            case "/iptv/api/new/vip/v2/consume/getFilm":
                return films(q.get("userId"), num(q.get("page"), 1), num(q.get("pageSize"), 20));
            case "/iptv/api/new/cashier/v1/huaying/agreement":
                return agreement(q.get("id"));
            case "/speedtest/file":
                return new byte[Math.max(0, num(q.get("size"), 0))];
            case "/fb/init":
                return startFeedback(q.get("fbType"));
            case "/fb/logUpload":
                return feedbackUpload(q.get("fbid"), q.get("files"));
            case "/cl/api/crashlog/report.json":
                return crashReport(q.get("src"), q.get("log"));
            // the Mine page's counters and 猜你喜欢 row, the exit page's picks, a chart's list
            case "/iptv/api/new/user/statistics":
                return statistics(q.get("userId"));
            case "/iptv/api/v2/recommend/getUserLikeAlbums.json":
                return ok(liked(q.get("userId"), q.get("cid"), num(q.get("pageSize"), 30)));
            case "/iptv/api/new/leVideo/exit/getContent.json":
                return ok(obj("title", "Before you go", "dataList", liked(q.get("userId"), "0", 3)));
            case "/iptv/api/new/channel/data/charts/content/get.json":
                return chart(q.get("chartsId"));
            default:
                return null;
        }
    }

    // ---- the terminal config (TerminalConfigProvider, from the welcome page)

    /**
     * The terminal's config: the data set's app config for the terminal application, brand and
     * channel that the request names, with this server as its API and static domains; and the
     * device config of the request's device model (deviceModelType), none for a model that the
     * data set lacks.
     */
    private JSONObject terminalConfig(Map<String, String> q) {
        JSONObject setup = catalog.getJSONObject("terminalConfig");
        JSONObject app = new JSONObject(true);
        app.putAll(setup.getJSONObject("appConfig"));
        app.put("terminalApplication", q.get("terminalApplication"));
        app.put("terminalBrand", q.get("terminalBrand"));
        app.put("bsChannel", q.get("bsChannel"));
        app.put("commonDomain", base);
        app.put("commonStaticDomain", base);
        JSONObject device = null;
        for (Object entry : setup.getJSONArray("devices")) {
            if (((JSONObject) entry).getString("model").equalsIgnoreCase(q.getOrDefault("deviceModelType", ""))) {
                device = (JSONObject) entry;
            }
        }
        return obj("appConfig", app, "deviceConfig", device);
    }

    // ---- home: tabs and channel pages

    private JSONArray tabs() {
        JSONArray tabs = new JSONArray();
        for (JSONObject channel : each("channels")) {
            JSONObject tab = obj("blockName", channel.get("name"), "channelId", channel.get("id"), "dataPageId", channel.get("page"));
            if (!albumChannels().contains(channel)) {
                // a page that holds no albums (featured, Mine): its 全部分类 opens the filter on the first that does
                tab.put("channel", obj("jump", jump(69, obj("channelId", albumChannels().get(0).get("id")))));
            }
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * A channel page: the blocks the catalogue gives it, else one block of its albums in the
     * channel's style. Each card carries the jump a server card carries (see {@link #card}).
     */
    private JSONObject channel(String channelId) {
        JSONObject channel = find("channels", "id", channelId);
        if (channel == null) {
            return error("E404", "no such channel");
        }
        List<JSONObject> blocks = new ArrayList<>();
        if (channel.containsKey("blocks")) {
            blocks = channel.getJSONArray("blocks").toJavaList(JSONObject.class);
        } else if (channel.containsKey("style")) {
            JSONArray albums = new JSONArray();
            for (JSONObject album : each("albums")) {
                if (album.getString("channel").equals(channelId)) {
                    albums.add(obj("album", album.get("id")));
                }
            }
            blocks.add(obj("style", channel.get("style"), "title", channel.get("name"), "cards", albums));
        }
        JSONArray answerBlocks = new JSONArray();
        for (JSONObject block : blocks) {
            JSONArray cards = new JSONArray();
            for (Object card : block.getJSONArray("cards")) {
                JSONObject answerCard = card((JSONObject) card);
                if (block.getIntValue("style") == 43) {
                    // a style-43 card reads its picture as "focused;normal"
                    String img = answerCard.getString("img");
                    answerCard.put("img", img.replace(".jpg", "-focus.jpg") + ";" + img);
                }
                cards.add(answerCard);
            }
            answerBlocks.add(obj("contentStyle", block.get("style"), "contentTitle", block.get("title"), "dataList", cards));
        }
        JSONObject answer = ok(answerBlocks);
        answer.put("plus", obj("channelId", channelId));
        return answer;
    }

    /**
     * A card of a catalogue entry and its jump: an album (its detail, type 1), a video (played on
     * its album's detail, type 2), a topic (type 3), a channel's filter page (type 69), or a page
     * without parameters (charts 44, history 34...).
     */
    private JSONObject card(JSONObject entry) {
        JSONObject album = entry.containsKey("album") ? find("albums", "id", entry.getString("album")) : null;
        JSONObject video = null;
        for (JSONObject a : entry.containsKey("video") ? each("albums") : List.<JSONObject>of()) {
            if (video(a, entry.getString("video")) != null) {
                album = a;
                video = video(a, entry.getString("video"));
            }
        }
        if (album != null) {
            JSONObject card = obj("dataType", 1, "albumId", album.get("id"), "iptvAlbumId", album.get("id"),
                    "name", (video != null ? video : album).get("name"), "categoryId", album.get("channel"),
                    "score", album.get("score"), "img", image(album), "episodes", String.valueOf(videos(album).size()),
                    "nowEpisode", String.valueOf(videos(album).size()), "ifCharge", album.getBooleanValue("vip") ? "1" : "0");
            card.put("jump", jump(video == null ? 1 : 2, obj("albumId", album.get("id"), "categoryId", album.get("channel"),
                    "videoId", video == null ? null : video.get("id"), "name", video == null ? null : video.get("name"))));
            return card;
        }
        if (entry.containsKey("topic")) {
            JSONObject topic = find("topics", "id", entry.getString("topic"));
            return obj("dataType", 3, "name", topic.get("name"), "img", base + "img/" + topic.get("id") + ".jpg",
                    "jump", jump(3, obj("subjectId", topic.get("id"), "subjectType", topic.get("type"))));
        }
        if (entry.containsKey("filter")) {
            JSONObject channel = find("channels", "id", entry.getString("filter"));
            return obj("name", channel.get("name"), "img", base + "img/filter" + channel.get("id") + ".jpg",
                    "jump", jump(69, obj("channelId", channel.get("id"))));
        }
        return obj("name", entry.get("name"), "img", base + "img/page" + entry.get("page") + ".jpg",
                "jump", jump(entry.getIntValue("page"), new JSONObject()));
    }

    private static String jump(int type, JSONObject value) {
        return JSON.toJSONString(obj("type", type, "value", value));
    }

    /** A plain placeholder picture for any image URL of the catalogue: a solid grey PNG. */
    private static byte[] placeholder() {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x60, 0x68, 0x78));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- search plugin: results

    private JSONObject search(String word, int page, int pageSize, boolean kids) {
        List<String> results = new ArrayList<>();
        for (JSONObject star : each("stars")) {
            if (matches(star.getString("name"), word) && allowed("stars", star, kids)) {
                results.add(JSON.toJSONString(obj("dataType", 3, "starId", star.get("id"), "name", star.get("name"),
                        "areaName", star.get("area"), "birthday", star.get("birthday"))));
            }
        }
        for (JSONObject album : each("albums")) {
            if ((matches(album.getString("name"), word) || matches(starNames(album), word)
                    || matches(album.getString("director"), word)) && allowed("albums", album, kids)) {
                results.add(albumResult(album));
            }
        }
        return resultPage(results, page, pageSize);
    }

    /**
     * The names that a typed word suggests: albums and stars whose name holds it, or whose words'
     * initials begin with it ("hl" for "Harbour Lights").
     */
    private JSONObject suggestions(String word, int max, boolean kids) {
        JSONArray found = new JSONArray();
        for (String kind : List.of("albums", "stars")) {
            for (JSONObject item : each(kind)) {
                String name = item.getString("name");
                String initials = name.replaceAll("(\\S)\\S*\\s*", "$1");
                if (found.size() < max && allowed(kind, item, kids) && (matches(name, word) || initials.toLowerCase(Locale.ROOT).startsWith(
                        String.valueOf(word).toLowerCase(Locale.ROOT)))) {
                    found.add(obj("name", name, "globalId", item.get("id"), "category", kind.equals("stars") ? "Star"
                            : find("channels", "id", item.getString("channel")).get("name")));
                }
            }
        }
        return obj("resultStatus", 1, "status", 1, "totalCount", found.size(), "data", found);
    }

    /** The hot search words: the albums played by most users, then the best rated. */
    private List<JSONObject> hotWords(int max) {
        List<JSONObject> albums = each("albums");
        java.util.function.ToIntFunction<JSONObject> plays = album -> (int) history.values().stream()
                .filter(logs -> logs.stream().anyMatch(log -> log.get("iptvAlbumId").equals(album.get("id")))).count();
        albums.sort(java.util.Comparator.comparingInt(plays).reversed()
                .thenComparing(album -> album.getString("score"), java.util.Comparator.reverseOrder()));
        List<JSONObject> words = new ArrayList<>();
        for (JSONObject album : albums.subList(0, Math.min(max, albums.size()))) {
            words.add(obj("title", album.get("name"), "dataType", "1", "img", image(album)));
        }
        return words;
    }

    private String albumResult(JSONObject album) {
        JSONObject channel = find("channels", "id", album.getString("channel"));
        return JSON.toJSONString(obj("dataType", 1, "albumId", album.get("id"), "name", album.get("name"),
                "categoryId", num(album.getString("channel"), 0), "categoryName", channel.get("name"),
                "episodes", String.valueOf(videos(album).size()), "actor", starNames(album),
                "director", album.get("director"), "rating", album.get("score"), "poster", image(album),
                "isPay", album.getBooleanValue("vip") ? 1 : 0));
    }

    private static JSONObject resultPage(List<String> results, int page, int pageSize) {
        int from = Math.min(results.size(), Math.max(0, (page - 1) * pageSize));
        return obj("count", results.size(), "currentPage", page,
                "list", results.subList(from, Math.min(results.size(), from + pageSize)));
    }

    /**
     * What a kids board's request (pushChild=1) may get: a free album of a channel for children, or
     * a star with such an album; other requests get everything.
     */
    private boolean allowed(String kind, JSONObject item, boolean kids) {
        if (!kids) {
            return true;
        }
        if (kind.equals("stars")) {
            return starAlbums(item).stream().anyMatch(album -> allowed("albums", album, true));
        }
        return !item.getBooleanValue("vip") && find("channels", "id", item.getString("channel")).getBooleanValue("kids");
    }

    /**
     * The recommendations of a search without a match: the best rated albums that the request may
     * get, each opening its detail in the plugin.
     */
    private JSONObject noMatchCards(String cardId, int max, boolean kids) {
        List<JSONObject> albums = new ArrayList<>();
        for (JSONObject album : each("albums")) {
            if (allowed("albums", album, kids)) {
                albums.add(album);
            }
        }
        albums.sort(java.util.Comparator.comparing((JSONObject album) -> album.getString("score")).reversed());
        JSONArray cards = new JSONArray();
        for (JSONObject album : albums.subList(0, Math.min(max, albums.size()))) {
            JSONObject channel = find("channels", "id", album.getString("channel"));
            cards.add(obj("globalId", album.get("id"), "aid", album.get("id"), "vid", videos(album).isEmpty() ? "" : videos(album).get(0).get("id"),
                    "name", album.get("name"), "cid", album.get("channel"), "ifCharge", album.getBooleanValue("vip") ? "1" : "0",
                    "source", "1", "img", image(album), "iconText2Category", channel.get("name"),
                    "jump", jump(2, obj("aid", album.get("id"), "src", "1", "websiteId", "1"))));
        }
        return obj("rec_id", cardId, "area", "search_none", "dataList", cards);
    }

    // ---- search plugin: a star's page (profile, work tabs, works)

    /** The albums that a star plays in or directs. */
    private List<JSONObject> starAlbums(JSONObject star) {
        List<JSONObject> albums = new ArrayList<>();
        for (JSONObject album : each("albums")) {
            if (album.getJSONArray("stars").contains(star.getString("id"))
                    || star.get("name").equals(album.get("director"))) {
                albums.add(album);
            }
        }
        return albums;
    }

    private JSONObject starProfile(String starId) {
        JSONObject star = find("stars", "id", starId);
        if (star == null) {
            return error("E404", "no such star");
        }
        List<String> jobs = new ArrayList<>();
        for (JSONObject album : starAlbums(star)) {
            String job = star.get("name").equals(album.get("director")) ? "Director" : "Actor";
            if (!jobs.contains(job)) {
                jobs.add(job);
            }
        }
        return ok(obj("id", num(starId, 0), "name", star.get("name"), "area", star.get("area"),
                "birthday", star.get("birthday"), "professional", String.join(",", jobs)));
    }

    /** One album tab a channel that the star has works in; the first is the default. */
    private JSONObject starCategories(String starId) {
        JSONObject star = find("stars", "id", starId);
        JSONArray tabs = new JSONArray();
        List<String> channels = new ArrayList<>();
        for (JSONObject album : star == null ? List.<JSONObject>of() : starAlbums(star)) {
            if (!channels.contains(album.getString("channel"))) {
                channels.add(album.getString("channel"));
                tabs.add(obj("categoryId", album.get("channel"), "dt", "1", "defaultTag", tabs.isEmpty(),
                        "name", find("channels", "id", album.getString("channel")).get("name")));
            }
        }
        return obj("categoryList", tabs);
    }

    /** The star's albums in the channels of the album filter ("category:1|2"). */
    private JSONObject starWorks(String starId, String albumFilter, int page, int pageSize) {
        JSONObject star = find("stars", "id", starId);
        List<String> channels = albumFilter == null ? null : List.of(albumFilter.replace("category:", "").split("\\|"));
        List<String> results = new ArrayList<>();
        for (JSONObject album : star == null ? List.<JSONObject>of() : starAlbums(star)) {
            if (channels == null || channels.contains(album.getString("channel"))) {
                results.add(albumResult(album));
            }
        }
        return resultPage(results, page, pageSize);
    }

    /**
     * The plugin's album detail: the album's header with its one website, its episodes and its
     * people. Play and episodes open the album on the host (its entry from outside, jump type 41):
     * the header's play record plays the video the user last played (else the first), and the
     * episodes fill the jump template's empty ids.
     */
    private JSONObject pluginDetail(String albumId, String uid) {
        JSONObject album = find("albums", "id", albumId);
        if (album == null) {
            return error("E404", "no such album");
        }
        JSONObject channel = find("channels", "id", album.getString("channel"));
        boolean vip = album.getBooleanValue("vip");
        JSONArray episodes = new JSONArray();
        List<JSONObject> videos = videos(album);
        for (int i = 0; i < videos.size(); i++) {
            episodes.add(obj("name", videos.get(i).get("name"), "episodes", String.valueOf(i + 1),
                    "seriesNum", String.valueOf(i + 1), "videoId", videos.get(i).get("id"), "albumId", albumId,
                    "image", image(album)));
        }
        JSONArray casts = new JSONArray();
        for (Object id : album.getJSONArray("stars")) {
            casts.add(obj("name", find("stars", "id", (String) id).get("name"), "role", 0,
                    "jump", JSON.toJSONString(obj("type", 4, "value", obj("starId", id)))));
        }
        casts.add(obj("name", album.get("director"), "role", 1, "roleName", "Director"));
        JSONObject site = obj("siteId", "1", "siteName", "Home site", "isVIP", vip ? "2" : "0", "src", "1",
                "jump", JSON.toJSONString(obj("type", 2, "value", obj("aid", albumId, "src", "1", "websiteId", "1"))));
        JSONObject user = find("users", "uid", uid);
        JSONObject played = null;
        for (JSONObject log : user == null ? List.<JSONObject>of() : list(history, user.getString("username"))) {
            played = log.getString("iptvAlbumId").equals(albumId) ? log : played;
        }
        String videoId = played != null ? played.getString("videoInfoId") : videos.get(0).getString("id");
        JSONObject record = obj("jump", hostJump(album, videoId),
                "playRecordEpisode", played != null ? num(played.getString("seriesNum"), 0) : 0,
                "playRecordDuration", played != null ? played.getIntValue("playTime") / 1000 : -1);
        JSONObject detail = obj("name", album.get("name"), "subName", "Directed by " + album.get("director"),
                "categoryId", num(album.getString("channel"), 0), "superscriptUrl", site.get("siteName"),
                "category", channel.get("name"), "rating", album.get("score"), "poster", image(album),
                "staffInfo", starNames(album), "isPay", vip ? "1" : "0", "websiteList", List.of(site),
                "jumpTemplate", hostJump(album, ""), "playRecordDto", record);
        return ok(obj("detail", detail, "videoList", episodes, "castList", casts));
    }

    /** A plugin jump that opens an album's video on the host, through its entry from outside. */
    private static String hostJump(JSONObject album, String videoId) {
        // as a server's detail jump: the album's TV rights (it has videos to play) and its site
        JSONObject value = obj("type", 1, "value", obj("albumId", videoId.isEmpty() ? "" : album.get("id"),
                "videoId", videoId, "categoryId", album.get("channel"), "tvCopyright", videos(album).isEmpty() ? 0 : 1,
                "src", 1));
        return JSON.toJSONString(obj("type", 41, "value", value,
                "extend", obj("action", "com.letv.external.new", "appPackageName", "com.letv.tv", "isParse", 0)));
    }

    // ---- play history and favourites

    private boolean updateHistory(Map<String, String> q) {
        JSONObject album = find("albums", "id", q.get("albumid"));
        JSONObject video = album == null ? null : video(album, q.get("videoid"));
        if (video == null) {
            return false;
        }
        List<JSONObject> logs = list(history, q.get("username"));
        logs.removeIf(h -> h.getString("iptvAlbumId").equals(album.getString("id")));
        logs.add(0, obj("iptvAlbumId", album.get("id"), "videoInfoId", video.get("id"), "albumName", album.get("name"),
                "videoName", video.get("name"), "seriesNum", q.get("seriesNum"), "playTime", num(q.get("playTime"), 0),
                "duration", durationMs(video), "imgPic", image(album), "newCategoryId", album.get("channel"),
                "streamCode", q.get("stream"), "lastTime", String.valueOf(System.currentTimeMillis()),
                "episodes", videos(album).size(), "jump", jump(2, obj("albumId", album.get("id"), "videoId", video.get("id"),
                        "name", video.get("name"), "categoryId", album.get("channel"))),
                "isEnd", num(q.get("playTime"), 0) >= durationMs(video)));
        return true;
    }

    /** When each log was last played, as the history page groups them: 1 today, 2 in the week before, 3 earlier. */
    private static List<JSONObject> withPlayTimeType(List<JSONObject> logs) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        for (JSONObject log : logs) {
            long played = log.getLongValue("lastTime");
            log.put("playTimeType", played >= today ? 1 : played >= today - 7 * DAY_MS ? 2 : 3);
        }
        return logs;
    }

    /**
     * A user's play log of one album; with none, the album from its start (its first video at 0),
     * which the player reads as a record to play from.
     */
    private JSONObject singlePlayLog(String uid, String albumId) {
        JSONObject user = find("users", "uid", uid);
        if (user == null) {
            return error("E401", "unknown user");
        }
        for (JSONObject log : list(history, user.getString("username"))) {
            if (log.getString("iptvAlbumId").equals(albumId)) {
                return ok(log);
            }
        }
        JSONObject album = find("albums", "id", albumId);
        if (album == null) {
            return error("E404", "no such album");
        }
        JSONObject first = videos(album).get(0);
        return ok(obj("iptvAlbumId", albumId, "videoInfoId", first.get("id"), "videoName", first.get("name"),
                "seriesNum", "1", "playTime", 0, "duration", durationMs(first), "newCategoryId", album.get("channel")));
    }

    private JSONObject findFavourite(String username, String albumId) {
        for (JSONObject record : list(favourites, username)) {
            if (record.getString("pid").equals(albumId)) {
                return record;
            }
        }
        return null;
    }

    private boolean addFavourite(String username, String albumId, int fromType) {
        JSONObject album = find("albums", "id", albumId);
        if (album == null) {
            return false;
        }
        if (findFavourite(username, albumId) == null) {
            list(favourites, username).add(0, obj("id", nextRecordId++, "fromtype", fromType, "pid", num(albumId, 0),
                    "vid", num(videos(album).get(0).getString("id"), 0), "cid", album.get("channel"),
                    "title", album.get("name"), "pic", image(album), "episodes", videos(album).size()));
        }
        return true;
    }

    /**
     * A user's kept topics: whether one is kept, or keep the topics of a comma-separated id list
     * (true when it names any), or drop them (true when any was kept).
     */
    private JSONObject topicFavourite(String action, String username, String topicIds) {
        if (find("users", "username", username) == null) {
            return error("E401", "unknown user");
        }
        List<JSONObject> kept = list(topicFavourites, username);
        List<String> ids = topicIds == null ? List.of() : List.of(topicIds.split(","));
        if (action.equals("checkIsFavorite")) {
            return ok(!ids.isEmpty() && kept.stream().anyMatch(f -> f.getString("ztId").equals(ids.get(0))));
        }
        if (action.equals("delFavorite")) {
            return ok(kept.removeIf(f -> ids.contains(f.getString("ztId"))));
        }
        for (String id : ids) {
            if (kept.stream().noneMatch(f -> f.getString("ztId").equals(id))) {
                kept.add(0, obj("id", nextRecordId++, "ztId", id, "time", System.currentTimeMillis()));
            }
        }
        return ok(!ids.isEmpty());
    }

    /** A user's kept topics as the favourites list shows them (favourite type 5), the latest first. */
    private List<JSONObject> keptTopics(String username) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject kept : list(topicFavourites, username)) {
            JSONObject topic = find("topics", "id", kept.getString("ztId"));
            if (topic != null) {
                items.add(obj("favoriteId", kept.getString("id"), "favoriteType", "5", "ztId", topic.get("id"),
                        "title", topic.get("name"), "subjectType", topic.get("type"),
                        "pic", base + "img/" + topic.get("id") + ".jpg"));
            }
        }
        return items;
    }

    // ---- detail, play auth and stream

    private JSONObject detail(String albumId) {
        JSONObject album = find("albums", "id", albumId);
        if (album == null) {
            return error("E404", "no such album");
        }
        JSONArray series = new JSONArray();
        List<JSONObject> videos = videos(album);
        for (int i = 0; i < videos.size(); i++) {
            series.add(obj("videoId", videos.get(i).get("id"), "albumId", albumId, "name", videos.get(i).get("name"),
                    "categoryId", album.get("channel"), "episode", String.valueOf(i + 1)));
        }
        JSONArray actors = new JSONArray();
        for (Object id : album.getJSONArray("stars")) {
            actors.add(obj("name", find("stars", "id", (String) id).get("name"), "role", "0"));
        }
        actors.add(obj("name", album.get("director"), "role", "1"));
        JSONArray streams = new JSONArray();
        for (JSONObject s : each("streams")) {
            streams.add(obj("code", s.get("code"), "name", s.get("name")));
        }
        return ok(obj("albumId", albumId, "name", album.get("name"), "categoryId", album.get("channel"),
                "img", image(album), "bigImg", image(album), "description", "Directed by " + album.get("director") + ".",
                "episodes", String.valueOf(videos.size()), "nowEpisode", String.valueOf(videos.size()), "end", true,
                "positive", true, "positiveSeries", series, "actorInfo", actors, "streams", streams));
    }

    /**
     * The row under an album's detail: three other albums, those of its channel first, then those
     * that share a person with it, then the rest (content style 30, three cards).
     */
    private JSONObject detailMore(String albumId) {
        JSONObject album = find("albums", "id", albumId);
        if (album == null) {
            return error("E404", "no such album");
        }
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject other : each("albums")) {
            if (!other.get("id").equals(albumId)) {
                others.add(other);
            }
        }
        others.sort(java.util.Comparator.comparingInt(other -> other.get("channel").equals(album.get("channel")) ? 0
                : other.get("director").equals(album.get("director"))
                || other.getJSONArray("stars").stream().anyMatch(album.getJSONArray("stars")::contains) ? 1 : 2));
        JSONArray cards = new JSONArray();
        for (JSONObject other : others.subList(0, Math.min(3, others.size()))) {
            cards.add(obj("albumId", other.get("id"), "name", other.get("name"), "categoryId", other.get("channel"),
                    "img", image(other)));
        }
        JSONArray rows = new JSONArray();
        rows.add(obj("tid", "30", "name", "More like this", "albumBlockData", cards));
        return ok(obj("dataList", rows, "img", image(album), "bigImg", image(album), "favStatus", 0));
    }

    private JSONObject play(String videoId, String stream, String uid) {
        for (JSONObject album : each("albums")) {
            JSONObject video = video(album, videoId);
            if (video == null) {
                continue;
            }
            JSONObject user = find("users", "uid", uid);
            if (album.getBooleanValue("vip") && (user == null || vipEnd(user) < System.currentTimeMillis())) {
                return ok(obj("videoId", videoId, "albumId", album.get("id"), "userIsForbidden", 1,
                        "tipsMessage", "members only"));
            }
            JSONArray streams = new JSONArray();
            String current = null;
            for (JSONObject s : each("streams")) {
                // markType "1": members only; a stream of the data set is free unless it says so
                streams.add(obj("code", s.get("code"), "name", s.get("name"), "canPlay", "1",
                        "markType", s.getBooleanValue("vip") ? "1" : "0"));
                if (current == null || s.getString("code").equals(stream)) {
                    current = s.getString("code");
                }
            }
            return ok(obj("videoId", videoId, "albumId", album.get("id"), "albumName", album.get("name"),
                    "categoryId", num(album.getString("channel"), 0), "duration", String.valueOf(durationMs(video)),
                    "currentStream", current, "playUrl", base + "vod/" + videoId + ".m3u8?stream=" + current,
                    "streams", streams, "positive", true, "playMediaFormat", "1", "playType", 1,
                    "albumDetailTvodDto", obj("iconType", "0")));
        }
        return error("E0012", "no such video");
    }

    // ---- account and VIP

    /** A login QR code's poll: error 1 while no user confirmed it, else the user's account (error 0). */
    private JSONObject loginCode(String guid) {
        JSONObject user = find("users", "uid", loginCodes.getOrDefault(guid, ""));
        if (user == null) {
            return obj("bean", new JSONObject(), "errorCode", loginCodes.containsKey(guid) ? "1" : "404",
                    "message", "not scanned");
        }
        loginCodes.remove(guid);
        return obj("bean", obj("sso_tk", "tk-" + user.get("uid"), "username", user.get("username"), "uid", user.get("uid"),
                "mobile", ""), "errorCode", "0");
    }

    private JSONObject tokenLogin(String uid) {
        JSONObject user = find("users", "uid", uid);
        if (user == null) {
            return error("E401", "unknown user");
        }
        return ok(obj("uid", uid, "username", user.get("username"), "nickname", user.get("displayName"),
                "token", "tk-" + uid, "loginTime", String.valueOf(System.currentTimeMillis())));
    }

    private JSONObject account(String username) {
        JSONObject user = find("users", "username", username);
        if (user == null) {
            return error("E401", "unknown user");
        }
        long end = vipEnd(user);
        JSONObject vip = obj("vipId", 3, "status", end > System.currentTimeMillis() ? 1 : 0, "endTime", end);
        return ok(obj("displayName", user.get("displayName"), "picture", base + "img/" + user.get("uid") + ".png",
                "vipList", List.of(vip)));
    }

    /** A user's membership orders of the last days, the latest first, one page of them. */
    private JSONObject orders(String username, int days, int page, int pageSize) {
        JSONObject user = find("users", "username", username);
        if (user == null) {
            return error("E401", "unknown user");
        }
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : user.getJSONArray("orders") == null ? List.of() : user.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("daysAgo") <= days) {
                String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                        .format(new java.util.Date(System.currentTimeMillis() - order.getIntValue("daysAgo") * DAY_MS));
                orders.add(obj("orderId", order.get("orderId"), "orderName", order.get("name"),
                        "pay_status", order.get("payStatus"), "payTime", time));
            }
        }
        orders.sort((a, b) -> b.getString("payTime").compareTo(a.getString("payTime")));
        JSONObject answer = page(orders, page, pageSize);
        answer.put("resultStatus", 1);
        return answer;
    }

    /**
     * The membership promotions of the asked positions (comma-separated; all when none is named):
     * each opens the united pay cashier on its product (code_no) with its CPS number.
     */
    private JSONObject promotions(String posIds) {
        List<String> asked = posIds == null || posIds.isEmpty() ? null : List.of(posIds.split(","));
        JSONArray promotions = new JSONArray();
        for (JSONObject p : each("promotions")) {
            if (asked == null || asked.contains(p.getString("position"))) {
                String jump = JSON.toJSONString(obj("type", 41, "value", obj("type", 1, "value",
                        obj("code_no", p.get("code"), "CPS_no", p.get("cps"))), "extend", obj("action", "com.lepay.unitedcashierinfo")));
                promotions.add(obj("position", p.get("position"), "title", p.get("title"),
                        "img", base + "img/" + p.get("position") + ".png", "jump", jump));
            }
        }
        return ok(obj("promotions", promotions));
    }

    // ---- filter page and charts: the channels that hold albums

    private List<JSONObject> albumChannels() {
        List<JSONObject> channels = new ArrayList<>();
        for (JSONObject channel : each("channels")) {
            if (each("albums").stream().anyMatch(a -> a.get("channel").equals(channel.get("id")))) {
                channels.add(channel);
            }
        }
        return channels;
    }

    private List<JSONObject> filterChannels() {
        List<JSONObject> menu = new ArrayList<>();
        for (JSONObject channel : albumChannels()) {
            menu.add(obj("blockName", channel.get("name"), "channelId", channel.get("id")));
        }
        for (JSONObject zone : each("zones")) {
            menu.add(obj("blockName", zone.get("name"), "channelId", zone.get("id")));
        }
        return menu;
    }

    /** A channel's ready-made filters: all its albums, and its best rated (8 and more). */
    private List<JSONObject> filterMenus(String channelId) {
        return List.of(obj("contentTitle", "All", "searchContent", "3:" + channelId + ";"),
                obj("contentTitle", "Best rated", "searchContent", "3:" + channelId + ";2:8;"));
    }

    /**
     * A channel's filter rows: its stars (type 1), a least rating (type 2), and the channel itself
     * as a fixed condition (type 3, status 2). A condition is "type:value"; an empty value is any.
     */
    private List<JSONObject> filterRows(String channelId) {
        JSONArray stars = new JSONArray();
        stars.add(obj("scName", "All", "scType", 1, "scValue", ""));
        for (JSONObject star : each("stars")) {
            if (each("albums").stream().anyMatch(a -> inChannel(a, channelId) && a.getJSONArray("stars").contains(star.get("id")))) {
                stars.add(obj("scName", star.get("name"), "scType", 1, "scValue", star.get("id")));
            }
        }
        JSONArray ratings = new JSONArray();
        for (String least : List.of("", "7", "8")) {
            ratings.add(obj("scName", least.isEmpty() ? "All" : least + "+", "scType", 2, "scValue", least));
        }
        List<JSONObject> rows = new ArrayList<>(List.of(obj("scType", 1, "scName", "Star", "status", 1, "items", stars),
                obj("scType", 2, "scName", "Rating", "status", 1, "items", ratings),
                obj("scType", 3, "scName", "Channel", "status", 2,
                        "items", List.of(obj("scName", "Channel", "scType", 3, "scValue", channelId)))));
        JSONObject zone = find("zones", "id", channelId);
        if (zone != null && zone.containsKey("sections")) {
            // a zone's sections (type 4): each a named part of its albums
            JSONArray sections = new JSONArray();
            sections.add(obj("scName", "All", "scType", 4, "scValue", ""));
            for (Object section : zone.getJSONArray("sections")) {
                sections.add(obj("scName", ((JSONObject) section).get("name"), "scType", 4, "scValue", ((JSONObject) section).get("value")));
            }
            rows.add(obj("scType", 4, "scName", "Section", "status", 1, "items", sections));
        }
        return rows;
    }

    /**
     * The albums that meet every condition of a search content ("1:star;2:least rating;3:channel;4:a
     * zone's section;"), a page of them.
     */
    private JSONObject filtered(String searchContent, int page, int pageSize) {
        Map<String, String> conditions = new HashMap<>();
        for (String condition : String.valueOf(searchContent).split(";")) {
            String[] typeAndValue = condition.split(":", 2);
            if (typeAndValue.length == 2 && !typeAndValue[1].isEmpty()) {
                conditions.put(typeAndValue[0], typeAndValue[1]);
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject album : each("albums")) {
            if ((!conditions.containsKey("1") || album.getJSONArray("stars").contains(conditions.get("1")))
                    && (!conditions.containsKey("2") || album.getDoubleValue("score") >= Double.parseDouble(conditions.get("2")))
                    && (!conditions.containsKey("3") || inChannel(album, conditions.get("3")))
                    && (!conditions.containsKey("4") || inSection(album, conditions.get("4")))) {
                found.add(obj("dataType", 1, "id", album.get("id"), "albumId", album.get("id"), "name", album.get("name"),
                        "img", image(album), "categoryId", num(album.getString("channel"), 0),
                        "episodes", videos(album).size(), "ifCharge", album.getBooleanValue("vip") ? "1" : "0",
                        "jump", jump(1, obj("albumId", album.get("id"), "categoryId", album.get("channel")))));
            }
        }
        JSONObject answer = page(found, page, pageSize);
        answer.put("resultStatus", 1);
        return answer;
    }

    /** One chart a channel: its albums, the best rated first. */
    private List<JSONObject> charts() {
        List<JSONObject> charts = new ArrayList<>();
        for (JSONObject channel : albumChannels()) {
            List<String> pictures = new ArrayList<>();
            each("albums").stream().filter(a -> a.get("channel").equals(channel.get("id")))
                    .sorted(java.util.Comparator.comparing((JSONObject a) -> a.getString("score")).reversed())
                    .forEach(a -> pictures.add(image(a)));
            charts.add(obj("chartsType", 1, "chartsId", "chart-" + channel.get("id"), "title", channel.get("name") + " top",
                    "contentAmount", pictures.size(), "chartsImg", base + "img/chart-" + channel.get("id") + ".png",
                    "rankListImgs", pictures));
        }
        return charts;
    }

    /**
     * Whether an album is in a channel, or in a zone of the catalogue: the members' zone holds the
     * albums for members, another zone the albums of its channels.
     */
    private boolean inChannel(JSONObject album, String channelId) {
        JSONObject zone = find("zones", "id", channelId);
        if (zone == null) {
            return album.get("channel").equals(channelId);
        }
        return zone.getBooleanValue("vip") ? album.getBooleanValue("vip")
                : zone.getJSONArray("channels").contains(album.getString("channel"));
    }

    /** Whether an album is in the zone section of that value. */
    private boolean inSection(JSONObject album, String value) {
        for (JSONObject zone : each("zones")) {
            for (Object section : zone.getJSONArray("sections") == null ? List.of() : zone.getJSONArray("sections")) {
                if (((JSONObject) section).getString("value").equals(value)) {
                    return ((JSONObject) section).getJSONArray("albums").contains(album.getString("id"));
                }
            }
        }
        return false;
    }

    /** A chart's list ("chart-" and a channel's id, as {@link #charts} names them): its albums, the best rated first. */
    private JSONObject chart(String chartsId) {
        JSONObject channel = chartsId == null ? null : find("channels", "id", chartsId.replaceFirst("^chart-", ""));
        if (channel == null || !chartsId.startsWith("chart-")) {
            return error("E404", "no such chart");
        }
        List<JSONObject> albums = new ArrayList<>();
        each("albums").stream().filter(a -> a.get("channel").equals(channel.get("id")))
                .sorted(java.util.Comparator.comparing((JSONObject a) -> a.getString("score")).reversed()).forEach(albums::add);
        JSONArray list = new JSONArray();
        for (JSONObject album : albums) {
            list.add(obj("dataType", 1, "albumId", album.get("id"), "videoId", videos(album).get(0).get("id"),
                    "name", album.get("name"), "categoryId", album.get("channel"), "img", image(album),
                    "iconType", album.getBooleanValue("vip") ? "3" : "0", "rankTitle", "No." + (list.size() + 1),
                    "subName", "Directed by " + album.get("director"), "contentCategory", channel.get("name"),
                    "performers", starNames(album), "vvLabel", "Rating", "vvContent", album.get("score")));
        }
        return ok(obj("title", channel.get("name") + " top", "chartsName", channel.get("name") + " top ",
                "contentAmount", String.valueOf(list.size()), "chartsType", 1, "dataList", list));
    }

    /** A signed-in user's counts: favourites, membership orders and single purchases. */
    private JSONObject statistics(String uid) {
        JSONObject user = find("users", "uid", uid);
        if (user == null) {
            return error("E401", "unknown user");
        }
        return ok(obj("favTotal", list(favourites, user.getString("username")).size(),
                "orderTotal", user.getJSONArray("orders") == null ? 0 : user.getJSONArray("orders").size(),
                "movieRecordTotal", user.getJSONArray("films") == null ? 0 : user.getJSONArray("films").size()));
    }

    /**
     * The albums a user may like, of a channel ("0" or "-1": all): those the user has not played,
     * the ones that share a channel or a person with a played album first, then the best rated;
     * at most pageSize of them, as home cards.
     */
    private List<JSONObject> liked(String uid, String channelId, int pageSize) {
        JSONObject user = find("users", "uid", uid);
        List<JSONObject> played = new ArrayList<>();
        for (JSONObject log : user == null ? List.<JSONObject>of() : list(history, user.getString("username"))) {
            played.add(find("albums", "id", log.getString("iptvAlbumId")));
        }
        List<JSONObject> albums = new ArrayList<>();
        for (JSONObject album : each("albums")) {
            if (!played.contains(album) && (channelId == null || List.of("0", "-1", "").contains(channelId)
                    || album.get("channel").equals(channelId))) {
                albums.add(album);
            }
        }
        java.util.function.Predicate<JSONObject> near = album -> played.stream().anyMatch(p -> p.get("channel").equals(album.get("channel"))
                || p.get("director").equals(album.get("director"))
                || p.getJSONArray("stars").stream().anyMatch(album.getJSONArray("stars")::contains));
        albums.sort(java.util.Comparator.comparing((JSONObject album) -> near.test(album) ? 0 : 1)
                .thenComparing(album -> album.getString("score"), java.util.Comparator.reverseOrder()));
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject album : albums.subList(0, Math.min(Math.max(0, pageSize), albums.size()))) {
            cards.add(card(obj("album", album.get("id"))));
        }
        return cards;
    }

    /** A user's single purchases (films bought one by one), each until it ends, a page of them. */
    private JSONObject films(String uid, int page, int pageSize) {
        JSONObject user = find("users", "uid", uid);
        if (user == null) {
            return error("E401", "unknown user");
        }
        List<JSONObject> films = new ArrayList<>();
        for (Object f : user.getJSONArray("films") == null ? List.of() : user.getJSONArray("films")) {
            JSONObject album = find("albums", "id", ((JSONObject) f).getString("album"));
            films.add(obj("pid", album.get("id"), "pname", album.get("name"), "iconType", "0", "pic_960X540", image(album),
                    "endTime", System.currentTimeMillis() + ((JSONObject) f).getIntValue("daysLeft") * DAY_MS));
        }
        JSONObject answer = page(films, page, pageSize);
        answer.put("resultStatus", 1);
        return answer;
    }

    // ---- topics: a topic's packages of videos (ptype 2) or albums (ptype 1)

    private JSONObject topic(String topicId) {
        JSONObject topic = find("topics", "id", topicId);
        if (topic == null) {
            return error("E404", "no such topic");
        }
        JSONArray packages = new JSONArray();
        for (Object p : topic.getJSONArray("packages")) {
            JSONObject pack = (JSONObject) p;
            JSONArray items = new JSONArray();
            for (Object i : pack.getJSONArray("items")) {
                JSONObject item = (JSONObject) i;
                for (JSONObject album : each("albums")) {
                    JSONObject video = video(album, item.getString("video"));
                    if (video != null || album.getString("id").equals(item.getString("album"))) {
                        items.add(obj("id", video != null ? video.get("id") : album.get("id"), "categoryId", album.get("channel"),
                                "name", (video != null ? video : album).get("name"), "subName", item.get("subName"),
                                "tvPic", image(album)));
                    }
                }
            }
            packages.add(obj("id", topicId + "-" + packages.size(), "name", pack.get("name"), "ptype", pack.get("ptype"),
                    "dataList", items));
        }
        return ok(obj("id", topicId, "name", topic.get("name"), "tvPic", base + "img/" + topicId + ".jpg",
                "packageList", packages));
    }

    // ---- agreements: one agreement's text (the first by default) and the list of them all

    private JSONObject agreement(String id) {
        List<JSONObject> agreements = each("agreements");
        JSONObject agreement = id == null || id.isEmpty() ? agreements.get(0) : find("agreements", "id", id);
        if (agreement == null) {
            return error("E404", "no such agreement");
        }
        JSONArray ids = new JSONArray();
        for (JSONObject a : agreements) {
            ids.add(obj("id", a.get("id"), "title", a.get("title")));
        }
        return ok(obj("agreement", agreement, "ids", ids));
    }

    // ---- feedback: start, then results and logs

    /**
     * Opens a feedback of a type; its schedule and diagnostic commands come from the catalogue's
     * feedback section (a command's URL may name this server as "{base}").
     */
    private JSONObject startFeedback(String fbType) {
        JSONObject setup = catalog.getJSONObject("feedback");
        if (fbType == null || fbType.isEmpty()) {
            return obj("code", "E400");
        }
        long id = nextRecordId++;
        JSONArray commands = new JSONArray();
        for (Object command : setup.getJSONArray("commands")) {
            JSONObject c = ((JSONObject) command).clone();
            c.put("cmdId", id * 100 + commands.size() + 1);
            c.put("cmdUrl", c.getString("cmdUrl").replace("{base}", base));
            commands.add(c);
        }
        JSONObject feedback = obj("fbCode", "FB" + fbType + "-" + id, "fbId", id, "upPeriod", setup.get("upPeriod"),
                "endTime", setup.get("endTime"), "cmdAry", commands, "files", new JSONArray());
        feedbacks.put(String.valueOf(id), feedback);
        return obj("code", "A000000", "data", feedback);
    }

    /** Takes the zipped results or logs of an open feedback; answers with the feedback as it stands. */
    private JSONObject feedbackUpload(String fbId, String files) {
        JSONObject feedback = fbId == null ? null : feedbacks.get(fbId);
        if (feedback == null || files == null) {
            return obj("code", "E400");
        }
        feedback.getJSONArray("files").addAll(List.of(files.split(",")));
        return obj("code", "A000000", "data", feedback);
    }


    /** The names of the files in the zip that a multipart upload carries, comma-separated; null if none. */
    private static String zipEntries(byte[] body) throws IOException {
        int start = indexOf(body, "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1));
        if (start < 0) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, start, body.length - start))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                names.append(names.length() == 0 ? "" : ",").append(entry.getName());
            }
        }
        return names.toString();
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- crash reports (the bug report SDK)

    /** Takes a batch of crash records of an app; the answer counts the records it took. */
    private JSONObject crashReport(String appKey, String log) {
        JSONObject report = log == null ? null : JSON.parseObject(log);
        if (report == null || !report.containsKey("exceptions") || appKey == null || !appKey.equals(report.getString("src"))) {
            return error("E400", "bad crash report");
        }
        return ok(report.getJSONArray("exceptions").size());
    }

    private static long vipEnd(JSONObject user) {
        return System.currentTimeMillis() + user.getIntValue("vipDays") * DAY_MS;
    }

    // ---- the catalogue

    private List<JSONObject> each(String kind) {
        return catalog.getJSONArray(kind).toJavaList(JSONObject.class);
    }

    private JSONObject find(String kind, String key, String value) {
        for (JSONObject item : each(kind)) {
            if (item.getString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static List<JSONObject> videos(JSONObject album) {
        return album.getJSONArray("videos").toJavaList(JSONObject.class);
    }

    /** A video's length in ms, as the app reads it in the play answer and the play logs (the catalogue gives s). */
    private static long durationMs(JSONObject video) {
        return video.getLongValue("duration") * 1000;
    }

    private static JSONObject video(JSONObject album, String videoId) {
        for (JSONObject video : videos(album)) {
            if (video.getString("id").equals(videoId)) {
                return video;
            }
        }
        return null;
    }

    private String starNames(JSONObject album) {
        StringBuilder names = new StringBuilder();
        for (Object id : album.getJSONArray("stars")) {
            names.append(names.length() == 0 ? "" : ",").append(find("stars", "id", (String) id).getString("name"));
        }
        return names.toString();
    }

    private String image(JSONObject album) {
        return base + "img/" + album.getString("id") + ".jpg";
    }

    private static boolean matches(String text, String word) {
        return word != null && !word.isEmpty() && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    private static List<JSONObject> list(Map<String, List<JSONObject>> byUser, String username) {
        return byUser.computeIfAbsent(username == null ? "" : username, k -> new ArrayList<>());
    }

    // ---- JSON builders

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static JSONObject ok(Object data) {
        return obj("resultStatus", 1, "data", data);
    }

    private static JSONObject error(String code, String message) {
        return obj("resultStatus", 0, "errorCode", code, "message", message);
    }

    /** A page of a list: the page number (from 1), the page count and the items of that page. */
    private static JSONObject page(List<JSONObject> items, int page, int pageSize) {
        int from = Math.min(items.size(), Math.max(0, (page - 1) * pageSize));
        return obj("currentPage", page, "pageCount", (items.size() + pageSize - 1) / Math.max(1, pageSize),
                "items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize))));
    }

    private static int num(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(pair.substring(0, eq).replaceFirst("^\\?", ""),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
