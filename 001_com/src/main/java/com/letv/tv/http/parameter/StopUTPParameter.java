/*
 * Adds the url given to the constructor under the key "url" to the common parameters. No encoding
 * or validation happens here.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class StopUTPParameter extends HttpCommonParameter {

    private static final String URL = "url";

    private static final long serialVersionUID = -5768861896388577511L;

    private final String mUrl;

    public StopUTPParameter(String url) {
        this.mUrl = url;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(URL, mUrl);
        return param;
    }
}
