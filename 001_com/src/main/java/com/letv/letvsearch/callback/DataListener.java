package com.letv.letvsearch.callback;

/**
 * What a search page hands its base as the one to tell about its data (the local search page is
 * its own).
 */
public interface DataListener {
}
