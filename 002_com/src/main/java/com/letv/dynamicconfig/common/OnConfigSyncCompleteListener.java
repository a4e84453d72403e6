/*
 * Callback for a finished config sync; defines its two result codes.
 */
package com.letv.dynamicconfig.common;

public interface OnConfigSyncCompleteListener {
    int CODE_FAILURE = 0;
    int CODE_SUCCESS = 1;

    void onConfigSyncCompleted(int result);
}
