/*
 * Holds an ad's parameter content; xmlEncoded stays null until it is set.
 */
package com.letv.adlib.model.ad.vast;

public class AdParameters {
    public Boolean xmlEncoded;
    public String content;

    public AdParameters(String content) {
        this.content = content;
    }
}
