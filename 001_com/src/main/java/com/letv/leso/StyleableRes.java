package com.letv.leso;

/**
 * The attribute sets the older search screens' views read, under the names of the app's resource
 * table.
 */
public final class StyleableRes {

    private StyleableRes() {
    }

    /**
     * The array itself is handed out, so a write to it changes it for every reader.
     */
    public static final int[] TabView = R.styleable.TabView;
}
