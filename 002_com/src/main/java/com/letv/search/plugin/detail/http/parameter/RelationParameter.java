/*
 * Carries recommendation request values that callers set through the setters; combineParams copies
 * albumId, uid, history, lc and category onto the base parameters. The fields are mutable and
 * there is only the default constructor, so the setters must be called before combineParams, and
 * any field left unset is passed as null.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>视频推荐</b></br>
 * </b></br>
 *
 */
public class RelationParameter extends LesoBaseParameter {

    private static final long serialVersionUID = 1L;

    /**
     * 专辑ID
     */
    private static final String ALBUM_ID = "albumId";
    
    /**
     * 观看记录
     */
    private static final String HISTORY = "history";
    
    private static final String LC = "lc";
    
    /**
     * 用户ID
     */
    private static final String UID = "uid"; 
    
    /**
     * 分类id
     */
    private static final String CATEGORY_ID = "categoryid";

    private String albumId;
    
    private String history;
    
    private String lc;
    
    private String uid;
    
    private String category;

    /**
     * The result is kept in a local variable rather than a field, so values changed through the
     * setters between calls appear in the next result.
     */
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 mParameter = super.combineParams();
        mParameter.put(ALBUM_ID, albumId);
        mParameter.put(UID, uid);
        mParameter.put(HISTORY, history);
        mParameter.put(LC, lc);
        mParameter.put(CATEGORY_ID, category);
        return mParameter;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCategory() {
        return category;
    }

    public String getHistory() {
        return history;
    }

    public String getLc() {
        return lc;
    }

    public String getUid() {
        return uid;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * category is sent under the key categoryid, not category.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
