package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.detail.http.parameter.DetailParameter;

/**
 * The parameters of an album's detail with its video list: the album id and its type.
 */
public class AlbumListRequest extends DetailParameter {

    private static final long serialVersionUID = 1L;

    public AlbumListRequest(int aid, int type) {
        super(aid, type);
    }

    /**
     * Nothing is added to what the parent combines; build only gives it a public name.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
