/*
 * Turns the items array of a JSON response into a list of SearchAVS objects and keeps it for
 * reading through getData after execute has run. Each field is read with the strict get methods,
 * so a missing or mistyped key in any item throws and stops the loop.
 */
package com.letv.tv.relatedrecommend.Impl;

import android.text.TextUtils;

import com.letv.tv.relatedrecommend.Iterface.HttpConnectionCallback;
import com.letv.tv.model.SearchAVS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAVSConnectionCallbackImpl implements HttpConnectionCallback {
    /**
     * Latest parsed list; null before any call and after an empty response.
     */
    private ArrayList<SearchAVS> data;

    @Override
    public void execute(String response) {
        JSONArray responseArray;
        if (TextUtils.isEmpty(response)) {
            data = null;
        } else {
            try {
                // Text that is not a JSON object throws here and leaves the previous call's list
                // in place.
                JSONObject responseObj = new JSONObject(response);
                // A missing items key also throws, which likewise leaves the old list.
                responseArray = responseObj.getJSONArray("items");
                if (responseArray != null && responseArray.length() >= 0) {
                    // The list is stored before the loop, so an empty items array gives an empty
                    // list rather than null, and a failing item keeps only the entries parsed
                    // before it.
                    data = new ArrayList<SearchAVS>();
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject itemObj = responseArray.getJSONObject(i);
                        SearchAVS searchAVS = new SearchAVS();
                        // Unlike optInt or optString, the get methods throw JSONException for any
                        // missing key.
                        searchAVS.setDataType(itemObj.getInt("dataType"));
                        searchAVS.setName(itemObj.getString("name"));
                        searchAVS.setImageUrl(itemObj.getString("imageUrl"));
                        searchAVS.setCategoryName(itemObj.getString("categoryName"));
                        searchAVS.setCategory(itemObj.getInt("category"));
                        searchAVS.setStarId(itemObj.getInt("starId"));
                        searchAVS.setAlbumId(itemObj.getLong("albumId"));
                        searchAVS.setVideoInfoId(itemObj.getLong("videoInfoId"));
                        searchAVS.setImg_vertical_150x200(itemObj.getString("img_vertical_150x200"));
                        searchAVS.setImg_vertical_300x400(itemObj.getString("img_vertical_300x400"));
                        searchAVS.setImg_vertical_120x160(itemObj.getString("img_vertical_120x160"));
                        searchAVS
                                .setImg_horizontal_130x800(itemObj.getString("img_horizontal_130x800"));
                        searchAVS.setSubcategory(itemObj.getString("subcategory"));
                        searchAVS.setSubcategory_name(itemObj.getString("subcategory_name"));
                        searchAVS.setDirectory(itemObj.getString("directory"));
                        searchAVS.setStarring(itemObj.getString("starring"));
                        data.add(searchAVS);
                    }
                } else {
                    data = null;
                }

            } catch (JSONException e) {
                // Errors are only printed, never rethrown.
                e.printStackTrace();
            }
        }
    }

    public ArrayList<SearchAVS> getData() {
        return data;
    }
}
