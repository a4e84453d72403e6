/*
 * Caches Typeface objects loaded from the application's assets, keyed by asset path, so a font
 * file is normally loaded once. A null path returns null; two threads missing together may both
 * load, and the later put wins.
 */
package com.quadatec.t2.account.util;

import android.graphics.Typeface;

import com.letv.core.utils.ContextProvider;

import java.util.concurrent.ConcurrentHashMap;

public class FontUtils {
    private static ConcurrentHashMap<String, Typeface> fonts = new ConcurrentHashMap<String, Typeface>();

    public static Typeface getFont(String fontPath) {
        if (fontPath == null)
            return null;
        Typeface typeface = fonts.get(fontPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(
                    ContextProvider.getApplicationContext().getAssets(), fontPath);
            fonts.put(fontPath, typeface);
        }
        return typeface;
    }
}
