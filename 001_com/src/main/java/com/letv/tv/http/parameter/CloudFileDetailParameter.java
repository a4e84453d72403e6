/*
 * Holds the filter, file id and paging values for a cloud file detail request and appends them,
 * all as strings, to the common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class CloudFileDetailParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 4943837394532483093L;
    private static final String KEY_IS_FILM = "isFilm";
    private static final String KEY_FILE_ID = "file_id";
    private static final String KEY_PAGE = "page";
    private static final String KEY_LIMIT = "limit";

    /**
     * These initial values are always replaced, because the only constructor assigns every field.
     */
    private String mIsFilm = "0";
    private String mFileId = "";
    private String mPage = "1";
    private String mLimit = "1";

    public CloudFileDetailParameter(String isFilm, String fileId, int page, int limit) {
        mIsFilm = isFilm;
        mFileId = fileId;
        // Page and limit are converted to strings once, here; for example page 2 and limit 20 are
        // sent as "2" and "20".
        mPage = String.valueOf(page);
        mLimit = String.valueOf(limit);
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();

        params.put(KEY_IS_FILM, mIsFilm);
        params.put(KEY_FILE_ID, mFileId);
        params.put(KEY_PAGE, mPage);
        params.put(KEY_LIMIT, mLimit);
        return params;
    }
}
