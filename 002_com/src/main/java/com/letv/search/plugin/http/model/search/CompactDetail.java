/*
 * Holds a short description, a jump template string and a list of DetailBeanAllInOne.VideoListBean
 * under headTail3. It only stores these values, and getHeadTail3 returns the list itself rather
 * than a copy, so changes to it are shared.
 */
package com.letv.search.plugin.http.model.search;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

public class CompactDetail {
    private String shortDesp;
    private String jumpTemplate;
    private List<DetailBeanAllInOne.VideoListBean> headTail3;


    public List<DetailBeanAllInOne.VideoListBean> getHeadTail3() {
        return headTail3;
    }

    public String getJumpTemplate() {
        return jumpTemplate;
    }

    public String getShortDesp() {
        return shortDesp;
    }

    public void setHeadTail3(List<DetailBeanAllInOne.VideoListBean> headTail3) {
        this.headTail3 = headTail3;
    }

    public void setJumpTemplate(String jumpTemplate) {
        this.jumpTemplate = jumpTemplate;
    }

    public void setShortDesp(String shortDesp) {
        this.shortDesp = shortDesp;
    }
}
