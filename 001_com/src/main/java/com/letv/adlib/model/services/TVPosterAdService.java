/*
 * Specializes the shared HTTP fetch by turning the response text into PosterAdItem objects through
 * TVPosterConverter. Any JSONException from conversion is wrapped in RequestArkException by the
 * base getAdData.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.model.ad.converters.TVPosterConverter;
import com.letv.adlib.model.ad.tv.PosterAdItem;
import com.letv.adlib.model.request.AdReqParam;

import java.util.ArrayList;

import org.json.JSONException;

public class TVPosterAdService  extends BaseAdService<PosterAdItem> {
    @Override
    ArrayList<PosterAdItem> convertAdData(String jsonStr, AdReqParam params) throws JSONException {
        return TVPosterConverter.convert(jsonStr, params);
    }
}
