package com.letv.tv.model;

import java.io.Serializable;

/** One record of the user's purchases (ConsumeDAO, a page of them). */
public class ConsumptionData implements Serializable {

    private static final long serialVersionUID = 1L;
}
