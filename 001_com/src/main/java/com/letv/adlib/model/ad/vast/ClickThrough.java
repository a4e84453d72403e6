package com.letv.adlib.model.ad.vast;

/**
 * The url is stored as given; nothing checks or encodes it.
 */
public class ClickThrough {
    public String url;

    public ClickThrough(String url) {
        this.url = url;
    }
}
