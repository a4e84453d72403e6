/*
 * Queries two app-store endpoints under a fixed HTTP base URL and turns each JSON reply into a
 * list of AppInfo. Both methods share one path: reject an empty ccode or model, build a query
 * string that ends with the terminal's broadcast id, fetch it synchronously with HttpFetcher, then
 * accept the reply only when resultStatus is 1 and bind its items array through a fastjson
 * TypeReference. Every network or JSON failure is printed and ends as a null return, so callers
 * see either a list or null and never a checked exception.
 */
package com.letv.letvsearch.DAO;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.letv.core.exception.NetworkException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.util.TerminalUtils;
import com.letv.letvsearch.common.BaseDAO;
import com.letv.letvsearch.model.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeStoreDAO extends BaseDAO {
	
    private static final String BASE_URL = "http://api.itv.letv.com/iptv/";
    private static final String RECOMMENDED_APP = "api/v2/search/recommendedApp.json?";
    private static final String APP_SEARCH = "api/v2/search/appSearch.json?";
    private static final String MACHINE_MODELS = "api/tvservice/core/getMachineModels?";
    
	/**
	 * Fetches one page of recommended apps for a category; categoryId, page and pageSize are
	 * appended unchecked, e.g. categoryId 5, page 1, pageSize 20 gives
	 * ...&categoryId=5&page=1&pageSize=20.
	 */
	public static ArrayList<AppInfo> getRecommendApp(String ccode,String model,long categoryId, int page, int pageSize){
		if(TextUtils.isEmpty(ccode)){
			throw new IllegalArgumentException("ccode field can not be null");
		}
		if(TextUtils.isEmpty(model)){
			throw new IllegalArgumentException("model field can not be null");
		}
		StringBuilder builder = new StringBuilder(BASE_URL);
    	builder.append(RECOMMENDED_APP);
    	builder.append("ccode=").append(ccode);
    	builder.append("&model=").append(model);
    	builder.append("&categoryId=").append(categoryId);
    	builder.append("&page=").append(page);
    	builder.append("&pageSize=").append(pageSize);
    	builder.append("&broadcastId=").append(TerminalUtils.getBroadcastId());
		String request = builder.toString();
		String response = null;
        try {
            // A NetworkException leaves response null, which skips all parsing below and makes the
            // method return null.
            response = HttpFetcher.fetch(request);
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        ArrayList<AppInfo> results = null;
        if(!TextUtils.isEmpty(response)){
        	try {
				JSONObject json = new JSONObject(response);
				// getInt throws if resultStatus is absent or not numeric; the outer catch then
				// leaves results null.
				int resultStatus = json.getInt("resultStatus");
				if(resultStatus==1){
					JSONArray items = null;
					try {
						// A missing items array is caught here rather than in the outer block, so
						// it also ends as a null result, not an empty list.
						items = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(items!=null){
						// The org.json array is turned back into text so fastjson can bind it; the
						// TypeReference subclass keeps the ArrayList<AppInfo> element type that
						// erasure would otherwise drop.
						results = JSON.parseObject(items.toString(),new RecommendAppTypeReference());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        return results;
    }
	
	/**
	 * Same flow as getRecommendApp, but filters by a free-text query instead of a category id, and
	 * logs the full request URL before fetching.
	 */
	public static ArrayList<AppInfo> getAppSearchs(String ccode,String model,String query, int page, int pageSize){
		if(TextUtils.isEmpty(ccode)){
			throw new IllegalArgumentException("ccode field can not be null");
		}
		if(TextUtils.isEmpty(model)){
			throw new IllegalArgumentException("model field can not be null");
		}
		StringBuilder builder = new StringBuilder(BASE_URL);
    	builder.append(APP_SEARCH);
    	builder.append("ccode=").append(ccode);
    	builder.append("&model=").append(model);
    	// The query is percent-encoded, so spaces, '&' or non-ASCII text stay inside the parameter; a
    	// null query is appended as "null".
    	builder.append("&query=").append(Uri.encode(query));
    	builder.append("&page=").append(page);
    	builder.append("&pageSize=").append(pageSize);
    	builder.append("&broadcastId=").append(TerminalUtils.getBroadcastId());
		String request = builder.toString();
		Log.i("LeStoreDAO", "request = "+request);
		String response = null;
        try {
            response = HttpFetcher.fetch(request);
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        ArrayList<AppInfo> results = null;
        if(!TextUtils.isEmpty(response)){
        	try {
				JSONObject json = new JSONObject(response);
				int resultStatus = json.getInt("resultStatus");
				if(resultStatus==1){
					JSONArray items = null;
					try {
						items = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(items!=null){
						results = JSON.parseObject(items.toString(),new AppSearchTypeReference());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        return results;
    }
	
}
