package com.letv.tracker2.enums;

/**
 * Enumerates message operations, each with a fixed integer code from 0 to 6 that getid returns.
 */
public enum MsgOpr {
    SENDMSG(0),
    SENDCACHE(1),
    MVCACHEFLD(2),
    SENDCACHE_MC(3),
    SENDITVMSG(4),
    INITENV(5),
    ADDDEBUGINFO(6);
    
    private int iopr;

    MsgOpr(int type) {
        this.iopr = type;
    }

    public final int getid() {
        return this.iopr;
    }
}
