package com.letv.tv.player;

/**
 * Drawable ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ResDrawable {
    // the recommendation menu's collect button, collected or not
    public static final int collectedIcon = R.drawable.function_collected;
    public static final int uncollectedIcon = R.drawable.function_uncollected;
    // the animated player menu (BaseFunctionFrag), the same art as the other menu's
    public static final int nav_icon_left = R.drawable.ic_panel_first;
    public static final int nav_icon_middle = R.drawable.ic_panel_second;
    public static final int nav_icon_right = R.drawable.ic_panel_third;
    public static final int nav_user_login = R.drawable.account_login;
    public static final int nav_user_logout = R.drawable.le_home_icon_login_out;
    public static final int function_bg = R.drawable.overlay_background;
    public static final int album_gallery_bg = R.drawable.overlay_background;
    public static final int navigation_bg = R.drawable.overlay_background;
    public static final int navigation_end_image = R.drawable.ic_panel_fourth;
    // the episode menu's bar with nothing in it
    public static final int menu_bar_empty_bg = R.drawable.overlay_background;
    public static final int emptyListBackground = R.drawable.overlay_background;
    // a live program's state on the live menu's card
    public static final int statusDefault = R.drawable.live_status_default;
    public static final int statusVideo = R.drawable.live_status_video;
    public static final int statusReplay = R.drawable.live_status_replay;
    public static final int statusLive = R.drawable.live_status_live;
    public static final int statusReserve = R.drawable.live_status_reserve;
    public static final int statusUpcoming = R.drawable.live_status_upcoming;
    public static final int statusDetail = R.drawable.live_status_video;
    public static final int statusReplaying = R.drawable.live_status_replay;
    // the player menu: its three fixed tabs (the first is the account's, signed in or
    // out), its panels and the tab row's end
    public static final int menuFirstIcon = R.drawable.ic_panel_first;
    public static final int menuSecondIcon = R.drawable.ic_panel_second;
    public static final int menuThirdIcon = R.drawable.ic_panel_third;
    public static final int loggedInIcon = R.drawable.account_login;
    public static final int loggedOutIcon = R.drawable.le_home_icon_login_out;
    public static final int menuBarGalleryBackground = R.drawable.overlay_background;
    public static final int menuBarListBackground = R.drawable.overlay_background;
    public static final int navigationBackground = R.drawable.overlay_background;
    public static final int navigationEndImage = R.drawable.ic_panel_fourth;
    public static final int button_background = R.drawable.play_exception_button_background;
    public static final int ITEM_BACKGROUND = R.drawable.play_exception_button_background;
    public static final int OVERLAY_BACKGROUND = R.drawable.overlay_background;
    public static final int ic_menu_danmaku = R.drawable.ic_menu_danmaku;
    public static final int ic_menu_help = R.drawable.ic_menu_help;
    public static final int ic_menu_live = R.drawable.ic_menu_live;
    public static final int ic_menu_scale = R.drawable.ic_menu_scale;
    public static final int ic_menu_skip = R.drawable.ic_menu_skip;
    public static final int ic_menu_stream = R.drawable.ic_menu_stream;
    public static final int ic_panel_first = R.drawable.ic_panel_first;
    public static final int ic_panel_fourth = R.drawable.ic_panel_fourth;
    public static final int ic_panel_second = R.drawable.ic_panel_second;
    public static final int ic_panel_third = R.drawable.ic_panel_third;
    public static final int ic_pause = R.drawable.ic_pause;
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_volume_mute = R.drawable.ic_volume_mute;
    public static final int ic_volume_on = R.drawable.ic_volume_on;
    public static final int menu_focus_bg = R.drawable.menu_focus_bg;
    public static final int menu_item_bg = R.drawable.menu_item_bg;
}
