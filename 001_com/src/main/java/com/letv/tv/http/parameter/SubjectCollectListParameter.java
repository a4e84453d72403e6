/*
 * Builds parameters for a paged favorites list: username, loginTime, page, pageSize, favoriteType,
 * category and fromType. Each value is a string passed through unchanged from the constructor. The
 * public constants are known values that callers can pass for category, favoriteType and fromType.
 * The class itself never applies them as defaults.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class SubjectCollectListParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 7148381170241602485L;
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String PAGE = "page";
    private static final String PAGE_SIZE = "pageSize";
    private static final String FAVORITE_TYPE = "favoriteType";
    private static final String CATEGORY = "category";
    private static final String FROM_TYPE = "fromType";

    /**
     * These values are used only when a caller passes them explicitly. An absent argument is not
     * replaced by them.
     */
    public final static String CATEGORY_ALL = "0";
    public final static String FAVORITE_TYPE_PLAY = "1";
    public final static String FAVORITE_TYPE_SUBJECT = "5";
    public final static String FAVORITE_TYPE_FALLS_SUBJECT = "12"; //瀑布专辑类型
    public final static String FROM_TYPE_TV = "2";

    private final String userName;
    private final String loginTime;
    private final String page;
    private final String pageSize;
    private final String favoriteType;
    private final String category;
    private final String fromType;

    /**
     * All seven arguments are strings, so swapping two of them, such as page and pageSize, still
     * compiles but sends wrong values. The favoritedType argument is stored as favoriteType and
     * sent under "favoriteType".
     */
    public SubjectCollectListParameter(String userName, String loginTime, String page, String pageSize,
                                String favoritedType, String category, String fromType) {
        this.userName = userName;
        this.loginTime = loginTime;
        this.page = page;
        this.pageSize = pageSize;
        this.favoriteType = favoritedType;
        this.category = category;
        this.fromType = fromType;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        // The username and login time come from the caller, not from LoginUtils as they do in
        // PlayParameter.
        param.put(USER_NAME, userName);
        param.put(LOGIN_TIME, loginTime);
        param.put(PAGE, page);
        param.put(PAGE_SIZE, pageSize);
        param.put(FAVORITE_TYPE, favoriteType);
        param.put(CATEGORY, category);
        param.put(FROM_TYPE, fromType);
        return param;
    }

}
