package com.letv.search.plugin.ux.suggest;

/**
 * 数据
 */
public interface DataSource<T> {

}
