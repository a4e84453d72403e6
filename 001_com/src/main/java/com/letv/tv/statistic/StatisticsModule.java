/*
 * Dagger module for the statistics component; it declares no provider methods.
 */
package com.letv.tv.statistic;

import dagger.Module;

@Module
public class StatisticsModule {
}
