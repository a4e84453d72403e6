package com.letv.tv.common.helper;

import android.text.TextUtils;

import com.letv.tv.common.card.LetvConstants;

public class DetailModelHelper {






    /**
     * 按集付费
     * @param iconType
     * @return  iconType is tVOD
     */
    public static boolean iconTypeIsTVOD(String iconType) {
        // Null and empty both count as not pay-per-episode.
        if (TextUtils.isEmpty(iconType)) return false;
        // Only an exact, case-sensitive match with the TVOD corner icon constant returns true.
        return TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_TVOD,iconType);

    }  /**
     * 是否有预告片的
     * @param iconType
     * @return  iconType is Preview
     */
    public static boolean iconTypeIsPreview(String iconType) {
        // Null and empty both count as having no preview.
        if (TextUtils.isEmpty(iconType)) return false;
        return TextUtils.equals(LetvConstants.CornerIconType.ICON_TYPE_PREVIEW,iconType);

    }

}
