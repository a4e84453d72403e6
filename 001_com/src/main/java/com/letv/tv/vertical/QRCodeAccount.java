/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.letv.tv.vertical;

public class QRCodeAccount {
}
