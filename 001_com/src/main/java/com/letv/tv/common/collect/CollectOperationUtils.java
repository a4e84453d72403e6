/*
 * Holds one process-wide collect/follow state and sends the add, status and cancel requests that
 * move it. addCollect picks its request from the current state: COLLECT_TYPE sends fromtype "1"
 * and FOLLOW_TYPE sends "2", and a successful reply moves the state to the matching ALREADY_
 * value. cancelCollectAction first asks for the album's status, then passes either the returned
 * record id or the album id to cancelCollectRequest. A successful cancel moves
 * ALREADY_COLLECT_TYPE back to COLLECT_TYPE and ALREADY_FOLLOW_TYPE back to FOLLOW_TYPE. The state
 * is one static field shared by every album and caller, so callers must set it with setCollectType
 * before addCollect.
 */
package com.letv.tv.common.collect;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.report.model.ActionDataModel;
import com.letv.tv.common.collect.http.AddDetailCollectRequest;
import com.letv.tv.common.collect.http.AddPlayCollectParameter;
import com.letv.tv.common.collect.http.CancelCollectParameter;
import com.letv.tv.common.collect.http.CancelCollectRequest;
import com.letv.tv.common.collect.http.GetCollectStatusParameter;
import com.letv.tv.common.collect.http.GetCollectStatusRequest;
import com.letv.core.model.CollectInfo;
import com.letv.tv.common.module.history.LeHistoryUtils;

public class CollectOperationUtils {
	
	private static final String TAG = "CollectUtils";
	
    /**collect state; 1 means collected, 2 means followed, 3 means not collected, 4 means not followed */
    public static final int ALREADY_COLLECT_TYPE = 1;
    public static final int ALREADY_FOLLOW_TYPE = 2;
    public static final int COLLECT_TYPE = 3;
    public static final int FOLLOW_TYPE = 4;
    /**
     * Starts at 0, which matches none of the four constants, so addCollect sends nothing until a
     * caller sets COLLECT_TYPE or FOLLOW_TYPE.
     */
    private static int mCollectType = 0;
    
    private static ActionDataModel actionModel = null;
    /**
     * Values sent as fromtype in the add request: "1" goes out from the COLLECT_TYPE branch and
     * "2" from the FOLLOW_TYPE branch.
     */
    private static final String COLLECT_REQUEST = "1";
    private static final String FOLLOW_REQUEST = "2";
    
    /**
     * collect media or subject
     */
    public static void addCollect(String iptvAlbumId, Context context, final CollectCallBack callBack){
        // A null album id returns at once, with no login check, no request and no callback.
        if (iptvAlbumId == null) {
			return;
		}
        //not login
        if(!LoginUtils.isLogin()){
            // When the user is not logged in, only the login page is opened; no request is sent
            // and the callback is not called.
            LeLoginUtils.jumpUserLoginPage();
        }else{
        	// Only COLLECT_TYPE and FOLLOW_TYPE lead to a request; any other state, including the
        	// ALREADY_ values and the initial 0, leaves this method doing nothing.
        	if(getCollectType() == COLLECT_TYPE){
                // The history update runs before the request is sent, so it happens whether or not
                // the add later succeeds.
                LeHistoryUtils.onSubjectCollectUpdate();
                
                new AddDetailCollectRequest(context, new TaskCallBack(){
                    @Override
                    public void callback(int code, String id, String errorMsg, Object result) {
                        // The state changes and the callback fires only when code is 0, result is
                        // non-null and its data is true; any other reply leaves both untouched, so
                        // the caller hears nothing on failure.
                        if(code == 0){
                            if(result!= null && ((CommonResponse<Boolean>) result).getData()){
                                setCollectType(ALREADY_COLLECT_TYPE);
                                if(callBack != null){
                                    callBack.stateCallback(true);
                                }
                            }
                        }
                    }
                }).execute(new AddPlayCollectParameter(iptvAlbumId, LoginUtils.getUserName(), "2", COLLECT_REQUEST, LoginUtils.getToken(), LoginUtils.getLoginTime()).combineParams(),false);
        	}else if(getCollectType() == FOLLOW_TYPE){
                //follow
                LeHistoryUtils.onVideoCollectUpdate();
                // Follow uses the same endpoint and differs only in the fromtype value.
                new AddDetailCollectRequest(context, new TaskCallBack(){
                    @Override
                    public void callback(int code, String id, String errorMsg, Object result) {
                        // Same checks as the collect branch, but success moves the state to
                        // ALREADY_FOLLOW_TYPE.
                        if(code == 0){
                            if(result!= null && ((CommonResponse<Boolean>) result).getData()){
                                setCollectType(ALREADY_FOLLOW_TYPE);
                                if(callBack != null){
                                    callBack.stateCallback(true);
                                }
                            }
                        }
                    }
                }).execute(new AddPlayCollectParameter(iptvAlbumId, LoginUtils.getUserName(), "2", FOLLOW_REQUEST, LoginUtils.getToken(), LoginUtils.getLoginTime()).combineParams(),false);
            }
        }
    }
    
