package com.letv.core;

/**
 * Android drawable ids, used in LetvActivity key handling.
 */
public final class DrawableResources {
  public final static int drawableA = 0x7f0200ae;
  public final static int drawableB = 0x7f0200b0;
}
