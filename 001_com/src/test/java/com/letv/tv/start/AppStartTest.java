package com.letv.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.SpUtils;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.tv.R;
import com.letv.tv.activity.HomeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start as the system runs it: the manifest's Application, the launcher the manifest
 * names, and each screen it leads to, up to the home page's route and the home page. The welcome
 * page loads the terminal config, and the home page the tab list, from the API stand-in; the tabs
 * show on the next start. Each screen is printed and, with -Dscreens.dir=FOLDER, saved there as a
 * PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Counts the screens shown, for the printed lines and the file names, e.g.
     * "3-HomeActivity.png".
     */
    private int shown;

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component, and the intent goes with it, so each screen
        // gets the extras the one before set; setup() runs it up to resumed.
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        System.out.println("screen " + (++shown) + ": " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        // Measured and laid out at exactly 1280x720, the TV's screen; unlaid, the window would
        // have no size to draw or check.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1280, 720);
        String dir = System.getProperty("screens.dir");
        if (dir != null) {
            Bitmap picture = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            new File(dir).mkdirs();
            File file = new File(dir, shown + "-" + screen.getClass().getSimpleName() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file);
        }
        return screen;
    }

    @Test
    public void launcherLeadsThroughTheStartChainToTheHomePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServerStandIn.pointAppsAt(ApiServerStandIn.start());
        StartChainTest.upgradeServer();
        // A TV has no touch mode: the home tabs take the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // the user agreed to the terms on an earlier start
        SpUtils.putBoolean("show_agreement", false);
        // Emptied, so the first path recorded is this run's.
        StartedRoutes.paths.clear();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher is resolved from the manifest, so the test follows whatever activity it
        // names.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        Activity screen = show(main.setClassName(launcher.packageName, launcher.name));
        Intent home = null;
        // Up to 300 rounds of 100 ms on the app's clock and 10 ms of wall clock, about 30 s and 3
        // s; each round shows at most one started screen, and home keeps the last intent shown,
        // which is the home page's once the loop ends.
        for (int i = 0; i < 300 && !(screen instanceof HomeActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = show(next);
                home = next;
            }
        }
        // null when no route was taken, so the failure names it instead of throwing out of the
        // list.
        assertEquals("/app/home_page", StartedRoutes.paths.isEmpty() ? null : StartedRoutes.paths.get(0));
        assertTrue(screen instanceof HomeActivity);
        // The HTTP threads store the tab list and the config after the page shows; up to 500 waits
        // of 10 ms for both.
        for (int i = 0; i < 500 && (SpUtils.getString("cache_data_tab_json", "").isEmpty()
                || SharedPreferencesManager.getString("app_config_server", "").isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the start loaded the terminal config: it keeps the stand-in's app config, and its next
        // load goes through the chosen domain
        assertTrue(SharedPreferencesManager.getString("app_config_server", "").contains("\"appName\":'Video TV'"));
        // The default of true makes this fail if the flag was never written.
        assertFalse(SharedPreferencesManager.getBoolean("config_default_http_demain", true));
        screen.finish();
        // the next start shows the tabs of the stand-in's channels, the featured page and Mine among them
        RecyclerView tabs = (RecyclerView) ((HomeActivity) show(home)).getTabLayout();
        assertEquals(6, tabs.getAdapter().getItemCount());
        assertEquals("Featured", ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_name)).getText().toString());
        assertTrue(tabs.getChildAt(0).hasFocus());
    }
}
