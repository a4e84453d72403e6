/*
 * Turns the JSON text passed to execute into a Recommend held in a field, which the caller reads
 * back with getData after the request returns. Top-level values are copied with optString, so
 * absent keys become empty strings. Each nodelist entry becomes a RecommendNode, kept in array
 * order. An empty response sets data to null.
 */
package com.letv.tv.velocimetry.Impl;

import android.text.TextUtils;

import com.letv.tv.velocimetry.Interface.HttpConnectionCallback;
import com.letv.tv.velocimetry.domain.Recommend;
import com.letv.tv.velocimetry.domain.RecommendNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VelocimetryConnectionCallbackImpl implements HttpConnectionCallback {
    private Recommend data;

    public Recommend getData() {
        return data;
    }

    public void setData(Recommend data) {
        this.data = data;
    }
    
    @Override
    public void execute(String response) {
        if (TextUtils.isEmpty(response)) {
            data = null;
        } else {
            try {
                // If the text is not valid JSON the constructor throws before a new Recommend is
                // made, so data keeps whatever value it held before this call.
                JSONObject responseObj = new JSONObject(response);
                data = new Recommend();
                //构造推荐数据中的数据
                data.setHost(responseObj.optString("host"));
                data.setIpstart(responseObj.optString("ipstart"));
                // The ipend and desc fields are filled from the geo and fixnode keys, not from
                // keys with matching names.
                data.setIpend(responseObj.optString("geo"));
                data.setDesc(responseObj.optString("fixnode"));
                data.setManual(responseObj.optString("manual"));
                data.setDynamic(responseObj.optString("dynamic"));
                data.setPerfect(responseObj.optString("perfect"));
                data.setRecommend(responseObj.optString("recommend"));

    			// getJSONArray throws when nodelist is absent or not an array. The catch below
    			// then leaves data as a Recommend with its top-level fields set and no node list
    			// assigned here.
    			JSONArray responseArray = responseObj.getJSONArray("nodelist");
    			// An empty array also skips setNodeList, so the node list keeps whatever value
    			// Recommend starts with.
    			if (responseArray != null && responseArray.length() > 0) {
    			    ArrayList<RecommendNode> nodeList = new ArrayList<RecommendNode>();
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject nodeObj = responseArray.getJSONObject(i);
                        RecommendNode recommendNode = new RecommendNode();
                        // optInt gives 0 for an absent or non-numeric key, so a node missing gone,
                        // pid, aid or isp reads as 0 rather than failing the parse.
                        recommendNode.setGone(nodeObj.optInt("gone"));
                        recommendNode.setName(nodeObj.optString("name"));
                        recommendNode.setPid(nodeObj.optInt("pid"));
                        recommendNode.setAid(nodeObj.optInt("aid"));
                        recommendNode.setIsp(nodeObj.optInt("isp"));
                        recommendNode.setDetail(nodeObj.optString("detail"));
                        recommendNode.setLocation(nodeObj.optString("location"));
                        nodeList.add(recommendNode);
                    }
                    //构造推荐数据中的节点数据
                    data.setNodeList(nodeList);
    			}
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
        }
    }

}
