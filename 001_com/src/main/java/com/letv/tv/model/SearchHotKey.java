package com.letv.tv.model;

import java.io.Serializable;

/** One hot search word (SearchDAO). */
public class SearchHotKey implements Serializable {

    private static final long serialVersionUID = 1L;
}
