/*
 * Caches Typeface objects by asset path so that each font file is normally loaded from the
 * application's assets only once.
 */
package com.letv.pay.utils;

import com.letv.core.utils.ContextProvider;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 获取自定义字体工具类<br>
 */
public class FontUtils {

    private static ConcurrentHashMap<String, Typeface> fonts = new ConcurrentHashMap<String, Typeface>();

    /**
     * @param fontPath ,字体名
     * @return Typeface,字体
     */
    public static Typeface getFont(String fontPath) {
        if (fontPath == null)
            return null;

        Typeface tf = fonts.get(fontPath);

        if (tf == null) {
            // On a cache miss the font is loaded through the application context, so no caller
            // context is needed.
            tf = Typeface.createFromAsset(ContextProvider.getApplicationContext().getAssets(), fontPath);
            fonts.put(fontPath, tf);
        }
        return tf;
    }

}
