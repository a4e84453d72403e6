/*
 * Callback for buffering start with a delay, progress in percent, and end.
 */
package com.letv.sdk.component.buffer;

public interface ILetvBufferCallback {
    void onBufferStart(int delay);
    void onBufferUpdate(int percent);
    void onBufferEnd();
}
