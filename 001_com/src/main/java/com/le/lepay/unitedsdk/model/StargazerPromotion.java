/*
 * Wraps a promotion's position and an optional nested display config. It exposes the config's
 * fields directly, so callers need not check the config for null. When no config has been set,
 * each delegating getter returns null for the image and URL fields and 0 for isPay.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

public class StargazerPromotion implements Serializable {
    private static final long serialVersionUID = 1L;
    private showConfig showConfig;
    private String position;


    public String getActiveImg() {
        if (showConfig != null) {
            return showConfig.activeImg;
        }
        return null;
    }

    public String getActiveUrl() {
        if (showConfig != null) {
            return showConfig.activeUrl;
        }
        return null;
    }

    public String getBgImg() {
        if (showConfig != null) {
            return showConfig.bgImg;
        }
        return null;
    }

    /**
     * 0 is returned both when the config is missing and when a config's isPay was never set, so
     * these two cases cannot be told apart.
     */
    public int getIsPay() {
        if (showConfig != null) {
            return showConfig.isPay;
        }
        return 0;
    }

    public String getPosition() {
        return position;
    }

    public showConfig getShowConfig() {
        return showConfig;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShowConfig(showConfig showConfig) {
        this.showConfig = showConfig;
    }

    /**
     * This is a non-static inner class, so it must be created through an outer instance
     * (promotion.new showConfig()). Serializing it also serializes the enclosing promotion.
     */
    public class showConfig implements Serializable {
        private String activeImg;
        private String activeUrl;
        private String bgImg;

        private int isPay;

        public String getActiveImg() {
            return activeImg;
        }

        public String getActiveUrl() {
            return activeUrl;
        }

        public String getBgImg() {
            return bgImg;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setActiveImg(String activeImg) {
            this.activeImg = activeImg;
        }

        public void setActiveUrl(String activeUrl) {
            this.activeUrl = activeUrl;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }
    }
}
