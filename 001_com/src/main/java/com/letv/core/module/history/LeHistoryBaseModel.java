/*
 * Common base for history and collect list rows, pairing the adapter item type with a cached
 * report map.
 */
package com.letv.core.module.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

/**
 * 播放历史和DTS播放历史展示基础model
 */
public abstract class LeHistoryBaseModel implements MultiItemEntity {
    protected Map<String, String> reportConfigCache;

    public abstract Map<String, String> getReportConfig();
}
