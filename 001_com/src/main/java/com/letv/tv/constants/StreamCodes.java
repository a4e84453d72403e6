/*
 * Works with stream code names. It holds a fixed ordering array of codes and named constants from
 * which panoramic ("_360") and Dolby ("_db") variants are built by suffix. It also offers static
 * lookups: indexOfStream ranks a code by its place in PLAY_SORT_STREAM_T2, the two findNextLower
 * methods return the entry just after a matching code in a given list, and isChargeStream reads
 * the charge flag of a matching entry.
 */
package com.letv.tv.constants;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.utils.StringUtils;

import java.util.List;

public class StreamCodes {
    /**
     * The array has 21 entries, index 0 to 20, for example "4k_dv" at 0, "720p" at 13 and
     * "350_360" at 20. The plain codes "1080p", "1000" and "3d1080p" are not in it.
     */
    public static final String[] PLAY_SORT_STREAM_T2 = {"4k_dv", "3d1080p6m", "3d720p", "1080p6m_db", "720p_db", "1300_db", "800_db", "4k_360", "4k", "1080p3m_360", "1080p6m_360", "1080p6m", "1080p_360",
            "720p", "720p_360", "1300", "1300_360", "800", "800_360", "350", "350_360"};

    public static final String CODE_NAME_1300           = "1300";
    public static final String CODE_NAME_1080p          = "1080p";
    public static final String CODE_NAME_1000           = "1000";
    public static final String CODE_NAME_4K             = "4k";
    public static final String CODE_NAME_3d720p         = "3d720p";
    public static final String CODE_NAME_3d1080p        = "3d1080p";
    public static final String CODE_NAME_3d1080p6M      = "3d1080p6m";
    public static final String CODE_NAME_DOLBY_VISION   = "4k_dv";
    public static final String CODE_NAME_720p           = "720p";
    public static final String CODE_NAME_350            = "350";
    public static final String CODE_NAME_800            = "800";
    public static final String CODE_NAME_1080p3m        = "1080p3m";
    public static final String CODE_NAME_1080p6m        = "1080p6m";

    public static final String CODE_NAME_PANORAMIC_4K = CODE_NAME_4K + "_360";
    public static final String CODE_NAME_PANORAMIC_1080P = CODE_NAME_1080p + "_360";
    public static final String CODE_NAME_PANORAMIC_1300 = CODE_NAME_1300 + "_360";
    public static final String CODE_NAME_PANORAMIC_1080P6M = CODE_NAME_1080p6m + "_360";
    public static final String CODE_NAME_PANORAMIC_1080P3M = CODE_NAME_1080p3m + "_360";
    public static final String CODE_NAME_PANORAMIC_720p = CODE_NAME_720p + "_360";
    public static final String CODE_NAME_PANORAMIC_350 = CODE_NAME_350 + "_360";
    public static final String CODE_NAME_PANORAMIC_800 = CODE_NAME_800 + "_360";

    public static final String CODE_NAME_DOLBY_1080p = CODE_NAME_1080p6m + "_db";
    public static final String CODE_NAME_DOLBY_720p = CODE_NAME_720p + "_db";
    public static final String CODE_NAME_DOLBY_1300 = CODE_NAME_1300 + "_db";
    /**
     * Built from CODE_NAME_800, so its value is "800_db", which is index 6 in PLAY_SORT_STREAM_T2.
     */
    public static final String CODE_NAME_DOLBY_1000 = CODE_NAME_800 + "_db";//杜比1000档位对应800码流

    /**
     * 获取码流在播放排序表中的索引，找不到返回 -1
     * @param streams 码流 code
     */
    public static int indexOfStream(String streams) {
        // Matching ignores case, so "720P" returns 13. An input that StringUtils.equalsNull
        // rejects skips the loop and returns -1, as does a code outside the table such as "1080p".
        if (!StringUtils.equalsNull(streams)) {
            for (int i = 0, n = PLAY_SORT_STREAM_T2.length; i < n; i++) {
                if (streams.equalsIgnoreCase(PLAY_SORT_STREAM_T2[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 查找列表中排在当前码流之后的下一档码流，没有则返回 null
     */
    public static StreamCode findNextLowerStream(List<StreamCode> streamCodes, String defaultCode) {
        // A list with fewer than two entries returns null at once.
        if (streamCodes == null || streamCodes.size() <= 1 || defaultCode == null) {
            return null;
        }
        // The scan runs from the end, so if a code appears twice, the later copy decides. Example:
        // with codes [1080p, 720p, 350], "720p" matches at 1 and returns the 350 entry, while
        // "350" matches the last slot and returns null. Matching here is case-sensitive, unlike
        // indexOfStream.
        for (int i = streamCodes.size() - 1; i >= 0; i--) {
            if (defaultCode.equals(streamCodes.get(i).getCode())) {
                if (i < streamCodes.size() - 1) {
                    return streamCodes.get(i + 1);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * @param codes 总览信息-子集 码流列表
     * @param code     需要查询的码流 code
     * @return 是否收费码率
     */
    public static boolean isChargeStream(List<StreamCode> codes, String code) {
        if (codes == null || codes.size() <= 1 || code == null) {
            return false;
        }
        for (int i = codes.size() - 1; i >= 0; i--) {
            // Null entries are skipped rather than read.
            if (codes.get(i) == null) {
                continue;
            }
            if (code.equals(codes.get(i).getCode())) {
                // Only an ifCharge of exactly "1" counts as charged. Any other text or null gives
                // false, as does a missing code or a list with fewer than two entries.
                return "1".equals(codes.get(i).getIfCharge()) ? true : false;
            }
        }
        return false;
    }


    /**
     * Same search as findNextLowerStream but over BaseStreamInfo entries. The last entry whose
     * code exactly equals defaultCode decides, and the entry after it, or null, is returned.
     */
    public static BaseStreamInfo findNextLowerStreamInfo(List<BaseStreamInfo> streamInfos, String defaultCode) {
        if (streamInfos == null || streamInfos.size() <= 1 || defaultCode == null) {
            return null;
        }
        for (int i = streamInfos.size() - 1; i >= 0; i--) {
            if (defaultCode.equals(streamInfos.get(i).getCode())) {
                if (i < streamInfos.size() - 1) {
                    return streamInfos.get(i + 1);
                } else {
                    return null;
                }
            }
        }
        return null;
    }
}
