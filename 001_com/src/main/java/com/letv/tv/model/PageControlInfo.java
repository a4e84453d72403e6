package com.letv.tv.model;

import java.io.Serializable;

/**
 * One page of a paged answer (AlbumListBySearchTypeResponse.pageControl) of items of type T; no
 * file reads its members.
 */
public class PageControlInfo<T> implements Serializable {

    /**
     * Serialization ignores T; only this id must stay stable.
     */
    private static final long serialVersionUID = 1L;
}
