/*
 * Two parallel sets of integer subject-type codes, internal SUBJECT_TYPE_* and EXTERNAL_*, so a
 * value can only be read correctly once you know which set it belongs to.
 */
package com.letv.tv.constants;

public class SubjectType {

    public static final int SUBJECT_TYPE_VIDEO = 0;
    public static final int SUBJECT_TYPE_ALBUM = 1;
    public static final int SUBJECT_TYPE_LIVE = 2;
    public static final int SUBJECT_TYPE_MUTI_ALBUM = 4;
    public static final int SUBJECT_TYPE_TIMELINE = 5;
    public static final int SUBJECT_TYPE_HOT_VIDEO = 6;
    public static final int SUBJECT_TYPE_TIMELINE_AD = 14;

    /**
     * The external set differs from the internal one only for video (1 vs 0) and album (2 vs 1),
     * and it has no live code. So external 1 means video while internal 1 means album.
     */
    public static final int EXTERNAL_SUBJECT_TYPE_VIDEO = 1;
    public static final int EXTERNAL_SUBJECT_TYPE_ALBUM = 2;
    public static final int EXTERNAL_SUBJECT_TYPE_MUTI_ALBUM = 4;
    public static final int EXTERNAL_SUBJECT_TYPE_TIME_LINE = 5;
    public static final int EXTERNAL_SUBJECT_TYPE_HOT_VIDEO = 6;
    public static final int EXTERNAL_TYPE_TIMELINE_AD = 14;
}
