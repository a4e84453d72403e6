/*
 * Constants naming which visible grid item set receives voice commands, primary or secondary.
 */
package com.letv.search.plugin.voice;

public final class VoiceViewMode {
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    private static final int[] modes = {
            MODE_PRIMARY, MODE_SECONDARY
    };

    protected VoiceViewMode() {
    }
}
