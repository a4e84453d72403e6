/*
 * Empty class that declares no fields or methods.
 */
package com.letv.tv.verticaldetail.net;

public class Recommend {
}
