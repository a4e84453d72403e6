/*
 * Declares a single callback that receives one string of information.
 */
package com.letv.leso.common.webplayer;

public interface ExpandAction {
    public void action(String info);
}
