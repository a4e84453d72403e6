package com.letv.adlib.model.ad.vast;

/**
 * Holds the HTML as raw text; nothing here parses it.
 */
public class HTMLResource {
    public String content;
}
