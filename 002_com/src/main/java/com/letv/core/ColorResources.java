/*
 * Holds three color resource ids as fixed int constants.
 */
package com.letv.core;

public final class ColorResources {
  public final static int colorA = 0x7f0800b8;
  public final static int colorB = 0x7f0800f1;
  public final static int colorC = 0x7f080134;
}
