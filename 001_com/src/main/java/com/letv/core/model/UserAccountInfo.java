package com.letv.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile and memberships.
 */
public class UserAccountInfo implements Serializable {
    /**
     * Keep this at 1L. Changing it makes earlier serialized instances fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String displayName;
    private String picture;
    private List<LeVipInfo> vipList;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<LeVipInfo> getVipList() {
        return vipList;
    }

    public void setVipList(List<LeVipInfo> vipList) {
        this.vipList = vipList;
    }

    @Override
    public String toString() {
        // picture is left out. vipList prints through the list's toString, which calls each
        // LeVipInfo's toString, and prints "null" when unset.
        return "UserAccountInfo{displayName='" + displayName + "', vipList=" + vipList + "}";
    }
}
