package com.letv.tracker2.agnes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.letv.tracker2.util.ExtInfo;
import com.letv.tracker2.util.TrackerLog;

import java.util.List;

/**
 * Configuration
 */

public final class Configuration {

    /**
     * Version string handed to TrackerLog in init and prefixed with "eui_agnes_" by
     * getAgnesVersion, so one edit changes both.
     */
    private static final String AGNES_VERSION = "2.0.6.1";

    /** tag */
    private static final String TAG = "Configuration";

    /** EUI debug tool pck */
    private static final String DEBUG_PCK = "com.letv.debugtool";

    /** context */
    private Context mContext = null;

    /** report switch */
    private volatile int mExt = 2;

    /** high level num */
    private int mHighQueueNum = 50;

    /** medium level num */
    private int mMediumQueueNum = 30;

    /** low level num */
    private int mLowQueueNum = 20;

    /** unit test */
    private boolean mForUnitTest = false;

    /**
     * content db observer
     */
    private android.database.ContentObserver mObserver = null;

    /**
     * ctor
     */
    Configuration() {
        super();

        // Runs on every construction, so the version is set in TrackerLog before any settings are
        // read.
        init();
    }

    /**
     * init
     */
    public void init() {
        TrackerLog.setAgnesVersion(AGNES_VERSION);
    }

    /**
     * get agnes version
     *
     * @return agnes version
     */
    public String getAgnesVersion() {
        return "eui_agnes_" + AGNES_VERSION;
    }

    /**
     * get extra info from db
     *
     * @param context app context
     */
    public void getExtraInfo(Context context) {
        // Stored before getCfgInfo because isDebugInfoAviliable and the observer both read
        // mContext; calling isDebugInfoAviliable before this throws on a null context.
        mContext = context;
        //ext from cfg
        getCfgInfo();
    }

    /**
     * check whether the debug tool is installed
     *
     * @return true if the debug tool is installed
     */
    public boolean isDebugInfoAviliable() {
        PackageManager pckManager = mContext.getPackageManager();
        List<PackageInfo> packageInfo = pckManager.getInstalledPackages(0);
        boolean bFind = false;
        // Scans the whole list without stopping at the first match; the result is the same, only
        // the cost grows with the number of installed packages.
        for (int i = 0; i < packageInfo.size(); i++) {
            if (packageInfo.get(i).packageName.equalsIgnoreCase(DEBUG_PCK)) {
                bFind = true;
            }
        }
        TrackerLog.log(TAG, "com.letv.debugtool : " + bFind);
        return bFind;
    }

    /**
     * read log and report settings when the debug tool is installed
     */
    private void getCfgInfo() {
        // Both settings are read, and the observer registered, only when the debug tool package is
        // installed; otherwise mExt stays at its default and logging is left unchanged.
        if (isDebugInfoAviliable()) {
            getShowLogInfo(mContext);
            //ext from cfg
            getExtInfo(mContext);
        }
    }

    /**
     * get show log info
     *
     * @param context app context
     */
    private void getShowLogInfo(Context context) {
        final String tag = TrackerLog.sBaseTag + TAG;
        try {
            String[] ext = {"_id", "KEY", "VALUE"};
            Cursor c = context.getContentResolver().query(ExtInfo.Info.CONTENT_URI, ext,
                    "KEY='showlog'", null, null);
            if (c != null) {
                // An empty result leaves the log switch as it was. A value other than "true" (any
                // case) parses to false and turns logging off.
                if (c.moveToFirst()) {
                    int keyIndex = c.getColumnIndex("KEY");
                    int valueIndex = c.getColumnIndex("VALUE");
                    //get
                    String value = c.getString(valueIndex);
                    TrackerLog.log(tag, "getShowlog, key:" + c.getString(keyIndex) + ", value:"
                            + value);
                    Log.i(tag, "getShowlog,key:" + c.getString(keyIndex) + ",value:" + value);
                    c.close();
                    needLog(Boolean.parseBoolean(value));
                } else {
                    c.close();
                }
            }
        } catch (Exception ex) {
            // Any failure, including a missing provider, is logged and swallowed so setup
            // continues.
            Log.i(tag, "get Showlog info err:" + ex);
        }
    }

