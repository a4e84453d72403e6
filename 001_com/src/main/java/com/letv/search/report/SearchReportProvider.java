/*
 * Process-wide entry point for sending search report requests. init stores the domain in a static
 * field that getDomainUrl returns, and getDomainUrl throws while that field is still unset, so
 * init must run before anything reads the domain. report turns a parameter builder into
 * RequestParams2 through ReportParameter and executes a new SearchReportRequest with them.
 */
package com.letv.search.report;

import android.content.Context;

import com.letv.core.utils.StringUtils;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.report.builder.IParameterBuilder;
import com.letv.search.report.http.ReportParameter;
import com.letv.search.report.http.SearchReportRequest;

import java.util.Map;

/**
 * 搜索数据上报服务提供类
 *
 */
public class SearchReportProvider {
	public static String domainUrl;
    public static String DEFAULT_DOMAIN = "";

	private volatile static SearchReportProvider sProvider;

    private SearchReportProvider() {
    	super();
    }

    public static void init(String domain) {
    	domainUrl = domain;
    }
    /**
     * @return 实例
     */
    public static SearchReportProvider getInstance() {
		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built instance. The second check inside the lock stops two threads that both saw null
		// from creating two providers.
		if (sProvider == null) {
			synchronized (SearchReportProvider.class) {
				if (sProvider == null) {
					sProvider = new SearchReportProvider();
				}
			}
		}
		return sProvider;
	}

    /**
     * 上报信息
     * @param context 上下文环境
     * @param builder 参数构造
     */
    public void report(final Context context, final IParameterBuilder builder) {
        final SearchReportRequest request = new SearchReportRequest(context, null);
        final ReportParameter parameter = new ReportParameter();
        final RequestParams2 parameterMap = parameter.combineParams(
        		builder);
        request.execute(parameterMap);
    }

	public static String getDomainUrl() {
		if (StringUtils.equalsNull(domainUrl)) {
			throw new RuntimeException("you must call init() method before use it!");
		}
		return domainUrl;
	}

}
