package com.letv.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.letv.core.config.model.AppConfigBean;
import com.letv.core.config.model.HttpConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigHelperTest {

    @Test
    public void localDefaultsServeUntilTheServerConfigArrives() {
        // Before any server config arrives, getAppConfig gives the local defaults.
        AppConfigHelper helper = new AppConfigHelper();
        assertEquals("01001001007", helper.getAppConfig().getBsChannel());

        AppConfigBean server = new AppConfigBean();
        server.setBsChannel("02002002");
        HttpConfigBean serverHttp = new HttpConfigBean();
        server.setCibnHttpConfig(serverHttp);
        helper.updateAppConfig(server);
        // The server bean itself is kept, and its HTTP config becomes the helper's.
        assertSame(server, helper.getAppConfig());
        assertSame(serverHttp, helper.getHttpConfig());

        // Clearing the app config brings back the defaults but keeps the last HTTP settings.
        helper.updateAppConfig(null);
        assertEquals("01001001007", helper.getAppConfig().getBsChannel());
        assertSame(serverHttp, helper.getHttpConfig());
    }
}
