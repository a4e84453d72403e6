package com.letv.tv.model;

import java.io.Serializable;

/** The lottery offered on a membership renewal (RenewDAO). */
public class RenewLottoInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
