package com.letv.search.plugin.jump2;

import com.letv.core.log.Logger2;

/**
 * TEMPORARY placeholder for 002's own com.letv.search.plugin.jump2.HostJumpManager, which waits on
 * bridge.PluginBridge (branch part/pjoin). No host callable is known here, so every jump to the
 * host fails and the plugin opens its own screen. Delete this file when the real one is selected
 * (merge with part/pjoin).
 */
public final class HostJumpManager {
    private static HostJumpManager instance;
    private final Logger2 logger = new Logger2("Plugin-JumpHostManager");

    public static synchronized HostJumpManager getInstance() {
        if (instance == null) {
            instance = new HostJumpManager();
        }
        return instance;
    }

    public final boolean jumpByModel(Object jumpModel) {
        logger.error("jumpHost error: no host callable");
        return false;
    }
}
