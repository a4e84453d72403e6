package com.letv.core.model;

/**
 * A VIP promotion shown at one position of the app; jump is the JSON of its target.
 */
public class StargazerPromotionModel {

    private String position;
    private String jump;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    @Override
    public String toString() {
        return "StargazerPromotionModel{position=" + position + ", jump=" + jump + "}";
    }

}
