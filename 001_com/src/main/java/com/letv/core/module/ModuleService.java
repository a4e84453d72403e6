/*
 * Static holder for one IHistoryService: get returns null until registered, and each registration
 * replaces the last.
 */
package com.letv.core.module;

import com.letv.core.module.history.IHistoryService;

public final class ModuleService {
    private static IHistoryService historyService;

    public static IHistoryService getModuleService() {
        return historyService;
    }

    public static void registerModuleService(IHistoryService his) {
        historyService = his;
    }
}
