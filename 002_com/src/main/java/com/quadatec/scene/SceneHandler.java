package com.quadatec.scene;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

/**
 * Each message type expects a particular kind of currentView, and a view of another type would
 * throw ClassCastException.
 */
final class SceneHandler extends Handler
{
  final SceneController controller;

  SceneHandler(SceneController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      this.controller.sendSceneState();
      break;
    case 1:
    {
      // The position is bounds-checked only against the upper limit; negative values are not
      // checked.
      int position = ((Integer)message.obj).intValue();
      if ((this.controller.currentView != null) && (((GridView)this.controller.currentView).getAdapter().getCount() > position))
      {
        ((GridView)this.controller.currentView).setSelection(position);
        ((GridView)this.controller.currentView).performItemClick(this.controller.currentView, position, 0L);
      }
      break;
    }
    case 2:
    {
      int position = ((Integer)message.obj).intValue();
      if ((this.controller.currentView != null) && (((ListView)this.controller.currentView).getAdapter().getCount() > position))
      {
        ((ListView)this.controller.currentView).setSelection(position);
        ((ListView)this.controller.currentView).performItemClick(this.controller.currentView, position, 0L);
      }
      break;
    }
    case 3:
      if (this.controller.currentView != null)
      {
        // Focus is requested only while the view is shown, but the click is performed either way.
        if (this.controller.currentView.isShown())
          this.controller.currentView.requestFocus();
        this.controller.currentView.performClick();
      }
      break;
    case 6:
    {
      // The cursor is placed after the text. A null obj would throw.
      String text = (String)message.obj;
      if (this.controller.currentView != null)
      {
        this.controller.currentView.requestFocus();
        ((EditText)this.controller.currentView).setText(text);
        ((EditText)this.controller.currentView).setSelection(text.length());
      }
      break;
    }
    case 8:
    {
      int tabIndex = ((Integer)message.obj).intValue();
      // The tab index is checked against the child count.
      if ((this.controller.currentView != null) && (((TabHost)this.controller.currentView).getChildCount() > tabIndex))
        ((TabHost)this.controller.currentView).setCurrentTab(tabIndex);
      break;
    }
    default:
      break;
    }
  }
}
