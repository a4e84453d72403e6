package com.letv.core.activity;

/**
 * 用来标记是否是tab的内容页
 */
public interface ContentPage {
}
