/*
 * Empty package-private class with no members or behavior.
 */
package com.letv.tv;

class Test {
}
