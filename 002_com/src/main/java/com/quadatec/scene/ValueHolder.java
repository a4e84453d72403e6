/*
 * Holds an object value and a ready flag, each set on its own; isReady reports the flag.
 */
package com.quadatec.scene;

public final class ValueHolder
{
  private boolean ready;
  private Object value;

  public final void setReady(boolean ready)
  {
    this.ready = ready;
  }

  public final void setValue(Object value)
  {
    this.value = value;
  }

  public final boolean isReady()
  {
    return this.ready;
  }
}
