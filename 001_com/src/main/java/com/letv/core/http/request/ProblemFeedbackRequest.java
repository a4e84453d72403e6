/*
 * Both public methods forward to inherited LetvHttpFeedback calls on the same Tvfeedback path. One
 * obtains an error number, and the other uploads the named log file from the given directory.
 */
package com.letv.core.http.request;

import com.letv.core.http.LetvHttpFeedback;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.task.TaskCallBack;

public class ProblemFeedbackRequest extends LetvHttpFeedback {

    public ProblemFeedbackRequest(TaskCallBack pCallBack) {
        super(pCallBack);
    }

    /** 获取报错编号 */
    public void getErrorNo(LetvBaseParameter bp) {
        getErrorNo("/api/v3/Tvfeedback", bp);
    }

    /** 上报反馈日志 */
    public void doPushLog(LetvBaseParameter pParameter, String pLogDir, String pLogName) {
        pushFeedbackLog("/api/v3/Tvfeedback", pParameter, pLogDir, pLogName);
    }

}
