/*
 * Empty serializable base for result models, holding only a version id.
 */
package com.letv.tv.home.data.model;

import java.io.Serializable;

public class BaseResult implements Serializable{

    private static final long serialVersionUID = -6359879446320444467L;

}
