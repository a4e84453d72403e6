/*
 * Declares the log tag that LeUpgradeUtils uses in this package.
 */
package com.letv.tv.upgrade

const val TAG = "LeUpgradeUtils"
