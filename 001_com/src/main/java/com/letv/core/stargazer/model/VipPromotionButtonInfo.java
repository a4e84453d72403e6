package com.letv.core.stargazer.model;

import com.letv.tv.http.model.StargazerButtonDto;

/**
 * A button of a VIP promotion; its jump opens the cashier like the promotion's own jump.
 */
public class VipPromotionButtonInfo implements StargazerButtonDto {
    private String title;
    private String jump;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    @Override
    public String toString() {
        // Meant for logs; an unset title or jump prints as null.
        return "VipPromotionButtonInfo{title='" + title + "', jump='" + jump + "'}";
    }

    // the older player's tips show the button's title as its text
    @Override
    public String getButtonText() {
        // Null when no title was set, so the tips get null text.
        return title;
    }
}
