/*
 * Callback a MonitorThread invokes each time its monitor triggers.
 */
package com.letv.tv.verticaldetail.monitor;

public interface MonitorTriggerListener {
    boolean onTrigger();
}
