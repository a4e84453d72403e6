/*
 * Empty marker interface that lets detail list models share one common type.
 */
package com.letv.tv.http.model;

public interface DetailListBaseModel {
}
