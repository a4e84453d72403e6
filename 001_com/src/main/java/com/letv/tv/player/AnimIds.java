package com.letv.tv.player;

/** Anim ids that the oldest player's screens name (fields are {@link R} values). */
final class AnimIds {
    /**
     * These are aliases of the R.anim ids, so callers can use them without naming R.
     */
    static final int corner_mark_in = R.anim.corner_mark_in;
    static final int corner_mark_out = R.anim.corner_mark_out;
}
