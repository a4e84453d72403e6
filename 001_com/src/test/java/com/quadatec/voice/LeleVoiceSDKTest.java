package com.quadatec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.gardario.voiceassistant.service.talk.ICallback;

@RunWith(RobolectricTestRunner.class)
public class LeleVoiceSDKTest {

    /** The voice service, as it runs in this process for the test. */
    private static class SceneService extends ISceneService.Stub {
        final List<String> calls = new ArrayList<>();
        ICallback callback;

        public void registerSceneVoiceCallback(String udid, ICallback callback) {
            this.callback = callback;
        }

        public void inSceneVoice(String udid, String message) {
            calls.add("in " + message);
        }

        public void exitSceneVoice(String udid) {
            calls.add("exit");
        }

        public void setPrompt(String udid, String promptJson) {
        }

        public void setCallbackText(boolean isEdit) {
        }

        public void addSceneAnswer(String answer) {
        }

        public void onUnknownMessage(String udid, String message) {
            calls.add("unknown");
        }

        public void onConfirmMessage(String udid, String message) {
            calls.add("confirm");
        }
    }

    @Test
    public void spokenButtonTextClicksTheButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneService service = new SceneService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ISceneService.class.getName()).setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "SceneService"), service);
        final List<String> clicks = new ArrayList<>();
        Button play = new Button(app);
        play.setText("Play");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("play");
            }
        });

        LeleVoiceSDK sdk = new LeleVoiceSDK();
        sdk.addView(play);
        sdk.enterScene(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, service.calls.size());
        JSONObject scene = new JSONObject(service.calls.get(0).substring(3));
        assertEquals("Play", scene.getJSONArray("sceneCommand").getString(0));

        service.callback.onSceneVoiceCallBack("{\"code\":\"32\",\"tag\":\"Play\"}");
        for (int i = 0; i < 200 && !service.calls.contains("confirm"); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.calls.contains("confirm"));
        assertEquals("[play]", clicks.toString());

        service.callback.onSceneVoiceCallBack("{\"code\":\"9999\"}");
        for (int i = 0; i < 200 && !service.calls.contains("unknown"); i++) {
            Thread.sleep(10);
        }
        assertTrue(service.calls.contains("unknown"));
    }

    @Test
    public void spokenWordOfNoItemClicksNoItemOfTheShownGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneService service = new SceneService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ISceneService.class.getName()).setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "SceneService"), service);
        final List<String> clicks = new ArrayList<>();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(page);
        grid.setAdapter(new ArrayAdapter<>(page, android.R.layout.simple_list_item_1, new String[] {"Alpha", "Beta"}));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicks.add("item " + position);
            }
        });
        page.setContentView(grid);

        LeleVoiceSDK sdk = new LeleVoiceSDK();
        sdk.addView(grid);
        sdk.enterScene(app);
        shadowOf(Looper.getMainLooper()).idle();
        service.callback.onSceneVoiceCallBack("{\"code\":\"32\",\"tag\":\"Gamma\"}");
        for (int i = 0; i < 200 && service.calls.size() < 2; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, service.calls.size());
        assertEquals("[]", clicks.toString());
    }
}
