package com.letv.core.async;

/**
 * The host's older name of the request engine's result callback (see
 * {@link com.letv.coresdk.async.TaskCallBack}).
 */
public interface TaskCallBack extends com.letv.coresdk.async.TaskCallBack {
}
