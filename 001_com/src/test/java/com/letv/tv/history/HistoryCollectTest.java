package com.letv.tv.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.http.parameter.AddPlayCollectParameter;
import com.letv.core.http.parameter.GetCollectListParameter;
import com.letv.core.http.parameter.UpdatePlayHistoryParameter;
import com.letv.core.http.request.AddDetailCollectRequest;
import com.letv.core.http.request.GetCollectListsRequest;
import com.letv.core.http.request.UpdatePlayHistoryRequest;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.CollectInfo;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.PlayCollectResponse;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.login.LoginUtils;
import com.letv.core.module.ModuleService;
import com.letv.core.module.history.IHistoryService;
import com.letv.core.module.history.LeCollectShowModel;
import com.letv.core.module.history.LeHistoryCallback;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.CollectOperationUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.db.PlayHistoryProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Play history and favourites through the history service the app registers (HistoryServiceProvide),
 * against a local API server; removing a favourite; the local history provider.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryCollectTest {
    private HttpServer server;
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Object> notified = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
            String body;
            if (path.endsWith("getPlaylog.json")) {
                body = "{\"resultStatus\":1,\"currentPage\":1,\"pageCount\":1,\"items\":[{\"iptvAlbumId\":\"a1\","
                        + "\"videoName\":\"Ep 4\",\"playTime\":95},{\"iptvAlbumId\":\"a2\",\"videoName\":\"Ep 1\"}]}";
            } else if (path.endsWith("getTagAndAlbum.json")) {
                body = "{\"resultStatus\":1,\"data\":[{\"items\":[{\"id\":7,\"title\":\"Sea\",\"pid\":70,\"vid\":71,"
                        + "\"cid\":\"2\",\"pic\":\"p.jpg\"}]}]}";
            } else if (path.endsWith("checkPlaylist.json")) {
                body = "{\"resultStatus\":1,\"data\":{\"id\":501,\"fromtype\":2}}";
            } else {
                body = "{\"resultStatus\":1,\"data\":true}";
            }
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HttpConfigBean config = AppConfigUtils.getHttpConfig();
        config.setCommonDomain(host);
        config.setCommonIps(host);
        // What the app does at start: the history service is registered and history sync begins.
        HistoryServiceProvide.doPlayHistoryInit();
        ModuleService.getModuleService().addObserver((o, arg) -> notified.add(arg));
        // the app's helpers notify the service of their first use in the process (an earlier test's app)
        LeHistoryUtils.getHistoryService().addObserver((o, arg) -> notified.add(arg));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private long count(String path) {
        return requests.stream().filter(r -> r.contains(path)).count();
    }

    /** Waits, without running the main thread, until n requests of each favourites list have reached the API. */
    private void awaitFavouriteRequests(long n) throws InterruptedException {
        // a request the client reads as failed is sent once more to the API's address ("__ip"); those are not counted
        BooleanSupplier sent = () -> requests.stream().filter(r -> r.contains("getTagAndAlbum.json") && !r.contains("__ip=")).count() >= n
                && requests.stream().filter(r -> r.contains("getFavoriteList") && !r.contains("__ip=")).count() >= n;
        for (int i = 0; i < 500 && !sent.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue("not sent", sent.getAsBoolean());
    }

    @Test
    public void historyAndFavouritesLoadAndFavouritesAreCachedUntilTheyMayChange() throws Exception {
        IHistoryService service = ModuleService.getModuleService();
        final List<List<? extends LeHistoryShowModel>> history = new ArrayList<>();
        service.getFrontHistory(1, new LeHistoryCallback() {
            @Override
            public void onSucceed(List<? extends LeHistoryShowModel> list) {
                history.add(list);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
            }
        });
        await(() -> !history.isEmpty());
        // At most the asked number of entries is kept.
        assertEquals(1, history.get(0).size());
        assertEquals("Ep 4", history.get(0).get(0).getVideoName());

        final List<List<? extends LeCollectShowModel>> videos = new ArrayList<>();
        service.getCollectVideo((videoList, subjectList) -> videos.add(videoList));
        await(() -> videos.size() == 1);
        LeCollectShowModel sea = videos.get(0).get(0);
        assertEquals("Sea", sea.getTitle());
        assertEquals("7", sea.getCollectId());
        assertEquals("70", sea.getAlbumId());
        assertEquals("71", sea.getVideoId());
        assertEquals("2", sea.getCategoryId());
        assertEquals(1, count("getTagAndAlbum.json"));

        // The second read comes from the cache; a possible change sends the next one to the server.
        service.getCollectVideo((videoList, subjectList) -> videos.add(videoList));
        await(() -> videos.size() == 2);
        assertEquals(1, count("getTagAndAlbum.json"));
        service.notifyVideoCollectMayChange();
        assertTrue(notified.contains(IHistoryService.NotifyType.VideoCollect));
        service.getCollectVideo((videoList, subjectList) -> videos.add(videoList));
        await(() -> videos.size() == 3);
        assertEquals(2, count("getTagAndAlbum.json"));
    }

    /** Two reads of all favourites that overlap, the second asked before the first is answered: both get the lists. */
    @Test
    public void overlappingReadsOfAllFavouritesBothGetTheLists() throws Exception {
        IHistoryService service = ModuleService.getModuleService();
        // Both lists may have changed (set quietly, so that no observer reads them as well).
        LeCollectHelper.INSTANCE.onVideoCollectMayChange();
        LeCollectHelper.INSTANCE.onSubjectCollectMayChange();
        final List<List<? extends LeCollectShowModel>> videos = new java.util.concurrent.CopyOnWriteArrayList<>();
        service.getAllCollect((videoList, subjectList) -> videos.add(videoList));
        // The first read's requests reach the API, then the second's; the answers wait for the main thread.
        awaitFavouriteRequests(1);
        service.getAllCollect((videoList, subjectList) -> videos.add(videoList));
        awaitFavouriteRequests(2);
        await(() -> videos.size() == 2);
        assertEquals("Sea", videos.get(0).get(0).getTitle());
        assertEquals("Sea", videos.get(1).get(0).getTitle());
    }

    @Test
    public void removingAFavouriteCancelsItsRecordAndAddingNeedsALogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Boolean> done = new ArrayList<>();
        CollectOperationUtils.setCollectType(CollectOperationUtils.ALREADY_COLLECT_TYPE);
        CollectOperationUtils.cancelCollectAction(context, "70", done::add);
        await(() -> count("delPlaylist.json") == 1);
        assertEquals(Collections.singletonList(true), done);
        // A record with its own id and source is cancelled by that id, and topic favourites may change.
        String cancel = requests.stream().filter(r -> r.contains("delPlaylist.json")).findFirst().get();
        assertTrue(cancel, cancel.contains("501"));
        assertTrue(notified.contains(IHistoryService.NotifyType.SubjectCollect));
        await(() -> CollectOperationUtils.getCollectType() == CollectOperationUtils.COLLECT_TYPE);

        // Signed out, adding sends no request and opens the login page instead.
        CollectOperationUtils.addCollect("70", context, done::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count("addPlaylist.json"));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** What the player reports and the favourites added are kept by the API (its stand-in) and listed back. */
    @Test
    @SuppressWarnings("unchecked")
    public void reportedProgressAndAddedFavouritesAreListedBack() throws Exception {
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        Context context = RuntimeEnvironment.getApplication();
        String user = LoginUtils.getInstance().getUserName();
        final List<Integer> codes = new ArrayList<>();
        // As the player's history controller reports, one video after the other.
        new UpdatePlayHistoryRequest(context, (code, msg, url, result) -> codes.add(code)).execute(
                new UpdatePlayHistoryParameter("2001", "200102", user, "", "2", "720p", 2650, 95, 0).combineParams());
        await(() -> codes.size() == 1);
        new UpdatePlayHistoryRequest(context, (code, msg, url, result) -> codes.add(code)).execute(
                new UpdatePlayHistoryParameter("1001", "100101", user, "", "1", "720p", 5400, 300, 0).combineParams());
        new AddDetailCollectRequest(context, (code, msg, url, result) -> codes.add(code)).execute(
                new AddPlayCollectParameter("5001", user, "2", "1", "").combineParams());
        await(() -> codes.size() == 3);
        assertEquals(Arrays.asList(0, 0, 0), codes);

        final List<PageCommonResponse<PlayHistoryModel>> pages = new ArrayList<>();
        TaskCallBack pageBack = (code, msg, url, result) -> pages.add((PageCommonResponse<PlayHistoryModel>) result);
        PlayHistoryDao.getPlayHistoryByPageRequest(context, pageBack, "1");
        await(() -> pages.size() == 1);
        // The latest first.
        assertEquals("Sea Road", pages.get(0).getItems().get(0).getVideoName());
        assertEquals("Harbour Lights 2", pages.get(0).getItems().get(1).getVideoName());
        assertEquals(95, pages.get(0).getItems().get(1).getPlayTime());
        // Deleted from the history page, it is gone from the next read.
        PlayHistoryDao.deleteOnePlayHistory(context, (code, msg, url, result) -> codes.add(code), "2001", "200102", null, null);
        await(() -> codes.size() == 4);
        PlayHistoryDao.getPlayHistoryByPageRequest(context, pageBack, "1");
        await(() -> pages.size() == 2);
        assertEquals(1, pages.get(1).getItems().size());

        final List<CommonListResponse<PlayCollectResponse>> favourites = new ArrayList<>();
        new GetCollectListsRequest(context, (code, msg, url, result) -> favourites.add((CommonListResponse<PlayCollectResponse>) result))
                .execute(new GetCollectListParameter("1", "20", user, "1", "").combineParams());
        await(() -> favourites.size() == 1);
        CollectInfo otter = favourites.get(0).getData().get(0).getItems().get(0);
        assertEquals("Little Sea Otter", otter.getTitle());
        assertEquals(Long.valueOf(5001), otter.getPid());

        // Removed from the detail page: its record is found and cancelled.
        CollectOperationUtils.setCollectType(CollectOperationUtils.ALREADY_COLLECT_TYPE);
        CollectOperationUtils.cancelCollectAction(context, "5001", null);
        await(() -> CollectOperationUtils.getCollectType() == CollectOperationUtils.COLLECT_TYPE);
        new GetCollectListsRequest(context, (code, msg, url, result) -> favourites.add((CommonListResponse<PlayCollectResponse>) result))
                .execute(new GetCollectListParameter("1", "20", user, "1", "").combineParams());
        await(() -> favourites.size() == 2);
        assertTrue(favourites.get(1).getData().get(0).getItems().isEmpty());
    }

    @Test
    public void localHistoryIsReadThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = context.openOrCreateDatabase("letv.sqlite", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists history (iptvAlbumId text, userName text, videoName text)");
        ContentValues row = new ContentValues();
        row.put("iptvAlbumId", "a1");
        row.put("userName", "ann");
        row.put("videoName", "Ep 4");
        db.insert("history", null, row);
        row.put("userName", "bob");
        db.insert("history", null, row);
        db.close();

        Robolectric.setupContentProvider(PlayHistoryProvider.class, "com.letv.tv.db.PlayHistoryProvider");
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.letv.tv.db.PlayHistoryProvider"),
                new String[]{"videoName"}, "userName=?", new String[]{"ann"}, null);
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals("Ep 4", cursor.getString(0));
        cursor.close();
    }
}
