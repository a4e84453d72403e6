/*
 * Singleton that reports login state changes. It observes LeLoginUtils and sends a LoginDataModel
 * whenever that observable notifies. It also implements LoginReportInterface, where only
 * reportActionClick sends data; reportPv and reportLogin have empty bodies.
 */
package com.letv.tv.statistic.utils;

import com.letv.core.login.loginInterface.LoginReportInterface;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.LoginDataModel;

import java.util.Observable;
import java.util.Observer;

public class ReportLoginTool implements LoginReportInterface, Observer {
    private static final ReportLoginTool sInstance = new ReportLoginTool();

    private ReportLoginTool() { }

    public static ReportLoginTool getInstance() {
        return sInstance;
    }

    /**
     * Empty body, so page views routed through this interface produce no report here.
     */
    @Override
    public void reportPv(String curUrl, String ref) {
    }

    @Override
    public void reportLogin(String key, String bdts, int actionType, String sysSource) {
    }

    /**
     * 上报点击数据
     */
    @Override
    public void reportActionClick(String curUrl, String target_url, String page, String rank) {
        // Fixed ar "0" and acode "0"; only the url, target, page and rank vary between calls.
        ActionDataModel model = ActionDataModel.getBuilder().ar("0").acode("0").rank(rank).page(page).cur_url(curUrl).targetUrl(target_url).build();
        ReportTools.reportAction(model);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof LeLoginUtils) {
            // 1 means an automatic login and 2 means a user-initiated one; when logged in with any
            // other value, nothing is reported.
            int loginOpt = LeLoginUtils.getLastLoginOpt();
            if (LeLoginUtils.isLogin()) {
                // 1: 自动登录, 2: 主动登录
                if (loginOpt == 1) {
                    // bdts is Unix time in whole seconds, e.g. 1500000000123 ms becomes
                    // "1500000000".
                    String bdts = String.valueOf(System.currentTimeMillis() / 1000);
                    LoginDataModel model = new LoginDataModel(null, bdts, 0, "auto_login");
                    ReportTools.reportLogin(model);
                } else if (loginOpt == 2) {
                    String bdts = String.valueOf(System.currentTimeMillis() / 1000);
                    LoginDataModel model = new LoginDataModel(null, bdts, 0, "initative_login");
                    ReportTools.reportLogin(model);
                }
            } else {
                // Any notification while logged out is reported as a logout with action type 1,
                // whereas both login kinds use 0.
                String bdts = String.valueOf(System.currentTimeMillis() / 1000);
                LoginDataModel model = new LoginDataModel(null, bdts, 1, "logout");
                ReportTools.reportLogin(model);
            }
        }
    }
}
