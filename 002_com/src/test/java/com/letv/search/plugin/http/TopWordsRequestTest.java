package com.letv.search.plugin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.LocalServer;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.config.PluginConfigManager;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.config.model.HttpConfig;
import com.letv.search.plugin.http.model.search.SearchData;
import com.letv.search.plugin.http.model.suggest.TopWordsModel;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.search.plugin.http.parameter.SearchParameter;
import com.letv.search.plugin.http.parameter.TopWordsParameter;
import com.letv.search.plugin.http.request.SearchRequest;
import com.letv.search.plugin.http.request.TopWordsRequest;
import com.letv.search.plugin.util2.InputTypeManager;
import com.letv.standin.api.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host's cmd 1 set-up (host config, plugin config, request parameters), then the hot words and a
 * search (against the search API's stand-in).
 * The set-up fixes the device of DeviceManager for the process, so this class runs in a sandbox of
 * its own (the extra instrumented package only sets it apart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.letv.search.plugin.http.request")
public class TopWordsRequestTest {

    /**
     * server answers the request under test; configServer answers the plugin config's fetch with
     * an empty object.
     */
    private LocalServer server;
    private LocalServer configServer;
    private final List<Object[]> answers = new ArrayList<Object[]>();

    /**
     * The holders are set before the managers that read them, and the dynamic domain before
     * PluginConfigManager.init, so the config fetch reaches configServer.
     */
    @Before
    public void setUp() throws Exception {
        // as SearchPluginApplication.onCreate sets them
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        HashMap<String, Object> fromHost = new HashMap<String, Object>();
        fromHost.put("terminalApp", "tvhost");
        // This key, spelled as it stands, is what the request sends back as appVersion 6.0.
        fromHost.put("appVerison", "6.0");
        HostConfigManager.init(HostConfig.parse(fromHost, HostConfig.class));
        configServer = new LocalServer("{}");
        HttpGlobalConfig.setDynamicDomain(configServer.url());
        PluginConfigManager.getInstance().init();
        LesoBaseParameter.init();
        InputTypeManager.getInstance().parseInputTypes(FeatureManager.getInputMethodOrder());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        configServer.stop();
        AccountGetter.destroy();
    }

    /**
     * Each call starts its own server and points the common domain at it, so it can run only once
     * a test: answers is never cleared and must hold exactly one entry.
     */
    private Object[] request(String answer) throws Exception {
        server = new LocalServer(answer);
        HttpConfig config = new HttpConfig();
        config.setCommonDomain(server.url());
        HttpManager.init(config);
        new TopWordsRequest(RuntimeEnvironment.getApplication(),
                (type, msg, code, result) -> answers.add(new Object[] {type, result}))
                .execute(new TopWordsParameter().combineParams(), false);
        // Up to 250 rounds of 20 ms, about 5 s; the main looper is idled each round so a callback
        // posted there runs.
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestCarriesHostAndPluginParamsAndParsesTheWords() throws Exception {
        Object[] answer = request("{\"resultStatus\":1,\"data\":[{\"cardId\":\"7\",\"dataList\":[{\"title\":\"abc\"}]}]}");

        // Type 0 marks a parsed answer; unreadableAnswerFails expects any other type for a body
        // that is not JSON.
        assertEquals(0, answer[0]);
        List<TopWordsModel> words = ((CommonResponse<List<TopWordsModel>>) answer[1]).getData();
        assertEquals("abc", words.get(0).getDataList().get(0).getTitle());
        Uri uri = Uri.parse(server.requests.get(0));
        assertEquals("/proxy/api/pano/search/hotsearchwords/get.json", uri.getPath());
        // The host's terminalApp with a suffix the plugin adds.
        assertEquals("tvhost_搜索", uri.getQueryParameter("terminalApplication"));
        assertEquals("10", uri.getQueryParameter("num"));
        assertEquals("6.0", uri.getQueryParameter("appVersion"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFindsTheStarsAndAlbumsOfAWordPageByPage() throws Exception {
        ApiServerStandIn.pointPluginAt(ApiServerStandIn.start());
        for (int page = 1; page <= 2; page++) {
            HashMap<String, Serializable> query = new HashMap<String, Serializable>();
            query.put(SearchParameter.KEY_WORD, "MIRA");
            query.put(SearchParameter.KEY_PAGE, page);
            new SearchRequest(RuntimeEnvironment.getApplication(),
                    (type, msg, code, result) -> answers.add(new Object[] {type, result}))
                    .execute(new SearchParameter(query).combineParams(), false);
            // Waits until there is one answer per page asked so far, so the pages come back in
            // order: answers 0 is page 1, answers 1 is page 2.
            for (int i = 0; i < 250 && answers.size() < page; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        SearchData first = ((CommonResponse<SearchData>) answers.get(0)[1]).getData();
        // The star, then the albums she plays in, all on the first page.
        assertEquals(3, first.getCount());
        assertEquals(3, first.getList().size());
        assertTrue(first.getList().get(0), first.getList().get(0).contains("Mira Stone"));
        assertTrue(first.getList().get(1), first.getList().get(1).contains("Sea Road"));
        SearchData second = ((CommonResponse<SearchData>) answers.get(1)[1]).getData();
        // Page 2 comes back empty while the count is 3, so all three results sit on page 1.
        assertEquals(2, second.getCurrentPage());
        assertTrue(second.getList().isEmpty());
    }

    @Test
    public void unreadableAnswerFails() throws Exception {
        // "<html>" cannot be parsed as JSON; no data is read, only the type.
        assertNotEquals(0, request("<html>")[0]);
    }
}
