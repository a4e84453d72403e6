/*
 * Serializable wrapper around one Long; the field is public, so it can be read without the
 * accessors.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class VrsToIptv implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }

    public Long data;

}
