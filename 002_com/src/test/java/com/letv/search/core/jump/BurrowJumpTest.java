package com.letv.search.core.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.util.ContextHolder;
import com.letv.search.core.jump.model.VideoJumpModel;
import com.letv.search.core.plugin.bridge.ForwardMap;
import com.letv.search.plugin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * A jump model the host hands over as a plain map is read through the plugin's model and sent
 * into the target app; a missing or old target app gets a message instead.
 */
@RunWith(RobolectricTestRunner.class)
public class BurrowJumpTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
    }

    /**
     * Registers a package with this version code in the test package manager; the jump managers
     * decide between opening and a message from presence and version.
     */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The toast is shown through the main looper, and its text is read from the plugin's custom
     * toast layout, so it must use that view.
     */
    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.custom_toast_message_text)).getText().toString();
    }

    @Test
    public void hostVideoModelOpensPlayPageOfVideoApp() {
        install("com.letv.tv", 1);
        // Object keys as in the host's map. categoryId is given as the int 2 and arrives in
        // "value" as the string "2".
        HashMap<Object, Object> fromHost = new HashMap<Object, Object>();
        fromHost.put("albumId", "a1");
        fromHost.put("categoryId", 2);
        fromHost.put("videoId", "v9");
        // The quotes must survive the trip into JSON and back.
        fromHost.put("videoName", "say \"hi\"");
        VideoJumpModel model = ForwardMap.parse(fromHost, VideoJumpModel.class);

        LeVideoJumpManger.jumpVideoPlayPage(model);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.letv.external.new", intent.getAction());
        assertEquals("com.letv.tv", intent.getPackage());
        assertEquals(7, intent.getIntExtra("type", 0));
        assertEquals(2, intent.getIntExtra("resource", 0));
        assertEquals(2, intent.getIntExtra("jumpType", 0));
        JSONObject value = JSON.parseObject(intent.getStringExtra("value"));
        // In "value" the keys are lower case, and videoId is sent as "id".
        assertEquals("a1", value.getString("albumid"));
        assertEquals("2", value.getString("categoryid"));
        assertEquals("v9", value.getString("id"));
        assertEquals("say \"hi\"", value.getString("videoname"));
    }

    @Test
    public void missingOrOldTargetAppIsNamedInsteadOfOpened() {
        // No package is installed for this target, so nothing starts and the message asks for the
        // app to be installed.
        MgTVJumpManager.jumpToVideoPlayPage("j1", "p1");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(toastText().contains("请先安装芒果TV"));

        // Installed, but version code 40300000 is too old, so the message asks for an upgrade
        // instead.
        install("cn.com.wasu.main", 40300000);
        WasuJumpManager.jumpToVideoPlayPage("vod", "asset", "name");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(toastText().contains("请先升级华数TV"));
    }
}
