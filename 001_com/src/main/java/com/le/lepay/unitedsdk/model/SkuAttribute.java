/*
 * Serializable display record of four strings: type, style, name and price. Instances come from
 * the empty constructor plus setters, the four-argument constructor, or plusDiscount. None of
 * these replaces null with a default.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

public class SkuAttribute implements Serializable {

    private String show_type;
    private String show_style;
    private String show_name;
    private String show_price;

    public SkuAttribute() {
    }

    /**
     * Parameters go in field order: type, style, name, price. All are strings, so swapped
     * arguments still compile.
     */
    public SkuAttribute(String show_type, String show_style, String show_name, String show_price) {
        this.show_type = show_type;
        this.show_style = show_style;
        this.show_name = show_name;
        this.show_price = show_price;
    }

    /**
     * Fixes type, style and name to constant strings, so only the shown price differs between
     * results.
     */
    public static SkuAttribute plusDiscount(String discountShowPrice) {
        return new SkuAttribute("LePlus", "2", "LePlus专享折扣", discountShowPrice);
    }

    public String getShow_name() {
        return this.show_name;
    }

    public String getShow_price() {
        return this.show_price;
    }

    public String getShow_style() {
        return this.show_style;
    }

    public String getShow_type() {
        return this.show_type;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
}
