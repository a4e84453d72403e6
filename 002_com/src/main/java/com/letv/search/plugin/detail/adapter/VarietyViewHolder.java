/*
 * Base for variety row holders: it keeps the owning EpisodeAdapter, and subclasses fill their
 * views in bind.
 */
package com.letv.search.plugin.detail.adapter;

public abstract class VarietyViewHolder {
    final EpisodeAdapter adapter;

    protected VarietyViewHolder(EpisodeAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void bind(int position);
}
