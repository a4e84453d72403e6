package com.letv.login.http;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;

/**
 * Login request URL builder. The first two constructors use the login domain, the third takes an
 * explicit one.
 */
public class CommonUrlBuilder extends HttpUrlBuilder {

    /**
     * 构建默认域名立体请求串
     *
     * @param path       请求的path
     * @param commonPara 公共请求参数
     */
    public CommonUrlBuilder(String path, RequestParams2 commonPara) {
        // The domain is read once here, so a later domain change does not affect an already built
        // instance.
        super(LoginUtils.getLoginDomain(), path, commonPara);
    }

    /**
     * 构建默认域名立体请求串
     *
     * @param path       请求的path
     * @param commonPara 公共请求参数
     * @param optType    Http请求类型 @see LetvHttpApi.GET small @see LetvHttpApi.POST small
     */
    public CommonUrlBuilder(String path, RequestParams2 commonPara, int optType) {
        // optType picks GET or POST, as described in the doc above.
        super(LoginUtils.getLoginDomain(), path, commonPara, optType);
    }

    /**
     * 构建自定义域名立体请求串
     *
     * @param domain     请求的域名
     * @param path       请求的path
     * @param commonPara 公共请求参数
     * @param optType    Http请求类型 @see LetvHttpApi.GET small @see LetvHttpApi.POST small
     */
    public CommonUrlBuilder(String domain, String path, RequestParams2 commonPara, int
            optType) {
        super(domain, path, commonPara, optType);
    }

}
