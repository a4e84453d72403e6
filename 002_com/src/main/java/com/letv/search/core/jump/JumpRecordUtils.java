package com.letv.search.core.jump;

import com.letv.search.core.jump.model.JumpRecordBean;

import java.util.LinkedList;

/**
 * The plugin's own back stack of detail and star jumps: each jump is added, and back pops the
 * current page's record and then the one to return to.
 */
public class JumpRecordUtils {
    /**
     * Shared by all screens; every access below is synchronized on the class.
     */
    private static final LinkedList<JumpRecordBean> sRecords = new LinkedList<JumpRecordBean>();

    public static synchronized void addOne(String jumpRegular, String videoName) {
        // push adds at the head and poll takes from the head: last in, first out.
        sRecords.push(new JumpRecordBean(jumpRegular, videoName));
    }

    /**
     * The latest record, removed; null when there is none.
     */
    public static synchronized JumpRecordBean popOne() {
        // poll, unlike pop, gives null on an empty list instead of throwing.
        return sRecords.poll();
    }

    public static synchronized void clear() {
        sRecords.clear();
    }
}
