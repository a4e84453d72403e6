package com.letv.search.plugin.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.letv.core.util.ApplicationHolder;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.PreferenceHelper;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.PluginConfigManager;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.util2.InputTypeManager;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The search board's words on the API stand-in: the hot words of an empty board, then what the typed letters suggest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "com.letv.search.plugin.search.activity")
public class SearchWordsTest {

    /**
     * Fakes a Letv TV through system properties and binds the voice service the board asks for, so
     * the activity can start under Robolectric.
     */
    @Before
    public void setUp() throws Exception {
        // a Letv TV, with its system voice service
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.quadatec.voice.ISceneService").setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "SceneService"), new SearchBoardActivityTest.VoiceService());
        ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        HashMap<String, Object> fromHost = new HashMap<String, Object>();
        fromHost.put("terminalApp", "tvhost");
        fromHost.put("appVerison", "6.0");
        HostConfigManager.init(HostConfig.parse(fromHost, HostConfig.class));
        ApiServerStandIn.pointPluginAt(ApiServerStandIn.start());
        PluginConfigManager.getInstance().init();
        LesoBaseParameter.init();
        InputTypeManager.getInstance().parseInputTypes(FeatureManager.getInputMethodOrder());
        PreferenceHelper.putBoolean("is_last_input_t9", false);
        // the host's image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /**
     * Every suggested row must be one of these names.
     */
    private static final List<String> NAMES = List.of("Sea Road", "Paper Moon Hotel", "The Last Ferry", "Harbour Lights",
            "Valley Doctors", "Little Sea Otter", "Robot Garden", "Kitchen Duel", "Mira Stone", "Tomas Reed", "Lena Fox", "Owen Hart");

    private static List<String> shown(TvRemote remote) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            remote.idle(100);
        }
        return TvRemote.texts(remote.top().getWindow().getDecorView());
    }

    @Test
    public void hotWordsThenWhatTheTypedLetterSuggests() throws Exception {
        TvRemote remote = new TvRemote();
        remote.start(new Intent(RuntimeEnvironment.getApplication(), SearchBoardActivity.class));
        // the empty board: the hot searches, the best rated first
        List<String> texts = shown(remote);
        int hot = texts.indexOf("Hot searches");
        // A missing heading gives -1 and fails here, and the message lists everything shown.
        assertTrue(texts.toString(), hot > 0);
        // Exactly these three, in this order, right below the heading.
        assertEquals(List.of("Little Sea Otter", "Harbour Lights", "Sea Road"), texts.subList(hot + 1, hot + 4));
        // a letter key, typed with OK: the names that hold it are suggested
        if (!(remote.focused() instanceof TextView)) {
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        String letter = ((TextView) remote.focused()).getText().toString();
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
        texts = shown(remote);
        // The typed letter is the first text on screen.
        assertEquals(letter, texts.get(0));
        // the suggestion rows after the typed word's own row (the result panel beside them searches it)
        List<String> rows = TvRemote.texts(remote.top().findViewById(R.id.search_suggestion_listview));
        // Copied out of the view list. A list with fewer than two rows throws here.
        List<String> suggested = new ArrayList<>(rows.subList(2, rows.size()));
        assertFalse(texts.toString(), suggested.isEmpty());
        for (String name : suggested) {
            // Case is ignored, so an upper-case key still matches lower-case letters in a name.
            assertTrue(name, NAMES.contains(name) && name.toLowerCase().contains(letter.toLowerCase()));
        }
    }
}
