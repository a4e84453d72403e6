package com.letv.tv.model;

import java.io.Serializable;

/** The detail of an album on an outside site, which the app opens by its page (AlbumDAO). */
public class AlbumJumpDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
