package com.letv.dynamicconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.coresdk.request.LocalServer;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.dynamicconfig.model.AppParameters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicConfigTest {

    private LocalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(String appId, String conditionInfo) throws Exception {
        server = new LocalServer("{\"resultStatus\":1,\"data\":{\"version\":\"3\","
                + "\"configInfo\":\"{\\\"tips\\\":\\\"on\\\",\\\"pageSize\\\":20}\","
                + "\"conditionInfo\":" + conditionInfo + "}}");
        HttpGlobalConfig.setDynamicDomain(server.url());
        AppParameters params = new AppParameters.Builder(appId).salesArea("CN").broadcastId("1")
                .addCondition("area").addCondition("broadcastId").build();
        DynamicConfigUtils.init(RuntimeEnvironment.getApplication(), params);
    }

    private int sync(String appId) throws Exception {
        final List<Integer> codes = new ArrayList<Integer>();
        DynamicConfigUtils.startSyncConfig(appId, codes::add);
        for (int i = 0; i < 250 && codes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, codes.size());
        return codes.get(0);
    }

    @Test
    public void syncAppliesServerConfigNotifiesKeysAndIsReadBackFromCache() throws Exception {
        final List<String> changed = new ArrayList<String>();
        String appId = "search_a";
        start(appId, "{\"area\":\"CN\",\"broadcastId\":\"1\"}");
        DynamicConfigUtils.registerOnConfigChangeListener(appId, changed::add, "tips", "absent");

        assertEquals(1, sync(appId));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[tips]", changed.toString());
        assertEquals("on", DynamicConfigUtils.getStringConfig(appId, "tips", "off"));
        assertEquals(20, DynamicConfigUtils.getIntConfig(appId, "pageSize", 0));
        assertTrue(server.requests.get(0).startsWith("/iptv/api/new/terminal/config.json?"));
        assertTrue(server.requests.get(0).contains("terminalApplication=search_a"));

        // a later start reads the saved copy before any network
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "configCache/le_dynamic_search_a.cache");
        for (int i = 0; i < 100 && saved.length() == 0; i++) {
            Thread.sleep(20);
        }
        DynamicConfigUtils.addAppParameters(new AppParameters.Builder(appId).build());
        assertEquals("on", DynamicConfigUtils.getStringConfig(appId, "tips", "off"));
    }

    @Test
    public void answerForOtherConditionsIsIgnored() throws Exception {
        start("search_b", "{\"area\":\"CN\"}");
        assertEquals(0, sync("search_b"));
        assertEquals("off", DynamicConfigUtils.getStringConfig("search_b", "tips", "off"));
    }

    @Test
    public void answerThatIsNotJsonStillEndsTheSync() throws Exception {
        server = new LocalServer("{\"resultStatus\":1,\"data\":{\"version\":\"3\",\"configInfo\":\"tips on\","
                + "\"conditionInfo\":{\"area\":\"CN\",\"broadcastId\":\"1\"}}}");
        HttpGlobalConfig.setDynamicDomain(server.url());
        DynamicConfigUtils.init(RuntimeEnvironment.getApplication(), new AppParameters.Builder("search_c")
                .salesArea("CN").broadcastId("1").addCondition("area").addCondition("broadcastId").build());
        assertEquals(0, sync("search_c"));
    }
}
