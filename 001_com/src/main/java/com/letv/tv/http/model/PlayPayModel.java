/*
 * Serializable wrapper around one CommodityInfo held as commodityData, reached through a plain
 * getter and setter.
 */
package com.letv.tv.http.model;

import java.io.Serializable;

public class PlayPayModel implements Serializable{
    private CommodityInfo commodityData;
    public CommodityInfo getCommodityData() {
        return commodityData;
    }
    public void setCommodityData(CommodityInfo commodityData) {
        this.commodityData = commodityData;
    }
}
