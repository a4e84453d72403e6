package cn.braletor.sdk.advert.adpublic;

/**
 * Stand-in for the CIBN ad SDK's callback type (the ad SDK comes as a downloaded jar, an outside ad
 * service). The host only hands it on to the jar.
 */
public interface CIBNAdCallBack {
}
