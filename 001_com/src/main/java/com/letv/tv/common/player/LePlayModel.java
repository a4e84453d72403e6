/*
 * Bundles play-request fields with no accessors; four strings start empty, while categoryId and
 * pricePackageType start null.
 */
package com.letv.tv.common.player;

public class LePlayModel {
    private String vrsVideoInfoId = "";
    private String streamCode = "";
    private String categoryId;
    private String channelCode = "";
    private String playType = "";
    private Integer pricePackageType;
}
