/*
 * Data holder for a vertical detail recommendation response: image, tag and status fields, plus
 * NodeBean groups that each carry a tid and a list of SeriesModel entries.
 */
package com.letv.tv.detail.model;

import com.letv.core.model.SeriesModel;

import java.util.List;

public class VerticalDetailRecommendResult {

	public long dateTime;
	public int favStatus;
	public String img;
	public String bigImg;
	public String vipTip;
	public List<String> tags;
	public List<NodeBean> dataList;

	public static class NodeBean {
		public String name;
		public String attrName;
		public String tid;
		public List<SeriesModel> albumBlockData;
	}
}
