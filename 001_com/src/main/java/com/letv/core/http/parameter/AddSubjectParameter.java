/*
 * Carries the parameters for adding one or more topics to a user's favourites. Five strings are
 * stored at construction, and combineParams adds them under fixed keys to the parent's combined
 * parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class AddSubjectParameter extends LetvBaseParameter {

	private static final long serialVersionUID = 6435195839075041493L;
	private static final String USER_NAME = "username";     //用户认证标示
	private static final String LOGIN_TIME = "loginTime";   // 登录时间
	private static final String ZTID = "ztId";//专题的id（多个专题id以英文逗号分隔）
	private static final String FAVORITE_TYPE = "favoriteType";//收藏类型(3:专题)
	private static final String FROM_TYPE = "fromType";        // 终端类型 2:TV客户端
	
	private final String userName;
	private final String loginTime;
	private final String ztId;
	private final String favoriteType;
	private final String fromType;
	public AddSubjectParameter(String userName,String loginTime,String ztId,String favoriteType,String fromType) {
		super();
		this.userName=userName;
		this.loginTime=loginTime;
		this.ztId=ztId;
		this.favoriteType=favoriteType;
		this.fromType=fromType;
		
	}
	@Override
	public LetvBaseParameter combineParams() {
		// Every value comes from the caller unchanged; nothing here checks for null or empty
		// strings.
		final LetvBaseParameter baseParams = super.combineParams();
		baseParams.put(USER_NAME, userName);
		baseParams.put(LOGIN_TIME, loginTime);
		baseParams.put(ZTID, ztId);
		baseParams.put(FAVORITE_TYPE, favoriteType);
		// The key is "fromType" with a capital T, unlike the "fromtype" key used when adding an
		// album to the play collection.
		baseParams.put(FROM_TYPE, fromType);
		return baseParams;
	}
	

}
