/*
 * Adds user id, lc, page size, cid, area and rcHistory to the parent's parameters; callers set
 * each through its setter before combineParams reads them all.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class UserLikeAlbumParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is put whether or not its setter was called: unset strings as null, pageSize as
     * 0.
     */
    private String rcHistory;
    private String userId;
    private String lc;
    private int pageSize;
    private String cid;
    private String area;

    private static final String RC_HISTORY = "rcHistory";
    /**
     * Same key text as USERID in LetvBaseCommonParameter; here it carries the value passed to
     * setUserId and is put after the parent's parameters.
     */
    private static final String USER_ID = "userId";
    private static final String LC = "lc";
    private static final String PAGE_SIZE = "pageSize";
    private static final String CID = "cid";
    private static final String AREA = "area";

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(USER_ID, userId);
        params.put(LC, lc);
        params.put(PAGE_SIZE, pageSize);
        params.put(CID, cid);
        params.put(AREA, area);
        params.put(RC_HISTORY, rcHistory);

        return params;
    }

    public void setRcHistory(String rh) {
        rcHistory = rh;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
