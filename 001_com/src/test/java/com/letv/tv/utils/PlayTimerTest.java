package com.letv.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.letv.core.utils.TimeUtils;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.model.TVChannelProgramList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play timer (heartbeat counter) and the live schedule times. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimerTest {

    @Test
    public void timerCountsOneUpEachBeat() throws Exception {
        TimerUtils.getInstance().startTimer(1000L, 5, "test");
        Thread.sleep(300);
        SingleHeart.getInstance().destory("test");
        long counted = TimerUtils.getCurrentTimer();
        assertTrue("beats were counted: " + counted, counted > 1001L);
    }

    @Test
    public void programTimesComeFromTheListDateAndTheirOwnTimes() {
        TVChannelProgramList day = new TVChannelProgramList();
        day.setProgramDate("2016-05-01");
        TVChannelProgram program = new TVChannelProgram();
        program.setPlayTime("20:00:00");
        program.setEndTime("21:30:00");
        long begin = program.getLiveBeginTime(day);
        assertEquals("2016-05-01 20:00:00", TimeUtils.longToStr(begin));
        assertEquals(90 * 60 * 1000L, program.getLiveEndTime(day) - begin);
        assertEquals("unparsable text gives 0", 0L, TimeUtils.strToLong("tonight"));
    }
}
