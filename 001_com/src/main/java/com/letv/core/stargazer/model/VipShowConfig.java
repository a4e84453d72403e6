package com.letv.core.stargazer.model;

/**
 * How a VIP promotion is shown; its title stands in when the promotion has none.
 */
public class VipShowConfig {
    /**
     * Null until set; the getter returns it unchanged.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "VipShowConfig{title='" + title + "'}";
    }
}
