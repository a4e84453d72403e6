/*
 * Caches Typefaces loaded from app assets by path, so each font is normally loaded once per
 * process; a null path returns null. Two threads that miss at once may both load the font, and the
 * later put replaces the earlier one.
 */
package com.letv.core.utils;

import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public class FontUtils {
    private static final ConcurrentHashMap<String, Typeface> fonts = new ConcurrentHashMap();

    public static Typeface getFont(String fontPath) {
        if (fontPath == null) {
            return null;
        }
        Typeface font = fonts.get(fontPath);
        if (font != null) {
            return font;
        }
        font = Typeface.createFromAsset(ContextProvider.getApplicationContext().getAssets(), fontPath);
        fonts.put(fontPath, font);
        return font;
    }
}
