/*
 * Reporting hooks for login results, page views and action clicks.
 */
package com.letv.core.login.loginInterface;

public interface LoginReportInterface {
	//上报登录结果
	public  void reportLogin(String platform,String userId,int state,String desc);
    public void reportPv(String pageId,String action);
    public void reportActionClick(String pageId,String actionId,String entrance,String content);
}
