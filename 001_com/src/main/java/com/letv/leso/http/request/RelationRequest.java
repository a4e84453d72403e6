package com.letv.leso.http.request;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.detail.http.parameter.RelationParameter;

/**
 * The parameters of an album's related recommendations, under the names the older detail tab sets.
 */
public class RelationRequest extends RelationParameter {

    private static final long serialVersionUID = 1L;

    /**
     * These setters map the older detail tab's names onto the parent's; nothing is stored in this
     * class.
     */
    public void setAid(String aid) {
        setAlbumId(aid);
    }

    /** The request key (lc): device and user, "mac_uid". */
    public void setKey(String key) {
        setLc(key);
    }

    public void setCategoryId(String categoryId) {
        setCategory(categoryId);
    }

    /** A fresh request: no watch history is sent. */
    public void prepare() {
        setHistory(null);
    }

    /**
     * Call build after the setters, since it combines what they set.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
