/*
 * Declares the hooks of a player controller's lifecycle: service registration and lookup, init
 * with an IPlayerControllerManager, start, pre-release and release.
 */
package com.letv.tv.control.letv.callback;

import com.letv.tv.control.letv.manager.IPlayerControllerManager;

/**
 * player interface
 */
public interface IPlayerControllerLifeCycleCallback {

	void onControllerRegisterService();
	
	void onControllerGetService();
	
	void onControllerInit(IPlayerControllerManager controllerManager);
	
	void onControllerStart();

	void onControllerPreRelease();

	void onControllerRelease();
}
