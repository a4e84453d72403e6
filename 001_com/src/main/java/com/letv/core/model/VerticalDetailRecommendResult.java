/*
 * Response holder for detail recommendations: a list of NodeBean groups, each with its SeriesModel
 * entries, plus image, tip, tag, date and favorite-status fields.
 */
package com.letv.core.model;

import java.util.List;

public class VerticalDetailRecommendResult {
    public List<NodeBean> dataList;
    public String img;
    public String vipTip;
    public long dateTime;
    public List<String> tags;
    public String bigImg;
    public int favStatus;

    public static class NodeBean {
        public String attrName;
        public String tid;
        public String name;
        public List<SeriesModel> albumBlockData;
    }
}