    /**
     * cancel the collect or follow action
     */
	public static void cancelCollectAction(final Context context, final String iptvAlbumId, final CollectCallBack callBack){
		// Cancels in two steps: the status reply decides which id to cancel, and
		// cancelCollectRequest then sends it. Neither the login state nor mCollectType is checked
		// before the query.
		new GetCollectStatusRequest(context, new TaskCallBack(){
			@Override
            public void callback(int code, String id, String errorMsg, Object result) {
                if(code == 0 && result != null){
                    CollectInfo collectParamBean = ((CommonResponse<CollectInfo>) result).getData();
                    if(collectParamBean != null){
                        Long collectId = collectParamBean.getId();
                        int fromtype = collectParamBean.getFromtype();
                        // Example: a status reply with id 57 and fromtype 1 cancels with "57"; if
                        // the id or the fromtype is 0 or below, the album id itself is sent as the
                        // cancel id.
                        if(collectId > 0 && fromtype > 0){
                            LeHistoryUtils.onSubjectCollectUpdate();
                            cancelCollectRequest(context, collectId.toString());
                        }else{
                            LeHistoryUtils.onVideoCollectUpdate();
                            cancelCollectRequest(context, iptvAlbumId);
                        }
                        // The callback gets true as soon as the cancel request is sent; the cancel
                        // reply never reaches it and only updates mCollectType.
                        if(callBack != null){
                            callBack.stateCallback(true);
                        }
                    }
                }
            }
        }).execute(new GetCollectStatusParameter(iptvAlbumId, LoginUtils.getUserName(), LoginUtils.getToken(), LoginUtils.getLoginTime()).combineParams(), false);
	}
	
	/**
     *cancel collect or follow
     */
    private static void cancelCollectRequest(final Context context, String str){
        // str is the record id or the album id, as chosen in cancelCollectAction, and goes out
        // under the "id" key.
        new CancelCollectRequest(context, new TaskCallBack(){
            @Override
            public void callback(int code, String id, String errorMsg, Object result) {
                if(code == 0 && result != null){
                    boolean isCancel = ((CommonResponse<Boolean>) result).getData();
                    //cancel collect
                    if(isCancel && getCollectType() == ALREADY_COLLECT_TYPE){
                        setCollectType(COLLECT_TYPE);
                    }else if(isCancel && getCollectType() == ALREADY_FOLLOW_TYPE){
                        setCollectType(FOLLOW_TYPE);
                    }
                }
            }
        }).execute(new CancelCollectParameter(str, LoginUtils.getUserName(), LoginUtils.getToken(), LoginUtils.getLoginTime()).combineParams(), false);
    }
    
    public static int getCollectType() {
        return mCollectType;
    }
    /**
     * Stores any int without a check; only the values 1 to 4 mean anything to the other methods.
     */
    public static void setCollectType(int type) {
    	mCollectType = type;
    }
}
