/*
 * Records user-level manual reports through a ManualReportHelper built from the fourth table name.
 * init must run before startReport or clear, since both use the helper it creates. Level-based
 * reports and clearing take effect only in debug mode, and exception reports are rejected.
 */
package cn.com.norvarex.common.report;

import android.support.annotation.NonNull;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.db.DBConstants;
import cn.com.norvarex.common.utils.NorvarexDebug;
import cn.com.norvarex.common.utils.NorvarexLog;

public class ManualReport extends Report {

    @Override
    public void init(Platform platform) {
        mReportHelper = new ManualReportHelper(platform, DBConstants.TABLE_NAMES[3]);
    }

    public void startReport() {
        NorvarexLog.i("--------start Manual report--------");
        mReportHelper.startReport();
    }

    @Override
    @Deprecated
    public void report(String tag, @NonNull Exception e) {
        // Every exception report, including the single-argument overload below, ends here and
        // throws.
        throw new UnsupportedOperationException("Exception report is not supported in ManualReport");
    }

    @Override
    @Deprecated
    public void report(@NonNull Exception e) {
        report("crash", e);
    }

    /**
     * please use {@link #report(String, String)}
     */
    @Override
    @Deprecated
    public void report(@NonNull ReportLevel reportLevel, @NonNull String tag, @NonNull String message) {
        if (NorvarexDebug.getInstance().isDebug()) {
            // The passed level is ignored, so every entry is recorded as level u.
            super.report(ReportLevel.u, tag, message);
        }
    }

    public void report(@NonNull String tag, @NonNull String message) {
        // Routes through the deprecated overload, so this is also a no-op outside debug mode.
        report(ReportLevel.u, tag, message);
    }

    public void clear() {
        if (NorvarexDebug.getInstance().isDebug()) {
            mReportHelper.deleteReportFile();
        }
    }

}
