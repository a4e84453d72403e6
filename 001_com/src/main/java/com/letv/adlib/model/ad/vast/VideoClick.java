package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

/**
 * Both fields stay null until set; a click may have no tracking list.
 */
public class VideoClick {
    public ClickThrough clickThrough;
    public ArrayList<String> clickTrackings;
}
