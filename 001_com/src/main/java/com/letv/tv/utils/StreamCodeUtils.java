/*
 * Classifies stream codes and display names by substring matching: "4k", "3d", "_db" and "_dv"
 * mark special streams, while Chinese labels or markers such as "360p" and "720p" mark quality
 * tiers. The deviceNotPlay methods pair one such match with a DevicesUtils or PlayUtil capability
 * query. getNotSupportStreamName runs them in a fixed order to pick a label resource, and
 * showToastStreamNotSupport turns that label into a toast. The other helpers are independent
 * predicates and mappers that keep no state.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.widget.Toast;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.uidesign.LetvToast;

/**
 * 处理码流逻辑的类
 */
public class StreamCodeUtils {

    /**
     * Returns true only when a toast was shown, which happens only when some feature of the code
     * is unsupported on this device. toastFormat receives the label as its first format argument,
     * so a "%s" pattern gets the localized feature label substituted.
     */
    public static boolean showToastStreamNotSupport(Context context, StreamCode streamCode, String toastFormat) {
        String streamName = getNotSupportStreamName(context, streamCode);
        if (!StringUtils.equalsNull(streamName)) {
            String message = String.format(toastFormat, streamName);
            LetvToast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Checks run in the order 4K, 3D, Dolby, 360 and stop at the first unsupported feature, so a
     * code holding both "4k" and "3d" on a device lacking both yields the 4K label. Returns null
     * when the code is empty or the device supports every matched feature.
     */
    public static String getNotSupportStreamName(Context mContext, BaseStreamInfo streamCode) {
        String streamCodeCode = streamCode.getCode();
        if (!StringUtils.equalsNull(streamCodeCode)) {
            // The code is lowercased once here, so the case-sensitive contains checks in the 4K,
            // 3D and Dolby helpers match "4K" and "4k" alike.
            streamCodeCode = streamCodeCode.toLowerCase();
            if (deviceNotPlay4K(mContext, streamCodeCode)) {
                return mContext.getResources().getString(R.string.stream_icon_4k);
            } else if (deviceNotPlay3D(streamCodeCode)) {
                return mContext.getResources().getString(R.string.stream_icon_3d);
            } else if (deviceNotPlayDobly(streamCodeCode)) {
                return mContext.getResources().getString(R.string.stream_icon_db);
            } else if (deviceNotPlay360(streamCodeCode)) {
                return mContext.getResources().getString(R.string.stream_icon_360);
            }
        }
        return null;
    }

    public static boolean deviceNotPlay4K(Context mContext, String streamCodeCode) {
        // True only for a non-empty code containing "4k" on a device that DevicesUtils reports as
        // lacking 4K. The match is case-sensitive, and getNotSupportStreamName lowercases the code
        // before calling.
        return !StringUtils.equalsNull(streamCodeCode) && streamCodeCode.contains("4k") && !DevicesUtils.isSupport4K(mContext);
    }

    public static boolean deviceNotPlayDobly(String streamCodeCode) {
        return !StringUtils.equalsNull(streamCodeCode) && streamCodeCode.contains("_db") && !DevicesUtils.isSupportDB();
    }

    public static boolean deviceNotPlay360(String streamCodeCode) {
        return PlayUtil.isPanoramicStream(streamCodeCode) && !PlayUtil.isDeviceSupport360Video();
    }

    public static boolean deviceNotPlay3D(String streamCodeCode) {
        return !StringUtils.equalsNull(streamCodeCode) && streamCodeCode.contains("3d") && !DevicesUtils.isSupport3D();
    }

    //   isParticularStream方法的异常判断条件(包括无码流，高清，标清，流畅，720p,1080p,540p等)
    public static boolean isParticularStream(Context mContext, String code) {
        // Matches here are case-sensitive, unlike is3DStream and the other lowercasing predicates.
        // "3d", "_db", "_dv" and "_360" return true whatever the device supports, while "4k"
        // counts only when the device lacks 4K support; null or empty codes return false.
        if (!StringUtils.equalsNull(code)) {
            if (code.contains("3d")) {
                return true;
            }
            if (code.contains("_db")) {
                return true;
            }
            if (code.contains("_dv")) {
                return true;
            }
            if (code.contains("_360")) {
                return true;
            }
            if (code.contains("4k") && !DevicesUtils.isSupport4K(mContext)) {
                return true;
            }
            return false;
        }

        return false;
    }

    //	是否为3D码流
    public static boolean is3DStream(String code) {
        if (code != null && code.toLowerCase().contains("3d"))
            return true;
        else
            return false;
    }

    //	是否为4k码流
    public static boolean is4KStream(String code) {
        if (code != null && code.toLowerCase().contains("4k"))
            return true;
        else
            return false;
    }

    //	是否为杜比音效码流
    public static boolean isDolbyStream(String code) {
        if (code != null && code.toLowerCase().contains("_db"))
            return true;
        else
            return false;
    }

    //	是否为杜比视界码流
    public static boolean isDolbyVisionStream(String code) {
        if (code != null && code.toLowerCase().contains("_dv"))
            return true;
        else
            return false;
    }

    /**
     * 生成将要被播放的StreamCode
     */
    public static StreamCode buildStreamCode(BaseStreamInfo streamInfo) {
        // Only code and name are copied from streamInfo. Enabled, canDown, canPlay and ifCharge
        // are all set to "1", so these four flags never depend on the source info.
        StreamCode tmp = new StreamCode();
        tmp.setCode(streamInfo.getCode());
        tmp.setName(streamInfo.getName());
        tmp.setEnabled("1");
        tmp.setCanDown("1");
        tmp.setCanPlay("1");
        tmp.setIfCharge("1");
        return tmp;
    }

    /**
     * 是否为流畅或者标清
     */
    public static boolean isFluencyOrStandardDefinition(String streamCodeCode) {
        if (streamCodeCode == null)
            return false;
        // The Chinese labels are matched as given, while the resolution markers are compared after
        // lowercasing, so "540P" also counts; null returns false.
        if (streamCodeCode.contains("流畅")
                || streamCodeCode.contains("标清")
                || streamCodeCode.toLowerCase().contains("360p")
                || streamCodeCode.toLowerCase().contains("540p"))
            return true;
        else
            return false;

    }

    //	是否为高清
    public static boolean isHD(String streamCode) {
        if (streamCode == null)
            return false;
        if (streamCode.contains("高清") || streamCode.toLowerCase().contains("640p")) {
            return true;
        } else {
            return false;
        }
    }

    //	是否为超清
    public static boolean isSuperHD(String streamCode) {
        if (streamCode == null)
            return false;
        if (streamCode.contains("超清") || streamCode.toLowerCase().contains("720p")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为1080p码流
     */
    public static boolean is1080PStream(String streamCode) {
        if (streamCode == null)
            return false;
        if (streamCode.toLowerCase().contains("1080p")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 清晰度显示类型
     */
    public static String getStreamName(String streamCode) {
        // streamCode must be non-null, because null throws NullPointerException at the first
        // contains call. Tiers are tested lowest first and the first hit wins, so "1080p_4k" maps
        // to "1080P"; unmatched codes return null.
        if (streamCode.contains("流畅") || streamCode.toLowerCase().contains("360p")) {
            return "流畅";
        } else if (streamCode.contains("标清") || streamCode.toLowerCase().contains("540p")) {
            return "标清";
        } else if (streamCode.contains("高清") || streamCode.toLowerCase().contains("640p")) {
            return "高清";
        } else if (streamCode.contains("超清") || streamCode.toLowerCase().contains("720p")) {
            return "超清";
        } else if (streamCode.toLowerCase().contains("1080p")) {
            return "1080p".toUpperCase();
        } else if (streamCode.toLowerCase().contains("4k")) {
            return "4k".toUpperCase();
        }
        return null;
    }

}
