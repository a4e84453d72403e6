/*
 * Base for the request parameter classes: each subclass calls combineParams first to get the
 * common set, then adds its own keys.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class HttpCommonParameter extends LetvBaseCommonParameter {

    private static final long serialVersionUID = -3844696412420721190L;

    protected RequestParams2 combineParams() {
        return super.combineCommonParams(new HttpCommonParameter());
    }
    
}
