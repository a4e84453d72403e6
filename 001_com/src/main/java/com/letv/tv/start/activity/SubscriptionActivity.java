/*
 * Startup activity adding nothing to AbstractStartActivty's inherited behaviour.
 */
package com.letv.tv.start.activity;

public class SubscriptionActivity extends AbstractStartActivty {
}