    /**
     * get report switch setting
     *
     * @param context app context
     */
    private void getExtInfo(Context context) {
        try {
            //get
            mContext = context;
            // In unit test mode the provider is never queried and the switch is forced to 0.
            if (!mForUnitTest) {
                String[] ext = {"_id", "KEY", "VALUE"};
                Cursor c = context.getContentResolver().query(ExtInfo.Info.CONTENT_URI, ext,
                        "KEY='ext'", null, null);
                if (c != null && c.moveToFirst()) {
                    int keyIndex = c.getColumnIndex("KEY");
                    int valueIndex = c.getColumnIndex("VALUE");
                    //get
                    String value = c.getString(valueIndex);
                    Log.i(TAG, "getExtInfo,key:" + c.getString(keyIndex) + ",value:" + value);
                    c.close();
                    // A non-numeric value throws NumberFormatException here, the catch below sets
                    // the switch back to 2, and the cursor is left open.
                    mExt = Integer.parseInt(value);
                } else {
                    if (c != null) {
                        c.close();
                    }
                    //set default if record not found
                    setExt(2);
                    Log.i(TAG, "getExtInfo no ext records");
                }
            } else {
                setExt(0);
            }
            //register
            if (!mForUnitTest) {
                // Registered at most once per instance, because onChange calls this method again
                // on every change.
                if (mObserver == null) {
                    mObserver = new ExtContentObserver();
                    context.getContentResolver().registerContentObserver(ExtInfo.Info.CONTENT_URI,
                            true, mObserver);
                }
            }
        } catch (Exception ex) {
            // Any failure falls back to 2, the same value as when no record is found.
            setExt(2);
            Log.i(TAG, "getExtInfo err:" + ex);
        }
    }

    /**
     * setneedLog
     *
     * @param state state
     */
    private void needLog(boolean state) {
        TrackerLog.setNeedLog(state);
    }

    /**
     * get ext setting
     *
     * @return the report switch setting
     */
    public int getExt() {
        return mExt;
    }

    /**
     * set ext setting
     *
     * @param ext the report switch setting
     */
    public void setExt(int ext) {
        mExt = ext;
    }

    /**
     * enable log
     */
    public void enableLog() {
        needLog(true);
    }

    /**
     * disable log
     */
    public void disableLog() {
        needLog(false);
    }

    /**
     * get high level queue num
     *
     * @return highQueueNum the queue num
     */
    public int getHighQueueNum() {
        return mHighQueueNum;
    }

    /**
     * get low level queue num
     *
     * @return lowQueueNum
     */
    public int getLowQueueNum() {
        return mLowQueueNum;
    }

    /**
     * get medium level queue num
     *
     * @return mediumQueueNum
     */
    public int getMediumQueueNum() {
        return mMediumQueueNum;
    }

    /**
     * enable unit test
     */
    protected void enableUnitTestMode() {
        mForUnitTest = true;
    }

    /**
     * re-reads the settings when the ext db changes
     */
    private class ExtContentObserver extends ContentObserver {

        /**
         * ctor
         */
        public ExtContentObserver() {
            // The no-argument Handler binds to the calling thread's Looper, so getExtInfo must run
            // on a thread that has one, or registration fails and is caught as an error.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            TrackerLog.log(TAG, "ExtContentObserver onChange@" + Integer.toHexString(hashCode()));
            // Re-reads both keys on any change under the URI, since registration also covers
            // descendant URIs.
            if (mContext != null) {
                //ext
                getExtInfo(mContext);
                //showlog
                getShowLogInfo(mContext);
            }
        }
    }
}
