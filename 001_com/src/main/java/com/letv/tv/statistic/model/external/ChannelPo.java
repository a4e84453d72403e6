/*
 * Statistic data object for a channel page that adds to BaseExternalPo the menu id, channel code,
 * category id and default stream as strings, plus two album ids as longs. The accessors store and
 * return values as given, with no checks or conversion. Callers fill it through the setters and
 * read it back through the getters.
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class ChannelPo extends BaseExternalPo {

    private static final long serialVersionUID = 5811707628701193229L;
    private String menuId;
    private String channelCode;
    private String cateId;
    /**
     * Stays 0 until a setter is called, so a reported 0 cannot be told apart from an id that was
     * never set; the same holds for vrsalbumId.
     */
    private long iptvalbumId;
    private long vrsalbumId;
    private String defaultStream;

    /**
     * @return menuId
     */
    public String getMenuId() {
        return menuId;
    }

    /**
     * @param menuId
     */
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * @return channelCode
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * @param channelCode
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * @return cateId
     */
    public String getCateId() {
        return cateId;
    }

    /**
     * @param cateId
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }


    /**
     * @return iptvalbumId
     */
    public long getIptvalbumId() {
        return iptvalbumId;
    }

    /**
     * @param iptvalbumId
     */
    public void setIptvalbumId(long iptvalbumId) {
        this.iptvalbumId = iptvalbumId;
    }

    /**
     * @return vrsalbumId
     */
    public long getVrsalbumId() {
        return vrsalbumId;
    }

    /**
     * @param vrsalbumId
     */
    public void setVrsalbumId(long vrsalbumId) {
        this.vrsalbumId = vrsalbumId;
    }

    public String getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(String defaultStream) {
        this.defaultStream = defaultStream;
    }

    @Override
    public String toString() {
        // The text lists channelCode, cateId and both album ids, then the inherited output; menuId
        // and defaultStream are not included.
        return "ChannelPo [channelCode=" + channelCode + ", cateId=" + cateId + ", iptvalbumId=" + iptvalbumId + ", vrsalbumId=" + vrsalbumId
                + super.toString() + "]";
    }
}
