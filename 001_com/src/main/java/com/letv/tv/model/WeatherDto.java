package com.letv.tv.model;

import java.io.Serializable;

/** The weather of a city (UtilsDao). */
public class WeatherDto implements Serializable {

    /**
     * A fixed id keeps stored copies readable when this class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
