package com.letv.search.plugin.jump2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.plugin.bridge.PluginBridge;
import com.letv.search.plugin.detail.activity.StarDetailActivity;
import com.letv.search.plugin.detail.leanback.activity.LeanBackDetailActivity;
import com.letv.search.plugin.search.activity.ChildSearchBoardActivity;
import com.letv.search.plugin.util2.PanoResourceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import letv.plugin.framework.core.WidgetManager;

/**
 * The host's cmd 3 jumps as the plugin routes them.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginJumpRouterTest {

    private final List<Object[]> hostCalls = new ArrayList<Object[]>();
    private boolean hostOpens;

    /**
     * The intent cmd 3 reads: resource 2, the jump type and its value as a JSON string.
     */
    private static Intent jump(int type, String value) {
        Intent intent = new Intent();
        intent.putExtra("resource", 2);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        return intent;
    }

    @Test
    public void albumsOpenInTheHostWhenItTakesThemElseInThePluginsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        PluginCallable host = (code, model, unused) -> {
            hostCalls.add(new Object[] {code, model});
            return hostOpens;
        };
        PluginBridge api = new PluginBridge();
        // Call 2 registers the host's callable and reports true.
        assertTrue(api.call(2, host, null));
        String album = "{\"albumId\":\"1001\",\"src\":\"1\"}";

        hostOpens = true;
        // An album jump, type 2: the host gets code 1 with the JSON parsed into an AlbumJumpModel.
        assertTrue(api.call(3, jump(2, album), null));
        assertEquals(1, hostCalls.get(0)[0]);
        assertEquals("1001", ((AlbumJumpModel) hostCalls.get(0)[1]).getAlbumId());
        assertNull(shadowOf(app).getNextStartedActivity());

        hostOpens = false;
        // The host declines: the plugin opens its own detail, passing albumId as aid and src
        // unchanged.
        api.call(3, jump(2, album), null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(LeanBackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("aid"));
        assertEquals("1", detail.getStringExtra("src"));
    }

    @Test
    public void starJumpsOpenTheStarDetail() {
        // A star jump, type 4, opens StarDetailActivity with the starId from the JSON value.
        new PluginBridge().call(3, jump(4, "{\"starId\":\"s1\"}"), null);
        Intent star = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StarDetailActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("s1", star.getStringExtra("starId"));
    }

    @Test
    public void aKidsAppOnTopOfTheSearchHostGetsTheChildBoard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A host context that reports the search host's package.
        Context searchHost = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.letv.leso";
            }
        };
        // The kids app's home is the top task, so the keyword jump below opens the child board.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.letv.lekids", "com.letv.lekids.Home");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        // the host's plugin framework holds the host's context (WidgetManager.init sets it)
        Field hostContext = WidgetManager.class.getDeclaredField("mHostAppContext");
        hostContext.setAccessible(true);
        // Set by reflection, as the framework's init is not run here.
        hostContext.set(WidgetManager.getInstance(), searchHost);
        try {
            new PluginBridge().call(3, jump(1, "{\"keyword\":\"abc\"}"), null);
            assertTrue(PanoResourceProvider.isChildMode());
            Intent board = shadowOf(app).getNextStartedActivity();
            assertEquals(ChildSearchBoardActivity.class.getName(), board.getComponent().getClassName());
            assertEquals("abc", board.getStringExtra("keyword"));
        } finally {
            hostContext.set(WidgetManager.getInstance(), null);
            PanoResourceProvider.initPanoPackage();
        }
    }
}
