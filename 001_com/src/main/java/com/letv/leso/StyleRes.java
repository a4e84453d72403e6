package com.letv.leso;

/**
 * The styles the older search screens name, under the names of the app's resource table.
 */
public final class StyleRes {

    private StyleRes() {
    }

    /**
     * The intro dialog takes the sport prompt dialog style.
     */
    public static final int intro_dialog = R.style.sportPromptDialog;
}
