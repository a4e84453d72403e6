/*
 * Static ad resource with a URL, a creative type and an optional message; the two-argument
 * constructor leaves message null.
 */
package com.letv.adlib.model.ad.vast;

public class StaticResource {
    public String creativeType;
    public String url;
    public String message;


    public StaticResource(String url, String creativeType) {
        this.url = url;
        this.creativeType = creativeType;
    }

    public StaticResource(String url, String creativeType, String message) {
        this.url = url;
        this.creativeType = creativeType;
        this.message = message;
    }
}
