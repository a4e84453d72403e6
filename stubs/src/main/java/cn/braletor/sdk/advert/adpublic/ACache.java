package cn.braletor.sdk.advert.adpublic;

/**
 * Stand-in for the CIBN ad SDK's cache type (the ad SDK comes as a downloaded jar, an outside ad
 * service). Only the type is used here.
 */
public class ACache {
}
