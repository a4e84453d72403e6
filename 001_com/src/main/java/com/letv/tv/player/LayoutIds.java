package com.letv.tv.player;

/**
 * Layout ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class LayoutIds {
    public static final int play_exception_frag = R.layout.play_exception_frag;
    public static final int STREAM_SELECT = R.layout.stream_select_frag;
    public static final int FRAG_3D = R.layout.frag_3d;
    public static final int FRAG_3D_X60 = R.layout.frag_3d_x60;
    public static final int parade_layout = R.layout.parade_layout;
}
