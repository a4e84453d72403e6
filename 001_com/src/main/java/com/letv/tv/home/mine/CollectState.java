/*
 * Four constants in declared order, so ZERO.ordinal() is 0 and MORE.ordinal() is 3.
 */
package com.letv.tv.home.mine;

public enum CollectState {
    ZERO,ONE,TWO,MORE
}
