/*
 * Holds a single view id, idMain, as a fixed int constant.
 */
package com.letv.core;

public final class IdResources {
  public final static int idMain = 0x7f090003;
}
