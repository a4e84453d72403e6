package com.letv.applaunch.lib;

import com.letv.search.plugin.R;

/**
 * Texts of the download progress dialog and its alerts.
 */
public final class StringIds {
    /**
     * The ids resolve against the search plugin's R, so a string removed from its resources fails
     * the build here, not at runtime.
     */
    public static final int downloadTitle = R.string.download_title;
    public static final int waitMessage = R.string.download_wait_message;
    public static final int downloadMessage = R.string.download_message;
    public static final int installTitle = R.string.download_install_title;
    public static final int installMessage = R.string.download_install_message;
    public static final int installMessageAlt = R.string.download_install_message_alt;
    public static final int installButton = R.string.download_install_button;
    public static final int installButtonAlt = R.string.download_install_button_alt;
    public static final int noticeTitle = R.string.download_notice_title;
    public static final int noticeMessage = R.string.download_notice_message;
    public static final int retryTitle = R.string.download_retry_title;
    public static final int retryMessage = R.string.download_retry_message;
    public static final int retryButton = R.string.download_retry_button;
    public static final int cancelConfirmTitle = R.string.download_cancel_confirm_title;
    public static final int cancelConfirmMessage = R.string.download_cancel_confirm_message;
    public static final int confirmButton = R.string.download_confirm_button;
    public static final int declineButton = R.string.download_decline_button;
    public static final int networkErrorTitle = R.string.download_network_error_title;
    public static final int networkErrorMessage = R.string.download_network_error_message;
    public static final int loadFailedTitle = R.string.download_load_failed_title;
    public static final int loadFailedMessage = R.string.download_load_failed_message;
    public static final int settingsButton = R.string.download_settings_button;
    public static final int exitButton = R.string.download_exit_button;

    /**
     * Never instantiated; the class only holds ids.
     */
    private StringIds() {
    }
}
