/*
 * Builds a home-page channel request whose values are set through setters before combineParams
 * runs. Besides the five fixed keys and the device MAC, it merges any extra key=value pairs given
 * as a query string.
 */
package com.letv.tv.http.parameter;

import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;

public class HomepageChannel2Parameter extends HttpCommonParameter {

    private static final long serialVersionUID = -4899608613948700703L;
    private static final String USER_ID = "userId";
    private static final String LC = "lc";
    private static final String CID = "cid";
    private static final String AREA = "area";
    private static final String RC_HISTORY = "rcHistory";
    private static final String MAC = "mac";


    /**
     * These fields stay null until their setter is called, and combineParams puts them whether
     * they were set or not.
     */
    private String userId;
    private String lc;
    private String cid;
    private String area;
    private String rcHistory;
    private String queryString;


    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(USER_ID, userId);
        params.put(LC, lc);
        params.put(CID, cid);
        params.put(AREA, area);
        params.put(RC_HISTORY, rcHistory);
        // The MAC address is read on every call, not cached.
        params.put(MAC, SystemUtil.getMacAddress());
        // extra key=value pairs joined by '&'
        if (queryString != null) {
            // For "a=1&b&=2&c=x=y" this yields a=1 and c=x=y: a piece with no '=' or with an empty
            // key is skipped, and only the first '=' splits.
            String[] s = queryString.split("&");
            for (String p : s) {
                int i = p.indexOf("=");
                if (i > 0) {
                    // Keys and values are used as written, with no URL decoding here.
                    params.put(p.substring(0, i), p.substring(i + 1));
                }
            }
        }
        return params;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setRcHistory(String rcHistory) {
        this.rcHistory = rcHistory;
    }
}
