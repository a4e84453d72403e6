package com.letv.tv.velocimetry;

/**
 * Told, when the clarity page closes, the name of the clarity picked there.
 */
interface QingxiduCallback {

    /**
     * The name is null or empty when nothing was picked.
     */
    void onQingxiduSelected(String name);
}
