/*
 * Public interface declaring no members, so implementing it adds only a type.
 */
package com.letv.tv.player;

public interface IsPlayLiveFrag{
}
