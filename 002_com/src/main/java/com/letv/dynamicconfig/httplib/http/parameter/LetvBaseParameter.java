/*
 * Abstract map of request parameters: subclasses put their entries into this map and return it
 * from combineParams.
 */
package com.letv.dynamicconfig.httplib.http.parameter;

import java.util.HashMap;

/**
 * 请求时所带来的参数都要继承自此类或者使用HashMap之类的集合类在业务方实现
 */
public abstract class LetvBaseParameter extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * 合成参数，在外部使用者需要将需要的参数放在Map里，然后返回。可处理一些基础类型的参数。
	 * 
	 */
	public abstract LetvBaseParameter combineParams();

}
