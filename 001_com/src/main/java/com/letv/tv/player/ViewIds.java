package com.letv.tv.player;

/**
 * View ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ViewIds {
    /** The tag key under which a view keeps its focus-frame insets. */
    public static final int backHandler = R.id.focus_padding_tag;
    public static final int exception_container = R.id.exception_container;
    public static final int exception_message = R.id.exception_message;
    public static final int exception_detail = R.id.exception_detail;
    public static final int retry_button = R.id.retry_button;
    public static final int exit_button = R.id.exit_button;
    public static final int STREAM_HINT_TEXT = R.id.stream_hint_text;
    public static final int CONFIRM_BUTTON = R.id.confirm_button;
    public static final int CANCEL_BUTTON = R.id.cancel_button;
    public static final int BUTTON_3D = R.id.button_3d;
    public static final int STREAM_CONTAINER = R.id.stream_container;
    public static final int TITLE_TEXT = R.id.title_text;
    public static final int BITRATE_TEXT = R.id.bitrate_text;
    public static final int parade_content = R.id.parade_content;
    public static final int parade_logo = R.id.parade_logo;
    public static final int parade_container = R.id.parade_container;
    public static final int parade_info = R.id.parade_info;
    public static final int parade_title = R.id.parade_title;
    // the oldest third-party web page (tv.web.WebActivityForThird)
    public static final int web_view = R.id.web_view;
    public static final int custom_view_container = R.id.custom_view_container;
    public static final int toolbar = R.id.toolbar;
    public static final int error_container = R.id.error_container;
}
