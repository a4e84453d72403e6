package com.letv.core.player;

import static org.junit.Assert.assertEquals;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player settings kept in preferences, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class LePlaySettingManagerTest {

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void streamCodeDefaultsToHighAndMemberStreamsFallBackForOthers() {
        // Reading the default also stores its code "1300".
        assertEquals(new LeStreamCode("高清", "1300"), LePlaySettingManager.getDefStreamCode());
        assertEquals("1300", SpUtils.getString("def_stream_code", null));

        // Arguments are the name, then the code.
        LePlaySettingManager.setDefStreamCode("超清", "720p");
        assertEquals(new LeStreamCode("超清", "720p"), LePlaySettingManager.getDefStreamCode());

        // 1080P keeps its own code; a signed-out user gets the high stream instead.
        LePlaySettingManager.setDefStreamCode("1080P", "x");
        // "1080P" is stored as "1080p" whatever code is passed ("x" here).
        assertEquals("1080p", SpUtils.getString("def_stream_code", null));
        assertEquals(new LeStreamCode("高清", "1300"), LePlaySettingManager.getDefStreamCode());
    }

    @Test
    public void unknownStoredValuesReadAsTheDefaults() {
        // Nothing is stored yet, so the default is read.
        assertEquals(LeSmallPlayType.SMALL_PLAY_DEFALUT, LePlaySettingManager.isSmallPlay());
        // 7 is not a known adjust type.
        SpUtils.putInt("def_adjust_type", 7);
        assertEquals(LeAdjustType.ADJUST_AUTO, LePlaySettingManager.getDefAdjustType());
        LePlaySettingManager.setDefPlaySpeed(LePlaySpeed._150_DOUBLE_SPEED);
        assertEquals(LePlaySpeed._150_DOUBLE_SPEED, LePlaySettingManager.getDefLePlaySpeed());
        // 3f is not a known speed, so _100_DOUBLE_SPEED is read.
        SpUtils.putFloat("def_play_speed", 3f);
        assertEquals(LePlaySpeed._100_DOUBLE_SPEED, LePlaySettingManager.getDefLePlaySpeed());
    }
}
