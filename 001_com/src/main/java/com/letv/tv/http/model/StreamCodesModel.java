/*
 * Picks a stream code for playback from lists of StreamCode entries, and filters such lists down
 * to those this device can play. getVideoActualStreamCode first tries the selected code. An exact
 * playable match wins, and for 3D or "_db" selections a playable code carrying the same tag is
 * chosen by its index in StreamCodes.PLAY_SORT_STREAM_T2. If that yields nothing, it falls back to
 * the default code, walking the same ordered table forward and then backward from the default's
 * position. The instance part is a plain serializable holder of a default stream and a list of
 * AllStream entries.
 */
package com.letv.tv.http.model;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.constants.StreamCodes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StreamCodesModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private AllStream defaultStream;
    /**
     * The static helpers below work on StreamCode lists passed to them and never read these
     * fields.
     */
    private List<AllStream> playStreams;

    public AllStream getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(AllStream defaultStream) {
        this.defaultStream = defaultStream;
    }

    public List<AllStream> getPlayStreams() {
        return playStreams;
    }

    public void setPlayStreams(List<AllStream> playStreams) {
        this.playStreams = playStreams;
    }

    /**
     * 先按选择的码流查找，找不到时再按默认码流在排序表中查找
     *
     * @param defaultStream    默认码流
     * @param selectStreamCode 需要查找的码流
     * @param playCodes        播放码流数组
     * @return 找到的码流，可能为null
     */
    public static StreamCode getVideoActualStreamCode(String defaultStream, String selectStreamCode, List<StreamCode> playCodes) {
        // The selection is tried first and the default only when it produced null, so an exact or
        // tag match always beats the default.
        StreamCode streamCode = getStreamCodeByLabelDefaulStream(selectStreamCode, playCodes);

        if (streamCode == null) {
            // This fallback matches by code alone and does not check getCanPlay, unlike the
            // selection path.
            streamCode = getDefaultStreamCode(defaultStream, playCodes);
        }
        return streamCode;
    }

    /**
     * 先判断3D，再判断DB，其余按普通码流查找
     *
     * @param selectStreamCode 需要查找可使用 StreamCode 值
     * @param playStreams
     * @return
     */
    private static StreamCode getStreamCodeByLabelDefaulStream(String selectStreamCode, List<StreamCode> playStreams) {
        // Tag order matters: a code containing both "3d" and "_db" is handled as 3D. Both checks
        // are case-sensitive.
        if (!StringUtils.equalsNull(selectStreamCode)) {

            if (selectStreamCode.contains("3d")) {

                return findAppropriateCode(playStreams, "3d", selectStreamCode);
            } else if (selectStreamCode.contains("_db")) {

                return findAppropriateCode(playStreams, "_db", selectStreamCode);
            } else {
                // With no tag, findAppropriateCode can return only an exact playable match,
                // otherwise null.
                return findAppropriateCode(playStreams, null, selectStreamCode);
            }
        } else {
            return null;
        }
    }

    /**
     * 在排序表中从当前码流向后查找，找不到再向前查找
     *
     * @param selectStreamCode
     * @param mCodes
     * @return
     */
    private static StreamCode getDefaultStreamCode(String selectStreamCode, List<StreamCode> mCodes) {
        StreamCode streamCode = null;

        // A null default, or one not found exactly and case-sensitively in PLAY_SORT_STREAM_T2,
        // gives null.
        if (selectStreamCode != null) {
            int firstPosition = -1;

            String[] streams = StreamCodes.PLAY_SORT_STREAM_T2;

            for (int i = 0; i < streams.length; i++) {
                if (selectStreamCode.equals(streams[i])) {
                    firstPosition = i;
                    break;
                }
            }


            if (firstPosition < 0) {  //判断是否找到当前播放码流
                return null;
            }

            // Forward scan from the default's own index, then the backward scan below. With table
            // [a, b, c, d], default c and available codes a and d, c misses and d is returned.
            // With only a available, the backward pass tries b, then a, and returns a.
            for (int i = firstPosition; i < streams.length; i++) {
                streamCode = findStreamCode(mCodes, streams[i]);
                if (streamCode != null) {
                    return streamCode;
                }
            }

            for (int i = firstPosition - 1; i >= 0; i--) {
                streamCode = findStreamCode(mCodes, streams[i]);
                if (streamCode != null) {
                    return streamCode;
                }
            }

        }
        return streamCode;
    }

    /**
     * Case-insensitive match on getCode; a null list gives null, and an entry with a null code
     * never matches.
     */
    private static StreamCode findStreamCode(List<StreamCode> playStreams, String selectStreamCode) {
        if (playStreams != null) {
            for (StreamCode streamCode : playStreams) {
                if (selectStreamCode.equalsIgnoreCase(streamCode.getCode())) {
                    return streamCode;
                }
            }
        }
        return null;
    }

    /**
     * 选择出适合的 StreamCode
     * 1，可播放且精准匹配时直接返回
     * 2，否则只在包含tag的码流中按排序选择
     *
     * @param playStreams        动态清晰度播放数组
     * @param tagStreamCode      3D = "3d" DB = "_db" 正常 = null
     * @param selectStreamString 需要查找可使用 StreamCode 值
     * @return StreamCode 最佳选择，可能为null
     */
    private static StreamCode findAppropriateCode(List<StreamCode> playStreams, String tagStreamCode, String selectStreamString) {

        StreamCode selectStreamCode = null;

        // A null list gives null.
        if (playStreams != null) {

            // The selection's index in PLAY_SORT_STREAM_T2, or 0 when the selection is not in the
            // table.
            int selectCodeOrder = findCodeOrderIndex(selectStreamString);  //根据选择 码流查找优先级

            // Starts at Integer.MAX_VALUE so that the first tagged playable candidate is always
            // taken.
            int thisSortOrder = Integer.MAX_VALUE;//这次确认最优 优先级

            for (StreamCode streamCode : playStreams) {

                if ("1".equals(streamCode.getCanPlay())) {   //判断是否可播放

                    String thisStreamCodeString = streamCode.getCode();

                    // Case-insensitive; a null code never matches here.
                    if (selectStreamString.equalsIgnoreCase(thisStreamCodeString)) {  //可播放and与数据精准匹配 直接返回当前数据
                        return streamCode;
                    }

                    // The tag test is case-sensitive and is skipped entirely when tagStreamCode is
                    // null.
                    if (tagStreamCode != null && thisStreamCodeString != null && thisStreamCodeString.contains(tagStreamCode)) { //找到目标码流tag码流

                        int thisCodeSortOrder = findCodeOrderIndex(thisStreamCodeString); //查询当前码流优先级

                        // A later candidate replaces the current pick when its index is below the
                        // selection's, below the current pick's, or when the current pick's is
                        // below the selection's. For example, selection index 3 with candidates at
                        // index 5 and then 1 ends with the one at 1.
                        if (thisCodeSortOrder < selectCodeOrder || thisCodeSortOrder < thisSortOrder
                                || thisSortOrder < selectCodeOrder) {
                            thisSortOrder = thisCodeSortOrder;
                            selectStreamCode = streamCode;
                        }
                    }
                }
            }
        }
        return selectStreamCode;
    }


    /**
     * 返回码流 清晰度等级，找不到时返回0
     *
     * @return
     */
    private static int findCodeOrderIndex(String thisStreamCodeString) {
        // Unknown or null codes get 0, the same index as the table's first entry; matching is
        // exact and case-sensitive.
        int i = 0;
        if (thisStreamCodeString != null) {
            int len = StreamCodes.PLAY_SORT_STREAM_T2.length;
            for (int j = 0; j < len; j++) {
                if (thisStreamCodeString.equals(StreamCodes.PLAY_SORT_STREAM_T2[j])) {
                    return j;
                }
            }
            return i;
        }
        return i;
    }

    /**
     * Returns a new list, never null and empty for null or empty input, holding the playable
     * entries whose codes the device supports; the original StreamCode objects are added
     * unchanged.
     */
    public static List<StreamCode> generateCanPlayStreamList(List<StreamCode> playStreams) {
        List<StreamCode> selectStreams = new ArrayList<StreamCode>();
        if (playStreams != null && playStreams.size() > 0) {
            //判断3d之类码流
            boolean isNotSupportDB = !DevicesUtils.isSupportDB();
            // Device support is read once per call, before the loop, rather than per entry.
            boolean isNotSupport4K = !DevicesUtils.isSupport4K(ContextProvider.getApplicationContext());
            boolean isNotSupport3D = !DevicesUtils.isSupport3D();
            boolean isNotSupportDV = !DevicesUtils.isSupportDolbyVision();
            for (StreamCode streamCode : playStreams) {
                if ("1".equals(streamCode.getCanPlay())) {
                    String tempCode = streamCode.getCode();
                    // Entries without a code are logged and dropped.
                    if (tempCode == null) {
                        Logger.print("StreamCodesModel", "filter code is null ：" + streamCode.toString());
                        continue;
                    }
                    // Lowercased only for the tag tests. For example, "ABC_DB" becomes "abc_db"
                    // and is dropped when the device lacks DB support.
                    tempCode = tempCode.toLowerCase();
                    // The first unsupported tag found decides which message is logged; an entry is
                    // kept only when none of the four tests drops it.
                    if (isNotSupportDB && tempCode.contains("_db")) {
                        Logger.print("StreamCodesModel", "filter db ：" + tempCode);
                    } else if (isNotSupport4K && tempCode.contains("4k")) {
                        Logger.print("StreamCodesModel", "filter 4k ：" + tempCode);
                    } else if (isNotSupport3D && tempCode.contains("3d")) {
                        Logger.print("StreamCodesModel", "filter 3d ：" + tempCode);
                    } else if (isNotSupportDV && tempCode.contains("_dv")) {
                        Logger.print("StreamCodesModel", "filter dv ：" + tempCode);
                    } else {
                        selectStreams.add(streamCode);
                    }
                }
            }
        }
        return selectStreams;
    }

    /**
     * Plain serializable holder for one stream's rate, bandwidth, code, name, and charge and
     * default flags; nothing here validates them.
     */
    public static class AllStream implements Serializable {
        private static final long serialVersionUID = 1951087625315378237L;
        String kbps;
        String bandWidth;
        String code;
        String name;
        boolean ifCharge;
        boolean isDefault;

        public String getKbps() {
            return kbps;
        }

        public void setKbps(String kbps) {
            this.kbps = kbps;
        }

        public String getBandWidth() {
            return bandWidth;
        }

        public void setBandWidth(String bandWidth) {
            this.bandWidth = bandWidth;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIfCharge() {
            return ifCharge;
        }

        public void setIfCharge(boolean ifCharge) {
            this.ifCharge = ifCharge;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        @Override
        public String toString() {
            return "AllStream [code=" + code + ", name=" + name + ", ifCharge=" + ifCharge + ", kbps=" + kbps
                    + ", bandWidth=" + bandWidth + ", ifCharge=" + ifCharge + "]";
        }

    }

    @Override
    public String toString() {
        // Prints at most the first 10 entries through subList, so a list of 25 shows 10; a null
        // list prints "null".
        return new StringBuilder().append("CodeInfo allStreams=")
                .append(playStreams != null ? playStreams.subList(0, Math.min(playStreams.size(), 10)) : null)
                .append("]").toString();
    }
}
