package com.letv.tv.model;

import java.io.Serializable;

/** The detail of an album (AlbumDAO.getAlbumDetail). */
public class AlbumDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
