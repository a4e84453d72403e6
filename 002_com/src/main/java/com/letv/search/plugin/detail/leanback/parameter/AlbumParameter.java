/*
 * Album request parameters. combineParams starts from the map built by LesoBaseParameter and adds
 * the album id, source, website ids, website id and push flag under short keys. It adds the search
 * word only when one was given. The finished map is also kept in the params field.
 */
package com.letv.search.plugin.detail.leanback.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

public final class AlbumParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;

    private final String albumId;
    private final String source;
    private final String websiteIds;
    private final String pushFlag;
    private final String websiteId;
    private RequestParams2 params;
    private final String word;

    /**
     * Argument order is websiteIds, then websiteId, then pushFlag, then word, which differs from
     * the field order, so positional callers must match this signature.
     */
    public AlbumParameter(String albumId, String source, String websiteIds, String websiteId, String pushFlag, String word) {
        this.albumId = albumId;
        this.source = source;
        this.websiteIds = websiteIds;
        this.pushFlag = pushFlag;
        this.websiteId = websiteId;
        this.word = word;
    }

    @Override
    public final RequestParams2 combineParams() {
        params = super.combineParams();
        this.params.put("aid", albumId);
        this.params.put("src", source);
        params.put("websiteIds", websiteIds);
        params.put("websiteId", websiteId);
        // The push flag goes out under the lowercase key pushflag, not pushFlag.
        params.put("pushflag", pushFlag);

        // Only word is null-checked: a null word leaves its key out, while the other five values
        // are put without any check.
        if (word != null) {
            params.put("word", word);
        }

        return params;
    }
}
