/*
 * Marker interface with no members; implementing it only tags a type.
 */
package com.letv.core.http.bean;

public interface DetailListBaseModel {

}
