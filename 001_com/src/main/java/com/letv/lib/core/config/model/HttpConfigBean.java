/*
 * Holds one group of network endpoints: several named domains plus two semicolon-separated
 * fallback IP lists. The two IP getters split their lists on the first call and cache the
 * resulting arrays. buildDefConfig builds a default group from one of two domain pairs and a fixed
 * pair of fallback IPs.
 */
package com.letv.lib.core.config.model;

import android.text.TextUtils;

import com.letv.core.utils.StringUtils;

public class HttpConfigBean {

	private String updateDomain;

	private String commonDomain;

	private String commonStaticDomain;

	/**
	 * Semicolon-separated list such as "a;b", read by getDynamicDomainIps.
	 */
	private String commonIps;

	/**
	 * Same format as commonIps, read by getStaticDomainIps.
	 */
	private String commonStaticIps;

	private String adMarkUrl;

	// 统计域名
	private String commonReportDomain;

	// 上报播放时长域名
	private String commonPlayTimeReportDomain;

	private String velocityDomain;

	/**
	 * Set to true by buildDefConfig; false when the JSON omits it.
	 */
	private boolean featureNeedIpLooping;

	private String searchConfig;

	/**
	 * Cache of commonIps split into entries; null means not yet computed. Once set it is never
	 * recomputed, so calling setCommonIps after the first getter call does not change the returned
	 * array.
	 */
	private String[] mDynamicDomainIps = null;

	private String[] mStaticDomainIps = null;

	private static final String SEMICOLON = ";";

	/**
	 * Never returns null. For "a;b" the split gives [a, b], which passes through
	 * StringUtils.getRandomStringArray. A null or empty commonIps, or a null result from that
	 * call, becomes an empty array. String.split drops trailing empty strings, so "a;b;" also
	 * yields two entries.
	 */
	public String[] getDynamicDomainIps() {
		if (mDynamicDomainIps == null) {
			String domainIpsStr = commonIps;

			String[] temp;
			if (!TextUtils.isEmpty(domainIpsStr)) {
				temp = domainIpsStr.split(SEMICOLON);
				mDynamicDomainIps = StringUtils.getRandomStringArray(temp);
			}

			// Ensures a non-null array so callers can loop over it without a null check.
			if (mDynamicDomainIps == null) {
				mDynamicDomainIps = new String[0];
			}
		}
		return mDynamicDomainIps;
	}

	/**
	 * Mirrors getDynamicDomainIps for commonStaticIps, with its own separate cache.
	 */
	public String[] getStaticDomainIps() {
		if (mStaticDomainIps == null) {
			String domainIpsStr = commonStaticIps;

			String[] temp;

			if (!TextUtils.isEmpty(domainIpsStr)) {
				temp = domainIpsStr.split(SEMICOLON);
				mStaticDomainIps = StringUtils.getRandomStringArray(temp);
			}

			if (mStaticDomainIps == null) {
				mStaticDomainIps = new String[0];
			}
		}
		return mStaticDomainIps;
	}

	public String getUpdateDomain() {
		return updateDomain;
	}

	public void setUpdateDomain(String updateDomain) {
		this.updateDomain = updateDomain;
	}

	public String getCommonDomain() {
		return commonDomain;
	}

	public void setCommonDomain(String commonDomain) {
		this.commonDomain = commonDomain;
	}

	public String getCommonStaticDomain() {
		return commonStaticDomain;
	}

	public void setCommonStaticDomain(String commonStaticDomain) {
		this.commonStaticDomain = commonStaticDomain;
	}

	public String getCommonIps() {
		return commonIps;
	}

	public void setCommonIps(String commonIps) {
		this.commonIps = commonIps;
	}

	public String getCommonStaticIps() {
		return commonStaticIps;
	}

	public void setCommonStaticIps(String commonStaticIps) {
		this.commonStaticIps = commonStaticIps;
	}

	public String getAdMarkUrl() {
		return adMarkUrl;
	}

	public void setAdMarkUrl(String adMarkUrl) {
		this.adMarkUrl = adMarkUrl;
	}

	public String getCommonReportDomain() {
		return commonReportDomain;
	}

	public void setCommonReportDomain(String commonReportDomain) {
		this.commonReportDomain = commonReportDomain;
	}

	public String getCommonPlayTimeReportDomain() {
		return commonPlayTimeReportDomain;
	}

	public void setCommonPlayTimeReportDomain(String commonPlayTimeReportDomain) {
		this.commonPlayTimeReportDomain = commonPlayTimeReportDomain;
	}

	public String getVelocityDomain() {
		return velocityDomain;
	}

	public void setVelocityDomain(String velocityDomain) {
		this.velocityDomain = velocityDomain;
	}

	public boolean isFeatureNeedIpLooping() {
		return featureNeedIpLooping;
	}

	public void setFeatureNeedIpLooping(boolean featureNeedIpLooping) {
		this.featureNeedIpLooping = featureNeedIpLooping;
	}

	public String getSearchConfig() {
		return searchConfig;
	}

	public void setSearchConfig(String searchConfig) {
		this.searchConfig = searchConfig;
	}

	/**
	 * The flag only chooses between the two domain pairs. Both choices get the same two-entry IP
	 * list for API and static use, with IP looping switched on.
	 */
	public static HttpConfigBean buildDefConfig(boolean useAlternateDomain) {
		HttpConfigBean def = new HttpConfigBean();
		if (useAlternateDomain) {
			def.setCommonDomain("http://api-itv.alpha.example/");
			def.setCommonStaticDomain("http://static-itv.alpha.example/");
		} else {
			def.setCommonDomain("http://api-itv.beta.example/");
			def.setCommonStaticDomain("http://static-itv.beta.example/");
		}
		// Each list splits into two entries when read through the IP getters.
		def.setCommonIps("http://203.0.113.10/;http://203.0.113.11/");
		def.setCommonStaticIps("http://203.0.113.10/;http://203.0.113.11/");
		def.setFeatureNeedIpLooping(true);
		return def;
	}

    @Override
    public String toString() {
        return "HttpConfigBean{" +
                "updateDomain='" + updateDomain + '\'' +
                ", commonDomain='" + commonDomain + '\'' +
                ", commonStaticDomain='" + commonStaticDomain + '\'' +
                ", commonIps='" + commonIps + '\'' +
                ", commonStaticIps='" + commonStaticIps + '\'' +
                ", adMarkUrl='" + adMarkUrl + '\'' +
                ", commonReportDomain='" + commonReportDomain + '\'' +
                ", commonPlayTimeReportDomain='" + commonPlayTimeReportDomain + '\'' +
                ", velocityDomain='" + velocityDomain + '\'' +
                ", featureNeedIpLooping=" + featureNeedIpLooping +
                ", searchConfig='" + searchConfig + '\'' +
                '}';
    }
}
