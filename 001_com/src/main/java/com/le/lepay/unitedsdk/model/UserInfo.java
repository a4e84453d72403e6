/*
 * Parses a JSON reply into a list of membership records and keeps the reply's "currentTime" in a
 * static field for later reads. getUserList walks the "data" array and reads each numeric or
 * string key through getData, which falls back to 0 or "" instead of failing. Only a missing
 * structure or a missing "isExpire" key makes the whole parse return null.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员信息
 * 
 */
public class UserInfo implements Serializable {

    /**
     * Shared by all instances and overwritten on each getUserList call. It reflects the last reply
     * read, even one whose list later failed to parse, because it is set before the array is read.
     */
    private static long currentTime;

    /**
     * 按类型获取数据
     * 
     * @param type
     *            0:string,1:long,2:int
     */
    private static Object getData(final JSONObject jsonobject, final String key, final int type, final Object defvalue) {
        // When the key is present, returns a String for type 0 and a Long for type 1, and "" for
        // any type other than 0, 1 or 2. On a missing or unconvertible key it returns "" for type
        // 0 and an Integer 0 otherwise. Callers turn the result back into text with "" + before
        // converting it.
        Object value;
        if (type == 0) {
            try {
                value = jsonobject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                value = "";
            }
        } else if (type == 1) {
            try {
                value = jsonobject.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
                value = 0;
            }
        } else {
            try {
                if (type == 2) {
                    value = jsonobject.getInt(key);
                } else {
                    value = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                value = 0;
            }
        }
        return value;
    }

    /**
     * 解析json数据
     */
    public static List<UserInfo> getUserList(final String data) {
        List<UserInfo> users = null;
        JSONArray jsonArray;
        try {
            JSONObject json = new JSONObject(data);
            currentTime = json.getLong("currentTime");
            jsonArray = json.getJSONArray("data");
            users = new ArrayList<UserInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                UserInfo user = new UserInfo();

                // Each value goes through text and back: a missing uid gives Integer 0, then "0",
                // then 0L, while a present uid 12345 gives "12345" and then 12345L.
                user.setUid(Long.valueOf("" + getData(jsonObject, "uid", 1, 0)));
                user.setVendorNo(String.valueOf("" + getData(jsonObject, "vendorNo", 0, "")));
                user.setProductId(Long.valueOf("" + getData(jsonObject, "productId", 1, 0)));
                user.setCreateTime(Long.valueOf("" + getData(jsonObject, "createTime", 1, 0)));
                user.setName(String.valueOf("" + getData(jsonObject, "name", 0, "")));
                user.setEndTime(Long.valueOf("" + getData(jsonObject, "endTime", 1, 0)));
                // Read without a fallback, so a record lacking "isExpire" throws and the catch
                // below discards the whole list.
                user.setExpire(jsonObject.getBoolean("isExpire"));
                users.add(user);
            }
        } catch (JSONException e) {
            users = null;
            e.printStackTrace();
        }
        return users;
    }

    public static long getCurrentTime() {
        return currentTime;
    }

    // 用户id
    private long uid;
    // 机构号
    private String vendorNo;
    // 产品Id
    private long productId;
    // 创建时间
    private long createTime;
    // 产品名称
    private String name;
    // 到期时间
    private long endTime;
    // 是否过期
    private boolean expire;

    /**
     * Joins vendor and product with a colon, for example "V01:1001"; a null vendorNo gives
     * "null:1001".
     */
    public String getCompareString() {
        return vendorNo + ":" + productId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public long getProductId() {
        return productId;
    }

    public long getUid() {
        return uid;
    }

    public String getVendorNo() {
        return vendorNo;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    public void setExpire(final boolean isExpire) {
        this.expire = isExpire;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setProductId(final long productId) {
        this.productId = productId;
    }

    public void setUid(final long uid) {
        this.uid = uid;
    }

    public void setVendorNo(final String vendorNo) {
        this.vendorNo = vendorNo;
    }
}
