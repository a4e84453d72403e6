package com.letv.tv.common.collect;

/**
 * 收藏状态值
 *
 */
public class CollectConfig {

    /**收藏*/
    public static final int COLLECT = 1001;
    /**取消收藏*/
    public static final int CANCLE_COLLECT = 1002;

}
