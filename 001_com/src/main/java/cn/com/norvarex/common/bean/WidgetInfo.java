package cn.com.norvarex.common.bean;

/**
 * What a VideoOS widget event is about: the kind of widget, its ad and resource, and the address
 * it opens.
 */
public class WidgetInfo {

    public enum WidgetType {
        TAG, INFO, VIDEOCLIP, BUBBLE, NEWS, VOTE, LOTTERY, EASYSHOP, CARDGAME,
        BASICWIKI, BASICMIX, ADGIFT, ADINFO, CODEGIFT, COUPONGIFT
    }

    private String adId;
    private String resourceId;
    private String url;
    private WidgetType widgetType;
    private boolean needFocus;

    /**
     * Null when the builder never set it.
     */
    public String getUrl() {
        return url;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public static class Builder {
        /**
         * The builder fills one instance and build returns that same object, so later setters
         * still change it.
         */
        private final WidgetInfo info = new WidgetInfo();

        public Builder setAdId(String adId) {
            info.adId = adId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            info.resourceId = resourceId;
            return this;
        }

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setWidgetType(WidgetType widgetType) {
            info.widgetType = widgetType;
            return this;
        }

        public Builder setNeedFocus(boolean needFocus) {
            info.needFocus = needFocus;
            return this;
        }

        public WidgetInfo build() {
            return info;
        }
    }
}
