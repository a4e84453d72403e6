/*
 * Single-method callback interface; onAction takes no arguments and returns nothing.
 */
package com.letv.core.util;

public interface ActionCallback {
    
    void onAction();
    
}
