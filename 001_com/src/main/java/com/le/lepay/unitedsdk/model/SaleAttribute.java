/*
 * Parses the "saleAttrMaps" object inside a response's "data" object into AttributeInfo groups.
 * One group is made per key whose value is a non-empty JSON array, and each array element becomes
 * a SaleAttribute. The groups are then sorted ascending by the attributeSort of their first
 * element. SaleAttribute itself is a serializable record of ids, names, two sort keys and an
 * isDefault int, filled by that parser or by its setters. A parse error is logged and ends the
 * loop early, but groups already built are still sorted and returned.
 */
package com.le.lepay.unitedsdk.model;

import android.text.TextUtils;

import com.le.lepay.unitedsdk.log.LOG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleAttribute implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Field values come from opt lookups, so a key missing from the JSON leaves 0 in int fields
     * and "" in string fields.
     */
    private int attributeId;
    private int attributeItemId;
    private String attributeItemName;
    private int attributeItemSort;
    private String attributeName;
    private int attributeSort;
    private int isDefault;

    /**
     * Returns a list that is never null; it is empty when data or saleAttrMaps is missing or
     * empty, or when the response is not valid JSON.
     */
    public static List<AttributeInfo> jsontoObject(String response) {
        List<AttributeInfo> list = new ArrayList();
        try {
            JSONObject responseObject = new JSONObject(response).optJSONObject("data");
            if (responseObject != null && responseObject.length() > 0) {
                JSONObject maps = responseObject.optJSONObject("saleAttrMaps");
                if (maps != null && maps.length() > 0) {
                    Iterator<String> iterator = maps.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = maps.optString(key);
                        // Empty keys or values are skipped. The value is the map entry rendered as
                        // text, which the next line must be able to read as a JSON array.
                        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || value.length() <= 0)) {
                            // A value that is not array text throws JSONException here; control
                            // jumps to the catch, and every later key is left unread.
                            JSONArray attrArrays = new JSONArray(value);
                            // Empty arrays add no group, so each returned AttributeInfo holds at
                            // least one SaleAttribute.
                            if (attrArrays != null && attrArrays.length() > 0) {
                                int arrayLength = attrArrays.length();
                                SaleAttribute[] saleAttributes = new SaleAttribute[arrayLength];
                                for (int i = 0; i < arrayLength; i++) {
                                    // getJSONObject throws for an element that is not an object,
                                    // which ends the whole parse the same way.
                                    JSONObject jsonObject = attrArrays.getJSONObject(i);
                                    SaleAttribute saleAttribute = new SaleAttribute();
                                    saleAttribute.attributeId = jsonObject.optInt("attributeId");
                                    saleAttribute.attributeItemId = jsonObject.optInt("attributeItemId");
                                    saleAttribute.attributeItemName = jsonObject.optString("attributeItemName");
                                    saleAttribute.attributeItemSort = jsonObject.optInt("attributeItemSort");
                                    saleAttribute.attributeName = jsonObject.optString("attributeName");
                                    saleAttribute.attributeSort = jsonObject.optInt("attributeSort");
                                    saleAttribute.isDefault = jsonObject.optInt("isDefault");
                                    saleAttributes[i] = saleAttribute;
                                    LOG.logD("key:" + key + " [saleAttribute]: " + saleAttribute.toString());
                                }
                                // One AttributeInfo per key, holding the key and the attributes in
                                // the array's order.
                                AttributeInfo info = new AttributeInfo();
                                info.setKey(key);
                                info.setSaleAttribute(saleAttributes);
                                list.add(info);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            LOG.logE("JSONException");
        }
        // Collections.sort is stable, so groups whose first attributeSort is equal keep the order
        // in which the map keys were iterated. Example: groups whose first sorts are 3, 1 and 2
        // come out as 1, 2, 3.
        Collections.sort(list, new Comparator<AttributeInfo>() {
            public int compare(AttributeInfo lhs, AttributeInfo rhs) {
                int result = 0;
                SaleAttribute[] lh = lhs.getSaleAttribute();
                SaleAttribute[] rh = rhs.getSaleAttribute();
                // The length check keeps the comparator from indexing an empty array; only element
                // 0 of each group is compared.
                if (lh.length > 0 && rh.length > 0) {
                    SaleAttribute lhSaleAttribute = lh[0];
                    SaleAttribute rhSaleAttribute = rh[0];
                    if (lhSaleAttribute.getAttributeSort() > rhSaleAttribute.getAttributeSort()) {
                        return 1;
                    }
                    if (lhSaleAttribute.getAttributeSort() < rhSaleAttribute.getAttributeSort()) {
                        return -1;
                    }
                }
                return result;
            }
        });
        return list;
    }

    public int getAttributeId() {
        return this.attributeId;
    }

    public int getAttributeItemId() {
        return this.attributeItemId;
    }

    public String getAttributeItemName() {
        return this.attributeItemName;
    }

    public int getAttributeItemSort() {
        return this.attributeItemSort;
    }

    public String getAttributeName() {
        return this.attributeName;
    }

    public int getAttributeSort() {
        return this.attributeSort;
    }

    public int getIsDefault() {
        return this.isDefault;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeItemId(int attributeItemId) {
        this.attributeItemId = attributeItemId;
    }

    public void setAttributeItemName(String attributeItemName) {
        this.attributeItemName = attributeItemName;
    }

    public void setAttributeItemSort(int attributeItemSort) {
        this.attributeItemSort = attributeItemSort;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeSort(int attributeSort) {
        this.attributeSort = attributeSort;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Omits isDefault, so two attributes that differ only in that value print the same.
     */
    public String toString() {
        return "[attributeId=" + this.attributeId + ",attributeItemId=" + this.attributeItemId + ",attributeItemName=" + this.attributeItemName + ",attributeItemSort=" + this.attributeItemSort + ",attributeName=" + this.attributeName + ",attributeSort=" + this.attributeSort + "]";
    }
}
