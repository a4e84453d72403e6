package com.letv.core.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.letv.core.jump.LePageJump;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LeSmallPlayType;
import com.letv.core.utils.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The router as the app starts it (RouterJump.initRouter registers the generated route tables),
 * and LePageJump's jump types, each sent to its route.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterJumpTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        // ARouter keeps the context of its first init in the process; each test here has its own
        // Application, whose start already ran that init
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is static, so the set below takes null as its object.
        context.setAccessible(true);
        context.set(null, app);
        // Runs after the context swap, so the route tables are registered against this test's
        // Application.
        RouterJump.initRouter(app);
        // The list is static and outlives earlier tests. It is cleared after init so each jump
        // finds it empty.
        LostRoutes.lost.clear();
    }

    @Test
    public void navigationOpensTheRouteTargetWithItsValue() {
        RouterJump.navigation("/p08test/target", "{\"id\":7}");
        // The navigation is posted to the main looper. Idling runs it before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteTargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"id\":7}", started.getStringExtra(RouterConstant.JumpValue));
    }

    /** The path a jump went to: the route's target when the build has it, else the lost route. */
    private String routeOf(String jump) {
        // True only for a jump type LePageJump knows. Unknown types fail here, before any route is
        // tried.
        assertTrue(jump, LePageJump.doInnerPageJump(app, jump, "page1"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            // The first path whose destination class is the started activity wins, so paths that
            // share one target class report the earlier one.
            for (String path : new String[]{"/history/history", "/app/rank_charts", "/app/chart",
                    "/topic/timeline", "/topic/video", "/detail/newactivity", "/detail/newactivityforlow",
                    "/app/sort", "/app/account"}) {
                Postcard p = ARouter.getInstance().build(path);
                try {
                    // Throws for a path this build has no route for. Such paths are skipped, not
                    // failed.
                    LogisticsCenter.completion(p);
                } catch (NoRouteFoundException e) {
                    continue;
                }
                if (p.getDestination().getName().equals(started.getComponent().getClassName())) {
                    return path + " " + started.getStringExtra(RouterConstant.JumpValue);
                }
            }
            // No listed path matched. The bare class name fails every "path " prefix check below.
            return started.getComponent().getClassName();
        }
        // No activity started, so the degrade service must have taken exactly this one jump.
        assertEquals(1, LostRoutes.lost.size());
        // Removed so the next call again starts from an empty list.
        Postcard p = LostRoutes.lost.remove(0);
        return p.getPath() + " " + p.getExtras().getString(RouterConstant.JumpValue);
    }

    @Test
    public void jumpTypesGoToTheirRoutes() {
        assertTrue(routeOf("{\"type\":34,\"value\":{}}").startsWith("/history/history "));
        // The limit of 2 keeps the JSON value whole even if it holds spaces.
        assertEquals(1, JSON.parseObject(routeOf("{\"type\":34,\"value\":{}}").split(" ", 2)[1]).getIntValue("tabType"));
        assertEquals(2, JSON.parseObject(routeOf("{\"type\":40,\"value\":{}}").split(" ", 2)[1]).getIntValue("tabType"));
        assertTrue(routeOf("{\"type\":44,\"value\":{}}").startsWith("/app/rank_charts "));
        String chart = routeOf("{\"type\":61,\"value\":{\"charts_id\":\"c9\",\"charts_type\":2}}");
        assertTrue(chart, chart.startsWith("/app/chart ") && chart.contains("\"chartsId\":\"c9\""));
        assertTrue(routeOf("{\"type\":3,\"value\":{\"subjectId\":\"s1\",\"subjectType\":5}}").startsWith("/topic/timeline "));
        assertTrue(routeOf("{\"type\":3,\"value\":{\"subjectId\":\"s1\"}}").startsWith("/topic/video "));
        assertTrue(routeOf("{\"type\":70,\"value\":{}}").startsWith("/app/account"));

        // The small-window setting picks the full or the low-end detail page.
        LePlaySettingManager.setSmallPlay(LeSmallPlayType.SMALL_PLAY_OFF);
        String detail = routeOf("{\"type\":1,\"value\":{\"albumId\":\"a5\",\"dataType\":\"2\"}}");
        assertEquals("/detail/newactivityforlow", detail.split(" ")[0]);
        LePlaySettingManager.setSmallPlay(LeSmallPlayType.SMALL_PLAY_ON);
        assertEquals("/detail/newactivity", routeOf("{\"type\":2,\"value\":{\"videoId\":\"v1\"}}").split(" ")[0]);
        // These checks are on the type 1 jump made earlier. dataType arrives as categoryId, and
        // prePageId is the third argument of doInnerPageJump.
        assertTrue(detail, detail.contains("\"albumId\":\"a5\"") && detail.contains("\"categoryId\":\"2\"")
                && detail.contains("\"prePageId\":\"page1\"") && detail.contains("\"resource\":\"" + app.getPackageName() + "\""));
    }

    @Test
    public void unknownOrBrokenJumpsOpenNothing() {
        // An unknown type and a truncated JSON both return false. Neither reaches the degrade
        // service or starts an activity.
        assertFalse(LePageJump.doInnerPageJump(app, "{\"type\":99,\"value\":{}}", "p"));
        assertFalse(LePageJump.doInnerPageJump(app, "{\"type\":", "p"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LostRoutes.lost.isEmpty());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
