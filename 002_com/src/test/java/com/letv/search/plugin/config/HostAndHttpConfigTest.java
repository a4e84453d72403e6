package com.letv.search.plugin.config;

import static org.junit.Assert.assertEquals;

import com.letv.core.util.ContextHolder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.config.model.HttpConfig;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.constant.HttpConstants;
import com.letv.search.plugin.util.SearchTypeMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The parts of the host's cmd 1 (host config, HTTP config, type maps) that the plugin keeps. */
@RunWith(RobolectricTestRunner.class)
public class HostAndHttpConfigTest {

    @Test
    public void hostMapIsReadAsHostConfigAndNullKeepsIt() {
        HashMap<String, Object> fromHost = new HashMap<String, Object>();
        fromHost.put("appVerison", "5.1.2");
        fromHost.put("bsChannel", " CIBN01 ");
        // Keys are as the host names them. bsChannel comes back trimmed and lower-cased: " CIBN01
        // " becomes "cibn01".
        HostConfigManager.init(HostConfig.parse(fromHost, HostConfig.class));
        // A null config keeps the one set before rather than clearing it.
        HostConfigManager.init(null);

        assertEquals("5.1.2", HostConfigManager.getHostAppVersion());
        assertEquals("cibn01", HostConfigManager.getHostBsChannel());
        // A key absent from the host's map stays null.
        assertEquals(null, HostConfigManager.getHostPackageName());
    }

    @Test
    public void searchUrlsFollowTheHttpConfig() {
        HttpConfig config = new HttpConfig();
        config.setCommonDomain("http://127.0.0.1:8/");
        // Two addresses separated by ';' give a two-entry IP array.
        config.setCommonIps("http://127.0.0.2/;http://127.0.0.3/");
        HttpManager.init(config);
        RequestParams2 params = new RequestParams2() {};
        params.put("wd", "a b");

        // The domain ends in '/' and the path starts with one, yet the URL has a single slash. The
        // space in "a b" is encoded as '+'.
        assertEquals("http://127.0.0.1:8/proxy/api/pano/search/result/list/get.json?wd=a+b",
                new CommonUrlBuilder("/proxy/api/pano/search/result/list/get.json?", params).buildUrl());
        assertEquals(2, HttpConstants.letvCommonDomainIps.length);
    }

    @Test
    public void filmTypesLoadFromResources() {
        // Must come before loadMaps, which reads the maps from resources.
        ContextHolder.init(RuntimeEnvironment.getApplication());
        SearchTypeMaps.loadMaps();

        assertEquals("预告", SearchTypeMaps.getFilmTvTypeMap().get("180002"));
    }
}
