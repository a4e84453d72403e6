/*
 * Base for history and collection rows: a multi-item list type plus a report map that subclasses
 * build once and cache in reportConfig.
 */
package com.letv.tv.common.module.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

public abstract class LeHistoryBaseModel implements MultiItemEntity {
    protected Map<String, String> reportConfig;

    public abstract Map<String, String> getReportConfig();

}
