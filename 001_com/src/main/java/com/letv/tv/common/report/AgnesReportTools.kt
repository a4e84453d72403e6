/*
 * Sets up the Agnes tracker once, on demand, and sends exposure and click events built from a
 * ReportPropInfo. getApp calls initAgnes with the application context on first use, so callers can
 * report without initializing first. initAgnes binds the tracker to the context, fetches the app
 * handle and stamps it with the app version. report copies every property from the info's map onto
 * a new event before handing that event to the tracker.
 */
package com.letv.tv.common.report

import android.content.Context
import com.letv.core.log.Logger
import com.letv.core.utils.AppConfigUtils
import com.letv.core.utils.ContextProvider
import com.letv.core.utils.SystemUtil
import com.letv.tracker2.agnes.Agnes
import com.letv.tracker2.agnes.App
import com.letv.tracker2.enums.CrOpr
import com.letv.tracker2.enums.EventType
import com.letv.tracker2.enums.HwType

object AgnesReportTools {
	private val TAG = "AgnesReport"
	private val APP_NAME = "media_cibn"
	const val SPM_1 = "476726"

	private var hasInit:Boolean = false
	private var mApp:App? = null

	@JvmStatic
	fun getApp(): App? {
		if (!hasInit) {
			initAgnes(ContextProvider.getApplicationContext())
		}
		return mApp
	}

	@JvmStatic
	fun initAgnes(context: Context) {
		Logger.i(TAG, "initAgnes")
		if (hasInit) {
			Logger.i(TAG, "initAgnes already init")
			return
		}
		hasInit = true
		Agnes.getInstance(HwType.TV_LETV, CrOpr.GuoGuang).setContext(context)
		mApp = Agnes.getInstance().getApp(APP_NAME);
		mApp?.version?.setVersion(AppConfigUtils.getAppVersionName())
	}

	@JvmStatic
	fun generateUUID():String{
		val sb = StringBuilder()
		val macAddress = SystemUtil.getMacAddress()
		// A MAC of at most one character is replaced by a dash, so the result is either
		// "mac-millis" or "--millis".
		if (macAddress.length <= 1) {
			sb.append("-")
		} else {
			sb.append(macAddress)
		}
		sb.append("-").append(System.currentTimeMillis())
		return sb.toString()
	}


	/** Sends an exposure event of the app with the given props (spmid, refspmid, extras). */
	@JvmStatic
	fun reportExpose(info: ReportPropInfo) = report(EventType.Expose, info)

	/** Sends a click event of the app with the given props. */
	@JvmStatic
	fun reportClick(info: ReportPropInfo) = report(EventType.Click, info)

	private fun report(type: EventType, info: ReportPropInfo) {
		// When no app handle exists, the event is dropped silently.
		val app = getApp() ?: return
		val event = app.createEvent(type)
		for (e in info.buildPropMap().entries) {
			event.addProp(e.key, e.value)
		}
		Agnes.getInstance().report(event)
	}
}
