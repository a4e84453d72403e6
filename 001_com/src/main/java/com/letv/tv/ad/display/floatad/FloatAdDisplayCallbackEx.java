/*
 * Adds explicit show and dismiss of the ad view for hosts that place it themselves.
 */
package com.letv.tv.ad.display.floatad;

import android.view.View;

public interface FloatAdDisplayCallbackEx extends FloatAdDisplayCallback {
    void showView(View view) throws UnsupportedOperationException;

    void dismissView(View view) throws UnsupportedOperationException;
}
