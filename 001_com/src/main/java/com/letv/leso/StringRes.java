package com.letv.leso;

/**
 * The strings the older search screens name, under the names of the app's resource table.
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int star_work_duration = R.string.star_work_duration;
}
