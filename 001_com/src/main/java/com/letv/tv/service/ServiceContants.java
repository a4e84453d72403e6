/*
 * Holds the fully qualified class name of the play-history sync service.
 */
package com.letv.tv.service;

public class ServiceContants {

    public static final String PLAYHISTORY_SERVICE = "com.letv.tv.service.SynPlayHistoryService";
}
