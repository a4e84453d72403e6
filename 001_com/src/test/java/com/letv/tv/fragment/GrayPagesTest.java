package com.letv.tv.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.letv.core.config.model.AppConfigBean;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.router.RouterJump;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.R;
import com.letv.tv.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The home pages that the app config names are drawn in gray (SaturationView); the others keep their colours. */
@RunWith(RobolectricTestRunner.class)
public class GrayPagesTest {

    /**
     * The activity is built from the intent the router started, so the router's extras reach it.
     */
    private static ActivityController<HomeActivity> openHome(Application app) {
        RouterJump.navigation("/app/home_page");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, started).setup();
    }

    /**
     * finishUpdate lets the adapter complete what instantiateItem began, and idling runs it,
     * before the view is read.
     */
    private static View page(ViewPager pager, int index) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        pager.getAdapter().finishUpdate(pager);
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    @Test
    public void configuredPageIsGray() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        FrescoUtils.init(app);
        // ARouter keeps the context of its first init in the process; this test has its own Application.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        RouterJump.initRouter(app);
        // Pages cached by an earlier test's HomeActivity would otherwise be handed back.
        FragmentFactory.fragmentMap.clear();
        ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(com.letv.core.home.HomeDataProvider.get().getHomeEventDispatch(), "listObservers")).clear();
        ApiServerStandIn.pointHostAt(ApiServerStandIn.start());
        AppConfigBean config = AppConfigUtils.getAppConfig();
        // the Series page of the catalogue
        config.setFeatureNeedGrayPageIds("90;102");
        try {
            // The first start fetches the tabs, the next shows them.
            ActivityController<HomeActivity> first = openHome(app);
            // Waits until the fetched tabs are saved under cache_data_tab_json. On a timeout the
            // loop just ends, and the asserts below fail instead.
            for (int i = 0; i < 500 && SpUtils.getString("cache_data_tab_json", "").isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            first.pause().stop().destroy();
            ViewPager pager = openHome(app).get().findViewById(R.id.home_view_pager);

            // Page 0 is not configured, so it gets no layer.
            assertEquals(View.LAYER_TYPE_NONE, page(pager, 0).getLayerType());
            View series = page(pager, 2);
            // A gray page draws through a hardware layer whose paint holds a saturation-0 matrix.
            // It is compared exactly, with delta 0.
            assertEquals(View.LAYER_TYPE_HARDWARE, series.getLayerType());
            Paint paint = ReflectionHelpers.getField(series, "mLayerPaint");
            assertTrue(paint.getColorFilter() instanceof ColorMatrixColorFilter);
            ColorMatrix drawn = new ColorMatrix();
            ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(drawn);
            ColorMatrix gray = new ColorMatrix();
            gray.setSaturation(0);
            assertArrayEquals(gray.getArray(), drawn.getArray(), 0f);
        } finally {
            // The app config is process-wide, so the gray list is reset even when the test fails.
            config.setFeatureNeedGrayPageIds(null);
        }
    }
}
