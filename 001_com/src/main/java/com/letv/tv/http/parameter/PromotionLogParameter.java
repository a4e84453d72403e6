/*
 * Turns one log string into request parameters: the common set plus type, model and logs. Type and
 * model are constants, so only the log text varies between instances.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class PromotionLogParameter extends HttpCommonParameter {
    private static final String LOG = "logs";
    private static final String TYPE = "type";
    private static final String MODEL = "model";
    private static final long serialVersionUID = 1L;

    /**
     * Every instance sends this same type value, 1.
     */
    private final static int LOG_TYPE_PROMOTION = 1;

    private final String log;

    public PromotionLogParameter(String log) {
        this.log = log;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(TYPE, LOG_TYPE_PROMOTION);
        // The model value is always 0 here.
        params.put(MODEL, 0);
        params.put(LOG, log);
        return params;
    }
}
