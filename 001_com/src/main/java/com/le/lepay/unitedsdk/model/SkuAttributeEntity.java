/*
 * Serializable display record of five strings that start as "" and that no setter can make null,
 * unlike SkuAttribute, whose setters store null.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

public class SkuAttributeEntity implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Because each field defaults to "", a getter returns empty text for any field that was never
     * set.
     */
    private String show_name = "";
    private String show_price = "";
    private String show_priceInfo = "";
    private String show_style = "";
    private String show_type = "";

    public String getShow_name() {
        return this.show_name;
    }

    public String getShow_price() {
        return this.show_price;
    }

    public String getShow_priceInfo() {
        return this.show_priceInfo;
    }

    public String getShow_style() {
        return this.show_style;
    }

    public String getShow_type() {
        return this.show_type;
    }

    public void setShow_name(String show_name) {
        // Null is ignored rather than stored: after setShow_name("A"), a call to
        // setShow_name(null) leaves "A", so clearing a field takes "". The other four setters
        // behave the same way.
        if (show_name != null) {
            this.show_name = show_name;
        }
    }

    public void setShow_price(String show_price) {
        if (show_price != null) {
            this.show_price = show_price;
        }
    }

    public void setShow_priceInfo(String show_priceInfo) {
        if (show_priceInfo != null) {
            this.show_priceInfo = show_priceInfo;
        }
    }

    public void setShow_style(String show_style) {
        if (show_style != null) {
            this.show_style = show_style;
        }
    }

    public void setShow_type(String show_type) {
        if (show_type != null) {
            this.show_type = show_type;
        }
    }
}
