/*
 * Dagger component built over StatisticsModule that exposes the base interface's two report-tool
 * getters.
 */
package com.letv.tv.statistic;

import dagger.Component;

@Component(modules = StatisticsModule.class)
public interface StatisticsComponent extends StatisticsBaseComponent {
}
