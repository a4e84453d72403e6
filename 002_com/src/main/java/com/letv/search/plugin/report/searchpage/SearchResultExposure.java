/*
 * Collects the gids of exposed search results in one process-wide instance and returns them as a
 * single comma-joined string. Each read empties the list, so the next read returns only gids added
 * since.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果曝光
 * 1、在终端内存里面保存曝光的内容gid,形成逗号分隔的gids
 * 2、在上报时从内存中获取gids并清空
 */
public class SearchResultExposure {

    private List<String> gids = new ArrayList<>();

    private static SearchResultExposure sInstance;

    private SearchResultExposure(){
        //构造函数私有化
    }

    private synchronized void clearGids(){
        gids.clear();
    }

    /**
     * Lazily creates the single instance; synchronizing on the class stops two threads from each
     * creating one.
     */
    public static synchronized SearchResultExposure getInstance(){
        if(sInstance == null){
            sInstance = new SearchResultExposure();
        }
        return sInstance;
    }

    public synchronized void addGid(String gid){
        if(!StringUtils2.isEmpty(gid)){
            gids.add(gid);
        }

    }

    public synchronized String getGids(){
        StringBuilder sb = new StringBuilder();
        // Commas go only between items: ["a","b"] gives "a,b", one item gives "a", and an empty
        // list gives "".
        for(int i = 0; i <gids.size();i++){
            sb.append(gids.get(i));
            if(i != gids.size() -1){
                sb.append(",");
            }
        }
        // Clearing inside the same lock as the join means no gid added by another thread can be
        // cleared without first being returned.
        clearGids();
        return sb.toString();
    }

}
