/*
 * Tracks the album a user is buying and, when asked, fetches the TVOD consume records to see
 * whether that album was bought, notifying Observable observers if so. updateBuyList starts the
 * request on the sub handler's thread; the callback scans the returned items against
 * currentBuyingAlbumId as it stands when the response arrives; notifyBuyListUpdate posts
 * setChanged and notifyObservers to the main handler. The buying id must be set with
 * setBuyingAlbumId before updateBuyList, or nothing is requested.
 */
package com.letv.core.tvod;

import android.text.TextUtils;

import com.letv.core.http.parameter.GetTVODConsumeRecordParameter;
import com.letv.core.http.request.GetTVODConsumeRecordRequest;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.ConsumeRecordTVODModel;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;

import java.util.List;
import java.util.Observable;

public class LeTvodManager extends Observable {

    private final String TAG ="LeTvodManager";

    //当前正在购买的付费专辑id
    private volatile String currentBuyingAlbumId = null;

    private LeTvodManager(){
    }

    public static LeTvodManager getInstance() {
        return INSTANCE.instance;
    }

    /**
     * Holder class: the JVM builds the instance once, on the first getInstance call.
     */
    private static class INSTANCE {
        static final LeTvodManager instance = new LeTvodManager();
    }

    /**
     * Each call made while an id is set sends a new request; calls are not merged.
     */
    public void updateBuyList() {
        Logger.i(TAG, "currentBuyingAlbumId is "+currentBuyingAlbumId);
        if (!TextUtils.isEmpty(currentBuyingAlbumId)){
            doRequestTvodBuyList();
        }
    }

    public void setBuyingAlbumId(String albumId){
        currentBuyingAlbumId = albumId;
    }

    public String getBuyingAlbumId(){
        return currentBuyingAlbumId;
    }

    /**
     * On success, scans the records for the buying album id and notifies once on the first match.
     * If currentBuyingAlbumId was cleared before the response arrives, no record matches.
     */
    private final TaskCallBack callBack = (code, msg, tag, response) -> {
        // Only code 0 with a PageCommonResponse counts; other codes or response types are dropped
        // without notifying.
        if (code == 0 && response != null && response instanceof PageCommonResponse) {
            List<ConsumeRecordTVODModel> data = ((PageCommonResponse)response).getItems();
            Logger.i(TAG,"doRequestTvodBuyList end.");
            if (data!=null && data.size()>0){
                Logger.i(TAG,"doRequestTvodBuyList end ->"+data.size());
                for (ConsumeRecordTVODModel model : data) {
                    //如果当前购买的专辑在此条消费记录里面
                    if (model.getPid() != null && model.getPid().equals(currentBuyingAlbumId)){
                        notifyBuyListUpdate();
                        return;
                    }
                }
            }
        }
    };

    public void notifyBuyListUpdate() {
        Logger.i(TAG,"tvod is buy and notifyObservers.");
        HandlerUtils.getMainHandler().post(() -> {
            // setChanged must come first: Observable.notifyObservers does nothing unless the
            // changed flag is set, and it clears the flag afterward.
            setChanged();
            notifyObservers();
        });
    }

    private void doRequestTvodBuyList() {
        Logger.i(TAG,"doRequestTvodBuyList start.");
        HandlerUtils.getSubHandler().post(() ->
                new GetTVODConsumeRecordRequest(ContextProvider.getApplication(),callBack).execute(new GetTVODConsumeRecordParameter(1,300).combineParams())
        );
    }

}
