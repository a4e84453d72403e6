/*
 * Serializable payment options: timer and success display on, multitask off, region CN.
 */
package com.letv.lepaysdk;

import java.io.Serializable;

/**
 * 支付中的相关配置
 */
public class LePayConfig implements Serializable {

	public boolean hasShowTimer = true;

	public boolean hasShowPaySuccess = true;
	
	public boolean hasMultiTask = false;

	public ELePayCountry eLePayCountry = ELePayCountry.CN;
}
