/*
 * Records a boot event as an identifier and a time. Both are fixed by the constructor and read
 * only through getters.
 */
package com.letv.tracker2.env;

public class Bootup {
    private String mId;
    private long mTime;

    public Bootup(String identifier, long bootupTime) {
        this.mId = identifier;
        this.mTime = bootupTime;
    }

    public String getId() {
        return this.mId;
    }

    public long getTime() {
        return this.mTime;
    }
}
