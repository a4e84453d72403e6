package com.letv.tv.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BasePlayFragTest {

    @Test
    public void volumeKeysMoveTheLevelThePanelShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        BasePlayFrag frag = new BasePlayFrag();
        // the audio manager and the panel's views that initViews binds on the player screen
        Field manager = BasePlayFrag.class.getDeclaredField("audioManager");
        manager.setAccessible(true);
        manager.set(frag, audio);
        frag.volumeIconLeft = new ImageView(app);
        frag.volumeTextLeft = new TextView(app);
        frag.volumeSeekLeft = new SeekBar(app);

        frag.showVolumeUp(false);
        int raised = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertEquals(frag.volumeTextLeft.getText().toString(), "" + raised);
        assertEquals(true, raised > 6);
        frag.showVolumeUp(false);
        assertEquals(true, audio.getStreamVolume(AudioManager.STREAM_MUSIC) > raised);
    }
}
