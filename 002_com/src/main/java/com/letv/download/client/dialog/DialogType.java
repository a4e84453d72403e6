package com.letv.download.client.dialog;

/**
 * The alerts of the download client, as the download manager names them for
 * ProgressController.showDialog. The values are 1-based: AlertPresenter reads its alert for a type
 * at index type - 1 of AlertTypeMapping.cases.
 */
public final class DialogType {
    /** Installed: offers to open the app (the install prompt). */
    public static final int INSTALL_SUCCESS = 1;
    /** No room left: a notice with an exit button. */
    public static final int NO_SPACE = 2;
    /** Install failed: offers the retry button. */
    public static final int INSTALL_FAILED = 3;
    /** Asked when the progress dialog is cancelled. */
    public static final int CANCEL_CONFIRM = 4;
    /** The store waits for the network: offers the network settings. */
    public static final int WAITING_FOR_NETWORK = 5;
    /** Download failed (or its address could not be had): the load-failed alert. */
    public static final int DOWNLOAD_FAILED = 6;

    /**
     * Kept in the 1-based order of the constants, so the entry at type - 1 is that type.
     */
    private static final int[] VALUES = {INSTALL_SUCCESS, NO_SPACE, INSTALL_FAILED, CANCEL_CONFIRM,
            WAITING_FOR_NETWORK, DOWNLOAD_FAILED};

    private DialogType() {
    }

    /**
     * Returns a copy, so a caller that changes the array cannot alter VALUES.
     */
    public static int[] values() {
        return VALUES.clone();
    }
}
