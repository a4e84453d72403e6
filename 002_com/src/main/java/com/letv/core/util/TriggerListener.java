/*
 * Callback interface whose onTriggered is invoked by KeySequenceDetector when a key sequence
 * completes.
 */
package com.letv.core.util;

public interface TriggerListener {
    
    public abstract void onTriggered();
    
}
