package com.letv.search.plugin.http.model.search;

/**
 * A music live program; it carries only the common live program fields.
 */
public class MusicProgram extends BaseLiveProgram {
    /**
     * A fixed id keeps stored forms of this class readable.
     */
    private static final long serialVersionUID = 1L;
}
