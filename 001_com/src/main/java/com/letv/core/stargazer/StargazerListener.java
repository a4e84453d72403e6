/*
 * One-method listener, usable as a lambda, taking no arguments and returning nothing.
 */
package com.letv.core.stargazer;

public interface StargazerListener {
    void onStargazerParamReady();
}
