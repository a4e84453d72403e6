package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class VideoSalesModel implements Serializable {

    /**
     * Keep this id fixed when fields change, so copies serialized earlier still read back.
     */
    private static final long serialVersionUID = 1L;

    /** The topic's background picture. */
    private String background;

    /** The panel's texts under the keys title1 to title4. */
    private Map<String, String> titleMap;

    /** The topic's videos. */
    private List<VideoSalesVideo> dataList;

    private Button buttonBuy;

    private Button buttonGift;

    /** The topic's H5 page. */
    private String url;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Map<String, String> getTitleMap() {
        return titleMap;
    }

    public void setTitleMap(Map<String, String> titleMap) {
        this.titleMap = titleMap;
    }

    public List<VideoSalesVideo> getDataList() {
        return dataList;
    }

    public void setDataList(List<VideoSalesVideo> dataList) {
        this.dataList = dataList;
    }

    public Button getButtonBuy() {
        return buttonBuy;
    }

    public void setButtonBuy(Button buttonBuy) {
        this.buttonBuy = buttonBuy;
    }

    public Button getButtonGift() {
        return buttonGift;
    }

    public void setButtonGift(Button buttonGift) {
        this.buttonGift = buttonGift;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A button of the panel (buy membership, get the gift): its text, whether it shows (1), where
     * it jumps, and how the buy button opens (1 the cashier, 2 and 3 the H5 page).
     */
    public static class Button implements Serializable {

        /**
         * Each Button is serialized with its model, so this id must stay fixed as well.
         */
        private static final long serialVersionUID = 1L;

        private String title;

        /**
         * An Integer that stays null when the answer leaves it out. A check written as visible ==
         * 1 unboxes it and throws then, so test for null first.
         */
        private Integer visible;

        private String jump;

        /**
         * Also an Integer: test it for null before a switch or a comparison, because both unbox it
         * and throw on null.
         */
        private Integer openType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getVisible() {
            return visible;
        }

        public void setVisible(Integer visible) {
            this.visible = visible;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public Integer getOpenType() {
            return openType;
        }

        public void setOpenType(Integer openType) {
            this.openType = openType;
        }
    }
}
