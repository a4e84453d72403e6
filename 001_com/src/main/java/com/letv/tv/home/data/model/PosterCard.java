/*
 * Describes one card in a content block: its data type, images, jump target and name, title data
 * for channel headers, and media details such as album id, episodes, score and charge flag.
 * fastjson fills the public fields by name from each dataList entry of a TemplateContentResult.
 */
package com.letv.tv.home.data.model;

public class PosterCard {

    public int dataType;
    public String img;
    public String jump;
    public String name;

    public int titleDataType;
    public int channelId;
    public String dataUrl;

    public String channelName;
    public int parentChannelId;
    public String titleIcon;
    public String titleFocus1;
    public String titleFocus2;

    public String channelCode;
    /**
     * follownum and end are boxed types, so a missing JSON key leaves them null instead of 0 or
     * false; unboxing them without a null check throws.
     */
    public Integer follownum;
    public String imgHori;
    public String imgVert;
    public String nowEpisode;
    public String actorName;
    public String subName;
    public String iconType;

    public String ifCharge;
    public String iptvAlbumId;
    public Boolean end;
    public String episodes;
    public String score;
    public String categoryId;
    public String reportConfig;

    @Override
    public String toString() {
        return "PosterCard{" +
                "dataType=" + dataType +
                ", img='" + img + '\'' +
                ", jump='" + jump + '\'' +
                ", name='" + name + '\'' +
                ", titleDataType=" + titleDataType +
                ", channelId=" + channelId +
                ", dataUrl='" + dataUrl + '\'' +
                ", channelName='" + channelName + '\'' +
                ", parentChannelId=" + parentChannelId +
                ", titleIcon='" + titleIcon + '\'' +
                ", titleFocus1='" + titleFocus1 + '\'' +
                ", titleFocus2='" + titleFocus2 + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", follownum='" + follownum + '\'' +
                ", end='" + end + '\'' +
                ", reportConfig='" + reportConfig + '\'' +
                '}';
    }
}
