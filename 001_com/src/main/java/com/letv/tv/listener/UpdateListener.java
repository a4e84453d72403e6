/*
 * Reports the update state and update errors as int codes, and a validation failure as a string
 * code.
 */
package com.letv.tv.listener;

/**
 * 升级提示操作
 */
public interface UpdateListener {
    void OnUpdateState(int updateState);
    
    void OnUpdateError(int type);
    
    void onValidateFailed(String errorCode);
}
