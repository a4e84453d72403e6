/*
 * Lists four video definitions, each carrying a fixed code string that getCode returns.
 */
package com.letv.search.plugin.util;

public enum VideoDefinition {
    UHD_CODE("720p"), HD("1300"), SD("800"), LD("350");
    
    private String code;
    
    private VideoDefinition(String code) {
        this.code = code;
    }
    
    public final String getCode() {
        return code;
    }
}
