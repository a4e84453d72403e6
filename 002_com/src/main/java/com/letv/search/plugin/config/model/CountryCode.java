/*
 * Fixed set of country codes, with a lookup from their text form.
 */
package com.letv.search.plugin.config.model;

public enum CountryCode {
    CN("CN"), HK("HK"), IN("IN"), US("US");
    private String code;

    private CountryCode(String code) {
        this.code = code;
    }

    /**
     * Case-sensitive exact match. Null, lowercase hk or any unknown code falls back to CN.
     */
    public static CountryCode getCountryCode(String code) {
        CountryCode[] countryCodes = CountryCode.values();
        for (int i = 0; i < countryCodes.length; i++) {
            if (countryCodes[i].code.equals(code)) {
                return countryCodes[i];
            }
        }
        return CN;
    }

    public final String getCode() {
        return code;
    }
}
