package com.letv.adlib.model.ad.types;

/**
 * What a click on an ad opens.
 */
public enum AdClickShowType {
    /**
     * value() is the number carried in the ad data. It equals the ordinal now, but adding a
     * constant mid-list would change only the ordinals.
     */
    NoAction(0),
    ExternalWebBrowser(1),
    InternalWebView(2),
    EnterVideoPlayer(3),
    EnterLivePlayer(4);

    private int _value;

    private AdClickShowType(int value) {
        _value = value;
    }

    public final int value() {
        return _value;
    }
}
