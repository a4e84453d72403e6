/*
 * Public entry points for statistics reporting: each report method logs and drops a null model,
 * then forwards to the matching ReportBaseUtils sender with fixed tags. Where a stat value is
 * taken it is "21". The app version name fills the platkey slot, except in reportPv, where it is
 * the appPv argument and platkey is "-".
 */
package com.letv.tv.lib.statistic.utils;

import com.letv.core.utils.SystemUtil;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.EnvDataModel;
import com.letv.core.report.model.ErrorPlayModel;
import com.letv.core.report.model.LoginDataModel;
import com.letv.tv.lib.statistic.model.PlayDataModel;
import com.letv.tv.lib.statistic.model.PlayTimeDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.model.QueryDataModel;

/**
 * <p/>
 * 具体的实现文件,被数据统计的各个模块调用
 * <p/>
 */
public class ReportTools extends ReportBaseUtils {

	private static final String APP_P2 = "21";
	/**
	 * Read during class initialisation, after the superclass has captured appContext, so the
	 * version name is fetched once and reused for every report.
	 */
	private static final String APP_NAME = SystemUtil.getVersionName(appContext);
	private static final String PCODE = "-";

	public static void reportPv(PvDataModel model) {
		if (model == null) {
			logException("PvDataModel is NULL");
		} else {
			sendPv(model, APP_P2, APP_NAME, PCODE);
		}
	}

	public static void reportEnv(EnvDataModel model) {
		if (model == null) {
			logException("EnvDataModel is NULL");
		} else {
			sendEnv(model, APP_P2, APP_NAME);
		}
	}

	public static void reportErr(ErrorPlayModel model) {
		if (model == null) {
			logException("ErrorPlayModel is NULL");
		} else {
			sendErr(model, APP_NAME);
		}
	}

	public static void reportPlay(PlayDataModel model) {
		if (model == null) {
			logException("PlayDataModel is NULL");
		} else {
			sendPlay(model, APP_P2, APP_NAME);
		}
	}

	public static void reportLogin(LoginDataModel model) {
		if (model == null) {
			logException("LoginDataModel is NULL");
		} else {
			sendLogin(model, APP_P2, APP_NAME, PCODE);
		}
	}

	public static void reportAction(ActionDataModel model) {
		if (model == null) {
			logException("ActionDataModel is NULL");
		} else {
			sendAction(model, APP_P2, APP_NAME, PCODE);
		}
	}

	public static void reportQuery(QueryDataModel model) {
		if (model == null) {
			logException("QueryDataModel is NULL");
		} else {
			sendQuery(model, APP_P2, APP_NAME);
		}
	}

	/**
	 * There is no null check here because sendPlayTime logs a null model itself.
	 */
	public static void reportPlayTime(PlayTimeDataModel model) {
		sendPlayTime(model, APP_NAME);
	}
}
