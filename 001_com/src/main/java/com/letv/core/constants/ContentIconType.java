/*
 * Chooses the corner badge for an album or video from its icon-type code, and for albums also from
 * its charge flag. Each constant pairs a label with a drawable resource. Callers reach the lookups
 * through INSTANCE: the methods are instance methods but never read the receiver's fields. A
 * ChargeInfoModel is unpacked into strings and passed to the string overloads, and a null result
 * means no badge.
 */
package com.letv.core.constants;

import android.text.TextUtils;

import com.letv.core.R;
import com.letv.core.model.ChargeInfoModel;

/**
 * 内容的图标类型(无图标时为 null)
 */
public enum ContentIconType {
    /**
     * Built with the no-argument constructor, so getName returns null and getDefIconResId returns
     * 0. It exists only as a receiver for the lookup methods.
     */
    INSTANCE, 
    VIP("VIP", R.drawable.ic_corner_vip), 
    PAID("付费", R.drawable.ic_corner_tvod),
    ADVANCE("超前点映",R.drawable.ic_corner_advanceplay),
    SPECIAL("专题", R.drawable.ic_special),
    TICKET("会员用券", R.drawable.icon_vertical_detail_ticket);

    private String name;
    private int defIconResId;

    ContentIconType() {
    }

    ContentIconType(String name, int defIconResId) {
        this.name = name;
        this.defIconResId = defIconResId;
    }

    public String getName() {
        return name;
    }

    public int getDefIconResId() {
        return defIconResId;
    }

    public ContentIconType getAlbumIconType(ChargeInfoModel album) {
        return getAlbumIconType(album, "");
    }

    /**
     * skey is not read. The result depends only on the model's iconType and isCharge, and a null
     * album gives null.
     */
    public ContentIconType getAlbumIconType(ChargeInfoModel album, String skey) {
        String iconType;
        String isCharge;

        if (album == null) {
            return null;
        }

        iconType = album.getIconType();
        isCharge = album.getIsCharge();

        return getAlbumIconType(iconType, isCharge);
    }

    /**
     * Order matters here. A charge flag of "0" returns null before any code is checked. The
     * specific codes come next, and any other non-empty code falls through to VIP, while null or
     * "" gives null. For example, ("18","1") gives PAID, ("7",null) gives VIP, and ("24","1") also
     * gives VIP because advance play is not checked on this path.
     */
    public ContentIconType getAlbumIconType(String iconType, String isCharge) {
        ContentIconType colorIconType = null;

        if ("0".equals(isCharge)) {
            return null;
        }

        if (TypeInfo.IconType.SPECIAL.equals(iconType)) {
            return SPECIAL;
        }
        if (TypeInfo.IconType.TVOD.equals(iconType)) {
            return PAID;
        }
        if (TypeInfo.IconType.TICKET.equals(iconType)) {
            return TICKET;
        }
        if (TypeInfo.IconType.COURSE.equals(iconType)) {
            return PAID;
        }
        if (!TextUtils.isEmpty(iconType)) {
            return VIP;
        }
        return colorIconType;
    }

    public ContentIconType getVideoIconType(ChargeInfoModel video) {
        return video == null ? null : getVideoIconType(video.getIconType());
    }

    /**
     * Unlike the album path, this one has no charge flag and no catch-all. Only the listed codes
     * produce a badge, so "7" gives null here, and ADVANCE can only come from this method.
     */
    public ContentIconType getVideoIconType(String iconType) {
        if (TypeInfo.IconType.TRY_FREE.equals(iconType) || TypeInfo.IconType.TRY_PLAY.equals(iconType)) {
            return null;
        }
        if (TypeInfo.IconType.SPECIAL.equals(iconType)) {
            return SPECIAL;
        }
        if (TypeInfo.IconType.TVOD.equals(iconType)) {
            return PAID;
        }
        if (TypeInfo.IconType.TICKET.equals(iconType)) {
            return TICKET;
        }
        if (TypeInfo.IconType.COURSE.equals(iconType)) {
            return PAID;
        }
        if (TypeInfo.IconType.VIP.equals(iconType)) {
            return VIP;
        }
        if (TypeInfo.IconType.ADVANCE_PLAY.equals(iconType)) {
            return ADVANCE;
        }
        return null;
    }

}
