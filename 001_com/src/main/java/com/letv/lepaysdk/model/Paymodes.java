package com.letv.lepaysdk.model;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A pay mode the cashier lists: its name, description and icons.
 */
public class Paymodes implements java.io.Serializable {
    private String mName;
    private String desc;
    private String icon_url;
    private String card_url;
    private String pay_type;
    private String channel_id;
    private String card_no;
    private String is_bind;
    private String new_price;
    private String post_url;
    /**
     * Nothing here fills fastPaylist. It starts empty and is only changed through the live list
     * that the getter returns.
     */
    private List<Paymodes> fastPaylist = new ArrayList<Paymodes>();
    private Map<String, String> bindFastPayMaps = new HashMap<String, String>();

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }

    /**
     * A mode of the cashier answer's "paylist"; its string fields are also the parameters a bound
     * fast pay of this mode sends.
     */
    public static Paymodes fromJsonObject(JSONObject json) {
        Paymodes mode = new Paymodes();
        mode.mName = json.optString("name", null);
        mode.desc = json.optString("desc", null);
        mode.icon_url = json.optString("icon_url", null);
        mode.card_url = json.optString("card_url", null);
        mode.pay_type = json.optString("pay_type", null);
        mode.channel_id = json.optString("channel_id", null);
        mode.card_no = json.optString("card_no", null);
        mode.is_bind = json.optString("is_bind", null);
        mode.new_price = json.optString("new_price", null);
        mode.post_url = json.optString("post_url", null);
        // Besides the named fields, every top-level string or number is copied into
        // bindFastPayMaps as text, so a number 12 is stored as "12". Nested objects, arrays,
        // booleans and JSON null are left out.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof String || value instanceof Number) {
                mode.bindFastPayMaps.put(key, String.valueOf(value));
            }
        }
        return mode;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getPost_url() {
        return post_url;
    }

    public List<Paymodes> getFastPaylist() {
        return fastPaylist;
    }

    /**
     * This returns the live map, not a copy, so a caller's changes show in this mode and in any
     * fast pay built from it.
     */
    public Map<String, String> getBindFastPayMaps() {
        return bindFastPayMaps;
    }
}
