package com.letv.search.plugin.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.PreferenceHelper;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.PluginConfigManager;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.config.model.HttpConfig;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.search.plugin.util2.InputTypeManager;
import com.quadatec.scene.SceneCallback;
import com.quadatec.scene.SceneServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search board as the plugin opens it, after the host's cmd 1 set-up, against a local server
 * through the plugin's own domain settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.letv.search.plugin.search.activity")
public class SearchBoardActivityTest {

    private Server server;

    /** The plugin's API servers on this machine: an answer a path, and the requests it saw. */
    static final class Server {
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        final Map<String, String> answers = new ConcurrentHashMap<String, String>();
        final HttpServer http;

        Server() throws IOException {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                String uri = exchange.getRequestURI().toString();
                requests.add(uri);
                String body = "{}";
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (uri.contains(answer.getKey())) {
                        body = answer.getValue();
                    }
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            http.start();
        }

        String url() {
            return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
    }

    /** The system voice service. */
    static class VoiceService extends SceneServiceStub {
        @Override public android.os.IBinder asBinder() { return this; }
        @Override public void registerCallback(String sessionId, SceneCallback callback) { }
        @Override public void sendVoiceText(String sessionId, String text) { }
        @Override public void onCommandHandled(String sessionId, String data) { }
        @Override public void onCommandUnhandled(String sessionId, String data) { }
        @Override public void notifyScene(String sessionId, String prompt) { }
        @Override public void exitScene(String answer) { }
        @Override public void stopScene(String sessionId) { }
        @Override public void setListening(boolean listening) { }
    }

    @Before
    public void setUp() throws Exception {
        // a Letv TV with its system voice service
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.quadatec.voice.ISceneService").setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "SceneService"), new VoiceService());
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        HashMap<String, Object> fromHost = new HashMap<String, Object>();
        fromHost.put("terminalApp", "tvhost");
        fromHost.put("appVerison", "6.0");
        HostConfigManager.init(HostConfig.parse(fromHost, HostConfig.class));
        server = new Server();
        HttpGlobalConfig.setDynamicDomain(server.url());
        PluginConfigManager.getInstance().init();
        LesoBaseParameter.init();
        InputTypeManager.getInstance().parseInputTypes(FeatureManager.getInputMethodOrder());
        HttpConfig config = new HttpConfig();
        config.setCommonDomain(server.url());
        HttpManager.init(config);
        PreferenceHelper.putBoolean("is_last_input_t9", false);
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        AccountGetter.destroy();
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View findKey(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findKey(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String requested(String path) {
        StringBuilder found = new StringBuilder();
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.contains(path)) {
                    found.append(request).append('\n');
                }
            }
        }
        return found.toString();
    }

    @Test
    public void typedKeywordReachesTheSearchRequest() throws Exception {
        server.answers.put("getSuggestList.json", "{\"status\":1,\"data\":[{\"name\":\"AB film\",\"globalId\":\"g1\"}]}");
        server.answers.put("result/list/get.json", "{\"resultStatus\":1,\"data\":{\"count\":1,\"currentPage\":1,"
                + "\"list\":[\"{\\\"dataType\\\":1,\\\"albumId\\\":\\\"7\\\",\\\"name\\\":\\\"AB film\\\"}\"]}}");
        SearchBoardActivity activity = Robolectric.buildActivity(SearchBoardActivity.class).setup().get();
        idle();
        View board = activity.findViewById(R.id.searchboard_left_container);
        findKey(board, "A").performClick();
        findKey(board, "B").performClick();
        idle();
        assertTrue(requested("getSuggestList.json").contains("&q=AB&"));

        // right, to the suggestions: the keyword of the focused row is searched
        activity.canMoveRight();
        idle();
        String search = requested("result/list/get.json");
        assertTrue(search, search.contains("word=AB") && search.contains("page=1"));
        assertEquals(1, activity.resultPanel.resultCounter.getItemCount());
    }

    private static View withTag(ViewGroup grid, Object tag) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (tag.equals(grid.getChildAt(i).getTag())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void t9KeyOpensItsLettersAndTheChosenOneIsTyped() throws Exception {
        PreferenceHelper.putBoolean("is_last_input_t9", true);
        SearchBoardActivity activity = Robolectric.buildActivity(SearchBoardActivity.class).setup().get();
        idle();
        View board = activity.findViewById(R.id.searchboard_left_container);
        withTag((ViewGroup) board.findViewById(R.id.t9_keyboard_gridview), 1).performClick();
        View letter = findKey(board, "B");
        assertEquals(View.VISIBLE, ((View) letter.getParent()).getVisibility());
        letter.performClick();
        idle();
        assertEquals("B", ((TextView) board.findViewById(R.id.search_edit_text)).getText().toString());
        assertTrue(requested("getSuggestList.json").contains("&q=B&"));
    }

    @Test
    public void typingStopsAtFiftyCharacters() throws Exception {
        SearchBoardActivity activity = Robolectric.buildActivity(SearchBoardActivity.class).setup().get();
        idle();
        for (int i = 0; i < 52; i++) {
            activity.inputPanel.onText("A");
        }
        assertEquals(50, ((TextView) activity.findViewById(R.id.search_edit_text)).getText().length());
    }

    @Test
    public void holdingDeleteAsksTheSuggestionsOfTheShorterWords() throws Exception {
        SearchBoardActivity activity = Robolectric.buildActivity(SearchBoardActivity.class).setup().get();
        idle();
        View board = activity.findViewById(R.id.searchboard_left_container);
        findKey(board, "A").performClick();
        findKey(board, "B").performClick();
        findKey(board, "C").performClick();
        idle();
        server.requests.clear();
        board.findViewById(R.id.delete_btn).performLongClick();
        idle();
        assertEquals("", ((TextView) board.findViewById(R.id.search_edit_text)).getText().toString());
        String suggest = requested("getSuggestList.json");
        assertTrue(suggest, suggest.contains("&q=AB&") && suggest.contains("&q=A&"));
    }

    @Test
    public void theNextPageIsAskedNearTheEndOfTheListAndAppended() throws Exception {
        // 4 results in all, 2 a page
        server.answers.put("result/list/get.json", "{\"resultStatus\":1,\"data\":{\"count\":4,\"currentPage\":1,\"list\":["
                + "\"{\\\"dataType\\\":1,\\\"albumId\\\":\\\"7\\\",\\\"name\\\":\\\"AB 1\\\"}\","
                + "\"{\\\"dataType\\\":1,\\\"albumId\\\":\\\"8\\\",\\\"name\\\":\\\"AB 2\\\"}\"]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchBoardActivity.class).putExtra("keyword", "AB");
        ActivityController<SearchBoardActivity> controller = Robolectric.buildActivity(SearchBoardActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        idle();
        idle();
        String search = requested("result/list/get.json");
        assertTrue(search, search.contains("page=2"));
        assertFalse(search, search.contains("page=3"));
        assertEquals(4, controller.get().resultPanel.resultCounter.getItemCount());
    }

    @Test
    public void kidsBoardStartsAndTypedKeysReachTheSuggestions() throws Exception {
        ChildSearchBoardActivity activity = Robolectric.buildActivity(ChildSearchBoardActivity.class).setup().get();
        idle();
        View board = activity.findViewById(R.id.searchboard_left_container);
        findKey(board, "A").performClick();
        idle();
        assertTrue(requested("getSuggestList.json").contains("&q=A&"));
    }
}
