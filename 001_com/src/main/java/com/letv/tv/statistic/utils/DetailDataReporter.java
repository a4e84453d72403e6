package com.letv.tv.statistic.utils;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.StringUtils;

/**
 * Builds and sends click reports for the detail page. Every report is sent with ar set to "0".
 */
public class DetailDataReporter {

	/**
	 * 上报点击数据
	 * @param cid 该视频绑定的频道id
	 * @param pid 该视频绑定的专辑id
	 * @param acode 交互状态码，字符型
	 * @param curUrl 本字段含义：代表所处页面的标示，如果在本页面点击，
	 * 只需要在本字段一个数据就好，当点击导致页面跳转时，请必须上报跳转目标页的标示：比如，点击详情页里的剧集列表发生的跳转，
	 * 则target_url也为详情页，但是，需要添加一个ar=0的字段，代表当前是点击动作发生的跳转到目标地址。
	 * @param curSuffix,
         * @param targetUrl
         * @param rank 视频top百分比，如bladelist,videolist
         *              code：ar：0，url=rank；如果没有焦点则不上报；请命名code为0的rank为d 第一个为d1，第二个为d2……且不需要去除“/”
         * @param vid 点击确定页内跳转的视频的vid.
         * @param type
         * @param isRec 表示是否为推荐视频/第三方视频（只有实时推荐/第三方视频且通过推荐点进去才传参为true）
         * @param area 上个页面传过来的areaRec
         * @param bucket 上个页面传过来的Bucket
         * @param reid 上个页面传过来的reid
         */
	public static void reportClickAction(String cid,String pid, String acode, String curUrl,String curSuffix, String targetUrl,String rank,String vid,String type,boolean isRec,String area,String bucket,String reid) {
		ActionDataModel model = ActionDataModel.getBuilder().cid(cid).pid(pid).ar("0").acode(acode).rank(rank).targetUrl(targetUrl).type(type).vid(vid).build();
		// When the suffix is blank the page id is sent unchanged; otherwise it is joined with an
		// underscore, for example "detail" plus "3" gives "detail_3".
		if(StringUtils.isBlank(curSuffix)){
		    model.setCur_url(curUrl);
		}else{
		    model.setCur_url(curUrl+"_"+curSuffix);
		}
		// The recommendation fields are attached only for recommended items; otherwise they stay
		// unset even if they were passed in.
		if(isRec){
		    model.setArea(area);
		    model.setBucket(bucket);
		    model.setReid(reid);
		}
		ReportTools.reportAction(model);
	}
	/**
         * 上报点击数据
         * @param model 请求回来的数据模型
         * @param acode
         * @param curUrl
         * @param curSuffix,
         * @param targetUrl
         */
        public static void reportClickAction(SeriesModel model,String acode, String curUrl,String curSuffix, String targetUrl,String rank) {
            // A null model is ignored, so nothing is reported.
            if (model != null) {
        	reportClickAction(model.getCategoryId(),model.getAlbumId(),acode,curUrl,curSuffix, targetUrl, rank,model.getVideoId(),model.getBlocktype(),model.isIs_rec(),model.getAreaRec(),model.getBucket(),model.getReid());
            }
        }
        public static void reportClickAction(DetailModel model,String acode, String curUrl,String curSuffix, String targetUrl,String rank,String vid) {
        if (model != null) {
            // Detail clicks always count as not recommended, with no block type.
            reportClickAction(model.getCategoryId(),model.getAlbumId(),acode,curUrl,curSuffix, targetUrl, rank,vid,null,false,null,null,null);
        }
    }
	/**
	 * 点击更多的时候上报实际视频id
	 * @param model
	 * @param curUrl
	 * @param targetUrl
	 * @param vid
	 */
	 public static void reportClickMore(DetailModel model,String curUrl, String targetUrl,String vid) {
	        if (model != null) {
	            // A "more" click reuses action code 0 and sends no suffix and no rank.
	            reportClickAction(model.getCategoryId(),model.getAlbumId(),ActionCodeConstants.AC_0,curUrl,null, targetUrl, null,vid,null,false,null,null,null);
	        }
	    }
}
