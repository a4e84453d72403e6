/*
 * Public-field holder of one int and eight Strings, starting at 0 and null.
 */
package com.letv.leso.model;

public class WebPlayModel {
    public int dataType;
    public String face;
    public String foot;
    public String finger;

    public String arm;
    public String knee;
    public String toe;
    public String leg;
    public String rule;
}
