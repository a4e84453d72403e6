/*
 * Parses the top-level payment response into a channel list and user info. fromJson returns null
 * for empty input; any other input returns an object. Its list holds every channel in array order,
 * without the pay-type filter that Channel.listFromJson applies. userInfo stays a default UserInfo
 * unless a non-empty userInfo object is present. Malformed JSON is printed and leaves both
 * defaults in place.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import com.letv.lepaysdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataInner{

    private List<Channel> channelList = new ArrayList<Channel>();
    private UserInfo userInfo = new UserInfo();

    public static  DataInner fromJson(String jsonStr){
        DataInner dataInner = null;
        if (TextUtils.isEmpty(jsonStr)) {
            LOG.logE("json is empty!");
        } else {
            dataInner = new DataInner();
            JSONObject object;
            try {
                object = new JSONObject(jsonStr);
                JSONArray channleArray = object.optJSONArray("channels");
                if (channleArray != null && channleArray.length() > 0) {
                    int length = channleArray.length();
                    for (int i = 0 ; i < length; i++ ){
                        // A non-object element gives a null json. Channel.fromJsontoObject then
                        // returns null, and a null entry is added to the list.
                        JSONObject json = channleArray.optJSONObject(i);
                        Channel channel = Channel.fromJsontoObject(json);
                        dataInner.channelList.add(channel);
                    }
                }

                JSONObject userInfoJson = object.optJSONObject("userInfo");
                // An empty {} userInfo keeps the default instead of being parsed.
                if (userInfoJson!=null && userInfoJson.length() > 0){
                    UserInfo userInfo = UserInfo.fromJsontoObject(userInfoJson);
                    dataInner.userInfo = userInfo;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return dataInner;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    
}
