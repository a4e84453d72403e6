package com.letv.core.http.simple;

import com.letv.coresdk.http.bean.LetvBaseBean;

/**
 * Common head of a server answer (resultStatus, errorCode, message). It is the same envelope the
 * plugin's coresdk engine reads, so one answer class serves both engines.
 */
public class BaseBean<T> extends LetvBaseBean<T> {

    /**
     * Kept fixed so stored answers stay readable across builds.
     */
    private static final long serialVersionUID = 1L;
}
