/*
 * Keeps one shared record of the album currently being bought and, on request, checks the
 * consumption record list for it, notifying Observable listeners when it appears. Callers set the
 * album id with setBuyingAlbumId and then call updateBuyList. The list request is posted to a
 * worker thread, and its callback scans the returned items. A match calls notifyBuyListUpdate,
 * which notifies observers on the UI thread.
 */
package com.letv.tv.common.tvod;

import android.text.TextUtils;

import com.letv.core.async.TaskCallBack;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.common.tvod.http.LeGetTVODConsumeRecordRequest;
import com.letv.tv.common.tvod.model.LeConsumeRecordTVODModel;
import com.letv.tv.common.tvod.parameter.LeGetTVODConsumeRecordParameter;

import java.util.List;
import java.util.Observable;

public class LeTvodManager extends Observable {

    private static final LeTvodManager sManager = new LeTvodManager();

    private final String TAG = "LeTvodManager";

    /**
     * Volatile because it is written by callers and read inside the request callback, which can
     * run on a thread other than the one that set it.
     */
    private volatile String currentBuyingAlbumId = null;

    public static LeTvodManager getInstance() {
        return sManager;
    }

    private final TaskCallBack callBack = (type, error, bean, result) -> {

        // Only a type 0 result that is a PageCommonResponse is examined. Any other outcome is
        // dropped without notifying observers.
        if (type == 0 && result != null && result instanceof PageCommonResponse) {

            List<LeConsumeRecordTVODModel> listInfo = ((PageCommonResponse<LeConsumeRecordTVODModel>) result).getItems();
            Logger.i(TAG, "doRequestTvodBuyList end.");
            if (listInfo != null && listInfo.size() > 0) {
                Logger.i(TAG, "doRequestTvodBuyList end ->" + listInfo.size());

                for (LeConsumeRecordTVODModel model : listInfo) {
                    // Items are matched by pid. One match is enough, so the loop stops after the
                    // first notification.
                    if (model.getPid() != null && model.getPid().equals(currentBuyingAlbumId)) {
                        notifyBuyListUpdate();
                        break;
                    }
                }
            }
        }
    };

    public void updateBuyList() {
        Logger.i(TAG, "currentBuyingAlbumId is " + currentBuyingAlbumId);
        // With no album id set there is nothing to look for, so no request is sent.
        if (!TextUtils.isEmpty(currentBuyingAlbumId)) {
            doRequestTvodBuyList();
        }
    }

    public void setBuyingAlbumId(String albumId) {
        currentBuyingAlbumId = albumId;
    }

    public String getBuyingAlbumId() {
        return currentBuyingAlbumId;
    }

    public void notifyBuyListUpdate() {
        Logger.i(TAG, "tvod is buy and notifyObservers.");
        HandlerUtils.getUiThreadHandler().post(() -> {
            // setChanged must run first, because Observable.notifyObservers does nothing unless
            // the changed flag is set.
            setChanged();
            notifyObservers();
        });
    }

    private void doRequestTvodBuyList() {
        Logger.i(TAG, "doRequestTvodBuyList start.");
        HandlerUtils.getWorkingThreadHandler().post(() -> {
            LeGetTVODConsumeRecordRequest request = new LeGetTVODConsumeRecordRequest(ContextProvider.getAppContext(), callBack);
            // Only page 1 with 300 records is fetched, and the callback scans only those records.
            request.execute(new LeGetTVODConsumeRecordParameter(1, 300).combineParams());
        });
    }

    private LeTvodManager() {

    }

}
