/*
 * Contract for ad data services: fetch a typed item list for a request, and release the resources
 * held.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.model.request.AdReqParam;

import java.util.ArrayList;

/**
 * 
 * Class description:	广告获取数据类接口，包含getAdData方法<br>
 * <br>
 */

public interface IAdDataService<E> {
	ArrayList<E> getAdData(AdReqParam reqParam);

	void destroy();
}
