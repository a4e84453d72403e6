package com.letv.tv.activity.playactivity.controllers.core;

/**
 * Small helpers of the player's controllers and views.
 */
public final class Utils {

    private Utils() {
    }

    /** The index of the first element equal to the value, or -1. */
    public static int indexInArray(Object[] array, Object value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // A null value matches a null element; otherwise the element's equals() decides.
                if (array[i] == null ? value == null : array[i].equals(value)) {
                    return i;
                }
            }
        }
        // A null array also gives -1.
        return -1;
    }
}
