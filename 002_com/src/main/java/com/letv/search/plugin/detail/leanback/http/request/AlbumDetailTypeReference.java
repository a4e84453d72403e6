/*
 * fastjson TypeReference subclass that fixes the parse target to CommonResponse of
 * DetailBeanAllInOne and stores the request that created it.
 */
package com.letv.search.plugin.detail.leanback.http.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

final class AlbumDetailTypeReference extends TypeReference<CommonResponse<DetailBeanAllInOne>> {
    final AlbumDetailRequest request;

    AlbumDetailTypeReference(AlbumDetailRequest request) {
        this.request = request;
    }
}
