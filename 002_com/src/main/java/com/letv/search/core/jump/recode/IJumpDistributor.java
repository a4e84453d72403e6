/*
 * A distributor holds one Builder, and its jump() runs that builder.
 */
package com.letv.search.core.jump.recode;

public interface IJumpDistributor {
    boolean jump();

    void setBuilder(Builder jumpBuilder);

    interface Builder {
        boolean jump();
    }
}
