package com.letv.search.plugin.http.model.search;

import java.io.Serializable;

/**
 * An album listed under a topic result.
 */
public class AlbumInfo implements Serializable {
    /**
     * A fixed id keeps stored forms readable while fields change compatibly.
     */
    private static final long serialVersionUID = 1L;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
