/*
 * Passes one result string, together with the callback's controller, to
 * SceneController.transProtocol on the thread that SceneCallbackImpl.onResult starts.
 */
package com.quadatec.scene;

final class SceneSpeechRunnable
  implements Runnable
{
  final SceneCallbackImpl callback;
  final String text;

  SceneSpeechRunnable(SceneCallbackImpl callback, String text)
  {
    this.callback = callback;
    this.text = text;
  }

  @Override
  public final void run()
  {
    SceneController.transProtocol(this.callback.controller, this.text);
  }
}
