/*
 * Mutable box around one public String, which may be null.
 */
package com.letv.search.plugin.detail.leanback.data;

public final class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
