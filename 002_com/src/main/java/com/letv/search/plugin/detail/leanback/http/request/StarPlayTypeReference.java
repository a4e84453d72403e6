/*
 * fastjson TypeReference subclass pinning the parse target to CommonResponse of TencentWrapBean,
 * and keeping its creating request in a field.
 */
package com.letv.search.plugin.detail.leanback.http.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.search.plugin.detail.leanback.model.TencentWrapBean;

final class StarPlayTypeReference extends TypeReference<CommonResponse<TencentWrapBean>> {
    final StarPlayRequest request;

    StarPlayTypeReference(StarPlayRequest request) {
        this.request = request;
    }
}
