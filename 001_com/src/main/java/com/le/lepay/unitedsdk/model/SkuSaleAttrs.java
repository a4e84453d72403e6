/*
 * Parses the "skuSaleAttrs" array inside a response's "data" object into an array of SkuSaleAttrs,
 * one per element and in the same order. Each record holds ids, a SKU number, a price, display
 * texts, an image URL, vendor numbers and several int flags. All of these are read with opt
 * lookups, so missing keys give 0, "" or NaN instead of failing. The parser returns a zero-length
 * array, never null, when data or the array is missing or empty or the response is not valid JSON.
 */
package com.le.lepay.unitedsdk.model;

import com.le.lepay.unitedsdk.log.LOG;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuSaleAttrs implements Serializable {
    private static final long serialVersionUID = 1L;
    private int attributeId;
    private int attributeItemId;
    private String description;
    private String imgUrl;
    private String introduction;
    private int isPreSale;
    private double price;
    /**
     * The 1 applies only to instances built with new and never parsed; jsontoObject overwrites it
     * with optInt, which gives 0 when the key is absent.
     */
    private int showAttributeName = 1;
    private String showName;
    private int skuId;
    private String skuNo;
    private int skuPayStatus;
    /**
     * Never filled by jsontoObject; it stays null until setTempTAG is called.
     */
    private String tempTAG;
    private String vendorNos;

    public static SkuSaleAttrs[] jsontoObject(String response) {
        // Zero-length start value, returned as is whenever no array is parsed.
        SkuSaleAttrs[]shops = new SkuSaleAttrs[0];
        try {
            JSONObject jsonObject1 = new JSONObject(response).optJSONObject("data");
            if (jsonObject1 != null && jsonObject1.length() > 0) {
                // optJSONArray returns null when the key is missing or is not an array, which
                // leaves the empty result in place.
                JSONArray jsonArray = jsonObject1.optJSONArray("skuSaleAttrs");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int len = jsonArray.length();
                    // Sized to the JSON array; the loop below fills every slot in index order.
                    shops = new SkuSaleAttrs[len];
                    for (int i = 0; i < len; i++) {
                        SkuSaleAttrs shop = new SkuSaleAttrs();
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        shop.skuId = jsonObject.optInt("skuId");
                        shop.attributeId = jsonObject.optInt("attributeId");
                        shop.attributeItemId = jsonObject.optInt("attributeItemId");
                        shop.skuNo = jsonObject.optString("skuNo");
                        // optDouble yields NaN, not 0, when price is missing or not numeric, so
                        // every comparison on such a price is false.
                        shop.price = jsonObject.optDouble("price");
                        shop.description = jsonObject.optString("description");
                        shop.introduction = jsonObject.optString("introduction");
                        shop.showName = jsonObject.optString("showName");
                        shop.imgUrl = jsonObject.optString("imgUrl");
                        shop.vendorNos = jsonObject.optString("vendorNos");
                        shop.showAttributeName = jsonObject.optInt("showAttributeName");
                        shop.isPreSale = jsonObject.optInt("isPreSale");
                        shop.skuPayStatus = jsonObject.optInt("skuPayStatus");
                        shops[i] = shop;
                    }
                }
            }
        } catch (JSONException e) {
            // Every call after the first parse is an opt lookup that does not throw JSONException,
            // so reaching this catch means the response was not valid JSON, and the empty array is
            // returned.
            LOG.logE("JSONException");
        }
        return shops;
    }

    public int getAttributeId() {
        return this.attributeId;
    }

    public int getAttributeItemId() {
        return this.attributeItemId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public int getIsPreSale() {
        return this.isPreSale;
    }

    public double getPrice() {
        return this.price;
    }

    public int getShowAttributeName() {
        return this.showAttributeName;
    }

    public String getShowName() {
        return this.showName;
    }

    public int getSkuId() {
        return this.skuId;
    }

    public String getSkuNo() {
        return this.skuNo;
    }

    public int getSkuPayStatus() {
        return this.skuPayStatus;
    }

    public String getTempTAG() {
        return this.tempTAG;
    }

    public String getVendorNos() {
        return this.vendorNos;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeItemId(int attributeItemId) {
        this.attributeItemId = attributeItemId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShowAttributeName(int showAttributeName) {
        this.showAttributeName = showAttributeName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuPayStatus(int skuPayStatus) {
        this.skuPayStatus = skuPayStatus;
    }

    public void setTempTAG(String tempTAG) {
        this.tempTAG = tempTAG;
    }

    public void setVendorNos(String vendorNos) {
        this.vendorNos = vendorNos;
    }

    /**
     * Lists only skuId, attributeId, attributeItemId and skuNo; price and the texts are left out.
     */
    public String toString() {
        return "[skuId=" + this.skuId + ",attributeId=" + this.attributeId + ",attributeItemId=" + this.attributeItemId + ",skuNo=" + this.skuNo + "]";
    }
}
