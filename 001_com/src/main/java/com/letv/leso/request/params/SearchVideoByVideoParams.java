package com.letv.leso.request.params;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.SearchVideoByVideoParameter;

/**
 * The parameters of a search for albums like one album: its id and how many results to return
 * (no source or category is given).
 */
public class SearchVideoByVideoParams extends SearchVideoByVideoParameter {

    private static final long serialVersionUID = 1L;

    public SearchVideoByVideoParams(String albumId, String num) {
        // Source and category stay null; only the album id and the count (as text) are given.
        super(albumId, num, null, null);
    }

    public RequestParams2 build() {
        return combineParams();
    }
}
