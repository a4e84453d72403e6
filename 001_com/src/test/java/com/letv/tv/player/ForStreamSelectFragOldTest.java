package com.letv.tv.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ForStreamSelectFragOldTest {

    private static StreamInfo stream(String name, int index) {
        StreamInfo info = new StreamInfo();
        info.setName(name);
        info.setIndex(index);
        return info;
    }

    @Test
    public void everyStreamAfterTheCurrentOneGetsAButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForStreamSelectFragOld frag = new ForStreamSelectFragOld();
        frag.streams = new ArrayList<StreamInfo>();
        frag.streams.add(stream("1080P", 0));
        frag.streams.add(stream("超清", 1));
        frag.streams.add(stream("高清", 2));
        frag.streams.add(stream("标清", 3));
        frag.currentStreamName = "1080P";
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, frag.streamContainer.getChildCount());
        assertEquals("标清", ((Button) frag.streamContainer.getChildAt(0)).getText().toString());
        assertEquals("超清", ((Button) frag.streamContainer.getChildAt(2)).getText().toString());
        frag.handleKeyLong(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, frag.selectedIndex);
    }
}
