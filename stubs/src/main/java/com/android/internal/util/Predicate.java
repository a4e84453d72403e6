package com.android.internal.util;

/**
 * Stand-in for the hidden framework interface that Fresco 1.3's image pipeline implements; it
 * is absent from android-all 15.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
