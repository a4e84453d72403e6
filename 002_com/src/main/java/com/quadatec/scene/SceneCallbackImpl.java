/*
 * onResult hands the text to a new thread running SceneSpeechRunnable, so the binder call returns
 * at once. onSuccess calls the controller directly on the calling thread.
 */
package com.quadatec.scene;

final class SceneCallbackImpl extends SceneCallbackStub
{
  final SceneController controller;

  SceneCallbackImpl(SceneController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onResult(String result)
  {
    new Thread(new SceneSpeechRunnable(this, result)).start();
  }

  @Override
  public final void onSuccess()
  {
    SceneLog.log(SceneController.TAG, " -onInSceneVoiceSuccess- ");
    this.controller.onEnterSceneSucess();
  }
}
