/*
 * Sends jump requests from the plugin to the host by two routes: jumpByModel passes a model object
 * through the host callable from PluginBridge, and jumpByType calls the ISearchJump binder
 * service. The singleton is built lazily and looks up that service only in its constructor, and
 * only when PluginApiLevel is V1. The level must therefore be set before the first getInstance
 * call. Otherwise searchJump stays null for the life of the process, and every jumpByType call
 * just logs an error.
 */
package com.letv.search.plugin.jump2;

import android.os.IBinder;
import android.os.RemoteException;

import com.letv.core.log.Logger2;
import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.ISearchJump;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.core.jump.model.TopicJumpModel;
import com.letv.search.core.jump.model.VideoJumpModel;
import com.letv.search.plugin.api.PluginApiLevel;
import com.letv.search.plugin.bridge.PluginBridge;

import letv.plugin.framework.core.PublicServiceManager;

public final class HostJumpManager {
    
    private static HostJumpManager instance = null;
    /**
     * Null when the API level was not V1 at construction or when the service lookup threw.
     */
    private ISearchJump searchJump;
    private Logger2 logger = new Logger2("Plugin-JumpHostManager");
    
    public static synchronized HostJumpManager getInstance() {
        if (instance == null) {
            instance = new HostJumpManager();
        }
        return instance;
    }
    
    private HostJumpManager() {
        if (PluginApiLevel.getUsingLevel() == PluginApiLevel.V1) {
            try {
                IBinder binder = PublicServiceManager.getInstance().getService(ISearchJump.class);
                searchJump = ISearchJump.Stub.asInterface(binder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns true only when the host callable reports that it handled the model. A null callable
     * or model, or a model of any other type, gives false, which lets callers fall back to their
     * own handling.
     */
    public final boolean jumpByModel(Object jumpModel) {
        logger.info("jumpHost");
        boolean done = false;
        PluginCallable callable = PluginBridge.getHostCallable();
        if (callable != null && jumpModel != null) {
            // host action codes: 1 album, 2 video, 3 topic, 100 plain string
            if (jumpModel instanceof AlbumJumpModel) {
                done = callable.call(1, jumpModel, null);
            } else if (jumpModel instanceof VideoJumpModel) {
                done = callable.call(2, jumpModel, null);
            } else if (jumpModel instanceof TopicJumpModel) {
                done = callable.call(3, jumpModel, null);
            } else if (jumpModel instanceof String) {
                done = callable.call(100, jumpModel, null);
            }
            logger.info("jumpHost:\n model:" + jumpModel + "\n done=" + done);
        } else {
            logger.error("jumpHost error: SearchJump fail:" + (callable == null) + ",jumpModel fail:" + (jumpModel == null));
        }
        return done;
    }
    

    public final void jumpByType(int type, String value) {
        logger.info("jumpHost");
        if (searchJump == null || value == null) {
            logger.error("jumpHost error: SearchJump fail:" + (searchJump == null) + ",jumpModel fail:" + (value == null));
            return;
        }
        logger.info("jumpHost: model:" + value + ",type:" + type);
        try {
            // The result code is only logged, and a RemoteException is printed and swallowed, so
            // callers get no success signal.
            int resultCode = searchJump.jump(type, value);
            logger.info("resultCode:" + resultCode);
            return;
        } catch (RemoteException e) {
            e.printStackTrace();
            return;
        }
    }
    
}
