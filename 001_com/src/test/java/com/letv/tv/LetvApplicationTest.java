package com.letv.tv;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.letv.core.crash.CrashManager;
import com.letv.core.utils.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's Application (the manifest's) starts it: its onCreate runs the start sequence.
 */
@RunWith(RobolectricTestRunner.class)
public class LetvApplicationTest {

    @Test
    public void onCreateRunsTheStartSequence() {
        // Robolectric creates the manifest's Application and runs its onCreate before the test, so
        // everything below is state left by the start sequence.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LetvApplication);
        assertSame(app, ContextProvider.getApplication());
        assertSame(CrashManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(Fresco.hasBeenInitialized());
        // the router's tables are loaded (this route is one of the test tree's)
        Postcard route = ARouter.getInstance().build("/p08test/target");
        // completion fills in the destination from the loaded route tables. A null destination
        // means the tables were not loaded.
        LogisticsCenter.completion(route);
        assertTrue(route.getDestination() != null);
    }
}
