package com.letv.letvsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.core.utils.ContextProvider;
import com.letv.letvsearch.adapter.PictureGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** The local search page: its app, picture and video tabs list what is on the box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SearchLocalFragmentTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void addLauncherApp(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = packageName;
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    @Test
    public void theAppTabListsTheAppsAgainAfterThePictureTab() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        addLauncherApp("com.example.chess");
        addLauncherApp("com.example.weather");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        SearchLocalFragment page = new SearchLocalFragment();
        Bundle args = new Bundle();
        args.putString("category", "app");
        page.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(android.R.id.custom, page).commit();
        activity.getFragmentManager().executePendingTransactions();
        TextView pages = page.getView().findViewById(SearchIds.page_indicator);
        await(() -> pages.length() > 0);
        // the two apps and this one
        int apps = page.resultGrid.getAdapter().getCount();
        assertEquals(3, apps);

        page.getView().findViewById(SearchIds.picture_tab).performClick();
        await(() -> page.resultGrid.getAdapter() instanceof PictureGridAdapter);
        page.getView().findViewById(SearchIds.app_tab).performClick();
        await(() -> pages.length() > 0);
        // The grid lists the apps again, the ones its clicks open.
        assertSame(page.appAdapter, page.resultGrid.getAdapter());
        assertEquals(apps, page.resultGrid.getAdapter().getCount());
    }
}
