package com.letv.tv.player;

/** Id ids that the oldest player's screens name (fields are {@link R} values). */
final class Ids {
    /**
     * Each field equals the R.id value on its right. A renamed id must be changed here too.
     */
    static final int bottomContainer = R.id.bottom_container;
    static final int bufferLayout = R.id.buffer_layout;
    static final int bufferPercentText = R.id.buffer_percent_text;
    static final int buyButton = R.id.buy_button;
    static final int focusArrow = R.id.focus_arrow;
    static final int fragmentContainer = R.id.fragment_container;
    static final int gridView = R.id.grid_view;
    static final int infoLayout = R.id.info_layout;
    static final int pausePic = R.id.pause_pic;
    static final int playerFrame = R.id.player_frame;
    static final int titleText = R.id.title_text;
    static final int topContainer = R.id.top_container;
    static final int typeIcon = R.id.type_icon;
}
