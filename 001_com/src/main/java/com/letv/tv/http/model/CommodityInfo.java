/*
 * Serializable wrapper around a list of CommodityItem entries; PlayPayModel holds one of these as
 * its commodityData.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

public class CommodityInfo implements Serializable{
    private List<CommodityItem> commodityList;

    public List<CommodityItem> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<CommodityItem> commodityList) {
        this.commodityList = commodityList;
    }
}
