/*
 * Declares the single operation every special-topic jump strategy provides.
 */
package com.letv.leso.common.jump.strategy;

public interface IJumpSpecialTopic {
    //跳转专题
    void jumpToSpecialTopic();
}
