/*
 * Orders PlayingProgramInfo entries by ascending live end time, so the program ending soonest
 * sorts first.
 */
package com.letv.tv.live;

import java.util.Comparator;

public class ProgramInfosComparator implements Comparator<PlayingProgramInfo> {

    @Override
    public int compare(PlayingProgramInfo lhs, PlayingProgramInfo rhs) {
        return Long.valueOf(lhs.getLiveEndTime()).compareTo(Long.valueOf(rhs.getLiveEndTime()));
    }

}
