/*
 * Connection states of the scene service binding; SceneServiceConnection sets the connected and
 * disconnect values.
 */
package com.quadatec.scene;

enum ConnectionState
{
  STATE_CONNECTING,
  STATE_CONNECTED,
  STATE_DISCONNECT
}
