/*
 * Sends a manual report tagged with the caller object's class name, and does nothing when
 * LocationPresenter.mPlatFrom or its ManualReport is null.
 */
package cn.com.zalrivik.norvarex.utils;

import cn.com.norvarex.common.report.ManualReport;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;

public class ReportUtil {

    public static void reportManual(Object object, String message) {
        if (LocationPresenter.mPlatFrom != null) {
            ManualReport manualReport = LocationPresenter.mPlatFrom.getManualReport();
            if (manualReport != null) {
                manualReport.report(object.getClass().getName(), message);
            }

        }
    }
}
