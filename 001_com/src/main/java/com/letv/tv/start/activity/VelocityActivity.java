/*
 * Start activity with no behaviour beyond its base class.
 */
package com.letv.tv.start.activity;

public class VelocityActivity extends AbstractStartActivty {
}
