/*
 * Impression tracking URL with an optional id; the one-argument constructor leaves id null.
 */
package com.letv.adlib.model.ad.vast;

public class Impression {
    public String url;
    public String id;

    public Impression(String url) {
        this.url = url;
    }

    public Impression(String url, String Id) {
        this.url = url;
        this.id = Id;
    }

}
