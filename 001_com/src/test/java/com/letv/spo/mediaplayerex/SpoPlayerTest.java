package com.letv.spo.mediaplayerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpoPlayerTest {

    @Test
    public void hlsStreamPreparesPlaysSeeksAndPauses() throws Exception {
        // The Spo player has to report KEY_SWITCH_DATA_SOURCE.
        MediaPlayerEx player = MediaPlayerEx.Factory.newInstance(MediaPlayerEx.Factory.TYPE_Spo);
        assertTrue(player.queryCapability(MediaPlayerEx.KEY_SWITCH_DATA_SOURCE));
        final List<String> events = new ArrayList<>();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                events.add("prepared");
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                events.add("info " + what);
                return true;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                events.add("seeked");
            }
        });
        Map<String, String> headers = new HashMap<>();
        // The "first-seek" header is a start position in ms. Once prepared, before start, the
        // position is already 5000.
        headers.put("first-seek", "5000");
        player.setDataSource(RuntimeEnvironment.getApplication(), Uri.parse("http://localhost/vod/1.m3u8"), headers);

        player.prepareAsync();
        // The prepared callback comes through the main looper, so events stays empty until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("prepared", events.get(0));
        assertEquals(5000, player.getCurrentPosition());

        player.start();
        assertTrue(player.isPlaying());
        // This is checked without idling the looper, so start must deliver the rendering-start
        // info before it returns.
        assertTrue(events.contains("info " + MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START));

        // it plays on from the seek as the clock goes (a window the app shows meanwhile takes a frame)
        long seekedAt = SystemClock.elapsedRealtime();
        player.seekTo(20000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("seeked"));
        long position = player.getCurrentPosition();
        // The position may have run on by the clock time since the seek. For example, if 300 ms
        // passed, anything from 20000 to 20300 is accepted.
        assertTrue(position + "", position >= 20000 && position <= 20000 + SystemClock.elapsedRealtime() - seekedAt);

        player.pause();
        assertFalse(player.isPlaying());
        player.release();
    }

    @Test
    public void startBeforePrepareIsIgnored() throws Exception {
        MediaPlayerEx player = MediaPlayerEx.Factory.newInstance(MediaPlayerEx.Factory.TYPE_Spo);
        player.setDataSource(RuntimeEnvironment.getApplication(), Uri.parse("http://localhost/vod/1.m3u8"));
        // Calling start before prepareAsync must be ignored, not throw, and the player stays not
        // playing.
        player.start();
        assertFalse(player.isPlaying());
        player.release();
    }
}
