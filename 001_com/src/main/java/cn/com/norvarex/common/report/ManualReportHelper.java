/*
 * Stores manual report entries with a fresh timestamp while reporting is open. On load, it merges
 * all stored rows into one level-u entry whose message joins columns 2 to 4 of each row. Saving
 * passes the parent's returned message on to a text file under the cache path. Deletion runs the
 * parent's deletion and then removes that file.
 */
package cn.com.norvarex.common.report;

import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.utils.NorvarexFileUtil;
import cn.com.norvarex.common.utils.NorvarexLog;

import java.util.ArrayList;
import java.util.List;

class ManualReportHelper extends ReportHelper {

    private static final String LOG_FILE_PATH = "/report/manual_report.txt";

    ManualReportHelper(Platform context, String tableName) {
        super(context, tableName);
    }

    @Override
    public void report(@NonNull ReportInfo info) {
        if (!isReportOpen()) {
            NorvarexLog.w("Report has closed");
            return;
        }
        // The creation time is set here, replacing any value the caller put in info.
        info.createTime = String.valueOf(System.currentTimeMillis());
        addReport(info);
    }

    @Override
    protected String saveReports(List<ReportInfo> mDatas) {
        String message = super.saveReports(mDatas);
        NorvarexLog.i("-----write manual report into file------" + message);
        NorvarexFileUtil.writeToFile(mContext, NorvarexFileUtil.getCachePath(mContext) + LOG_FILE_PATH, message, false);
        return message;
    }

    /**
     * Merges all stored rows into a single report entry.
     */
    @Override
    protected List<ReportInfo> loadReports() {
        List<ReportInfo> reportInfos = new ArrayList<>();
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.level = Report.ReportLevel.u;
        StringBuilder message = new StringBuilder();

        Cursor cursor = null;
        try {
            cursor = getDbHelper().queryAll(mTableName);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Overwritten on each row, so the merged entry keeps the id of the last row
                    // read.
                    reportInfo.id = cursor.getInt(0);
                    message.append(cursor.getString(2));
                    message.append(" : ").append(cursor.getString(3));
                    message.append(" : ").append(cursor.getString(4));
                    // Each row ends with the two characters backslash and n.
                    message.append("\\n");
                } while (cursor.moveToNext());
                cursor.close();
            }
            // With an empty table or a null cursor, this is still reached, and one entry with an
            // empty message is returned.
            reportInfo.message = message.toString();
            reportInfo.tag = "";
            reportInfo.createTime = String.valueOf(System.currentTimeMillis());

            reportInfos.add(reportInfo);
            // Runs this class's deletion after merging, clearing the text file and whatever the
            // parent's deletion removes.
            deleteReportFile();
        } finally {
            // Closes the cursor if an exception skipped the close inside the loop branch.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return reportInfos;
    }

    @Override
    protected void deleteReportFile() {
        super.deleteReportFile();
        NorvarexFileUtil.deleteFile(mContext, NorvarexFileUtil.getCachePath(mContext) + LOG_FILE_PATH);
    }
}
