/*
 * JSON-mapped more-recommend result: the same page fields as MoreRecommendModel plus a long
 * dateTime and a list of nodes, each holding series.
 */
package com.letv.tv.verticaldetail.net.morerecommend;

import com.letv.core.model.SeriesModel;

import java.util.List;

public class VerticalDetailRecommendResult {
    public List<String> tags;
    public String bigImg;
    public int favStatus;
    public String vipTip;
    public String img;
    public long dateTime;
    public List<NodeBean> dataList;

    public static class NodeBean {
        public String tid;
        public String name;
        public String attrName;
        public List<SeriesModel> albumBlockData;
    }
}
