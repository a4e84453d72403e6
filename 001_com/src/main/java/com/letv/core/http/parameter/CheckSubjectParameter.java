/*
 * Builds the parameters for checking topic favourites. User name, login time, topic ids and
 * favourite type are stored at construction, and combineParams adds them to the parent's
 * parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class CheckSubjectParameter extends LetvBaseParameter {
	
	private static final long serialVersionUID = 1683918800324130412L;
	private static final String USER_NAME = "username";
	private static final String LOGIN_TIME = "loginTime";   // 登录时间
	private static final String ZTID = "ztId";//专题的id（多个专题id以英文逗号分隔）
	private static final String FAVORITE_TYPE = "favoriteType";//收藏类型(3:专题)
	
	private final String userName;
	private final String loginTime;
	private final String ztId;
	private final String favoriteType;
	
	/**
	 * Arguments map to fields by position, and all four are strings, so swapped arguments are not
	 * caught by the compiler.
	 */
	public CheckSubjectParameter(String userName,String loginTime,String ztId,String favoriteType) {
		super();
		this.userName=userName;
		this.loginTime=loginTime;
		this.ztId=ztId;
		this.favoriteType=favoriteType;
		
	}

	@Override
	public LetvBaseParameter combineParams() {
		// Uses the same four keys as the add-topic parameters but sends no "fromType".
		final LetvBaseParameter baseParams = super.combineParams();
		baseParams.put(USER_NAME, userName);
		baseParams.put(LOGIN_TIME, loginTime);
		baseParams.put(ZTID, ztId);
		baseParams.put(FAVORITE_TYPE, favoriteType);
		return baseParams;
	}
	

}
