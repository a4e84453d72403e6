package com.letv.search.plugin.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.quadatec.scene.SceneCallback;
import com.quadatec.scene.SceneServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen on the voice scene base: the page phrases it registers while resumed reach its
 * callbacks when the system voice service hears them. The device set-up stays in a sandbox of its
 * own (the extra instrumented package only sets it apart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.letv.search.plugin.voice")
public class SceneVoiceActivityTest {

    /**
     * Fake voice service; it keeps only the registered callback, which the test uses to push
     * spoken results.
     */
    static class VoiceService extends SceneServiceStub {
        volatile SceneCallback callback;
        /**
         * The stub is its own binder, so the bound connection hands out this object.
         */
        @Override public android.os.IBinder asBinder() { return this; }
        @Override public void registerCallback(String sessionId, SceneCallback callback) { this.callback = callback; }
        @Override public void sendVoiceText(String sessionId, String text) { }
        @Override public void onCommandHandled(String sessionId, String data) { }
        @Override public void onCommandUnhandled(String sessionId, String data) { }
        @Override public void notifyScene(String sessionId, String prompt) { }
        @Override public void exitScene(String answer) { }
        @Override public void stopScene(String sessionId) { }
        @Override public void setListening(boolean listening) { }
    }

    public static class PagedScreen extends SceneVoiceActivity {
        final List<String> pages = new ArrayList<String>();

        @Override
        protected void onVoiceReady() {
            showPageButtons((command, value) -> pages.add("prev"), (command, value) -> pages.add("next"));
        }
    }

    @Test
    public void spokenPageCommandsReachTheScreen() throws Exception {
        // These properties mark a release using the scene service; release V3.0.1 would take the
        // full voice SDK.
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        VoiceService service = new VoiceService();
        // Robolectric answers a bind for this action and package with the fake service, so both
        // must match what the screen binds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.quadatec.voice.ISceneService").setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "SceneService"), service);
        PagedScreen screen = Robolectric.buildActivity(PagedScreen.class).setup().get();
        // Binding and callback registration happen asynchronously: idle the main looper and sleep,
        // up to 100 × 10 ms, about a second.
        for (int i = 0; i < 100 && service.callback == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Code 32 carries a spoken tag; the next-page phrase must match what showPageButtons
        // registered.
        service.callback.onResult("{\"code\":\"32\",\"tag\":\"next page\"}");
        for (int i = 0; i < 100 && screen.pages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[next]", screen.pages.toString());
    }
}
