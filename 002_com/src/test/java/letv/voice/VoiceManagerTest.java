package letv.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatec.scene.SceneCallback;
import com.quadatec.scene.SceneServiceStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

    /** The system voice service, reached over the binder wire of SceneServiceStub. */
    static class VoiceService extends SceneServiceStub {
        volatile SceneCallback callback;
        volatile String sceneState;
        final List<String> handled = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override public android.os.IBinder asBinder() { return this; }
        @Override public void registerCallback(String sessionId, SceneCallback callback) { this.callback = callback; }
        @Override public void sendVoiceText(String sessionId, String text) { sceneState = text; }
        @Override public void onCommandHandled(String sessionId, String data) { handled.add(data); }
        @Override public void onCommandUnhandled(String sessionId, String data) { }
        @Override public void notifyScene(String sessionId, String prompt) { }
        @Override public void exitScene(String answer) { }
        @Override public void stopScene(String sessionId) { }
        @Override public void setListening(boolean listening) { }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    private static VoiceService bindVoiceService(Application app) {
        VoiceService service = new VoiceService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.quadatec.voice.ISceneService").setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "SceneService"), service);
        return service;
    }

    @Test
    public void onALeleDeviceTheSpokenTagClicksItsViewAndCodesReachTheListener() throws Exception {
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        Application app = RuntimeEnvironment.getApplication();
        VoiceService service = bindVoiceService(app);

        VoiceManager voiceManager = new VoiceManager(app);
        final boolean[] clicked = {false};
        Button play = new Button(app);
        play.setText("播放 全部!");
        play.setOnClickListener(v -> clicked[0] = true);
        voiceManager.addView(play);
        voiceManager.addSceneType(SceneType.TYPE_SEARCH);
        final List<String> codes = new ArrayList<>();
        voiceManager.setOnSceneCodeListener((code, p1, p2) -> codes.add(code + ":" + p1));
        voiceManager.enterScene();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(voiceManager.isInScene());
        JSONObject state = new JSONObject(service.sceneState);
        assertEquals("播放全部", state.getJSONArray("sceneCommand").getString(0));
        assertEquals("TYPE_SEARCH", state.getJSONArray("sceneType").getString(0));

        service.callback.onResult("{\"code\":\"32\",\"tag\":\"播放全部\"}");
        waitFor(() -> clicked[0]);
        waitFor(() -> service.handled.size() == 1);

        service.callback.onResult("{\"code\":\"22\",\"seconds\":\"30\"}");
        waitFor(() -> !codes.isEmpty());
        assertEquals("22:30", codes.get(0));
    }

    @Test
    public void aSpokenPhraseThatNoRowShowsOpensNoRowOfTheList() throws Exception {
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        Application app = RuntimeEnvironment.getApplication();
        VoiceService service = bindVoiceService(app);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(screen);
        list.setAdapter(new ArrayAdapter<String>(screen, 0, new String[]{"电影", "电视剧"}) {
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout row = new FrameLayout(screen);
                TextView title = new TextView(screen);
                title.setText(getItem(position));
                row.addView(title);
                return row;
            }
        });
        final List<String> opened = new ArrayList<>();
        list.setOnItemClickListener((parent, view, position, id) -> opened.add((String) parent.getItemAtPosition(position)));
        screen.setContentView(list);
        VoiceManager voiceManager = new VoiceManager(app);
        voiceManager.addView(list);
        final List<String> codes = new ArrayList<>();
        voiceManager.setOnSceneCodeListener((code, p1, p2) -> codes.add(code + ":" + p1));
        voiceManager.enterScene();
        shadowOf(Looper.getMainLooper()).idle();

        service.callback.onResult("{\"code\":\"32\",\"tag\":\"电视剧\"}");
        waitFor(() -> opened.size() == 1);
        service.callback.onResult("{\"code\":\"32\",\"tag\":\"综艺\"}");
        waitFor(() -> !codes.isEmpty());
        assertEquals("[电视剧]", opened.toString());
        assertEquals("[32:综艺]", codes.toString());
    }

    @Test
    public void leleScenesPassCodesOnlyToTheScreenThatIsResumed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VoiceService service = bindVoiceService(app);
        final List<String> codes = new ArrayList<>();
        LeleVoiceListener screen = new LeleVoiceListener() {
            @Override public void onSceneCode(int code, String p1, String p2) { codes.add("screen " + code); }
            @Override public void onSpeakerInformation(String info) { }
        };
        LeleVoiceManager manager = LeleVoiceManager.getInstance(app);
        manager.onResumeScene(app, new SceneType[]{SceneType.TYPE_GRID}, new String[]{"下一页"}, screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[\"下一页\"]", new JSONObject(service.sceneState).getJSONArray("sceneCommand").toString());

        service.callback.onResult("{\"code\":\"29\"}");
        waitFor(() -> codes.size() == 1);
        manager.onPauseScene();
        service.callback.onResult("{\"code\":\"28\"}");
        waitFor(() -> service.handled.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[screen 29]", codes.toString());
    }

    @Test
    public void olderReleasesUseTheFullVoiceSdk() {
        ShadowSystemProperties.override("ro.letv.release_version", "V3.0.1");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        assertFalse(new VoiceManager(RuntimeEnvironment.getApplication()).isLeleVoice());
    }
}
