/*
 * Deprecated HTTP callback that parses a JSON response into SearchTypeValueResponse items, which
 * callers read back through getData. execute expects an object whose "data" array holds objects
 * with categoryId and categoryName.
 */
package com.letv.tv.wheelsearch.Impl;

import android.text.TextUtils;

import com.letv.tv.relatedrecommend.Iterface.HttpConnectionCallback;
import com.letv.tv.wheelsearch.domain.SearchTypeValueResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SearchTypeConnectionCallbackImpl implements HttpConnectionCallback {
	
	private ArrayList<SearchTypeValueResponse>  data;
	
	public ArrayList<SearchTypeValueResponse> getData() {
	
		return data;
	}

	public void setData(ArrayList<SearchTypeValueResponse> data) {
		this.data = data;
	}

	public void execute(String response) {
		if (TextUtils.isEmpty(response)) {
			// A null or empty response clears any earlier result.
			this.data = null;
		} else {
			try {
				JSONObject initObj = new JSONObject(response);
				// A missing or non-array "data" throws JSONException, caught below; data then
				// keeps its earlier value, or the partly built list if an item fails mid-loop.
				JSONArray msgArr = initObj.getJSONArray("data");
				
				if (msgArr != null && msgArr.length() > 0) {
					data = new ArrayList<SearchTypeValueResponse>();
					
					for (int i = 0; i < msgArr.length(); i++) {
						JSONObject itemObj = msgArr.getJSONObject(i);
						SearchTypeValueResponse searchTypeValueResponse = new SearchTypeValueResponse() ;
						// getString throws when a key is missing and turns non-string values into
						// text, e.g. a numeric 5 becomes "5".
						searchTypeValueResponse.setCategoryId(itemObj.getString("categoryId"));
						searchTypeValueResponse.setCategoryName(itemObj.getString("categoryName"));
						data.add(searchTypeValueResponse);
					}
				} else {
					// An empty array yields null, not an empty list.
					data = null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

}
