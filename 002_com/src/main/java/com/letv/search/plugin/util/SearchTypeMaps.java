/*
 * Builds two string lookup maps, star area and film/TV type, from paired resource arrays, mapping
 * the key at index i to the value at the same index. loadMaps must run before getFilmTvTypeMap,
 * which otherwise returns null; SearchPluginApiImpl.init calls it.
 */
package com.letv.search.plugin.util;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;

import java.util.HashMap;
import java.util.Map;

public final class SearchTypeMaps {
    private static Map<String, String> starAreaMap;
    private static Map<String, String> filmTvTypeMap;
    
    public static boolean enabled = true;
    
    public static void loadMaps() {
        starAreaMap = new HashMap<String, String>();
        String[] keys = ContextHolder.getContext().getResources().getStringArray(R.array.star_area_key);
        String[] values = ContextHolder.getContext().getResources().getStringArray(R.array.star_area_value);
        for(int i = 0; i < keys.length; i++){
        	// Keys past the end of the value array are dropped; for example, five keys and four
        	// values give four entries.
        	if(i < values.length){
        		starAreaMap.put(keys[i], values[i]);
        	}
        }
        
        filmTvTypeMap = new HashMap<String, String>();
        String[] keysType = ContextHolder.getContext().getResources().getStringArray(R.array.film_tv_type_key);
        String[] valuesType = ContextHolder.getContext().getResources().getStringArray(R.array.film_tv_type_value);
        for(int i = 0; i < keysType.length; i++){
        	filmTvTypeMap.put(keysType[i], valuesType[i]);
        }
    }
    
    public static Map<String, String> getFilmTvTypeMap() {
        return filmTvTypeMap;
    }
}
