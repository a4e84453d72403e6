/*
 * Carries the content of an IOU repayment screen: title, delay days with their unit, a button
 * caption, an image, description and notice texts, a start and an end date, and a jump string.
 * Every value, numbers and dates included, is kept as the string it arrived as.
 */
package com.letv.tv.http.model;

public class IOURepaymentModel {
    String title;

    /**
     * Held as a string next to unit, so a caller must parse it before doing arithmetic and must
     * handle null or non-numeric text.
     */
    String delayPayBackDays;

    String unit;

    String buttonText1;

    String img;

    String delayPayBackDesc1;

    String delayPayBackNotice;

    /**
     * startDate and endDate are unparsed strings; nothing here checks that the start comes before
     * the end.
     */
    String startDate;

    String endDate;

    String jump;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDelayPayBackDays(String delayPayBackDays) {
        this.delayPayBackDays = delayPayBackDays;
    }

    public String getDelayPayBackDays() {
        return delayPayBackDays;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setButtonText1(String buttonText1) {
        this.buttonText1 = buttonText1;
    }

    public String getButtonText1() {
        return buttonText1;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setDelayPayBackDesc1(String delayPayBackDesc1) {
        this.delayPayBackDesc1 = delayPayBackDesc1;
    }

    public String getDelayPayBackDesc1() {
        return delayPayBackDesc1;
    }

    public void setDelayPayBackNotice(String delayPayBackNotice) {
        this.delayPayBackNotice = delayPayBackNotice;
    }

    public String getDelayPayBackNotice() {
        return delayPayBackNotice;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getJump() {
        return jump;
    }
}
