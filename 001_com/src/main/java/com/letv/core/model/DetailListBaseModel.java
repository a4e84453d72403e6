/*
 * Empty marker interface; it declares no methods for its implementers.
 */
package com.letv.core.model;

public interface DetailListBaseModel {}
