package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class StargazerReportData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Strings taken as the answer gives them; any may be null when absent.
     */
    private String promoId;
    private String reqid;
    private String posid;

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }
}
