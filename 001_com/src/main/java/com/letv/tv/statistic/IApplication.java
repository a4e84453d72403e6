/*
 * Exposes the statistics component that supplies the page report tools.
 */
package com.letv.tv.statistic;

/**
 * Dagger注入接口
 */
public interface IApplication {
    StatisticsBaseComponent getComponent();
}
