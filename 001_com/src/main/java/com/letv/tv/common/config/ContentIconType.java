/*
 * Maps charge and icon-type codes from content metadata to a corner badge, each with a label, a
 * background color resource, and default and child drawables. The lookup methods never read the
 * receiver's fields, so callers reach them through INSTANCE. The model overloads unwrap the model
 * into string codes, and every lookup returns null when no badge applies.
 */
package com.letv.tv.common.config;

import android.text.TextUtils;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.tv.common.R;
import com.letv.tv.common.config.TypeInfo.ChargeType;
import com.letv.tv.common.config.TypeInfo.IconType;

public enum ContentIconType {
    /**
     * Carries no label and zero resource ids (field defaults); it is only the receiver for the
     * lookup methods and is never returned by them.
     */
    INSTANCE,
    VIP("VIP", R.color.color_vip,
            R.drawable.ic_corner_vip, R.drawable.ic_corner_vip_child),
    PAID("付费", R.color.color_paid,
            R.drawable.ic_corner_tvod, R.drawable.ic_corner_tvod_child),
    ADVANCE("超前点映", R.color.color_advance,
            R.drawable.ic_corner_advanceplay, R.drawable.ic_corner_advanceplay_child);

    private int bgColorResId;
    private int defIconResId;
    private int childIconResId;
    private String name;

    private ContentIconType() {
    }

    private ContentIconType(String name, int bgColorResId, int defIconResId, int childIconResId) {
        this.name = name;
        this.bgColorResId = bgColorResId;
        this.defIconResId = defIconResId;
        this.childIconResId = childIconResId;
    }

    public String getName() {
        return name;
    }

    public int getBgColorResId() {
        return bgColorResId;
    }

    public int getDefIconResId() {
        return defIconResId;
    }

    public int getChildIconResId() {
        return childIconResId;
    }

    public ContentIconType getAlbumIconType(ChargeInfoModel model) {
        return getAlbumIconType(model, "");
    }

    /**
     * A null model yields null rather than throwing; otherwise the model's icon type and charge
     * flag go to the three-string overload.
     */
    public ContentIconType getAlbumIconType(ChargeInfoModel model, String payCode) {
        return model == null ? null : getAlbumIconType(model.getIconType(),
                model.getIsCharge(), payCode);
    }

    public ContentIconType getAlbumIconType(String iconType, String isCharge) {
        return getAlbumIconType(iconType, isCharge, "");
    }

    /**
     * Album rule: only a non-free album gets a badge, and ADVANCE is never chosen here. E.g.
     * isCharge "1" with iconType "18" gives PAID and with "3" gives VIP, while isCharge "0" gives
     * null whatever the icon type.
     */
    public ContentIconType getAlbumIconType(String iconType, String isCharge, String payCode) {
        ContentIconType contentIconType = null;
        // FREE.equals(null) is false, so a null charge flag is treated as charged.
        if (!ChargeType.FREE.equals(isCharge)) {
            if (IconType.TVOD.equals(iconType)) {
                contentIconType = ContentIconType.PAID;
            } else if (IconType.COURSE.equals(iconType)) {
                contentIconType = ContentIconType.PAID;
            } else if (!TextUtils.isEmpty(iconType)) {
                // any other non-empty icon type on a charged album counts as VIP
                contentIconType = ContentIconType.VIP;
            }
        }
        return contentIconType;
    }

    public ContentIconType getVideoIconType(ChargeInfoModel model) {
        return model == null ? null : getVideoIconType(model.getIconType());
    }

    /**
     * Video rule ignores the charge flag: "22" and "23" give null, "18" and "62" give PAID, "3"
     * gives VIP and "24" gives ADVANCE; any other or null code gives null.
     */
    public ContentIconType getVideoIconType(String iconType) {
        ContentIconType iconTypeRet = null;
        // trial videos get no corner icon
        if (!(IconType.TRY_FREE.equals(iconType) || IconType.TRY_PLAY.equals(iconType))) {
            if (IconType.TVOD.equals(iconType)) {
                iconTypeRet = ContentIconType.PAID;
            } else if (IconType.COURSE.equals(iconType)) {
                iconTypeRet = ContentIconType.PAID;
            } else if (IconType.VIP.equals(iconType)) {
                iconTypeRet = ContentIconType.VIP;
            } else if (IconType.ADVANCE_PLAY.equals(iconType)) {
                iconTypeRet = ContentIconType.ADVANCE;
            }
        }
        return iconTypeRet;
    }
}
