package com.letv.tv.model;

import java.io.Serializable;

/** One album of a search or recommend list (MultiSearchDAO). */
public class AlbumListForTerminalInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
