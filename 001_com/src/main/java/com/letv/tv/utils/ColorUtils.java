/*
 * Parses a colour string, falling back to a translucent black default for null, non-'#' or
 * unparsable input.
 */
package com.letv.tv.utils;

import android.graphics.Color;

import com.letv.core.utils.StringUtils;

public class ColorUtils {
    private static final String DEFAULT_COLOR = "#1a000000";

    public static int getColorByString(String color) {
        int resultColor;
        // Strings without a leading '#', such as colour names, also get the default.
        if (StringUtils.equalsNull(color) || !color.startsWith("#")) {
            resultColor = Color.parseColor(DEFAULT_COLOR);
        } else {
            try {
                resultColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                resultColor = Color.parseColor(DEFAULT_COLOR);
            }
        }
        return resultColor;
    }
}
