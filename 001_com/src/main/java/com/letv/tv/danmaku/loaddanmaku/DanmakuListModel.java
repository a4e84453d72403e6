/*
 * A response model that holds the list of loaded danmaku items and a notice string to show while
 * loading. DanmakuLoadRequest parses the server JSON into it through these setters.
 */
package com.letv.tv.danmaku.loaddanmaku;

import java.util.List;

public class DanmakuListModel {
    
    /**
     * 弹幕加载提示语
     */
    private String dmNotice;
    
    private List<DanmakuItemModel> danmu;

    
    public String getDmNotice() {
        return dmNotice;
    }

    
    public void setDmNotice(String dmNotice) {
        this.dmNotice = dmNotice;
    }

    
    public List<DanmakuItemModel> getDanmu() {
        return danmu;
    }

    
    public void setDanmu(List<DanmakuItemModel> danmu) {
        this.danmu = danmu;
    }



}
