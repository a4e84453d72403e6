package com.letv.tv.activity;

/**
 * Message codes the oldest screens' handlers share.
 */
public final class LetvConstant {

    /** The screen's data (or its focus) is ready to be shown. */
    public static final int DATA_LOAD_SUCCESS = 1;

    private LetvConstant() {
    }
}
