/*
 * Carries the string fields of one user log record plus its log type and error type.
 */
package com.letv.adlib.model.ad.common;

import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.types.UserLogType;

public class UserLogInfo {

    public String p1, p2, p3;
    public String ch, ia, mmsid;
    public String act, cid, uuid, ref, cur_url, ord;
    public UserLogType logType;
    public UserLogErrorType logErrType;
    public String v, uid, err;
    public String vid, py, ry, size, atype, pid, ftype, id, oiid;
    public String dur, loc, lc, ut, ty, ct, dur_total, ontime, pv, vlen, combineErrCode;

    public String astatus;
    public String sys;

    /**
     * Each new record starts with astatus "0" and sys "1"; every other field starts null.
     */
    public UserLogInfo() {
	    astatus = "0";
	    sys = "1";
    }

}
