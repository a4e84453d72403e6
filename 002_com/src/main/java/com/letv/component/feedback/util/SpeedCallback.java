/*
 * Receives a measured speed text together with the command id it belongs to.
 */
package com.letv.component.feedback.util;

public abstract interface SpeedCallback
{
  public abstract void onSpeedResult(String speed, Long cmdId);
}
