package com.github.sisong;

/**
 * Stand-in for the HDiffPatch JNI wrapper (native code, not served). It applies no diff: it
 * answers every merge with a failure code, so the upgrade SDK treats the patch as unusable and
 * downloads the full package instead.
 */
public class HPatch {
    /** Result for "this patch could not be applied". */
    private static final int PATCH_NOT_APPLIED = -1;

    public static int patch(String oldPath, String diffPath, String outNewPath, long cacheMemory) {
        return PATCH_NOT_APPLIED;
    }
}
