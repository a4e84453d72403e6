/*
 * Empty class that declares no members.
 */
package com.letv.tv.verticaldetail.helper;

public class UriHelper {

}
