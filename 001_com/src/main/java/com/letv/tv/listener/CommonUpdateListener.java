/*
 * Callbacks for an upgrade prompt: a validation failure with an error code, or a request to update
 * by type.
 */
package com.letv.tv.listener;

/**
 * 升级提示操作
 */
public interface CommonUpdateListener {
    void onValidateFailed(String errorCode);

    void goUpdate(int type);
}
