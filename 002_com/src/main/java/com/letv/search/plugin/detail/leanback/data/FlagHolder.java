/*
 * Boolean holder whose field no code in the class assigns, so getEnabled returns false.
 */
package com.letv.search.plugin.detail.leanback.data;

public final class FlagHolder {
    private boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }
}
