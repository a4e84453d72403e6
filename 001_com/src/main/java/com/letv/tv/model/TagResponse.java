package com.letv.tv.model;

import java.io.Serializable;

/** One tag of the oldest home page, kept by LetvApp.saveTag. */
public class TagResponse implements Serializable {
}
