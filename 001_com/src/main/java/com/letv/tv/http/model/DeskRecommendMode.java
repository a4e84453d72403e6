/*
 * Carries a desk recommendation: whether to pop it up, the button caption, and the
 * DeskRecommendContentMode entries to show.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DeskRecommendMode  implements Serializable{

    /**
     * A primitive, so an absent value reads as false and needs no null check.
     */
    private boolean shouldPop;
    private String buttonName;
    private ArrayList<DeskRecommendContentMode> showInfo;

    public boolean isShouldPop() {
        return shouldPop;
    }

    public void setShouldPop(boolean shouldPop) {
        this.shouldPop = shouldPop;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public ArrayList<DeskRecommendContentMode> getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(ArrayList<DeskRecommendContentMode> showInfo) {
        this.showInfo = showInfo;
    }

    @Override
    public String toString() {
        // Single-quotes buttonName so an empty caption shows as '' rather than vanishing.
        return "DeskRecommendMode{" +
                "shouldPop=" + shouldPop +
                ", buttonName='" + buttonName + '\'' +
                ", showInfo=" + showInfo +
                '}';
    }
}
