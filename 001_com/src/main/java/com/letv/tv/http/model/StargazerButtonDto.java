package com.letv.tv.http.model;

/**
 * A button of a stargazer promotion as the older player's tips read it: its text and its jump.
 * The promotion's buttons are parsed as {@link com.letv.core.stargazer.model.VipPromotionButtonInfo},
 * which is this type.
 */
public interface StargazerButtonDto {
    /**
     * The text shown on the button.
     */
    String getButtonText();

    String getJump();

    /**
     * Settable, so the jump can be replaced after parsing.
     */
    void setJump(String jump);
}
