package com.letv.coresdk.async;

import com.letv.coresdk.request.ResponseCallback;

/**
 * The older name of the request engine's result callback: a request of that engine takes it
 * wherever it takes a {@link ResponseCallback}.
 */
public interface TaskCallBack extends ResponseCallback {
}
