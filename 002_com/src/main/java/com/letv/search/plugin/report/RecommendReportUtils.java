/*
 * Builds recommendation report models for card exposure and card click. Both paths start from
 * getBaseMode, which fills the fixed widget, app and version fields, plus the device, account and
 * time, a fresh eid, and a session id shared by every report. Exposure then joins each card's
 * fields with "|". Click takes one card's fields and the caller's position.
 */
package com.letv.search.plugin.report;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.DeviceUtils;
import com.letv.core.util.SystemUtil;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.report.recommend.model.RecommendReportModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.UUID;

public class RecommendReportUtils {

	private static String SPLIT = "|";
	
	private static String RANK = "rank";
	
	/**
	 * Generated once when the class initializes, so all reports built here share the same
	 * session_id.
	 */
	private static String SESSION_ID = UUID.randomUUID().toString();
	/**
	 * 对曝光接口进行解析
	 */
	public static RecommendReportModel parseExposeReportData(RecommendCardModel recommendCardModel) {
		// getBaseMode accepts a null model, so a null input still yields an expose report that
		// carries only the base fields.
		RecommendReportModel model = getBaseMode(recommendCardModel);
		model.setAction("expose");
		if(recommendCardModel != null && recommendCardModel.getDataList() !=null){
			
			//expose接口中有多个栏目数据，遍历添加
			ArrayList<RecommendCardModel.CardModelItem> datas = recommendCardModel.getDataList();
			
			// Each attribute string lists the cards in the same order, so segment N of key, aid,
			// vid and the rest refers to card N.
			model.setKey(parseListAttr(datas, "globalId"));
			model.setAid(parseListAttr(datas, "aid"));
			model.setVid(parseListAttr(datas, "vid"));
			model.setName(parseListAttr(datas, "name"));
			model.setCid(parseListAttr(datas, "cid"));
			model.setRank(parseListAttr(datas, RANK));
			model.setIscharge(parseListAttr(datas, "ifCharge"));
			model.setSub_src(parseListAttr(datas, "source"));
		}
		return model;
	}
	
	/**
	 * 解析列表属性
	 */
	private static String parseListAttr(ArrayList<RecommendCardModel.CardModelItem> items,String attr){
		// For attr "rank" the output is just the indexes, so three items give "0|1|2". For any
		// other attr, each item's declared field of that name is read by reflection, and the
		// values are joined with "|" and no trailing separator.
		StringBuilder sb = new StringBuilder();
		for(int i = 0;i<items.size();i++){
			try {
				if(RANK.equals(attr)){
					sb.append(i);
					if(i != items.size() - 1){
						sb.append(SPLIT);
					}
				}else{
					RecommendCardModel.CardModelItem item = items.get(i);
					// getDeclaredField sees only fields declared on the item's own class. A
					// missing name throws NoSuchFieldException, which stops the loop and returns
					// what was built so far, which is an empty string when the first item fails.
					Field field = item.getClass().getDeclaredField(attr);
					field.setAccessible(true);
					// The field must hold a String for this cast. A null value is appended as the
					// text "null" by StringBuilder.
					String value = (String) field.get(item);// 取出该字段的值
					sb.append(value);
					if(i != items.size() - 1){
						sb.append(SPLIT);
					}
				}
				
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
				break;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	/**
	 * 对点击事件进行解析
	 */
	public static RecommendReportModel parseClickReportData(RecommendCardModel.CardModelItem
			cardModelItem,RecommendCardModel.DataReport dataReport,int pos) {
		// For a click, rec_id and area come from the DataReport rather than the card model, and
		// rank is the caller's pos rather than a list index.
		RecommendReportModel model = getBaseMode(dataReport);
		model.setAction("click");
		if(cardModelItem != null){
			model.setKey(cardModelItem.getGlobalId());
			model.setAid(cardModelItem.getAid());
			model.setName(cardModelItem.getName());
			model.setCid(cardModelItem.getCid());
			model.setRank(String.valueOf(pos));
			model.setIscharge(cardModelItem.getIfCharge());
			model.setSub_src(cardModelItem.getSource());
		}
		return model;
	}
	private static RecommendReportModel getBaseMode(RecommendCardModel recommendCardModel) {
		RecommendReportModel model = new RecommendReportModel();
		model.setWidget_id("03020100");
		// A search that found nothing and got no cards reports with no rec_id and area.
		if (recommendCardModel != null) {
			model.setRec_id(recommendCardModel.getRec_id());
			model.setArea(recommendCardModel.getArea());
		}
		model.setLc(SystemUtil.getMacAddress());
		model.setUid(AccountGetter.getUid());
		model.setAppname("PanoSearch_TV");
		model.setFrom("TV");
		ContextHolder.getContext();
		model.setSales_area(DeviceUtils.getSaleArea());
		model.setVersiontype("LejianMovie");
		model.setVersion(SystemUtil.getVersionName(ContextHolder.getContext()));
		// act_time is the wall-clock time in milliseconds at the moment this model is built.
		model.setAct_time(String.valueOf(System.currentTimeMillis()));
		// A new random UUID with its dashes removed, which turns 36 characters into 32 hex digits.
		// Each report gets its own eid, while session_id stays shared.
		model.setEid(UUID.randomUUID().toString().replace("-",""));
		model.setSession_id(SESSION_ID);
		return model;
		
	}
	/**
	 * Same base fields as the overload above, but rec_id and area are read from a DataReport.
	 * parseClickReportData uses this overload.
	 */
	private static RecommendReportModel getBaseMode(RecommendCardModel.DataReport recommendCardModel) {
		RecommendReportModel model = new RecommendReportModel();
		model.setWidget_id("03020100");
		// A search that found nothing and got no cards reports with no rec_id and area.
		if (recommendCardModel != null) {
			model.setRec_id(recommendCardModel.getRec_id());
			model.setArea(recommendCardModel.getArea());
		}
		model.setLc(SystemUtil.getMacAddress());
		model.setUid(AccountGetter.getUid());
		model.setAppname("PanoSearch_TV");
		model.setFrom("TV");
		ContextHolder.getContext();
		model.setSales_area(DeviceUtils.getSaleArea());
		model.setVersiontype("LejianMovie");
		model.setVersion(SystemUtil.getVersionName(ContextHolder.getContext()));
		model.setAct_time(String.valueOf(System.currentTimeMillis()));
		model.setEid(UUID.randomUUID().toString().replace("-",""));
		model.setSession_id(SESSION_ID);
		return model;
		
	}
	
}
