/*
 * Holds the tracker's settings: the ext value, the sizes of the three priority queues and the
 * version string. getExtraInfo stores the app context and then checks for the debug-tool package
 * named by DEBUG_PCK. Only if that package is installed does it read the "showlog" and "ext" rows
 * from the ExtInfo content provider. getExtInfo also registers one ExtContentObserver, which
 * repeats both reads whenever the provider changes. In unit-test mode the provider is skipped and
 * ext is forced to 0.
 */
package com.letv.tracker2.agnes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.util.Log;

import com.letv.tracker2.util.ExtInfo;
import com.letv.tracker2.util.TrackerLog;

import java.util.List;

public final class Configuration {

	/**
	 * volatile, so a value written by setExt, including from the observer callback, is visible to
	 * readers on other threads.
	 */
	private volatile int mExt = 2; // 2代表缺省值
	private int mHighQueueNum = 50; // 高优先级，缺省50条
	private int mMediumQueueNum = 30; // 中优先级，缺省30条
	private int mLowQueueNum = 20; // 低优先级，缺省20条

	private static final String AGNES_VERSION = "2.0.6";
	private boolean mForUnitTest = false;

	private static final String TAG = "Configuration";
	private ContentObserver mObserver = null;
	Context mContext;
	private static final String DEBUG_PCK = "com.letv.debugtool";

	/**
	 * Only pushes the version to TrackerLog; mContext stays unset until getExtraInfo or getExtInfo
	 * supplies it.
	 */
	Configuration() {
		init();
	}

	private void getCfgInfo() {
		// isDebugInfoAviliable dereferences mContext, so mContext must be assigned before this
		// call, as getExtraInfo does.
		boolean hasDebugTool = isDebugInfoAviliable();
		if (hasDebugTool) {
			getShowLogInfo(mContext);
			getExtInfo(mContext);
		}
	}

	final void getExtInfo(Context context) {
		try {
			mContext = context;
			if (!mForUnitTest) {
				String[] projection = new String[] { "_id", "KEY",
						"VALUE" };
				Cursor crsr = context.getContentResolver().query(
						ExtInfo.Info.CONTENT_URI, projection, "KEY='ext'", null,
						null);
				// Only the first matching row is read. For example, VALUE "0" gives ext 0, and a
				// non-numeric VALUE makes parseInt throw, which lands in the catch.
				if (crsr != null && crsr.moveToFirst()) {
					int kindex = crsr.getColumnIndex("KEY");
					int vindex = crsr.getColumnIndex("VALUE");
					String k = crsr.getString(kindex);
					String v = crsr.getString(vindex);
					Log.i(TAG, "getExtInfo,key:" + k + ",value:" + v);
					crsr.close();
					setExt(Integer.parseInt(v));
				} else {
					setExt(2);
					Log.i(TAG, "getExtInfo no ext records");
				}
			} else
				setExt(0); // UnitTest 缺省走测试环境

			// The null check keeps the observer to a single registration across repeated calls.
			// Passing true also reports changes to descendant URIs.
			if (!mForUnitTest && mObserver == null) {
				mObserver = new ExtContentObserver(this);
				context.getContentResolver().registerContentObserver(
						ExtInfo.Info.CONTENT_URI, true, mObserver);
			}
		} catch (Exception e) {
			// Any failure, including a bad number or a provider error, falls back to the default
			// of 2.
			setExt(2);
			Log.i(TAG, "getExtInfo err:" + e);
		}
	}

	final void getShowLogInfo(Context context) {
		final String tag = TrackerLog.sBaseTag + TAG;
		try {
			String[] projection = new String[] { "_id", "KEY",
					"VALUE" };
			Cursor crsr = context.getContentResolver().query(
					ExtInfo.Info.CONTENT_URI, projection, "KEY='showlog'", null,
					null);
			if (crsr != null && crsr.moveToFirst()) {
				int kindex = crsr.getColumnIndex("KEY");
				int vindex = crsr.getColumnIndex("VALUE");
				String k = crsr.getString(kindex);
				String v = crsr.getString(vindex);
				TrackerLog.log(tag, "getShowlog, key:" + k + ", value:" + v);
				Log.i(tag, "getShowlog,key:" + k + ",value:" + v);
				crsr.close();

				// parseBoolean gives true only for "true", ignoring case, so any other text turns
				// logging off. With no row, the log setting is left unchanged.
				boolean showLog = Boolean.parseBoolean(v);
				needLog(showLog);
			}
		} catch (Exception e) {
			Log.i(tag, "get Showlog info err:" + e);
		}
	}

	private void needLog(boolean need) {
		TrackerLog.setNeedLog(need);
	}

	public final void disableLog() {
		needLog(false);
	}

	public final void enableLog() {
		needLog(true);
	}

	public final String getAgnesVersion() {
		return "eui_agnes_" + AGNES_VERSION;
	}

	public final int getExt() {
		return mExt;
	}

	public final void getExtraInfo(Context appcontext) {
		mContext = appcontext;
		getCfgInfo();
	}

	public final int getHighQueueNum() {
		return mHighQueueNum;
	}

	public final int getLowQueueNum() {
		return mLowQueueNum;
	}

	public final int getMediumQueueNum() {
		return mMediumQueueNum;
	}

	public final void init() {
		TrackerLog.setAgnesVersion("2.0.6");
	}

	public final boolean isDebugInfoAviliable() {
		boolean hasDebug = false;
		// Scans every installed package and compares names ignoring case. The loop does not stop
		// at the first match.
		final List<PackageInfo> packages = mContext.getPackageManager()
				.getInstalledPackages(0);
		for (int s = 0; s < packages.size(); ++s)
			if (packages.get(s).packageName.equalsIgnoreCase(DEBUG_PCK))
				hasDebug = true;
		TrackerLog.log(TAG, DEBUG_PCK + " : " + hasDebug);
		return hasDebug;
	}

	public final void setExt(int ext) {
		mExt = ext;
	}

	/**
	 * Takes effect only for later getExtInfo calls, so it must be called before them.
	 */
	protected final void setForUnitTest() {
		mForUnitTest = true;
	}
}
