package com.letv.leso;

/**
 * The layouts the older search screens name, under the names of the app's resource table.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int activity_mobile_only = R.layout.activity_mobile_only;
}
