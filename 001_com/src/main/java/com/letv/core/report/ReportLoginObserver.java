/*
 * Turns login state changes into login reports: the single shared instance, once observing
 * LoginUtils, reads the current state from the LoginUtils singleton on each notification and sends
 * an auto-login, manual-login or logout LoginDataModel through ReportTools.
 */
package com.letv.core.report;

import com.letv.core.login.LoginUtils;
import com.letv.core.report.model.LoginDataModel;

import java.util.Observable;
import java.util.Observer;

public class ReportLoginObserver implements Observer {
	
	private static final ReportLoginObserver sInstance = new ReportLoginObserver();
	
	public static ReportLoginObserver getInstance() {
		return sInstance;
	}
	
	private ReportLoginObserver() {
		
	}

	@Override
	public void update(Observable observable, Object data) {
		// Notifications from any other Observable are ignored, and the data argument is never
		// read.
		if (observable instanceof LoginUtils) {
			// A logged-in state with a last login opt other than 1 or 2 sends nothing.
			int loginedType = LoginUtils.getInstance().getLastLoginOpt();
			if (LoginUtils.getInstance().isLogin()) { // login
				if (loginedType == 1) { // auto
					// Timestamp in whole seconds, e.g. 1500 ms becomes "1".
					String ts = String.valueOf(System.currentTimeMillis() / 1000);
					LoginDataModel model = new LoginDataModel(null, ts, 0, "auto_login");
					ReportTools.reportLogin(model);
				} else if (loginedType == 2) { // initiative
					String ts = String.valueOf(System.currentTimeMillis() / 1000);
					LoginDataModel model = new LoginDataModel(null, ts, 0, "initative_login");
					ReportTools.reportLogin(model);
				}
			} else { // logout
				String ts = String.valueOf(System.currentTimeMillis() / 1000);
				// Third argument 1 marks logout, against 0 for the two login kinds.
				LoginDataModel model = new LoginDataModel(null, ts, 1, "logout");
				ReportTools.reportLogin(model);
			} 
		}
	}
}
