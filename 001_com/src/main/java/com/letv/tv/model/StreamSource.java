/*
 * Holds one stream-source record and moves it between components in two forms: an Android Parcel,
 * through CREATOR and writeToParcel, and a comma-separated string, through toString and the static
 * parse. Both forms carry the same eight leading values in the same order: aid, dataType, site,
 * isTv, nowEpisodes, vrsAid, episodeStatus, episodes. Only the Parcel form also carries siteName.
 * Equality looks at aid alone.
 */
package com.letv.tv.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StreamSource implements Parcelable, Serializable{
    private Long aid;
    private Integer dataType;
    private String site;
    private Integer isTv;
    private Integer nowEpisodes;
    private Long vrsAid;
    private Integer episodeStatus;
    private Integer episodes;
    
    /**
     * siteName travels only in the Parcel form; parse never sets it and toString never prints it,
     * so a string round trip leaves it null.
     */
    private String siteName;
    
    public static final Parcelable.Creator<StreamSource> CREATOR = new Parcelable.Creator<StreamSource>() {

        @Override
        public StreamSource createFromParcel(Parcel source) {
            // Fields are read back in exactly the order writeToParcel writes them: long, int,
            // String, int, int, long, int, int, String. Reordering either side shifts every later value.
            StreamSource stream = new StreamSource();
            stream.setAid(source.readLong());
            stream.setDataType(source.readInt());
            stream.setSite(source.readString());
            stream.setIsTv(source.readInt());
            stream.setNowEpisodes(source.readInt());
            stream.setVrsAid(source.readLong());
            stream.setEpisodeStatus(source.readInt());
            stream.setEpisodes(source.readInt());
            stream.setSiteName(source.readString());
            return stream;
        }

        @Override
        public StreamSource[] newArray(int size) {
            return new StreamSource[size];
        }

    };
    
    /**
     * Splits on commas and accepts exactly eight pieces in toString's order; any other count
     * returns null. For "12,1,abc,0,5,34,2,20", aid becomes 12, site "abc", vrsAid 34 and episodes
     * 20. A non-numeric piece where a number is expected throws NumberFormatException, and a null
     * value throws NullPointerException.
     */
    public static StreamSource parse(String value){
        StreamSource stream = new StreamSource();
        // String.split drops trailing empty pieces, so input ending in an empty field yields fewer
        // than eight pieces and returns null; a site containing a comma yields more than eight and
        // also returns null.
        String[] strArr = value.split(",");
        if(strArr.length == 8) {
            stream.setAid(Long.parseLong(strArr[0]));
            stream.setDataType(Integer.parseInt(strArr[1]));
            stream.setSite(strArr[2]);
            stream.setIsTv(Integer.parseInt(strArr[3]));
            stream.setNowEpisodes(Integer.parseInt(strArr[4]));
            stream.setVrsAid(Long.parseLong(strArr[5]));
            stream.setEpisodeStatus(Integer.parseInt(strArr[6]));
            stream.setEpisodes(Integer.parseInt(strArr[7]));
        }else{
            stream = null;
        }
        return stream;
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Every boxed numeric field is unboxed here, so each must be non-null before parcelling or
     * this throws NullPointerException. site and siteName may be null because writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.aid);
        dest.writeInt(this.dataType);
        dest.writeString(this.site);
        dest.writeInt(this.isTv);
        dest.writeInt(this.nowEpisodes);
        dest.writeLong(this.vrsAid);
        dest.writeInt(this.episodeStatus);
        dest.writeInt(this.episodes);
        dest.writeString(this.siteName);
    }

    public Long getAid() {
        return aid;
    }

    public Integer getDataType() {
        return dataType;
    }

    public Integer getEpisodeStatus() {
        return episodeStatus;
    }

    public Integer getEpisodes() {
        return episodes;
    }

    public Integer getIsTv() {
        return isTv;
    }

    public Integer getNowEpisodes() {
        return nowEpisodes;
    }

    public String getSite() {
        return site;
    }

	public String getSiteName() {
		return siteName;
	}

	public Long getVrsAid() {
        return vrsAid;
    }

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setEpisodeStatus(Integer episodeStatus) {
        this.episodeStatus = episodeStatus;
    }

    public void setEpisodes(Integer episodes) {
        this.episodes = episodes;
    }

    public void setIsTv(Integer isTv) {
        this.isTv = isTv;
    }

    public void setNowEpisodes(Integer nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setSite(String site) {
        this.site = site;
    }

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setVrsAid(Long vrsAid) {
        this.vrsAid = vrsAid;
    }

    /**
     * Two sources are equal when they share the same non-null aid, and every other field is
     * ignored; a null aid on this object never equals anything.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o != null && o instanceof StreamSource){
            StreamSource s = (StreamSource)o;
            if(this.aid != null && this.aid != null && this.aid.equals(s.aid)){
                result = true;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Produces the eight-field form that parse reads back, without siteName. A null numeric
        // field prints as "null", which parse then rejects with NumberFormatException.
        return aid + "," + dataType + "," + site + "," + isTv + "," + nowEpisodes + "," + vrsAid + "," + episodeStatus + "," + episodes;
    }
    
}
