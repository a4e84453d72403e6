/*
 * Builds the local installed-app column for a results request, then posts the delivery step to the
 * main looper. The column is built only when the feature flag allows it and the request's data
 * type is the default dt parameter or "100". Keywords containing any listed character are matched
 * by digit codes, and all other keywords are matched as plain text. Both this task and
 * ResultDeliverTask lock on the ResultPresenterImpl class, so their bodies never run at the same
 * time, even across presenter instances.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.search.match.ResultMatcher;
import com.letv.search.plugin.util2.InstalledAppUtils;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.ux.bean.ResultColumnBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ResultLoadTask implements Runnable {
    final ResultPresenterImpl presenter;
    final String dataType;
    final String keyword;
    final HashMap params;

    ResultLoadTask(ResultPresenterImpl presenter, String dt, String key, HashMap map) {
        this.presenter = presenter;
        dataType = dt;
        keyword = key;
        params = map;
    }

    @Override
    public final void run() {
        synchronized (ResultPresenterImpl.class) {
            ResultColumnBean localAppBean = null;
            // Holds at most one item here, the local-app column, which AllTypeListener later
            // extends with the grouped network results.
            List resultList = new ArrayList();
            if (FeatureManager.isShowLocalApp() && (SearchParams.getDtParam().equals(dataType) || "100".equals(dataType))) { // 本地应用单独成列
                // An empty keyword or no installed apps leaves an empty column, which the size
                // check below keeps out of resultList.
                if (StringUtils2.isEmpty(keyword)) {
                    localAppBean = new ResultColumnBean();
                } else {
                    List appResult;
                    List apps = InstalledAppUtils.getInstalledApps();
                    if (apps.size() <= 0) {
                        localAppBean = new ResultColumnBean();
                    } else {
                        boolean hasStroke = false;
                        if (!StringUtils2.isEmpty(keyword)) {
                            for (int i = 0; i < keyword.length(); i++) {
                                if ("\u4e00\u4e28\u4e85\u4e3f\u4e36\u4e40\u4e41\u4e59\u4e5a\u4e5b".contains(String.valueOf(keyword.charAt(i)))) {
                                    hasStroke = true;
                                    break;
                                }
                            }
                        }
                        // Case 3 is taken when at least one character of the keyword appears in
                        // the list above, and every listed character is then turned into a digit
                        // before matching.
                        switch (hasStroke ? 3 : 0) {
                            default:
                                appResult = ResultMatcher.matchByKeyword(keyword, apps);
                                break;
                            case 3:
                                String key = transformStrokesToDigits(keyword);
                                appResult = ResultMatcher.matchByStrokes(key, apps);
                                break;
                        }
                        if (appResult == null || appResult.size() <= 0) {
                            localAppBean = new ResultColumnBean();
                        } else {
                            localAppBean = new ResultColumnBean();
                            localAppBean.setColumnType(4);
                            localAppBean.addAll(appResult);
                        }
                    }
                }
                if (localAppBean.getResultList() != null && localAppBean.getResultList().size() > 0) {
                    resultList.add(localAppBean);
                }
            }
            // The params map must hold "word" and "dt" strings and an Integer under "page"; a
            // missing page fails the unboxing.
            String key = (String) params.get("word");
            String dType = (String) params.get("dt");
            int page = ((Integer) params.get("page")).intValue();
            // Delivery uses the dt and word read back from params, the same values
            // ResultPresenterImpl passed in as dataType and keyword.
            presenter.mainHandler.post(new ResultDeliverTask(presenter, dType, key, resultList, localAppBean, page, params));
        }
    }

    // 笔画字符转换为对应的数字
    private String transformStrokesToDigits(String s) {
        String presentKey = null;
        if (s != null) {
            StringBuilder sb = new StringBuilder(s.length());
            for (int j = 0; j < s.length(); j++) {
                char c = s.charAt(j);
                switch (c) {
                    default:
                        break;

                    case '\u4e00':
                        c = '1';
                        break;

                    case '\u4e28':
                    case '\u4e85':
                        c = '2';
                        break;

                    case '\u4e36':
                    case '\u4e40':
                    case '\u4e41':
                        c = '4';
                        break;

                    case '\u4e3f':
                        c = '3';
                        break;

                    case '\u4e59':
                    case '\u4e5a':
                    case '\u4e5b':
                        c = '5';
                        break;
                }
                sb.append(c);
            }

            presentKey = sb.toString();
        }
        return presentKey;
    }
}
