package com.letv.tv.player;

/** Dimen ids that the oldest player's screens name (fields are {@link R} values). */
final class Dimens {
    /**
     * Size and margins for the player view, from the play350 dimensions.
     */
    static final int playerHeight = R.dimen.play350_player_height;
    static final int playerLeftMargin = R.dimen.play350_player_left_margin;
    static final int playerTopMargin = R.dimen.play350_player_top_margin;
    static final int playerWidth = R.dimen.play350_player_width;
}
