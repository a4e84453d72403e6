/*
 * Holds one set of public, mutable string values plus a microsecond offset. The two shorter
 * constructors delegate to the full one, filling what they omit with null and C.TIME_UNSET.
 */
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.C;

public final class TsInfo {
    public String m3u8Ver;//本类主要是携带M3U8和ts配对的相关信息，包括是否能正确播放广告的tag
    public String programID;
    public String adTsFlag;
    public String adDuration;
    public String playerArgs;
    public String playerEvent;
    /**
     * Every constructor ends in the full one and overwrites this initializer; C.TIME_UNSET means
     * no offset is set.
     */
    public long   timestampOffsetUs = C.TIME_UNSET;

    public TsInfo(String m3u8Ver, String programID, String adTsFlag, String adDuration, String playerArgs,
                String playerEvent, long timestampOffsetUs) {
        this.m3u8Ver = m3u8Ver;
        this.programID = programID;
        this.adTsFlag = adTsFlag;
        this.adDuration = adDuration;
        this.playerArgs = playerArgs;
        this.playerEvent = playerEvent;
        this.timestampOffsetUs = timestampOffsetUs;
    }

    /**
     * Leaves playerEvent null and the offset unset.
     */
    public TsInfo(String m3u8Ver, String programID, String adTsFlag, String adDuration, String playerArgs) {
        this(m3u8Ver, programID, adTsFlag, adDuration, playerArgs, null, C.TIME_UNSET);
    }

    /**
     * Keeps playerEvent, but still leaves the offset unset.
     */
    public TsInfo(String m3u8Ver, String programID, String adTsFlag, String adDuration, String playerArgs, String playerEvent) {
        this(m3u8Ver, programID, adTsFlag, adDuration, playerArgs, playerEvent, C.TIME_UNSET);
    }

}
