/*
 * Empty interface that declares no constants or methods.
 */
package com.letv.tv.plugin.interfaces;

public interface IKeyBoardTab {
}
