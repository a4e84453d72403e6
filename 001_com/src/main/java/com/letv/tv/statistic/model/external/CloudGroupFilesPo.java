package com.letv.tv.statistic.model.external;

/**
 *
 * 说明: 是否是包月影片
 */
public class CloudGroupFilesPo extends BaseExternalPo {
    /**
     * 该影片是否包月影片 0或者不传：非包月1：包月影片
     */
    private String isMem = "0";

    /**
     * isMem defaults to "0", so an unset value reads as not a monthly title.
     */
    private static final long serialVersionUID = -759890294910352213L;

    /**
     * @return 该影片是否包月影片 0或者不传：非包月1：包月影片
     */
    public String getIsMem() {
        return isMem;
    }

    /**
     * @param isMem 该影片是否包月影片 0或者不传：非包月1：包月影片
     */
    public void setIsMem(String isMem) {
        this.isMem = isMem;
    }
}
