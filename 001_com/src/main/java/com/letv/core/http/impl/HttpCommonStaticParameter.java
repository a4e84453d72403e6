/*
 * Adds nothing of its own; it inherits combineParams, so it yields the same common fields.
 */
package com.letv.core.http.impl;

public class HttpCommonStaticParameter extends HttpCommonParameter {
}
