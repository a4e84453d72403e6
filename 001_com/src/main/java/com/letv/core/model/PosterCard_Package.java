package com.letv.core.model;

import java.util.List;

/**
 * Package card data; dataList items carry their own package ID and charge info.
 */
public class PosterCard_Package {
	public String id;
	public String name;
	public int ptype;
	public String tjId;
	public String packagePic; // 紧凑型合约下的图片
	public List<DataListDTO> dataList;

	public static class DataListDTO {
		public String id; // 视频ID
		public String tvPic;// 电视截图
		public String name;// 名字
		public String dataType;// 数据类型 1 专辑 2 视频
		public String packageId;// 所属合约ID
		public String categoryId; // 分类ID
		public String videoId;
		public String jump;

		public String subTitle;// 副标题
		public String reportConfig; // 上报地址

		public List<ChargeInfosDTO> chargeInfos;// 计费信息

		public static class ChargeInfosDTO {
			/**
			 * Each field noted with "=>" corresponds to the named key used by the play page.
			 */
			public int chargeType; // 0-免费，1-会员可用季会员，2-会员可用精彩视点，3-付费，4-租购，5-购买，6-观影券，7-单片付费，10-通兑券
			public String iconType; // =>type; 播放页用到
			public String isCharge; // =>cp_type; 播放页用到
			public int devType; // =>default; 播放页用到
			public String payType; // =>pay_type; 播放页用到
			public String platForm; // =>platform; 播放页用到
			public String iscoupon; // =>coupon; 播放页用到
		}
	}
}
