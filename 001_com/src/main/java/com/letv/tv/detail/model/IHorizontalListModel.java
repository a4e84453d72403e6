/*
 * Lets a horizontal list row report its item count through getListSize.
 */
package com.letv.tv.detail.model;

/**
 * 横向list模型接口
 */
public interface IHorizontalListModel {

    int getListSize();
}
