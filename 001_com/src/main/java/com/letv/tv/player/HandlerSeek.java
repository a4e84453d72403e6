/*
 * Package-private callback interface with one no-argument handlerSeek method.
 */
package com.letv.tv.player;

interface HandlerSeek {
    public void handlerSeek();
}
