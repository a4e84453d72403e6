/*
 * Public-field holder of nine location strings, with no accessors or constructor logic; each
 * starts null.
 */
package com.letv.leso.model;

public class LocationInfo {
    public String countryCode;
    public String countryName;
    public String provinceId;
    public String provinceName;
    public String cityName;
    public String distinctId;
    public String distinctName;
    public String ispId;
    public String ispName;
}
