package com.letv.search.core.tools;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * The hand-written colour ids of com.letv.search.core.R are the plugin table's: each tile colour
 * resolves, and one round hands out every colour once.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomColorUtilsTest {

    @Test
    public void oneRoundGivesEveryTileColourOnce() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Set<Integer> colours = new HashSet<Integer>();
        // 23 draws must give 23 distinct colours, so one round hands out each tile colour once. An
        // id outside the plugin table would throw in getColor, and a repeat would shrink the set.
        for (int i = 0; i < 23; i++) {
            colours.add(res.getColor(RandomColorUtils.randomColor(), null));
        }
        assertEquals(23, colours.size());
    }
}
