/*
 * Maps each AdData in a parsed VASTInfo to a PosterAdItem that holds the first non-linear ad's
 * parameters as raw poster JSON, its adzone id, the ad id and the extra info. The string overload
 * first parses the JSON using the request's ark.
 */
package com.letv.adlib.model.ad.converters;

import com.letv.adlib.model.ad.tv.PosterAdItem;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.NonLinearAd;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.parsers.VASTDataJSONParser;
import com.letv.adlib.model.request.AdReqParam;

import java.util.ArrayList;

import org.json.JSONException;

public class TVPosterConverter {
	
	public static ArrayList<PosterAdItem> convert(VASTInfo vastInfo){
		
		int size = vastInfo.adDatas.size();
		ArrayList<PosterAdItem> posters = new ArrayList<>(size);
		
		for (int i = 0; i < size; i++) {
			AdData adData = vastInfo.adDatas.get(i);
			PosterAdItem adItem = new PosterAdItem();
			
			// Each AdData must have an InLine whose first Creative holds NonLinearAds, because
			// nothing is skipped here and a missing level throws NullPointerException.
			NonLinearAd nonLinearAd = adData.InLine.Creatives.get(0).NonLinearAds.items.get(0);
			
			adItem.posterJsonStr = nonLinearAd.adParameters.content;
			adItem.adzone_id = nonLinearAd.adzone_id;
			adItem.id = adData.id;
			adItem.extraInfo = AdConverterUtil.parseExtraInfo(adData,nonLinearAd,vastInfo);
			
			posters.add(adItem);
		}
		
		return posters;
	}
	
	public static ArrayList<PosterAdItem> convert(String jsonStr,AdReqParam reqParam) throws JSONException{
		
		VASTInfo vastInfo = VASTDataJSONParser.parseAd(jsonStr,reqParam.ark);
		
		return convert(vastInfo);
	}
	
}
