package com.letv.core.report.model;

/**
 * One login-type event (login, logout, app start or quit) for ReportTools.reportLogin: st is the
 * operation code sent as st, lt the type text sent as lcode, ts the time in seconds.
 */
public class LoginDataModel {
    /**
     * All four fields are final and set once by the constructor, so a changed event needs a new
     * instance.
     */
    private final String ref;
    private final String ts;
    private final int st;
    private final String lt;

    /**
     * Stores the values as given; nothing is checked, so nulls pass through to the report.
     */
    public LoginDataModel(String ref, String ts, int st, String lt) {
        this.ref = ref;
        this.ts = ts;
        this.st = st;
        this.lt = lt;
    }

    public String getRef() {
        return ref;
    }

    public String getTs() {
        return ts;
    }

    public int getSt() {
        return st;
    }

    public String getLt() {
        return lt;
    }
}
