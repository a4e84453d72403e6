/*
 * Requests the guess-you-like album list from the recommend endpoint and stores it in the home
 * data cache. Both static cacheGuessYouLikeData entry points first ask HomeDataProvider's
 * guess-like cache whether data is needed, then run loadMayLikePrograms on a single background
 * thread. That method builds the parameters, sends this request and, on CODE_OK, writes the
 * returned PosterCard list into the same cache. Any other status leaves the cache as it was.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.UserLikeAlbumParameter;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PosterCard;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SystemUtil;

import java.util.List;

/**
 * 获取用户可能喜欢的专辑
 */

public class UserLikeAlbumRequest extends LetvDynamicRequest<PosterCard>{
    /**
     * Page size used by the no-argument cacheGuessYouLikeData; the int overload passes its own
     * value instead.
     */
    private static int pageSize = 30;

    public UserLikeAlbumRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        return new HttpDynamicUrlBuilder("iptv/api/v2/recommend/getUserLikeAlbums.json", params);
    }

    /**
     * Overrides parse, so the base class's null and validity checks run on the decoded list
     * response before parseData returns it.
     */
    @Override
    public BaseBean<PosterCard> parse(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonListResponse<PosterCard>>() {
        });
    }

    public static void cacheGuessYouLikeData(){
        Logger.i("UserLikeAlbumRequest", "cacheGuessYouLikeData");
        // The cache decides whether a load is due; when it answers no, nothing is scheduled.
        if (HomeDataProvider.get().getGuessYouLikeDataCache().needGetGuessLikeData()) {
            ThreadUtils.startRunInSingleThread(() -> {
                loadMayLikePrograms(null, pageSize);
            }, 1);
        }
    }
    /**
     * Same flow as the no-argument version, but the page size comes from num, so num 10 requests
     * 10 albums instead of 30.
     */
    public static void cacheGuessYouLikeData(int num){
        Logger.i("UserLikeAlbumRequest", "cacheGuessYouLikeData");
        if (HomeDataProvider.get().getGuessYouLikeDataCache().needGetGuessLikeData()) {
            ThreadUtils.startRunInSingleThread(() -> {
                loadMayLikePrograms(null, num);
            }, 1);
        }
    }

    private static void loadMayLikePrograms(final String pageJson, final int pageSize) {
        Logger.i("UserLikeAlbumRequest", "loadMayLikePrograms");
        // Joins the device MAC address and the logged-in user name with an underscore, so a MAC of
        // aa:bb and user name u1 give aa:bb_u1.
        final String lc = SystemUtil.getMacAddress() + "_" + LoginUtils.getInstance().getUserName();
        UserLikeAlbumParameter pParam = new UserLikeAlbumParameter();
        pParam.setArea("rec_0002");
        pParam.setCid("0");
        pParam.setLc(lc);
        pParam.setPageSize(pageSize);
        // Both callers pass null, so no recommendation history is set.
        pParam.setRcHistory(pageJson);
        UserLikeAlbumRequest request = new UserLikeAlbumRequest(ContextProvider.getApplication(), (status, code, msg, response) -> {
            // Only CODE_OK updates the cache; any other status is dropped without logging.
            if (status == TaskCallBack.CODE_OK) {
                // The cast relies on parse having produced a CommonListResponse.
                CommonListResponse<PosterCard> commonListResponse = (CommonListResponse<PosterCard>) response;
                List<PosterCard> likeItemList = commonListResponse.getData();
                HomeDataProvider.get().getGuessYouLikeDataCache().setCacheGuessYouLikeData(likeItemList);
            }
        });
        // The reply arrives later through the lambda above, not as a return value.
        request.execute(pParam.combineParams());
    }
}
