/*
 * Runs scene actions on the looper of the thread that created the handler, chosen by message.what.
 * Code 0 asks the controller to send scene state, 1 and 2 select and click a grid or list item, 3
 * focuses and clicks a view, 6 puts text into the current view, and 8 switches a tab. Other codes
 * are ignored.
 */
package com.quadatec.scene;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

/**
 * Each message carries the view it acts on in obj and a position in arg1.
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
      int position = message.arg1;
      GridView gridView = (GridView)message.obj;
      // Positions at or past the adapter count are dropped: with 5 items, arg1 5 is ignored and 4
      // clicks the last one. The item is selected before the click, and the listener receives the
      // grid itself as the item view, with id 0.
      if ((gridView != null) && (gridView.getAdapter().getCount() > position))
      {
        gridView.setSelection(position);
        gridView.performItemClick(gridView, position, 0L);
      }
      break;
    }
    case 2:
    {
      int position = message.arg1;
      ListView listView = (ListView)message.obj;
      if ((listView != null) && (listView.getAdapter().getCount() > position))
      {
        listView.setSelection(position);
        listView.performItemClick(listView, position, 0L);
      }
      break;
    }
    case 3:
    {
      View view = (View)message.obj;
      if (view != null)
      {
        // Focus is requested only for a shown view, but the click is performed either way.
        if (view.isShown())
          view.requestFocus();
        view.performClick();
      }
      break;
    }
    case 6:
    {
      // Here obj is the text itself; the current view is cast to EditText and the cursor is placed
      // after the last character.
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
      int tabIndex = message.arg1;
      TabHost tabHost = (TabHost)message.obj;
      // The tab index is checked against the number of tabs.
      if ((tabHost != null) && (tabHost.getTabWidget().getTabCount() > tabIndex))
        tabHost.setCurrentTab(tabIndex);
      break;
    }
    default:
      break;
    }
  }
}
