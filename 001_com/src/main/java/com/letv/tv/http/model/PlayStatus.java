package com.letv.tv.http.model;

import com.letv.coresdk.http.bean.LetvBaseBean;

/**
 * The P2P proxy's play state answer (/state/play), read as it comes, without a data wrapper; it
 * holds only the fields that the code reads.
 */
public class PlayStatus extends LetvBaseBean {

    private static final long serialVersionUID = 1L;
}
