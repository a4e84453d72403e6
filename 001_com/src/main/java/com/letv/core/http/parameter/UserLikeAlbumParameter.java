/*
 * Builds a liked-album query whose fields are filled by setters rather than by the constructor.
 * combineParams adds lc, pageSize, cid, area and rcHistory to the base parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class UserLikeAlbumParameter extends LetvBaseParameter {
    private static final long   serialVersionUID = 1L;
    private static final String PAGE_SIZE        = "pageSize";
    private static final String CID              = "cid";
    private static final String AREA             = "area";
    private static final String RC_HISTORY       = "rcHistory";
    private static final String LC               = "lc";
    private String              lc;
    private int                 pageSize;
    private String              cid;
    private String              area;
    private String              rcHistory;

    /**
     * A new object has all its strings null and pageSize 0. Fields left unset are still put with
     * those values, so the setters must be called before combineParams.
     */
    public UserLikeAlbumParameter() {
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(LC, lc);
        params.put(PAGE_SIZE, pageSize);
        params.put(CID, cid);
        params.put(AREA, area);
        params.put(RC_HISTORY, rcHistory);
        return params;
    }

    /**
     * Setters can be called in any order and more than once. The last value wins, and it is read
     * only when combineParams runs.
     */
    public void setRcHistory(String rcHistory) {
        this.rcHistory = rcHistory;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
