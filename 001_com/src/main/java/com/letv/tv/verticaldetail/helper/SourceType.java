package com.letv.tv.verticaldetail.helper;

/**
 * Sources of a channel item that the item's pay icon tells apart (ChannelAlbumModel compares
 * its source with their names).
 */
public enum SourceType {
    /**
     * Matched by name, so renaming a constant changes which sources match.
     */
    MG
}
