/*
 * Empty class with no fields, methods or constructors of its own.
 */
package com.letv.tv.vertical.view;

public class VIPBuyView {
}
