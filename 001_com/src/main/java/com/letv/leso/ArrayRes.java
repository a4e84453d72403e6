package com.letv.leso;

/**
 * The string arrays the older search screens name, under the names of the app's resource table.
 */
public final class ArrayRes {

    /**
     * Holds constant ids only, so no instance is ever made.
     */
    private ArrayRes() {
    }

    public static final int star_professional_keys = R.array.star_professional_keys;
    public static final int star_professional_categories = R.array.star_professional_categories;
}
