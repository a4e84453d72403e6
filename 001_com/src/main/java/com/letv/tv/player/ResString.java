package com.letv.tv.player;

/**
 * String ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ResString {
    public static final int title = R.string.app_name;
    public static final int STREAM_SELECTED_TOAST = R.string.stream_selected_toast;
    public static final int STREAM_HINT_FORMAT = R.string.stream_hint_format;
    public static final int STREAM_TITLE_FORMAT = R.string.stream_title_format;
    public static final int BITRATE_FORMAT = R.string.stream_bitrate_format;
    // the oldest third-party web page (tv.web.WebActivityForThird)
    public static final int load_error_message = R.string.load_error_message;
    public static final int prompt_message = R.string.prompt_message;
    public static final int web_error_message = R.string.web_error_message;
    public static final int cancel_message = R.string.cancel_message;
    // the oldest app's activation pages (tv.invoke)
    public static final int back_key_disabled = R.string.back_key_disabled;
}
