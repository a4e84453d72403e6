package com.letv.tv.player;

/** Anim ids that the oldest player's screens name (fields are {@link R} values). */
final class PlayListLoadCallback {
    // the live menu's card slides in, its title fades in, its state icon pulses
    static final int slideIn = R.anim.menu_in;
    static final int fadeIn = R.anim.fade_in;
    static final int pulse = R.anim.live_status_pulse;
    static final int fade_in = R.anim.fade_in;
    static final int fade_out = R.anim.fade_out;
    static final int hide_anim = R.anim.hide_anim;
    static final int loading_anim_drawable = R.drawable.loading_anim_drawable;
    static final int menu_in = R.anim.menu_in;
    static final int menu_out = R.anim.menu_out;
    static final int show_anim = R.anim.show_anim;
}
