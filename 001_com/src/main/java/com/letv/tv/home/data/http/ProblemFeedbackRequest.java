/*
 * Sends feedback calls to the v3 feedback path through inherited helpers. getErrorNo requests an
 * error number; doPushLog pushes a log with a code and a name. Only the callback is passed to the
 * base class.
 */
package com.letv.tv.home.data.http;

import android.content.Context;

import com.letv.core.http.task.TaskCallBack;
import com.letv.core.http.LetvHttpFeedback;
import com.letv.core.http.parameter.base.LetvBaseParameter;

public class ProblemFeedbackRequest extends LetvHttpFeedback{

    public ProblemFeedbackRequest(Context context, TaskCallBack callBack) {
        super(callBack);
    }

    public void getErrorNo(LetvBaseParameter parameter) {
        getErrorNo("/api/v3/Tvfeedback", parameter);
    }

    public void doPushLog(LetvBaseParameter parameter, String code, String name) {
        pushFeedbackLog("/api/v3/Tvfeedback", parameter, code, name);
    }
}
