/*
 * Collects four values through chained setters, each returning this, and turns them into an
 * AlertPresenter in create. Unset strings stay null and an unset duration stays 0.
 */
package com.letv.b.a.dialog;

import android.app.Activity;
import com.letv.download.manager.DownloadActions;

public final class DialogBuilder
{
  private int duration;
  private String message;
  private String tag;
  private String title;

  public final AlertPresenter create(Activity activity, DownloadActions callback)
  {
    AlertPresenter presenter = new AlertPresenter(activity, callback, (byte)0);
    // These three values go through static methods on AlertPresenter rather than the new instance;
    // only the duration is set on the presenter itself.
    AlertPresenter.setPackageName(tag);
    AlertPresenter.setTargetName(message);
    AlertPresenter.setAppName(title);
    presenter.setType(duration);
    return presenter;
  }

  public final DialogBuilder setDuration(int value)
  {
    duration = value;
    return this;
  }

  public final DialogBuilder setMessage(String value)
  {
    message = value;
    return this;
  }

  public final DialogBuilder setTag(String value)
  {
    tag = value;
    return this;
  }

  public final DialogBuilder setTitle(String value)
  {
    title = value;
    return this;
  }
}
