package com.letv.leso.util;

import android.text.TextUtils;

import com.letv.leso.common.utils.PlayUrlCombineUtils;
import com.letv.leso.model.TVDetailListModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The play addresses of the older sport schedule page: a video by its vid, and a TV programme as
 * its channel's address from the programme's start (day of the given time, start clock).
 */
public final class PlayUrlBuilder {

    private PlayUrlBuilder() {
    }

    public static String forVid(String vid) {
        return PlayUrlCombineUtils.getCombinePlayUrl(vid);
    }

    /**
     * "&start=yyyyMMddHHmm" is added to the programme's address, the day taken from time (epoch
     * milliseconds as text); null when the address, the time or the start clock is missing.
     */
    public static String forProgram(TVDetailListModel program, String time) {
        if (program == null || TextUtils.isEmpty(program.mTVListUrl) || TextUtils.isEmpty(time)
                || TextUtils.isEmpty(program.mTVListStartTime)) {
            return null;
        }
        // The day is taken in the device's default time zone; Long.valueOf throws when time is not
        // a number.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(time)));
        // Colons are dropped, so a start of "20:30" becomes "2030" after the eight-digit day.
        return program.mTVListUrl + "&start=" + day + program.mTVListStartTime.replaceAll(":", "");
    }
}
