/*
 * Ad data service whose convertAdData parses the response as XML, passing the raw result text and
 * the request parameters to CommonAdDataConverter to produce the CommonAdItem list.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.converters.CommonAdDataConverter;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.AdReqParam;

import java.util.ArrayList;

public class AdDataXmlService extends BaseAdService<CommonAdItem> {

    @Override
    ArrayList<CommonAdItem> convertAdData(String result, AdReqParam adReqParam) throws RequestArkException {
        return CommonAdDataConverter.convertWithXmlStrAndReqParam(result, adReqParam);
    }
}
