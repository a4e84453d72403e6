package com.letv.leso.play.utils;

import android.content.Context;

/**
 * Turns dip sizes into pixels of the context's screen.
 */
public class DipToPx {

    private final float density;

    public DipToPx(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public int dipToPx(int dip) {
        // Adding 0.5 rounds to the nearest pixel: at density 1.5, 10 dip gives 15 px and 3 dip
        // gives 5 (4.5 + 0.5).
        return (int) (dip * density + 0.5f);
    }
}
