/*
 * Adds page, pageSize and any key=value pairs from a free-form query string to the parent's
 * parameters; the setters fill the fields before combineParams reads them.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class MusicListParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;

    private static final String PAGE = "page";
    private static final String PAGE_SIZE = "pageSize";

    /**
     * Both default to 0 when their setters are never called.
     */
    private int page;
    private int pageSize;
    private String queryString;

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(PAGE, page);
        params.put(PAGE_SIZE, pageSize);
        // Pairs are split on & and each at its first =, so a value may itself contain =. For
        // a=1&b=x=y&=z&c this puts a=1 and b=x=y, while =z (empty key) and c (no =) are dropped;
        // values are not URL-decoded.
        if (queryString != null) {
            String keyQueryPart[] = queryString.split("&");
            for (String keyQStr : keyQueryPart) {
                int index = keyQStr.indexOf("=");
                if (index > 0) {
                    String key = keyQStr.substring(0, index);
                    String val = keyQStr.substring(index + 1);
                    params.put(key, val);
                }
            }
        }

        return params;
    }

    public void setPage(int p) {
        page = p;
    }


    public void setPageSize(int ps) {
        pageSize = ps;
    }

    public void setQueryString(String qs) {
        queryString = qs;
    }
}
