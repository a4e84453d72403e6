/*
 * Static registry of module services keyed by the name each service reports from getServiceName().
 * Registration stores the instance under that name, and getModuleService looks it up by key. An
 * unregistered key returns null after a log line.
 */
package com.letv.tv.common.module;

import com.letv.core.log.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ModuleService {
    private static final String TAG = "ModuleService";

    public static final String SERVICE_HISTORY = "service_history";

    private ModuleService() {
    }

    private static final Map<String, IModuleService> moduleServiceMap = new HashMap<>();

    public static IModuleService getModuleService(String key) throws ClassNotFoundException {
        IModuleService service = moduleServiceMap.get(key);
        Logger.print(TAG, "getModuleService :" + key + " --> " + service);
        if (service == null) {
            Logger.print(TAG, "getModuleService service is null , not register");
        }
        return service;
    }

    public static void registerModuleService(IModuleService service) {
        Logger.print(TAG, "registerModuleService :" + service.getServiceName() + " --> " + service);
        // The key comes from the service itself, so registering a second service with the same
        // name replaces the first.
        moduleServiceMap.put(service.getServiceName(), service);
    }
}
