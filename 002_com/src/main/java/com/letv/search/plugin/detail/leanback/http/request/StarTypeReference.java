/*
 * fastjson TypeReference subclass whose type argument makes parsing yield CommonResponse of
 * VipResultBean, and which holds its creating request.
 */
package com.letv.search.plugin.detail.leanback.http.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.search.plugin.detail.leanback.model.VipResultBean;

final class StarTypeReference extends TypeReference<CommonResponse<VipResultBean>> {
    final StarRequest request;

    StarTypeReference(StarRequest request) {
        this.request = request;
    }
}
