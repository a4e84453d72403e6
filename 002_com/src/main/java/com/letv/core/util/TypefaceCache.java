/*
 * Caches Typeface objects loaded from app assets, keyed by asset path, so each path is normally
 * created from the assets only once.
 */
package com.letv.core.util;

import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public final class TypefaceCache {


    private static ConcurrentHashMap<String, Typeface> cache = new ConcurrentHashMap<String, Typeface>();

    public static Typeface getTypeface(String path){
        Typeface typeface = null;
        // A null path returns null and is never cached.
        if(path == null){
            return null;
        }
        typeface = cache.get(path);
        // The get and put are separate steps, so two threads missing the same path may each create
        // a Typeface; the later put replaces the earlier one.
        if(typeface == null){
            typeface = Typeface.createFromAsset(ContextHolder.getContext().getAssets(), path);
            cache.put(path, typeface);
        }
        return typeface;
    }



}
