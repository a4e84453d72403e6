package com.letv.tv.model;

import java.io.Serializable;

/** One purchase offer running now (ConsumeDAO). */
public class ActiveListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
