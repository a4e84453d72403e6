package com.letv.tv.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.letv.tv.player.widget.ScrollListViews;

import java.lang.reflect.Field;
import java.util.Arrays;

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

    @Test
    public void liveListsShownAgainReplaceTheFormerOnes() {
        Application app = RuntimeEnvironment.getApplication();
        ScrollListViews scroller = new ScrollListViews(app);
        ListView channels = new ListView(app);
        ListView sports = new ListView(app);
        scroller.setListViews(Arrays.asList(channels, sports));
        scroller.setListViews(Arrays.asList(sports));
        assertEquals(1, scroller.getChildCount());
        assertEquals(sports, ((ViewGroup) scroller.getChildAt(0)).getChildAt(0));
        assertEquals(1, ((ViewGroup) scroller.getChildAt(0)).getChildCount());
    }
}
