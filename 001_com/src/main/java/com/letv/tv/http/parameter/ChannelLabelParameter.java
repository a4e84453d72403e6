/*
 * Builds paged channel-label parameters. One constructor takes an explicit page, and the other
 * fills a user id and an lc value from the login name and MAC address. combineParams writes all
 * five fields, including any still null.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.SystemUtil;

public class ChannelLabelParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -4411117856688576816L;

    private static final String KEY_PAGE = "page";
    private static final String KEY_PAGESIZE = "pageSize";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_LC = "lc";
    private static final String CHANNEL_ID = "channelId";

    private int mPage = 1;
    private int mPageSize = 0;
    private String mUserId;
    private String mLc;
    private final String mChannelId;

    /**
     * The user id and lc remain null with this constructor.
     */
    public ChannelLabelParameter(int page, int pageSize, String id) {
        this.mPage = page;
        this.mPageSize = pageSize;
        mChannelId = id;
    }

    /**
     * The page stays at its initial value 1. lc joins the MAC address and user name with "_", and
     * if the user name is null, Java string concatenation writes the text "null" after the
     * underscore.
     */
    public ChannelLabelParameter(int pageSize, String id) {
        mUserId = LoginUtils.getUserName();
        mLc = SystemUtil.getMacAddress() + "_" + mUserId;
        this.mPageSize = pageSize;
        mChannelId = id;
    }


    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();

        // Both numbers are sent as strings; for example, page 2 becomes "2".
        params.put(KEY_PAGE, Integer.toString(mPage));
        params.put(KEY_PAGESIZE, Integer.toString(mPageSize));
        params.put(KEY_USER_ID, mUserId);
        params.put(KEY_LC, mLc);

        params.put(CHANNEL_ID, mChannelId);
        return params;
    }
}
