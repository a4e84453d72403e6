/*
 * Finishes the hosting activity when Home is pressed. onInit creates and starts a HomeWatcher with
 * this controller as listener, onRelease stops it, and long presses do nothing.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.listener.HomeWatcher;

public class HomeKeyFinisher extends BaseController implements HomeWatcher.OnHomePressedListener {
	private HomeWatcher mWatcher = null;
	@Override
	protected String getControllerName() {
		return "HomeKeyFinisher";
	}
	@Override
	public void onInit(ControllerManager manager) {
		super.onInit(manager);
		mWatcher = new HomeWatcher(getContext());
		mWatcher.setOnHomePressedListener(this);
		mWatcher.startWatch();
	}

	@Override
	public void onRelease() {
		super.onRelease();
		mWatcher.stopWatch();
	}

	@Override
	public void onHomePressed() {
		getActivity().finish();
	}

	@Override
	public void onHomeLongPressed() {

	}
}
