/*
 * Carries the text for an activated IOU screen: a title, the VIP end description and date, two
 * button captions, a delayed payback description, date and notice, and a jump string. Dates are
 * stored as the strings received, with no parsing or checking.
 */
package com.letv.tv.http.model;

public class IOUActivatedModel {
    /**
     * Package-private fields, reachable directly from other classes in this package as well as
     * through the accessors.
     */
    String title;

    String vipEndDesc;

    /**
     * A plain string; its date format comes from the sender and is not validated here.
     */
    String vipEndDate;

    String buttonText1;

    String buttonText2;

    String delayPayBackDesc1;

    String delayPayBackDate;

    String delayPayBackNotice;

    /**
     * Kept as an opaque string; this class does not interpret it.
     */
    String jump;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVipEndDesc(String vipEndDesc) {
        this.vipEndDesc = vipEndDesc;
    }

    public String getVipEndDesc() {
        return vipEndDesc;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setButtonText1(String buttonText1) {
        this.buttonText1 = buttonText1;
    }

    public String getButtonText1() {
        return buttonText1;
    }

    public void setButtonText2(String buttonText2) {
        this.buttonText2 = buttonText2;
    }

    public String getButtonText2() {
        return buttonText2;
    }

    public void setDelayPayBackDesc1(String delayPayBackDesc1) {
        this.delayPayBackDesc1 = delayPayBackDesc1;
    }

    public String getDelayPayBackDesc1() {
        return delayPayBackDesc1;
    }

    public void setDelayPayBackDate(String delayPayBackDate) {
        this.delayPayBackDate = delayPayBackDate;
    }

    public String getDelayPayBackDate() {
        return delayPayBackDate;
    }

    public void setDelayPayBackNotice(String delayPayBackNotice) {
        this.delayPayBackNotice = delayPayBackNotice;
    }

    public String getDelayPayBackNotice() {
        return delayPayBackNotice;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getJump() {
        return jump;
    }
}
