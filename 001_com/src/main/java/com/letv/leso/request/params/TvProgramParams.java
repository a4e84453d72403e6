package com.letv.leso.request.params;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * The parameters of one TV channel's programme list for one day: the day (yyyyMMdd), the
 * channel's English name and the stream quality.
 */
public class TvProgramParams extends LesoBaseParameter {

    private static final long serialVersionUID = 1L;

    private final String date;
    private final String ename;
    private final String quality;

    public TvProgramParams(String date, String ename, String quality) {
        this.date = date;
        this.ename = ename;
        this.quality = quality;
    }

    public RequestParams2 build() {
        // The common device and user parameters come first, and this programme's three are added
        // to them.
        RequestParams2 params = combineParams();
        params.put("date", date);
        params.put("ename", ename);
        params.put("quality", quality);
        return params;
    }
}
