package com.letv.core.model;

import com.letv.core.stargazer.model.VipPromotionButtonInfo;
import com.letv.tv.http.model.StargazerReportData;
import com.letv.tv.http.model.StargazerShowConfig;

import java.util.List;

/**
 * A VIP promotion shown at one position of the app; jump is the JSON of its target.
 */
public class StargazerPromotionModel {

    private String position;
    private String jump;
    /**
     * Null until set; the getter and setter pass the list itself, not a copy.
     */
    private List<VipPromotionButtonInfo> buttons;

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

    public List<VipPromotionButtonInfo> getButtons() {
        return buttons;
    }

    public void setButtons(List<VipPromotionButtonInfo> buttons) {
        this.buttons = buttons;
    }

    @Override
    public String toString() {
        // Prints only position and jump; buttons, img, title, report and the later fields are left
        // out. A null field prints as "null".
        return "StargazerPromotionModel{position=" + position + ", jump=" + jump + "}";
    }

    // the other version's detail header and ad space show these
    private String img;
    private String title;
    private StargazerReportData report;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StargazerReportData getReport() {
        return report;
    }

    public void setReport(StargazerReportData report) {
        this.report = report;
    }

    // the older player's pay tip shows the subtitle for free streams and counts its shows by this
    private String subTitle;
    private StargazerShowConfig showConfig;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public StargazerShowConfig getShowConfig() {
        return showConfig;
    }

    public void setShowConfig(StargazerShowConfig showConfig) {
        this.showConfig = showConfig;
    }

    // the older pop-up guides (tv.utils.PopWindowManager) read the activity's id and when it ends
    private String activity_id;
    /**
     * Both stay 0 until set, so readers must treat 0 as unset rather than as a real time.
     */
    private long activity_timeout;
    private long nowTime;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public long getActivity_timeout() {
        return activity_timeout;
    }

    public void setActivity_timeout(long activity_timeout) {
        this.activity_timeout = activity_timeout;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
