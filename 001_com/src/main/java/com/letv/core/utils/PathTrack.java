/*
 * Keeps one ordered, duplicate-free list of reference strings for each Path key. getInstance
 * creates an instance for a key the first time it is asked for and returns that same instance on
 * later calls. onStart resets the list to the given reference, onAdd appends a reference not yet
 * present, and onRemove drops one. getPath reports the current list as a comma-joined string.
 */
package com.letv.core.utils;

import com.letv.core.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PathTrack {
    private final String TAG = "PathTrack";

    public static enum Path{
        PAY,
    }
    private final static ConcurrentHashMap<Path, PathTrack> cache = new ConcurrentHashMap<Path, PathTrack>();

    private final List<String> refs = new ArrayList<String>();

    private PathTrack(){}

    /**
     * The key is checked again inside the class lock, so two callers racing for a new key still
     * get the same instance.
     */
    public static PathTrack getInstance(Path path){
        PathTrack pt = cache.get(path);
        if(null == pt){
            synchronized(PathTrack.class){
                pt = cache.get(path);
                if(null == pt){
                    pt = new PathTrack();
                    cache.put(path, pt);
                }
            }
        }
        return pt;
    }

    public void onStart(String ref){
        Logger.print(TAG, "onStart: ref = " + ref);
        refs.clear();
        if(null != ref)
            refs.add(ref);
    }

    public void onAdd(String ref){
        if(null != ref && !refs.contains(ref)){
            refs.add(ref);
            Logger.print(TAG, "onAdd: ref = " + ref + ", path = " + getPath());
        }
    }

    public void onRemove(String ref){
        if(null != ref && refs.contains(ref)){
            refs.remove(ref);
            Logger.print(TAG, "onRemove: ref = " + ref + ", path = " + getPath());
        }
    }

    /**
     * For refs ["home", "pay"] the loop builds "home,pay,", and the trailing comma is then deleted
     * to give "home,pay". An empty list returns "".
     */
    public String getPath(){
        StringBuilder sb = new StringBuilder();
        for(String ref:refs){
            sb.append(ref).append(",");
        }
        if(sb.length() > 0){
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
