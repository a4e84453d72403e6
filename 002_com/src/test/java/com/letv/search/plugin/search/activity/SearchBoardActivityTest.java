package com.letv.search.plugin.search.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.letv.coresdk.request.LocalServer;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.PluginConfigManager;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.config.model.HttpConfig;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.search.plugin.util2.InputTypeManager;
import com.quadatec.scene.SceneCallback;
import com.quadatec.scene.SceneServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.HashMap;

/**
 * The search board as the plugin opens it, after the host's cmd 1 set-up, against a local server
 * through the plugin's own domain settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.letv.search.plugin.search.activity")
public class SearchBoardActivityTest {

    private LocalServer server;

    /** The system voice service. */
    static class VoiceService extends SceneServiceStub {
        @Override public android.os.IBinder asBinder() { return this; }
        @Override public void registerCallback(String sessionId, SceneCallback callback) { }
        @Override public void sendVoiceText(String sessionId, String text) { }
        @Override public void onCommandHandled(String sessionId, String data) { }
        @Override public void onCommandUnhandled(String sessionId, String data) { }
        @Override public void notifyScene(String sessionId, String prompt) { }
        @Override public void exitScene(String answer) { }
        @Override public void stopScene(String sessionId) { }
        @Override public void setListening(boolean listening) { }
    }

    @Before
    public void setUp() throws Exception {
        // a Letv TV with its system voice service
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.quadatec.voice.ISceneService").setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "SceneService"), new VoiceService());
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        HashMap<String, Object> fromHost = new HashMap<String, Object>();
        fromHost.put("terminalApp", "tvhost");
        fromHost.put("appVerison", "6.0");
        HostConfigManager.init(HostConfig.parse(fromHost, HostConfig.class));
        server = new LocalServer("{}");
        HttpGlobalConfig.setDynamicDomain(server.url());
        PluginConfigManager.getInstance().init();
        LesoBaseParameter.init();
        InputTypeManager.getInstance().parseInputTypes(FeatureManager.getInputMethodOrder());
        HttpConfig config = new HttpConfig();
        config.setCommonDomain(server.url());
        HttpManager.init(config);
    }

    @After
    public void tearDown() {
        server.stop();
        AccountGetter.destroy();
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View findKey(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findKey(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typedKeywordReachesTheSearchRequest() throws Exception {
        ActivityController<SearchBoardActivity> controller = Robolectric.buildActivity(SearchBoardActivity.class).setup();
        SearchBoardActivity activity = controller.get();
        idle();
        View board = activity.findViewById(R.id.searchboard_left_container);
        View keyA = findKey(board, "A");
        assertNotNull(keyA);
        keyA.performClick();
        findKey(board, "B").performClick();
        idle();
        assertTrue(server.requests.toString(), server.requests.toString().contains("getSuggestList.json") 
                && server.requests.toString().contains("&q=AB&"));
    }
}
