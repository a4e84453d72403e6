package com.letv.tv.common.module

/**
 * Common about [ModuleService].
 */
interface IModuleService {

    /**
     * Name under which this service is looked up in [ModuleService].
     */
    fun getServiceName(): String
}
