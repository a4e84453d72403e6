/*
 * Holds one member-promotion slot as a plain bean: its texts, image, jump target, buttons, cashier
 * data, display config, report info and the navigation tip texts, filled through setters or from a
 * promotion-service model. Two values are derived rather than stored directly: a display title
 * that falls back to the show config, and a report extras map. The map's promo id comes from the
 * StargazerManager singleton, and the map is kept once built, so it reflects the fields as they
 * stood at its first request.
 */
package com.letv.core.stargazer.model;

import android.text.TextUtils;

import com.letv.core.model.StargazerPromotionModel;
import com.letv.core.stargazer.StargazerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员推广对应实体
 */
public class VipPromotionInfo {
    /**
     * Sent as the "posid" value of the report extras map.
     */
    private String position;
    private String title;
    private String subTitle;
    private String img;// 图片地址
    private String jump;
    private List<VipPromotionButtonInfo> buttons;
    private String code;
    private String key;
    private CashierData data;
    private VipShowConfig showConfig;
    /**
     * Lazily filled by getReportExtraMap.
     */
    private Map<String, String> reportExtraMap = null;
    private VipPromotionReport report;
    /** The navigation bar's tip texts by user state (title2 to title5 fill in "name" and "date"). */
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String title5;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public VipPromotionInfo() {
    }

    /** The promotion of a position as the promotion service gave it: position, jump and buttons. */
    public VipPromotionInfo(StargazerPromotionModel model) {
        // Only these three fields are taken from the model; title, img, code, key, data,
        // showConfig and report stay null, so getCommonTitle yields "" until a title or show
        // config is set.
        position = model.getPosition();
        jump = model.getJump();
        buttons = model.getButtons();
    }

    /**
     * Built on first call and cached; later changes to position or data do not refresh it.
     */
    public Map<String, String> getReportExtraMap() {
        // The argument is this, so the build never hits its null branch, and the map is created
        // only once.
        if (reportExtraMap == null) {
            reportExtraMap = buildExtraReportMap(this);
        }
        return reportExtraMap;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle4() {
        return title4;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public String getTitle5() {
        return title5;
    }

    public void setTitle5(String title5) {
        this.title5 = title5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public VipPromotionReport getReport() {
        return report;
    }

    public void setReport(VipPromotionReport report) {
        this.report = report;
    }

    public List<VipPromotionButtonInfo> getButtons() {
        return buttons;
    }

    public void setButtons(List<VipPromotionButtonInfo> buttons) {
        this.buttons = buttons;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CashierData getData() {
        return data;
    }

    public void setData(CashierData data) {
        this.data = data;
    }

    public VipShowConfig getShowConfig() {
        return showConfig;
    }

    public void setShowConfig(VipShowConfig showConfig) {
        this.showConfig = showConfig;
    }

    /**
     * Uses title when non-empty, else the title from showConfig; never returns null, falling back
     * to "".
     */
    public String getCommonTitle() {
        String titleStr = title;
        // TextUtils.isEmpty treats null and "" alike. For example, title "" with a show config
        // titled "VIP" gives "VIP"; title null with no show config leaves titleStr null, which the
        // return turns into "".
        if (TextUtils.isEmpty(title)) {
            if (showConfig != null) {
                titleStr = showConfig.getTitle();
            }
        }
        return (titleStr == null ? "" : titleStr);
    }

    /**
     * Returns null only for a null argument. "posid" may map to null when position is unset;
     * "promoId" is always non-null, "" when StargazerManager yields empty.
     */
    public Map<String, String> buildExtraReportMap(VipPromotionInfo vipPromotionInfo) {
        // The map is built from the argument's fields, not from this instance, so it can describe
        // another object.
        if (vipPromotionInfo == null) {
            return null;
        }
        Map<String, String> infoMap = new HashMap<>();
        // HashMap accepts a null value, so an unset position is stored as a null entry rather than
        // being skipped.
        infoMap.put("posid", vipPromotionInfo.position);
        // The promo id is worked out by the StargazerManager singleton from the whole info object;
        // this class does not pick the field itself.
        String promoId = StargazerManager.getInstance().getCpsNoFromVipPromotionInfo(vipPromotionInfo);
        // An empty or null promo id is normalised to "", so consumers never see a null here.
        infoMap.put("promoId", TextUtils.isEmpty(promoId) ? "" : promoId);
        return infoMap;
    }

    /**
     * subTitle and title1 to title5 are not part of the printed text.
     */
    @Override
    public String toString() {
        // Shows reportExtraMap as null until getReportExtraMap has been called.
        return "VipPromotionInfo{" +
                "position='" + position + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", jump='" + jump + '\'' +
                ", report=" + report +
                ", buttons=" + buttons +
                ", code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", data=" + data +
                ", showConfig=" + showConfig +
                ", reportExtraMap=" + reportExtraMap +
                '}';
    }

}
