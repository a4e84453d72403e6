package com.letv.adlib.model.ad.vast;

/**
 * A wrapper ad: the address of the VAST that holds the real ad.
 */
public class WrapperAd {
    /**
     * Kept as text; nothing here checks or loads the address.
     */
    public String VASTAdTagURI;
}
