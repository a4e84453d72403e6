/*
 * Adds url, format and taskid to the common parameters for a status query. The format is always
 * "json", while the url and task id come unchanged from the constructor.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class PlayStatusParameter extends HttpCommonParameter {
    /**
     * The key string holds "enc=base64&" before "url". When written as key=value, it therefore
     * yields enc=base64&url=<mUrl>.
     */
    private static final String URL = "enc=base64&url";
    private static final String FORMAT = "format";
    private static final String TASKID = "taskid";

    private static final long serialVersionUID = 4596069728621160642L;

    private final String mUrl;
    private final String mTaskId;

    public PlayStatusParameter(String url, String taskId) {
        this.mUrl = url;
        this.mTaskId = taskId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(URL, mUrl);
        param.put(FORMAT, "json");
        param.put(TASKID, mTaskId);
        return param;
    }
}
