/*
 * Empty package-private class with no fields or methods.
 */
package com.letv.dynamicconfig.model;

class AppParameters$1 {
}
