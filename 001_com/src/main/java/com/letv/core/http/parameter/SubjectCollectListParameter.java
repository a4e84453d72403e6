/*
 * Builds the favorites-list query. User name, login time, paging, favorite type, category and from
 * type come from the constructor as strings, and combineParams adds them to the base parameters.
 * The public constants give callers the codes to pass: favorite types "1", "5" and "12",
 * CATEGORY_ALL as "0", and FROM_TYPE_TV as "2".
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class SubjectCollectListParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 7148381170241602485L;

    /**
     * These are values for the favoriteType constructor argument. The constructor does not check
     * that one of them is used, so any string is sent as it is.
     */
    public static final String FAVORITE_TYPE_PLAY = "1";

    public static final String FAVORITE_TYPE_SUBJECT = "5";

    public static final String FAVORITE_TYPE_FALLS_SUBJECT = "12";

    /**
     * Pass this as the category argument, and FROM_TYPE_TV as the fromType argument.
     */
    public static final String CATEGORY_ALL = "0";

    public static final String FROM_TYPE_TV = "2";

    private final String USER_NAME = "username";
    private final String LOGIN_TIME = "loginTime";
    private final String PAGE = "page";
    private final String PAGE_SIZE = "pageSize";
    private final String FAVORITE_TYPE = "favoriteType";
    private final String CATEGORY = "category";
    private final String FROM_TYPE = "fromType";

    private final String userName;
    private final String loginTime;
    private final String page;
    private final String pageSize;

    // 1 节目收藏 5专题
    private final String favoriteType;

    private final String category;

    // 2-tv
    private final String fromType;

    public SubjectCollectListParameter(String userName, String loginTime, String page, String pageSize, String favoriteType, String category, String fromType) {
        this.userName = userName;
        this.loginTime = loginTime;
        this.page = page;
        this.pageSize = pageSize;
        this.favoriteType = favoriteType;
        this.category = category;
        this.fromType = fromType;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();

        // All seven values are put unconditionally, with no check for null or empty strings.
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
