/*
 * Holds one process-wide instance with the latest ad policy data, the client IP and a new-user
 * no-ad flag. Callers cache a PolicyData, then look up entries per cue point through getPolicy,
 * which returns null before anything is cached or after clear. Instance() creates the object on
 * first call.
 */
package com.letv.adlib.managers.status.ad;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.PolicyData;
import com.letv.adlib.model.utils.ConfigurationUtil;

/**
 * 广告的缓存
 */
public class AdRequestCache {
	/**
	 * 单例
	 */
	private static AdRequestCache _instance=null;
	/**
	 * 策略的数据
	 */
	private PolicyData policy;
	/**
	 * ip
	 */
	private String _ip;
	/** 是否是新用户不走广告*/
	private boolean isNewUser = false;
	
	/**
	 * 单例
	 */
	private AdRequestCache(){
		
	}
	
	/**
	 * 获取实例
	 * @return 实例
	 */
	public static AdRequestCache Instance(){
		if(_instance==null){
			_instance= new AdRequestCache();
		}
		return _instance;
	}
	
	/**
	 * 加入缓存
	 * @param policy 策略数据
	 */
    public void cache(PolicyData policy)
    {
    	// A null policy is still stored, which acts like clear() but also emits a debug message.
    	if(policy==null){
    		ARKDebugManager.showArkDebugInfo("缓存策略null");
    	}
        this.policy = policy;
    }

    /**
     * 清除缓存
     */
    public void clear()
    {
        policy = null;
    }

    /**
     * 获取当前ip
     * @return 当前ip
     */
    public String getIP(){
    	return _ip;
    }

    /**
     *获取策略
     * @param cuePointType
     * @return 策略
     */
    public PolicyCuePoint getPolicy(CuePointType cuePointType)
    {
        if (policy != null)
        {
            return policy.getPolicyByCuePoint(cuePointType);
        }
        else
        {
            return null;
        }
    }
    
    /**
     *获取策略
     * @param cuePointType
     * @return 策略
     */
    public PolicyCuePoint getPolicy(CuePointType cuePointType, int startTime)
    {
        if (policy != null)
        {
        	// Same lookup as the one-argument form, but it also stores and prints the cue point
        	// and start time.
        	ARKDebugManager.setNativeLog("取策略"+cuePointType+",startTime:"+startTime);
            return policy.getPolicyByCuePoint(cuePointType, startTime);
        }
        else
        {
        	ARKDebugManager.showArkDebugInfo("取策略的时候遇到策略为null");
            return null;
        }
    }
    
	public void setVastCode(String vastCode) {
		// The flag becomes true only on an exact match with the configured code; any other value,
		// including null or empty, resets it to false.
		if (!TextUtils.isEmpty(vastCode) && vastCode.equals(ConfigurationUtil.getInstance().newUser24hNoAdCode)) {
			isNewUser = true;
		} else {
			isNewUser = false;
		}
	}
	
	public boolean isNewUserNoAd() {
		return isNewUser;
	}
    
    /**
     * Requires a policy to have been cached; the per-cue-point removal itself is delegated to
     * PolicyData.
     */
    public void remove(CuePointType cuePointType){
        ARKDebugManager.showArkDebugInfo("清除策略");
    	policy.removePolicyByCuePoint(cuePointType);
    }

    /**
     *设置ip
     * @param ip
     */
	public void setIP(String ip) {
		_ip=ip;
	}
	
}
