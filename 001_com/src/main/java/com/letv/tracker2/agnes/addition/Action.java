/*
 * Records a named user action with a description, string properties and its creation time, and can
 * be serialized or cloned.
 */
package com.letv.tracker2.agnes.addition;

import com.letv.core.utils.TimerUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Action implements Serializable, Cloneable {

	private String mAction;
	private String mDes;
	private HashMap<String, String> mProps = new HashMap<String, String>();
	private long mTimestamp = TimerUtils.getCurrentTimer();

	public Action(String action) {
		mAction = action;
	}

	public long getTime() {
		return mTimestamp;
	}

	public String getAction() {
		return mAction;
	}

	public String getDes() {
		return mDes;
	}

	public void setDes(String des) {
		mDes = des;
	}
	
	public void addProp(String key, String value) {
		mProps.put(key, value);
	}

	public Map<String, String> getProps() {
		return mProps;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Action clonedObj = (Action) super.clone();
		// Copies the property map so addProp on the clone does not change the original; the
		// strings themselves are shared.
		clonedObj.mProps = (HashMap<String, String>) this.mProps.clone();
		return clonedObj;
	}
}
