package com.letv.tv.player;

/** String ids that the oldest player's screens name (fields are {@link R} values). */
final class Strings {
    /**
     * Aliases only: a renamed resource in R must be renamed here too, or this class won't compile.
     */
    static final int buy = R.string.buy;
    static final int confirm = R.string.confirm;
    static final int dialogTitle = R.string.dialog_title;
    static final int loginToBuy = R.string.login_to_buy;
    static final int networkError = R.string.network_error;
    static final int openVip = R.string.open_vip;
    static final int playTitle = R.string.play_title;
    static final int playViewHint = R.string.play_view_hint;
}
