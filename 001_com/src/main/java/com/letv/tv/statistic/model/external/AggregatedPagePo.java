/*
 * Aggregated-page object that adds no fields to the base transfer object.
 */
package com.letv.tv.statistic.model.external;

public class AggregatedPagePo extends BaseExternalPo {
    private static final long serialVersionUID = -1808357940302560627L;

}
